/*
 * Persists the login host environment as a JSON-encoded LoginEnvPath under the "login_host_env"
 * key of GlobalSP. Saving stores the given path. Clearing stores a freshly constructed
 * LoginEnvPath instead of removing the key. Reading parses the stored JSON and falls back to a new
 * LoginEnvPath, so getHostEnv returns null only if a patch does.
 */
package com.ss.android.lark.login.service.impl;

import com.norriren.meeting.utils.NeoBuildUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.android.lark.utils.FastJsonUtil;
import com.ss.lark.signinsdk.account.model.LoginEnvPath;

public class SpUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void saveHostEnv(LoginEnvPath path) {
        if (!PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 13798).isSupported) {
            GlobalSP.getInstance().putString("login_host_env", FastJsonUtil.toJSONString(path));
        }
    }

    public static void clearHostEnv() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13799).isSupported) {
            // A default LoginEnvPath overwrites the old value, so a later getHostEnv reads back
            // this default's JSON and not a missing key.
            LoginEnvPath path = new LoginEnvPath();
            Log.i("login_host_env", "clearHostEnv ");
            try {
                GlobalSP.getInstance().putString("login_host_env", FastJsonUtil.toJSONString(path));
            } catch (Exception e) {
                // Storage errors are rethrown as RuntimeException in debug builds and only printed
                // otherwise, so release callers never see them.
                if (NeoBuildUtils.isDebug()) {
                    throw new RuntimeException(e.toString());
                } else {
                    e.printStackTrace();
                }
            }
        }
    }

    public static LoginEnvPath getHostEnv() {
        LoginEnvPath path;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13800);
        if (result.isSupported) {
            return (LoginEnvPath) result.result;
        }
        // Starts as "" so that a missing key, or a read error in a release build, still reaches
        // the parse step with a non-null string.
        String json = "";
        try {
            json = GlobalSP.getInstance().getString("login_host_env", json);
        } catch (Exception e) {
            if (NeoBuildUtils.isDebug()) {
                throw new RuntimeException(e.toString());
            } else {
                e.printStackTrace();
            }
        }
        Log.i("login_host_env", "getHostEnv " + json);
        // Any null from parsing is replaced by a new LoginEnvPath, so callers need no null check.
        LoginEnvPath storedPath = FastJsonUtil.parseObject(json, LoginEnvPath.class);
        if (storedPath == null) {
            path = new LoginEnvPath();
        } else {
            path = storedPath;
        }
        return path;
    }
}
