/*
 * Stores the device id as a string in GlobalSP and keeps a copy-on-write listener list. Reads map
 * an empty stored value to null. fetchDeviceId creates and saves an id under the instance lock
 * when none exists, and setDeviceId saves only an id that differs from the stored one. Both then
 * notify listeners and answer outside the lock. clearDeviceId writes an empty string, so the next
 * fetch makes a fresh id.
 */
package com.ss.android.lark.device.service.impl.deviceid;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.device.dto.DeviceId;
import com.ss.android.lark.device.service.IDeviceIdService;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.util.share_preference.GlobalSP;

import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device id lives in GlobalSP under "device_id". fetchDeviceId makes one (a random 16-digit
 * number) when none is kept yet. Listeners hear each change to another id.
 */
public class DeviceIdService implements IDeviceIdService {
    private static final String TAG = "DeviceIdService";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final DeviceIdService INSTANCE = new DeviceIdService();

    /**
     * Copy-on-write, so listeners can add or remove themselves while notifyChange iterates.
     */
    private final List<IDeviceIdChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static DeviceIdService getInstance() {
        return INSTANCE;
    }

    @Override
    public String getDeviceId() {
        String deviceId = GlobalSP.getInstance().getString(KEY_DEVICE_ID, null);
        return TextUtils.isEmpty(deviceId) ? null : deviceId;
    }

    @Override
    public void getDeviceId(Context context, IGetDataCallback<DeviceId> callback) {
        fetchDeviceId(context, callback);
    }

    @Override
    public void fetchDeviceId(Context context, IGetDataCallback<DeviceId> callback) {
        String deviceId;
        // Check and create under one lock, so two concurrent first callers cannot each make and
        // store a different id.
        synchronized (this) {
            deviceId = getDeviceId();
            if (deviceId == null) {
                deviceId = newDeviceId();
                GlobalSP.getInstance().putString(KEY_DEVICE_ID, deviceId);
                Log.i(TAG, "new device id " + deviceId);
            } else {
                // Already stored: answered inside the lock, with no notification.
                callback.onSuccess(new DeviceId(deviceId));
                return;
            }
        }
        // Notify and answer outside the lock, so listener code never runs while holding it.
        notifyChange(deviceId);
        callback.onSuccess(new DeviceId(deviceId));
    }

    /** The id is kept on this device, so the answer always comes at once, within any limit. */
    @Override
    public void fetchDeviceId(Context context, IGetDataCallback<DeviceId> callback, long timeoutMs) {
        fetchDeviceId(context, callback);
    }

    @Override
    public void setDeviceId(String deviceId) {
        synchronized (this) {
            // An id equal to the stored one means nothing is written and no one is notified.
            if (TextUtils.equals(deviceId, getDeviceId())) {
                return;
            }
            GlobalSP.getInstance().putString(KEY_DEVICE_ID, deviceId);
        }
        notifyChange(deviceId);
    }

    @Override
    public void clearDeviceId(Context context) {
        GlobalSP.getInstance().putString(KEY_DEVICE_ID, "");
    }

    @Override
    public void addDeviceIdChangeListener(IDeviceIdChangeListener listener) {
        listeners.add(listener);
    }

    public void removeDeviceIdChangeListener(IDeviceIdChangeListener listener) {
        listeners.remove(listener);
    }

    private void notifyChange(String deviceId) {
        for (IDeviceIdChangeListener listener : listeners) {
            listener.onDeviceIdChange(deviceId);
        }
    }

    private static String newDeviceId() {
        SecureRandom random = new SecureRandom();
        // The first digit is 1 to 9 (nextInt(9) gives 0 to 8, plus 1) and the next 15 digits are 0
        // to 9. So the id is always 16 digits with no leading zero, from 1000000000000000 to
        // 9999999999999999.
        StringBuilder builder = new StringBuilder().append(1 + random.nextInt(9));
        for (int i = 1; i < 16; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }
}
