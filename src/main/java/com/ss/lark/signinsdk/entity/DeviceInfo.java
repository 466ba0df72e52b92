/*
 * Immutable, serializable record of a device's name, OS and model. Callers fill a
 * DeviceInfo.Builder through chained setters and then call build(). The private constructor copies
 * the three builder fields, so later builder changes don't reach an instance that is already
 * built, and any field never set stays null.
 */
package com.ss.lark.signinsdk.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 设备名称
     */
    private String deviceName;
    /**
     * 设备操作系统
     */
    private String deviceOs;
    /**
     * 手机型号
     */
    private String deviceModel;
    /**
     * Private, so instances come only from Builder.build().
     */
    private DeviceInfo(Builder builder) {
        this.deviceName = builder.deviceName;
        this.deviceOs = builder.deviceOs;
        this.deviceModel = builder.deviceModel;
    }
    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * Mutable collector of the three values; each setter returns this so calls can be chained,
     * e.g. new Builder().deviceName(n).deviceOs(o).build().
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 设备名称
         */
        private String deviceName;
        /**
         * 设备操作系统
         */
        private String deviceOs;
        /**
         * 手机型号
         */
        private String deviceModel;
        public Builder deviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }
        public Builder deviceOs(String deviceOs) {
            this.deviceOs = deviceOs;
            return this;
        }
        public Builder deviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }
        public DeviceInfo build() {
            // PatchProxy.proxy is asked first; if it reports the call as supported, its result is
            // returned in place of the normal construction below.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35903);
            if (result.isSupported) {
                return (DeviceInfo) result.result;
            }
            return new DeviceInfo(this);
        }
    }
}
