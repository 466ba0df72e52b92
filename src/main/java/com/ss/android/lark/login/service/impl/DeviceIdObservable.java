/*
 * Holds device-id change listeners in a concurrent map, each stored as both key and value, so a
 * listener is kept at most once.
 */
package com.ss.android.lark.login.service.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.login.service.IDeviceIdObservable;

import java.util.concurrent.ConcurrentHashMap;

public class DeviceIdObservable implements IDeviceIdObservable, IDeviceIdObservable.IDeviceIdChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ConcurrentHashMap<IDeviceIdChangeListener, IDeviceIdChangeListener> listeners = new ConcurrentHashMap<>();
}
