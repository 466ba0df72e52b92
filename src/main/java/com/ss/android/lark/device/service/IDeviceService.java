package com.ss.android.lark.device.service;

import android.content.Context;

import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.device.dto.DeviceId;
import com.ss.android.lark.device.dto.DeviceSetting;
import com.ss.android.lark.device.dto.NotifySettings;

public interface IDeviceService {

    String getDeviceId();

    void getDeviceId(Context context, IGetDataCallback<DeviceId> callback);

    /** As getDeviceId(context, callback), answered within timeoutMs. */
    void getDeviceId(Context context, IGetDataCallback<DeviceId> callback, long timeoutMs);

    /** Answers once: now when the id is known, else when it is first set. */
    void getDeviceId(IDeviceIdService.IDeviceIdChangeListener listener);

    /** Keeps the id and registers this device with the SDK (SET_DEVICE). */
    void setDeviceId(String deviceId);

    /** The listener hears the current id now, when known, and every change after. */
    void observeDeviceId(IDeviceIdService.IDeviceIdChangeListener listener);

    void addDeviceIdChangeListener(IDeviceIdService.IDeviceIdChangeListener listener);

    void fetchDeviceSetting(String deviceId, String userId, IGetDataCallback<DeviceSetting> callback);

    void fetchDeviceToken(boolean refresh, IGetDataCallback<String> callback);

    void fetchNotifySettings(IGetDataCallback<NotifySettings> callback);
}
