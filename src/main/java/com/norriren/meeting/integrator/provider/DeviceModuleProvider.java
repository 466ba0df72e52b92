/*
 * Builds one shared DeviceModule lazily on first request and hands it out afterwards.
 * getDeviceModule wraps an anonymous dependency from createDependency around the application-wide
 * NeoContext. Through it, the module sees that context, the debug flag as its twelve-hour setting
 * and EnvUtils' environment check as its notify setting. Each method first offers the call to
 * PatchProxy and returns the patch result whenever it reports isSupported.
 */
package com.norriren.meeting.integrator.provider;

import android.content.Context;

import com.norriren.meeting.integrator.NeoContext;
import com.norriren.meeting.integrator.app.Env;
import com.norriren.meeting.integrator.util.EnvUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.device.DeviceModule;
import com.ss.android.lark.device.dependency.IDeviceModuleDependency;

/**
 * 设备管理模块依赖提供者
 */
public class DeviceModuleProvider {
    /**
     * Hook passed to each static PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written once under the class lock in getDeviceModule and only read after that.
     */
    private static DeviceModule deviceModule;

    /**
     * 获取 single 实例
     */
    public static DeviceModule getDeviceModule() {
        // A supported patch result bypasses the lazy creation entirely, so nothing is cached in
        // that case.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9491);
        if (proxy.isSupported) {
            return (DeviceModule) proxy.result;
        }
        if (deviceModule == null) {
            // double check
            synchronized (DeviceModuleProvider.class) {
                if (deviceModule == null) {
                    // createDependency captures NeoContext.getInstance() here, so that context
                    // stays bound for the module's whole life.
                    deviceModule = new DeviceModule(createDependency(NeoContext.getInstance()));
                }
            }
        }
        return deviceModule;
    }

    private static IDeviceModuleDependency createDependency(final Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9492);
        if (proxy.isSupported) {
            return (IDeviceModuleDependency) proxy.result;
        }
        return new IDeviceModuleDependency() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public boolean isTwelveHourFormat() {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9493);
                if (proxy2.isSupported) {
                    return ((Boolean) proxy2.result).booleanValue();
                }
                // The twelve-hour answer is taken straight from Env.isDebug(); nothing else is
                // consulted.
                return Env.isDebug();
            }

            @Override
            public boolean isNotifyEnabled() {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9495);
                if (proxy2.isSupported) {
                    return ((Boolean) proxy2.result).booleanValue();
                }
                // Notifications are reported enabled exactly when EnvUtils.isSameAsAppEnv() is
                // true.
                return EnvUtils.isSameAsAppEnv();
            }
        };
    }
}
