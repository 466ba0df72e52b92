/*
 * Serves as the entry point of the device module. The constructor stores the host dependency in a
 * static field that getDependency exposes, and the getters hand out singleton device, manager,
 * state and id services. init asks the id service to fetch the device id with the host context and
 * logs success or failure. getDeviceInfo wraps whatever id the service holds at that moment. A
 * module should be constructed before init, or a null context is passed.
 */
package com.ss.android.lark.device;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.device.dto.DeviceId;
import com.ss.android.lark.device.service.IDeviceStateService;
import com.ss.android.lark.device.service.impl.DeviceStateService;
import com.ss.android.lark.log.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.device.dependency.IDeviceModuleDependency;
import com.ss.android.lark.device.service.IDeviceIdService;
import com.ss.android.lark.device.service.IDeviceManager;
import com.ss.android.lark.device.service.IDeviceService;
import com.ss.android.lark.device.service.impl.DevicesService;
import com.ss.android.lark.device.service.impl.LarkDeviceHelper;
import com.ss.android.lark.device.service.impl.deviceid.DeviceIdService;

public class DeviceModule {
    /**
     * Volatile so that a dependency set by the constructor on one thread is seen by static readers
     * on other threads; each new module replaces it.
     */
    private static volatile IDeviceModuleDependency dependency;
    public static ChangeQuickRedirect changeQuickRedirect;

    public DeviceModule(IDeviceModuleDependency dependency) {
        DeviceModule.dependency = dependency;
    }

    public static IDeviceModuleDependency getDependency() {
        return dependency;
    }

    public interface IPushDeviceNotifySettingListener {}

    public interface IPushDeviceOnlineStatusListener {}

    public IDeviceService getDeviceService() {
        // Lets a hot patch return a replacement service; otherwise the singleton below is used.
        // The manager and id getters work the same way.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12301);
        if (result.isSupported) {
            return (IDeviceService) result.result;
        }
        return DevicesService.getInstance();
    }

    public IDeviceManager getDeviceManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12302);
        if (result.isSupported) {
            return (IDeviceManager) result.result;
        }
        return LarkDeviceHelper.getInstance();
    }

    /**
     * Makes sure the device has its id from the start (made and kept on first use).
     */
    public void init() {
        // A missing dependency gives a null context here rather than an exception; the id service
        // decides what a null context means.
        getDeviceIdService().fetchDeviceId(dependency == null ? null : dependency.getContext(), new IGetDataCallback<DeviceId>() {
            @Override
            public void onSuccess(DeviceId deviceId) {
                Log.i("DeviceModule", "device id ready");
            }

            @Override
            public void onError(ErrorResult errorResult) {
                Log.e("DeviceModule", "device id failed: " + errorResult);
            }
        });
    }

    /** The device as known now: its id (null before init). */
    public DeviceId getDeviceInfo() {
        // Builds a new wrapper on each call, so it reflects the id at call time rather than a
        // cached value.
        return new DeviceId(getDeviceIdService().getDeviceId());
    }

    public IDeviceStateService getDeviceStateService() {
        return DeviceStateService.getInstance();
    }

    public IDeviceIdService getDeviceIdService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12303);
        if (result.isSupported) {
            return (IDeviceIdService) result.result;
        }
        return DeviceIdService.getInstance();
    }
}
