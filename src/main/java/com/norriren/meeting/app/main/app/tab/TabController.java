/*
 * Maps the two tab ids, "home" and "contacts", to bar positions and creates the page spec for each
 * id. A single shared instance comes from a holder class, while the id list and the index lookups
 * are static.
 */
package com.norriren.meeting.app.main.app.tab;

import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.maincore.TabPageSpec;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class TabController {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class InstanceHolder {
        /**
         * The JVM initializes the holder class only on the first getInstance call, so the instance
         * is created lazily and only once.
         */
        static TabController instance = new TabController();

        private InstanceHolder() {}
    }

    public static TabController getInstance() {
        return InstanceHolder.instance;
    }

    public static final List<String> tabIds = new ArrayList<String>() {
        {
            add("home");
            add("contacts");
        }
    };

    public static String tabIdAt(int position) {
        // Any position other than 0 or 1 falls back to "home"; for example, 5 gives "home".
        if (position == 0) {
            return "home";
        }
        if (position == 1) {
            return "contacts";
        }
        return "home";
    }

    public static int indexOfTab(String tabId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tabId}, null, changeQuickRedirect, true, 8018);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Unknown or null ids map to position 0, so indexOfTab(tabIdAt(n)) stays within 0 and 1.
        if ("home".equals(tabId)) {
            return 0;
        }
        if ("contacts".equals(tabId)) {
            return 1;
        }
        return 0;
    }

    public TabPageSpec createTabPageSpec(String tabId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tabId}, this, changeQuickRedirect, false, 8019);
        if (result.isSupported) {
            return (TabPageSpec) result.result;
        }
        // Ids other than the two known ones yield null. Both specs receive the application context
        // rather than an activity context.
        TabPageSpec tabPageSpec = null;
        if ("home".equals(tabId)) {
            tabPageSpec = new HomeTabPageSpec(NeoAppContext.getAppContext());
        } else if ("contacts".equals(tabId)) {
            tabPageSpec = new ContactsTabPageSpec(NeoAppContext.getAppContext());
        }
        return tabPageSpec;
    }
}
