/*
 * Keeps the current login environment name and its service endpoints, and switches the sign-in SDK
 * to an environment by handing its URLs to the host's change listener. Shared static state holds a
 * map from environment name to LoginServiceDataBean, filled by setLoginServiceData, plus the
 * selected name and bean written by setHostEnv. tryUpdateEnv and recoverEnv look a name up in that
 * map and, on a hit, call saveLoginEnvWithRestart, so the map must be filled first or they apply
 * nothing. All methods except setLoginServiceData first let a Robust hot patch in
 * changeQuickRedirect take over.
 */
package com.ss.lark.signinsdk.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.account.AccountDataHelper;
import com.ss.lark.signinsdk.account.model.LoginEnvPath;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.entity.HostPathEnv;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.util.log.MetricInject;
import com.ss.lark.signinsdk.v1.http.login.LoginResponse;

import java.util.HashMap;
import java.util.Map;

public class EnvUtils {
    private static final String TAG = "EnvUtils";
    public static final String FEISHU_ENV = "feishu";
    public static final String LARK_ENV = "lark";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static LoginResponse.LoginServiceDataBean sEnvBean;
    private static String sUserEnv;
    private static Map<String, LoginResponse.LoginServiceDataBean> sLoginServiceData = new HashMap();

    public static void saveLoginEnvWithRestart(Context context, String env, LoginResponse.LoginServiceDataBean bean) {
        if (PatchProxy.proxy(new Object[]{context, env, bean}, null, changeQuickRedirect, true, 36146).isSupported) {
            return;
        }
        // The environment is recorded for metrics and the captcha address stored before the
        // listener runs, so both are in place when the host reacts to the change; bean must be
        // non-null since its getters are called without a check.
        MetricInject.Companion.injectEnv(env);
        HostPathEnv.IHostEnvChangeListener hostEnvChangeListener = SigninManager.getInstance().getSignInConfig().getHostPathEnv().getHostEnvChangeListener();
        AccountDataHelper.setCaptchaIdAddress(bean.getCaptchaServiceUrl());
        LoginEnvPath loginEnvPath = new LoginEnvPath(bean.getPassportServiceUrl(), bean.getDeviceServiceUrl(), bean.getCaptchaServiceUrl(), bean.getRootDomain(), env);
        LogUpload.w(TAG, new StringBuilder(128).append("saveLoginEnvWithRestart: ").append("passport").append(bean.getPassportServiceUrl()).append("device").append(bean.getDeviceServiceUrl()).append("captcha").append(bean.getCaptchaServiceUrl()).append("root").append(bean.getRootDomain()).toString(), null);
        hostEnvChangeListener.onHostEnvChange(context, loginEnvPath);
    }

    public static void setHostEnv(String userEnv) {
        if (PatchProxy.proxy(new Object[]{userEnv}, null, changeQuickRedirect, true, 36147).isSupported) {
            return;
        }
        Log.d(TAG, "setHostEnv " + userEnv);
        LoginResponse.LoginServiceDataBean busEnvBean = null;
        // A null name or one missing from the map leaves sUserEnv and sEnvBean unchanged and only
        // logs a warning.
        if (userEnv != null) {
            busEnvBean = sLoginServiceData.get(userEnv);
        }
        if (busEnvBean != null) {
            setHostEnv(userEnv, busEnvBean);
        } else {
            LogUpload.w(TAG, "setHostEnv, userEnv has no LoginServiceDataBean", null);
        }
    }

    public static void setHostEnv(String userEnv, LoginResponse.LoginServiceDataBean envBean) {
        if (PatchProxy.proxy(new Object[]{userEnv, envBean}, null, changeQuickRedirect, true, 36148).isSupported) {
            return;
        }
        Log.d(TAG, "setHostEnv " + userEnv);
        sUserEnv = userEnv;
        sEnvBean = envBean;
    }

    public static void setLoginServiceData(Map<String, LoginResponse.LoginServiceDataBean> loginServiceDataBean) {
        // A null argument keeps the previous map; otherwise the given map itself is stored, so
        // later changes made by the caller show through here.
        if (loginServiceDataBean != null) {
            sLoginServiceData = loginServiceDataBean;
        }
    }

    public static String tryUpdateEnv(Context context, String userEnv) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, userEnv}, null, changeQuickRedirect, true, 36149);
        if (result.isSupported) {
            return (String) result.result;
        }
        LoginResponse.LoginServiceDataBean bean = null;
        if (!(userEnv == null || sLoginServiceData == null)) {
            bean = sLoginServiceData.get(userEnv);
        }
        // Returns null when the name is unknown, otherwise applies that environment and echoes the
        // name back.
        if (bean == null) {
            return null;
        }
        saveLoginEnvWithRestart(context, userEnv, bean);
        return userEnv;
    }

    public static void recoverEnv(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36150).isSupported) {
            return;
        }
        Log.i(TAG, "old log: recoverEnv userEnv=" + sUserEnv + "; envBean=" + sEnvBean);
        // getUserEnv may fill in a default name here, so recovery falls back to the tenant-based
        // default when nothing was set.
        String env = getUserEnv();
        LoginResponse.LoginServiceDataBean restoreEnvBean = null;
        if (sLoginServiceData != null) {
            restoreEnvBean = sLoginServiceData.get(env);
        }
        Log.i(TAG, "new log: recoverEnv userEnv=" + env + "; envBean=" + restoreEnvBean);
        if (env == null || restoreEnvBean == null) {
            Log.e(TAG, "new log: recoverEnv failed");
        } else {
            saveLoginEnvWithRestart(context, env, restoreEnvBean);
        }
    }

    public static String getUserEnv() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36151);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The default is cached on first use: an overseas tenant gets "lark", any other "feishu",
        // and later calls keep that value until setHostEnv replaces it.
        if (sUserEnv == null) {
            sUserEnv = SigninDependency.isOverSeaTenant() ? LARK_ENV : FEISHU_ENV;
        }
        return sUserEnv;
    }
}
