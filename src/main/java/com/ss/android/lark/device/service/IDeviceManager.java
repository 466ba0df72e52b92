package com.ss.android.lark.device.service;

/**
 * The device manager handed out by DeviceModule; its callers use none of its members yet.
 */
public interface IDeviceManager {
}
