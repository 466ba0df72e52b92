/*
 * The sendEvent overloads all funnel into sendEvent(name, params). That method reads the
 * dependency once, checks it, and queues the send on the dependency's executor, so the caller's
 * thread does no reporting work. The header methods write their values into
 * CustomHitPointHeaderHolder, and reset clears only the user and tenant fields. The lifecycle
 * hooks only write a debug line.
 */
package com.ss.android.lark.statistics;

import android.content.Context;
import android.util.Log;

import com.ss.android.lark.statistics.entity.HitPointEntity;
import com.ss.android.lark.statistics.helper.CustomHitPointHeaderHolder;

import org.json.JSONObject;

/**
 * Entry point for hit points. Events go to the app's lazy dependency on its executor, in processes
 * that report; before the dependency is set they are dropped. The user, device, tenant and ROM
 * fields go into the shared hit point header.
 */
public class Statistics {
    private static final String TAG = "Statistics";
    /**
     * Volatile, so a dependency set on one thread is seen by threads that send events later.
     */
    private static volatile StatisticsLazy.ILazyStatisticsDepend lazyDependency;

    public static void setLazyDependency(StatisticsLazy.ILazyStatisticsDepend dependency) {
        lazyDependency = dependency;
    }

    public static void sendEvent(String eventName) {
        sendEvent(eventName, null);
    }

    public static void sendEventWithParams(String eventName, JSONObject params) {
        sendEvent(eventName, params);
    }

    public static void sendEvent(final String eventName, final JSONObject params) {
        // Reads the field once. The check and the queued runnable then use the same object, even
        // if setLazyDependency replaces or clears it meanwhile.
        final StatisticsLazy.ILazyStatisticsDepend dependency = lazyDependency;
        if (dependency == null || !dependency.isReportProcess()) {
            return;
        }
        // A null params object becomes an empty JSONObject, so the dependency never receives null.
        final JSONObject eventParams = params != null ? params : new JSONObject();
        // Returns as soon as the task is queued; the event goes out later on the dependency's
        // executor.
        dependency.getScheduledExecutor().execute(new Runnable() {
            @Override
            public void run() {
                dependency.sendEvent(eventName, eventParams, new StatisticsLazy.IGetDataCallback<HitPointEntity>() {
                    // Success needs no handling here; the returned HitPointEntity is ignored.
                    @Override
                    public void onSuccess(HitPointEntity data) {
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // A failure is only logged through android.util.Log, and the event is not
                        // sent again.
                        Log.w(TAG, "send " + eventName + " failed: " + errorMsg);
                    }
                });
            }
        });
    }

    /**
     * Each value is stored as given, null included. The two ROM arguments fill the base-version
     * and incremental-version header fields.
     */
    public static void updateHeader(String userId, String deviceId, String tenantId, String romName, String romVersion) {
        CustomHitPointHeaderHolder.Companion.setUserUniqueId(userId);
        CustomHitPointHeaderHolder.Companion.setDeviceId(deviceId);
        CustomHitPointHeaderHolder.Companion.setTenantId(tenantId);
        CustomHitPointHeaderHolder.Companion.setSysRomBaseVersion(romName);
        CustomHitPointHeaderHolder.Companion.setSysRomIncrementalVersion(romVersion);
    }

    public static void setUserInfo(String userId, String deviceId, String tenantId, String romName, String romVersion) {
        updateHeader(userId, deviceId, tenantId, romName, romVersion);
    }

    public static void updateUserInfo(String userId, String deviceId, String tenantId, String romName, String romVersion) {
        updateHeader(userId, deviceId, tenantId, romName, romVersion);
    }

    /** On logout: the header no longer names a user or tenant. */
    public static void reset() {
        // Only the user and tenant ids are blanked; the device id and ROM fields keep their
        // values.
        CustomHitPointHeaderHolder.Companion.setUserUniqueId("");
        CustomHitPointHeaderHolder.Companion.setTenantId("");
    }

    /**
     * Calls getClass on the context, so a null context throws a NullPointerException here.
     */
    public static void onCreate(Context context) {
        Log.d(TAG, "onCreate " + context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getSimpleName());
    }
}
