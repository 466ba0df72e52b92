/*
 * Process-wide key/value store for step data, backed by the data holder of the H5Service. The
 * single instance is built when the class loads and resolves the service with SigninManager's
 * context, so that context must be available before the class is first used. setData writes an
 * entry, getData reads one, and remove reads an entry and then clears it by writing null.
 */
package com.ss.lark.signinsdk.v2.featurec.dynamic;

import com.norriren.component.dybrid.h5api.H5Service;
import com.norriren.component.dybrid.h5api.ServiceLoaderApiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.log.Log;
import com.ss.lark.signinsdk.SigninManager;

public class DynamicStorage {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "DynamicUtils";

    /**
     * Eager singleton: inst always returns this same object, so all callers share one store.
     */
    private static DynamicStorage INSTANCE = new DynamicStorage() ;
    public static DynamicStorage inst(){
        return INSTANCE ;
    }

    private H5Service mService;

    private DynamicStorage(){
        mService = ServiceLoaderApiUtils.loadApi(H5Service.class, SigninManager.getInstance().getContext());
    }

    public void setData(String key,String data){
        if (PatchProxy.isSupport(new Object[]{key, data}, this, changeQuickRedirect, false, 37751)) {
            PatchProxyResult proxyResult = PatchProxy.accessDispatch(new Object[]{key, data}, this, changeQuickRedirect, false, 37751);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // the stored value may hold tokens, so only the key is logged
        Log.i(TAG,"setData "+key);
        mService.getData().setValue(key, data);
    }

    public String getData(String key){
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 37752)) {
            PatchProxyResult proxyResult = PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 37752);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return mService.getData().getValue(key);
    }

    public String remove(String key){
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 37753)) {
            PatchProxyResult proxyResult = PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 37753);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // The read happens before the null write, so the caller gets the value that was stored;
        // removing an absent key still writes null.
        String value = mService.getData().getValue(key);
        mService.getData().setValue(key, null);
        return value ;
    }
}
