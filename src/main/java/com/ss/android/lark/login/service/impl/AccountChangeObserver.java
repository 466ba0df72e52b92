/*
 * Keeps a process-wide set of account change listeners and forwards each login info change
 * reported by LoginServiceImpl to all of them. The HOLDER class builds the single instance lazily
 * on the first getInstance call. Its constructor registers notifyAccountChange with
 * LoginServiceImpl, so no change is forwarded before that first call. Listeners receive only the
 * new info; the old info is dropped.
 */
package com.ss.android.lark.login.service.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.login.service.IAccountChangeObserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountChangeObserver implements IAccountChangeObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by the listener itself, so adding the same listener twice keeps one entry, and removal
     * needs that same instance. The concurrent map lets listeners be added or removed while a
     * notification loop is iterating, without a ConcurrentModificationException.
     */
    private ConcurrentHashMap<Object, IAccountChangeObserver.IAccountChangeListener> listeners = new ConcurrentHashMap<>();

    public static class HOLDER {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final AccountChangeObserver INSTANCE = new AccountChangeObserver();

        private HOLDER() {
        }
    }

    private AccountChangeObserver() {
        LoginServiceImpl.getInstance().setInfoChangeListener((oldInfo, newInfo) -> notifyAccountChange(oldInfo, newInfo));
    }

    private void notifyAccountChange(LoginInfo oldInfo, LoginInfo newInfo) {
        if (!PatchProxy.proxy(new Object[]{oldInfo, newInfo}, this, changeQuickRedirect, false, 13606).isSupported) {
            for (Map.Entry<Object, IAccountChangeObserver.IAccountChangeListener> entry : this.listeners.entrySet()) {
                IAccountChangeObserver.IAccountChangeListener value = entry.getValue();
                if (value != null) {
                    value.onAccountChange(newInfo);
                }
            }
        }
    }

    public static AccountChangeObserver getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13603);
        if (proxy.isSupported) {
            return (AccountChangeObserver) proxy.result;
        }
        return HOLDER.INSTANCE;
    }

    @Override
    public void addAccountChangeListener(IAccountChangeObserver.IAccountChangeListener iAccountChangeListener) {
        // Null listeners are ignored here and in remove, because the map rejects null keys.
        if (!PatchProxy.proxy(new Object[]{iAccountChangeListener}, this, changeQuickRedirect, false, 13604).isSupported && iAccountChangeListener != null) {
            this.listeners.put(iAccountChangeListener, iAccountChangeListener);
        }
    }

    @Override
    public void removeAccountChangeListener(IAccountChangeObserver.IAccountChangeListener iAccountChangeListener) {
        if (!PatchProxy.proxy(new Object[]{iAccountChangeListener}, this, changeQuickRedirect, false, 13605).isSupported && iAccountChangeListener != null) {
            this.listeners.remove(iAccountChangeListener);
        }
    }
}
