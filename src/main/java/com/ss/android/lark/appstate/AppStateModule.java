/*
 * Acts as the access point to the app-state services. The life recorder and client service getters
 * return the HOLDER singletons of their classes unless a PatchProxy redirect supplies another
 * object. getAppStateService has no redirect check and delegates straight to
 * AppStateService.getInstance.
 */
package com.ss.android.lark.appstate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.appstate.service.IAppLifeRecorder;
import com.ss.android.lark.appstate.service.IAppStateService;
import com.ss.android.lark.appstate.service.IClientService;
import com.ss.android.lark.appstate.service.impl.AppLifeRecorder;
import com.ss.android.lark.appstate.service.impl.AppStateService;
import com.ss.android.lark.appstate.service.impl.ClientService;

public class AppStateModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the AppLifeRecorder singleton; foreground changes set on it are what fire its
     * registered listeners.
     */
    public IAppLifeRecorder getAppLifeRecorder() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11361);
        if (proxyResult.isSupported) {
            return (IAppLifeRecorder) proxyResult.result;
        }
        return AppLifeRecorder.getInstance();
    }

    /**
     * Returns the ClientService singleton, which turns foreground and memory callbacks into SDK
     * client-event requests.
     */
    public IClientService getClientService() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11362);
        if (proxyResult.isSupported) {
            return (IClientService) proxyResult.result;
        }
        return ClientService.getInstance();
    }

    /** The foreground state the app sets and reads (kept in the life recorder, told to the SDK). */
    public IAppStateService getAppStateService() {
        return AppStateService.getInstance();
    }
}
