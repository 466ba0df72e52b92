/*
 * Process-wide entry point for identity-provider features. inst() lazily creates the single
 * instance, and getIdp() loads the Idp implementation by reflection once and caches it.
 * getIdpSetting() sends an IdPSettingRequest for a channel and reports the HTTP result to the
 * given callback, either as success with an IdPSettingResponse or as an ErrorResult. Each of the
 * three public methods first lets PatchProxy.proxy take over the call.
 */
package com.ss.lark.signinsdk.idp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.lark.signinsdk.ErrorUtil;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.idp.out.IIdpManager;
import com.ss.lark.signinsdk.idp.out.Idp;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public class IdpManager implements IIdpManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "IdpManager";
    private static IdpManager sInstance;

    public static IdpManager inst() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35907);
        if (result.isSupported) {
            return (IdpManager) result.result;
        }
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (IdpManager.class) {
                if (sInstance == null) {
                    sInstance = new IdpManager();
                }
            }
        }
        return sInstance;
    }

    private Idp mIdp;
    private AtomicBoolean mInited = new AtomicBoolean(false);

    private IdpManager() {
    }

    @Override
    public Idp getIdp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35908);
        if (result.isSupported) {
            return (Idp) result.result;
        }
        // compareAndSet lets only the first call try the loading; later calls return the cached
        // mIdp, which stays null for good if that first attempt failed.
        if (mInited.compareAndSet(false, true)) {
            try {
                final Class<?> clazz = Class.forName("com.ss.android.lark.idp.Creator");
                final Method method = clazz.getDeclaredMethod("newIdp");
                // newIdp is a static no-argument method, so invoke gets null as its target; any
                // lookup or invocation failure is caught and logged.
                mIdp = (Idp) method.invoke(null);
            } catch (Exception e) {
                LogUpload.i(TAG, "getIdp error:" + e.toString(), null);
            }
            LogUpload.i(TAG, "getIdp success. idp=" + (mIdp == null ? "null" : mIdp.name()), null);
        }
        return mIdp;
    }

    public void getIdpSetting(String channel, IGetDataCallback<IdPSettingResponse> callback) {
        if (PatchProxy.proxy(new Object[]{channel, callback}, this, changeQuickRedirect, false, 35909).isSupported) {
            return;
        }
        IdPSettingRequest request = new IdPSettingRequest(channel);
        request.request2(new BaseRequestCallback<V2ResponseModel<IdPSettingResponse>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(V2ResponseModel<IdPSettingResponse> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 35910).isSupported) {
                    return;
                }
                // A successful HTTP reply can still carry no data; that case is reported to the
                // callback as error code -1 rather than as success.
                IdPSettingResponse data = (IdPSettingResponse) response.data;
                if (callback != null) {
                    if (data != null) {
                        callback.onSuccess(data);
                    } else {
                        callback.onError(new ErrorResult(-1, "data is null"));
                        LogUpload.e(TAG, "getIdpSetting error: data is null", null);
                    }
                }
            }

            @Override
            public void onError(com.ss.android.lark.http.model.ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 35911).isSupported) {
                    return;
                }
                if (callback != null) {
                    // ErrorUtil.convert maps the HTTP layer's ErrorResult to the sign-in SDK's own
                    // ErrorResult type, which the callback expects.
                    callback.onError(ErrorUtil.convert(errorResult));
                }
                // This is logged even when no callback was given, unlike the null-data case above.
                LogUpload.e(TAG, "getIdpSetting error: " + errorResult.toString(), null);
            }
        });
    }
}
