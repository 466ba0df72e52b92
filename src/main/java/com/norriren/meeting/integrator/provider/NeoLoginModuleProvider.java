/*
 * Lazily builds the single NeoLoginModule and gives it a dependency object that routes its two
 * needs to other providers. Login saves the access token and related session data through the
 * store module. getAccessKey returns the device ID reported by the device module. The module is
 * created once, under double-checked locking on a volatile field, the first time getNeoLoginModule
 * is called.
 */
package com.norriren.meeting.integrator.provider;

import android.content.Context;
import android.support.annotation.Nullable;

import com.norriren.meeting.neologin.INeoLoginDependency;
import com.norriren.meeting.neologin.NeoLoginModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.store.service.IStoreService;

public class NeoLoginModuleProvider {
    /**
     * Volatile so a thread that skips the lock sees a fully constructed module.
     */
    private static volatile NeoLoginModule neoLoginModule;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static NeoLoginModule getNeoLoginModule() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9648);
        if (result.isSupported) {
            return (NeoLoginModule) result.result;
        }

        if (neoLoginModule == null) {
            // The lock is the NeoLoginModule class object rather than this provider, so any other
            // code that locks on that class contends with this first creation.
            synchronized (NeoLoginModule.class) {
                if (neoLoginModule == null) {
                    neoLoginModule = new NeoLoginModule(createNeoLoginDependency());
                }
            }
        }
        return neoLoginModule;
    }

    private static INeoLoginDependency createNeoLoginDependency() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9649);
        if (result.isSupported) {
            return (INeoLoginDependency) result.result;
        }
        return new INeoLoginDependency() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void login(Context context, String encryptKey, String encodeAccessToken, @Nullable String userId, String sessionCookie, IStoreService.StoreValidObserver validListener, IStoreService.ISetAccessTokenListener setAccessTokenListener) {
                if (PatchProxy.proxy(new Object[]{context,encryptKey,encodeAccessToken,userId,sessionCookie,validListener,setAccessTokenListener}, this, changeQuickRedirect, false, 9650).isSupported) {
                    return;
                }
                // All seven arguments are passed through unchanged, and the two listeners receive
                // whatever the store service reports.
                StoreModuleProvider.getStoreModule().getStoreService().saveAccessToken(context,encryptKey,encodeAccessToken,userId,sessionCookie,validListener,setAccessTokenListener);
            }

            @Override
            public String getAccessKey() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9651);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // The access key is whatever the device service returns as the device ID, looked
                // up on each call.
                return DeviceModuleProvider.getDeviceModule().getDeviceService().getDeviceId();
            }
        };
    }
}
