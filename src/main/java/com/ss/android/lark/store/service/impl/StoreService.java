/*
 * Exposes the store service interface by forwarding every call to one StoreRust instance built
 * from the store module's dependency when this object is constructed. The init, setMode and
 * checkStoreValid entry points first let a Robust hot patch handle the call and return early. The
 * remaining methods forward without that check. Observers and token listeners are handed through
 * unchanged, so results come back through them rather than through return values.
 */
package com.ss.android.lark.store.service.impl;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.store.StoreModule;
import com.ss.android.lark.store.service.IStoreService;
import com.ss.android.lark.store.service.StoreContext;

public class StoreService implements IStoreService {
    /**
     * Robust sets this when a patch for this class is loaded; while it stays null, each
     * PatchProxy.proxy check reports unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * StoreModule.getDependency() is read only once, here, at construction, so the dependency must
     * be in place before this service is created.
     */
    StoreRust storeRust = new StoreRust(StoreModule.getDependency());

    @Override // com.ss.android.lark.store.service.IStoreService
    public void init(Context context, StoreContext storeContext) {
        if (PatchProxy.proxy(new Object[]{context, storeContext}, this, changeQuickRedirect, false, 15666).isSupported) {
            return;
        }
        this.storeRust.init(storeContext);
    }

    @Override // com.ss.android.lark.store.service.IStoreService
    public void setMode(int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 15667).isSupported) {
            return;
        }
        this.storeRust.setMode(mode);
    }

    @Override // com.ss.android.lark.store.service.IStoreService
    public void checkStoreValid(Context context, String appId, String storeId, String userId, String accessToken, IStoreService.StoreValidObserver storeValidObserver, IStoreService.ISetAccessTokenListener accessTokenListener) {
        if (PatchProxy.proxy(new Object[]{context, appId, storeId, userId, accessToken, storeValidObserver, accessTokenListener}, this, changeQuickRedirect, false, 15668).isSupported) {
            return;
        }
        // The final argument is always true, so callers of this interface cannot change that flag.
        this.storeRust.checkStoreValid(context, appId, storeId, userId, accessToken, storeValidObserver, accessTokenListener, true);
    }

    @Override // com.ss.android.lark.store.service.IStoreService
    public void createStore(Context context, String userId, String sessionKey, String deviceId, String localeTag, IStoreService.StoreValidObserver storeValidObserver, IStoreService.ISetAccessTokenListener accessTokenListener) {
        this.storeRust.createStore(context, userId, sessionKey, deviceId, localeTag, storeValidObserver, accessTokenListener);
    }

    @Override // com.ss.android.lark.store.service.IStoreService
    public void saveAccessToken(Context context, String accessKey, String accessToken, String userId, String sessionCookie, IStoreService.StoreValidObserver storeValidObserver, IStoreService.ISetAccessTokenListener accessTokenListener) {
        this.storeRust.saveAccessToken(context, accessKey, accessToken, userId, sessionCookie, storeValidObserver, accessTokenListener);
    }

    @Override // com.ss.android.lark.store.service.IStoreService
    public void resetSdkEnv(int env) {
        this.storeRust.resetSdkEnv(env);
    }
}
