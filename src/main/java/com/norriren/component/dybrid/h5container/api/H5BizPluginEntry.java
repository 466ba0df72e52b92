/*
 * Serializable configuration entry that groups the plugin descriptions of one business name. Each
 * nested H5pluginsBean maps an event name to a plugin class name and says whether that class is
 * built with a context. configInvalid reports an entry that lacks either name.
 */
package com.norriren.component.dybrid.h5container.api;

import android.text.TextUtils;

import com.norriren.component.dybrid.h5api.utils.H5Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class H5BizPluginEntry implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String bizName;
    private List<H5pluginsBean> h5plugins;

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public List<H5pluginsBean> getH5plugins() {
        return h5plugins;
    }

    public void setH5plugins(List<H5pluginsBean> h5plugins) {
        this.h5plugins = h5plugins;
    }

    public static class H5pluginsBean implements Serializable {
        private static final String TAG = "H5pluginsBean";
        public static ChangeQuickRedirect changeQuickRedirect;
        private String eventName;
        private String clsName;
        private boolean constructorNeedContext;   // 是否需要把H5Context注入到构造函数中的第一个参数

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getClsName() {
            return clsName;
        }

        public void setClsName(String clsName) {
            this.clsName = clsName;
        }

        public boolean isConstructorNeedContext() {
            return constructorNeedContext;
        }

        public void setConstructorNeedContext(boolean constructorNeedContext) {
            this.constructorNeedContext = constructorNeedContext;
        }

        public boolean configInvalid() {
            // When a loaded Robust patch supports this method, the patch's result is returned and
            // the checks below are skipped.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                    false, 6469);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            if (TextUtils.isEmpty(eventName)) {
                H5Log.warn(TAG, "no have bundleName.are u sure?");
            }
            // Returns true when either name is null or empty. For example, eventName "share" with
            // clsName null gives true. Only a missing eventName also logs a warning.
            return TextUtils.isEmpty(eventName) || TextUtils.isEmpty(clsName);
        }
    }
}
