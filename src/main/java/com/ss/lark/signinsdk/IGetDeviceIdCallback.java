package com.ss.lark.signinsdk;

/**
 * Result of ISigninConfig.getDeviceId(callback): the device id, or an error text.
 */
public interface IGetDeviceIdCallback {
    void onSuccess(String deviceId);

    void onError(String error);
}
