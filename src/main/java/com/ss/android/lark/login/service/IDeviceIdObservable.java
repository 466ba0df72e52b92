package com.ss.android.lark.login.service;

/**
 * Something that tells listeners when the device id changes.
 */
public interface IDeviceIdObservable {

    interface IDeviceIdChangeListener {
    }
}
