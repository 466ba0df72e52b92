/*
 * Decides from the shared AppEnv login path whether the oversea setup is in effect, falling back
 * to Env.isOversea() when no env name is set. isSameAsAppEnv compares the env name of a fully
 * injected path against that same built-in flag.
 */
package com.norriren.meeting.integrator.util;

import android.text.TextUtils;

import com.norriren.meeting.integrator.app.Env;
import com.norriren.meeting.integrator.setting.AppEnv;
import com.ss.android.lark.log.Log;
import com.ss.lark.signinsdk.account.model.LoginEnvPath;

public class EnvUtils {
    /**
     * 判断当前app是否个海外环境
     *
     * @return true-海外环境， false-国内环境
     */
    public static boolean isLarkEnv() {
        // A missing path is treated the same as a missing env name.
        LoginEnvPath loginEnvPath = AppEnv.getInstance().getLoginEnvPath();
        String envName = loginEnvPath == null ? null : loginEnvPath.getEnvName();
        if (TextUtils.isEmpty(envName)) {
            return Env.isOversea() ? Boolean.TRUE : Boolean.FALSE;
        }

        // The comparison is case-sensitive, so a name of "Lark" gives false.
        return envName.equals("lark");
    }

    /**
     * 判断当前注入的环境和 app 内部环境是否一致
     *
     * @return true-一致
     */
    public static boolean isSameAsAppEnv() {
        // An absent or incomplete path counts as matching, so only a fully injected config can
        // report a mismatch.
        if (!hasCompleteEnvConfig()) {
            return true;
        }
        LoginEnvPath loginEnvPath = AppEnv.getInstance().getLoginEnvPath();
        String appCurrentEnvName = loginEnvPath.getEnvName();
        Log.i("DeviceIdService", "isCurrentEnvSameToAppInternalEnv  appCurrentEnvName = " + appCurrentEnvName + ", loginEnvPath = " + loginEnvPath);
        if (TextUtils.isEmpty(appCurrentEnvName)) {
            return true;
        }
        // For example, env name "lark" with Env.isOversea() false returns false, and any name
        // other than the two literals returns false either way.
        return Env.isOversea() ? appCurrentEnvName.equals("lark") : appCurrentEnvName.equals("feishu");
    }

    /**
     * Requires passport, device and captcha URLs plus an env name; unlike
     * AbstractEnv.isConfigComplete it checks the captcha URL and ignores the root domain.
     */
    private static boolean hasCompleteEnvConfig() {
        LoginEnvPath loginEnvPath = AppEnv.getInstance().getLoginEnvPath();
        if (loginEnvPath == null) {
            return false;
        }
        String passportUrl = loginEnvPath.getPassportServiceUrl();
        String deviceServiceUrl = loginEnvPath.getDeviceServiceUrl();
        String envName = loginEnvPath.getEnvName();
        String captchaServiceUrl = loginEnvPath.getCaptchaServiceUrl();
        return !TextUtils.isEmpty(passportUrl) && !TextUtils.isEmpty(deviceServiceUrl) && !TextUtils.isEmpty(envName) && !TextUtils.isEmpty(captchaServiceUrl);
    }

}
