/*
 * Keeps one shared instance that collects two kinds of listener in separate lists. The instance is
 * created lazily, the first time getInstance reads the holder class. Its constructor fetches the
 * chatter parser from TenantModule's dependency at that moment, and both add methods drop null
 * listeners.
 */
package com.ss.android.lark.tenant.service.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.chat.api.IChatterParser;
import com.ss.android.lark.tenant.TenantModule;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TenantPush {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * CopyOnWriteArrayList lets adds happen while another thread iterates; duplicates are kept, so
     * a listener added twice is stored twice.
     */
    private List<IPushAccountUserListListener> accountUserListListeners = new CopyOnWriteArrayList<>();
    private List<IPushBadgeForRelatedAccountListener> badgeListeners = new CopyOnWriteArrayList<>();


    private IChatterParser chatterParser;

    /**
     * Runs once, during Holder class initialisation; if it throws, that initialisation fails and
     * later getInstance calls fail with NoClassDefFoundError.
     */
    private TenantPush() {
        chatterParser = TenantModule.getDependency().getChatterParser();
    }

    public final static TenantPush getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15765);
        if (result.isSupported) {
            return (TenantPush) result.result;
        }

        // The JVM initialises Holder only on first access and at most once, so no locking is
        // needed here.
        return Holder.instance;
    }

    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static final TenantPush instance = new TenantPush();

        private Holder() {
        }
    }

    /**
     * Null items are dropped silently, and there is no duplicate check.
     */
    private static <T> void addIfNotNull(List<T> list, T item) {
        if (PatchProxy.proxy(new Object[]{list, item}, null, changeQuickRedirect, true, 15766).isSupported) {
            return;
        }

        if (item != null) {
            list.add(item);
        }
    }

    public void addAccountUserListListener(IPushAccountUserListListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 15768).isSupported) {
            return;
        }

        addIfNotNull(accountUserListListeners, listener);
    }

    public void addBadgeListener(IPushBadgeForRelatedAccountListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 15770).isSupported) {
            return;
        }

        addIfNotNull(badgeListeners, listener);
    }


    public interface IPushAccountUserListListener {
    }

    public interface IPushBadgeForRelatedAccountListener {
    }

}
