package com.ss.lark.signinsdk.v2.http.base;

import android.text.TextUtils;

import com.ss.lark.signinsdk.CustomErrorCode;
import com.ss.lark.signinsdk.IGetDeviceIdCallback;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;

/**
 * Makes sure the device id is known before a v3 request goes out: asks the host for it and sends
 * it as X-Device-ID. Without a device id the request is not sent (GET_DEVICEID_ERROR).
 */
public class DeviceIdInterceptor implements IRequestInterceptor<String> {

    @Override
    public void intercept(final BaseLoginHttpRequest request, final IGetDataCallback<String> getDataCallback) {
        SigninManager.getInstance().getSignInConfig().getDeviceId(new IGetDeviceIdCallback() {
            @Override
            public void onSuccess(String deviceId) {
                if (TextUtils.isEmpty(deviceId)) {
                    getDataCallback.onError(new ErrorResult(CustomErrorCode.GET_DEVICEID_ERROR, "device id is empty"));
                    return;
                }
                request.mHeaders.put("X-Device-ID", deviceId);
                getDataCallback.onSuccess(deviceId);
            }

            @Override
            public void onError(String error) {
                getDataCallback.onError(new ErrorResult(CustomErrorCode.GET_DEVICEID_ERROR, error));
            }
        });
    }
}
