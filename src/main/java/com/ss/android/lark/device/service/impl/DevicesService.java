/*
 * Device service that delegates to the shared DeviceIdService for id reads, fetches and listeners.
 * setDeviceId also sends a SET_DEVICE request to the SDK. Settings, token and notify values are
 * answered from the default locale, the stored id and the host dependency. Apart from the SDK
 * request, each callback runs on the caller's thread before the method returns.
 */
package com.ss.android.lark.device.service.impl;

import android.content.Context;
import android.os.Build;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.device.DeviceModule;
import com.ss.android.lark.device.dto.DeviceId;
import com.ss.android.lark.device.dto.DeviceSetting;
import com.ss.android.lark.device.dto.NotifySettings;
import com.ss.android.lark.device.service.IDeviceIdService;
import com.ss.android.lark.device.service.IDeviceService;
import com.ss.android.lark.device.service.impl.deviceid.DeviceIdService;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.OSType;
import com.ss.android.lark.pb.videoconference.v1.SetDeviceRequest;
import com.ss.android.lark.pb.videoconference.v1.SetDeviceResponse;
import com.ss.android.lark.sdk.SdkSender;

import java.util.Locale;

/**
 * The device service over DeviceIdService: the id is kept there, and setDeviceId also registers
 * this device with the SDK.
 */
public class DevicesService implements IDeviceService {
    private static final String TAG = "DevicesService";
    private static final DevicesService INSTANCE = new DevicesService();

    public static DevicesService getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on each call rather than cached; either way it is the single shared instance.
     */
    private DeviceIdService ids() {
        return DeviceIdService.getInstance();
    }

    @Override
    public String getDeviceId() {
        return ids().getDeviceId();
    }

    @Override
    public void getDeviceId(Context context, IGetDataCallback<DeviceId> callback) {
        // DeviceIdService.getDeviceId with a context fetches, so an id is made and stored if none
        // exists yet.
        ids().getDeviceId(context, callback);
    }

    @Override
    public void getDeviceId(Context context, IGetDataCallback<DeviceId> callback, long timeoutMs) {
        // The timeout is passed on, but DeviceIdService answers at once from local storage.
        ids().fetchDeviceId(context, callback, timeoutMs);
    }

    @Override
    public void getDeviceId(final IDeviceIdService.IDeviceIdChangeListener listener) {
        String deviceId = getDeviceId();
        // A known id is answered right away and nothing is registered; otherwise a one-shot
        // listener waits for the first change.
        if (deviceId != null) {
            listener.onDeviceIdChange(deviceId);
            return;
        }
        ids().addDeviceIdChangeListener(new IDeviceIdService.IDeviceIdChangeListener() {
            @Override
            public void onDeviceIdChange(String newId) {
                // Removes itself first so the caller hears only the first new id; the
                // copy-on-write list allows this during notifyChange's loop.
                ids().removeDeviceIdChangeListener(this);
                listener.onDeviceIdChange(newId);
            }
        });
    }

    @Override
    public void setDeviceId(final String deviceId) {
        // Stored locally before the request, so getDeviceId and listeners see the new id even if
        // the SDK call fails; a failure is only logged.
        ids().setDeviceId(deviceId);
        SetDeviceRequest.Builder request = new SetDeviceRequest.Builder()
                .setDeviceId(deviceId)
                .setOsVersion(Build.VERSION.RELEASE)
                .setOsType(OSType.ANDROID)
                .setHardware(Build.MODEL);
        SdkSender.sendRequest(Command.SET_DEVICE, request, new IGetDataCallback<SetDeviceResponse>() {
            @Override
            public void onSuccess(SetDeviceResponse response) {
                Log.i(TAG, "device set " + deviceId);
            }

            @Override
            public void onError(ErrorResult errorResult) {
                Log.e(TAG, "set device failed: " + errorResult);
            }
        });
    }

    @Override
    public void observeDeviceId(IDeviceIdService.IDeviceIdChangeListener listener) {
        String deviceId = getDeviceId();
        // The listener is added before it gets the current id, so every change from here on
        // reaches it too.
        ids().addDeviceIdChangeListener(listener);
        if (deviceId != null) {
            listener.onDeviceIdChange(deviceId);
        }
    }

    @Override
    public void addDeviceIdChangeListener(IDeviceIdService.IDeviceIdChangeListener listener) {
        ids().addDeviceIdChangeListener(listener);
    }

    /**
     * The setting this device runs under: its locale.
     */
    @Override
    public void fetchDeviceSetting(String deviceId, String userId, IGetDataCallback<DeviceSetting> callback) {
        DeviceSetting setting = new DeviceSetting();
        // Locale.toString form, e.g. en_US or zh_CN.
        setting.setLocaleIdentifier(Locale.getDefault().toString());
        callback.onSuccess(setting);
    }

    /**
     * The token is the device id, made on first use.
     */
    @Override
    public void fetchDeviceToken(boolean refresh, final IGetDataCallback<String> callback) {
        // Uses the module dependency's context, and the callback gets the bare id string, made and
        // stored on first use.
        ids().fetchDeviceId(DeviceModule.getDependency().getContext(), new IGetDataCallback<DeviceId>() {
            @Override
            public void onSuccess(DeviceId deviceId) {
                callback.onSuccess(deviceId.getDeviceId());
            }

            @Override
            public void onError(ErrorResult errorResult) {
                callback.onError(errorResult);
            }
        });
    }

    /**
     * Mobile notifications are off when the host has them disabled.
     */
    @Override
    public void fetchNotifySettings(IGetDataCallback<NotifySettings> callback) {
        NotifySettings settings = new NotifySettings();
        // Inverted: the host's enabled flag becomes the setting's disable flag.
        settings.setDisableMobileNotify(!DeviceModule.getDependency().isNotifyEnabled());
        callback.onSuccess(settings);
    }
}
