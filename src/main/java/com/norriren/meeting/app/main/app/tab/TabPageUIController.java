/*
 * Builds one page spec per id in TabController.tabIds at construction and keeps the specs both in
 * list order and in a map by id. createFragmentInfo records each spec's title as loaded and asks
 * the spec for its fragment, which the spec creates on first request. The current tab id is only
 * stored here and read back.
 */
package com.norriren.meeting.app.main.app.tab;

import com.norriren.meeting.app.main.app.fragment.FragmentInfo;
import com.norriren.meeting.maincore.TabPageSpec;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.log.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TabPageUIController {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<String> loadedTabIds = new ArrayList<>();
    private String currentTabId;
    /**
     * The map holds the same spec instances as the specs list, so a lookup by id and an iteration
     * reach the same objects in the same order.
     */
    private Map<String, TabPageSpec> specsById = new LinkedHashMap<>();
    private List<TabPageSpec> specs = new ArrayList<>();

    public TabPageUIController() {
        for (String id : TabController.tabIds) {
            TabPageSpec spec = TabController.getInstance().createTabPageSpec(id);
            specs.add(spec);
            specsById.put(id, spec);
        }
    }

    public List<TabPageSpec> getSpecs() {
        return specs;
    }

    public TabPageSpec getSpec(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 8020);
        if (result.isSupported) {
            return (TabPageSpec) result.result;
        }
        return specsById.get(id);
    }

    public FragmentInfo createFragmentInfo(TabPageSpec spec) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{spec}, this, changeQuickRedirect, false, 8021);
        if (result.isSupported) {
            return (FragmentInfo) result.result;
        }
        // The title is appended on every call, so calling twice for the same spec lists it twice.
        loadedTabIds.add(spec.getTitle());
        Log.i("TabPageUIController", "loadContentFragment:" + spec.getTitle());
        return new FragmentInfo(spec.getFragment(), spec.getTitle());
    }

    public void setCurrentTabId(String tabId) {
        currentTabId = tabId;
    }

    public String getCurrentTabId() {
        return currentTabId;
    }
}
