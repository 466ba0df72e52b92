package com.ss.android.lark.device.service;

import android.content.Context;

import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.device.dto.DeviceId;

/**
 * Holds the device id: kept across starts, made on first use, and told to listeners when it changes.
 */
public interface IDeviceIdService {

    interface IDeviceIdChangeListener {
        void onDeviceIdChange(String deviceId);
    }

    /** The current id, or null when none is known yet. */
    String getDeviceId();

    void getDeviceId(Context context, IGetDataCallback<DeviceId> callback);

    /** The current id; one is made and kept when none is known yet. */
    void fetchDeviceId(Context context, IGetDataCallback<DeviceId> callback);

    /** As fetchDeviceId(context, callback), answered within timeoutMs. */
    void fetchDeviceId(Context context, IGetDataCallback<DeviceId> callback, long timeoutMs);

    void setDeviceId(String deviceId);

    void clearDeviceId(Context context);

    void addDeviceIdChangeListener(IDeviceIdChangeListener listener);
}
