/*
 * Holds one shared device manager, built when the class loads and handed out by getInstance.
 */
package com.ss.android.lark.device.service.impl;

import com.ss.android.lark.device.service.IDeviceManager;

public class LarkDeviceHelper implements IDeviceManager {
    private static final LarkDeviceHelper INSTANCE = new LarkDeviceHelper();

    public static LarkDeviceHelper getInstance() {
        return INSTANCE;
    }
}
