/*
 * Adds the device's network access type, as reported by NetUtils for the stored context, to the
 * JSON under the "access" key through DeviceManager.putToJson.
 */
package com.bytedance.applog.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bytedance.applog.util.NetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络类型加载
 */
public class NetLoader extends BaseLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;

    NetLoader(Context context) {
        super(true, true);
        this.context = context;
    }

    @Override
    @SuppressLint("MissingPermission")
    public boolean doLoad(JSONObject json) throws JSONException {
        // Robust hot-fix hook
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 1612);
        // A supported patch result is returned in place of running the lookup below.
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        DeviceManager.putToJson(json, "access", NetUtils.getNetworkAccessType(context));
        // Reports success whatever access type was found.
        return true;
    }
}
