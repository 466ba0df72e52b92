/*
 * Assembles the URLs and JSON the sign-in flow hands out: the legal terms and privacy pages, the
 * help page, the captcha id host, the team-creation page and a device description. Values are read
 * from shared sign-in state at call time: the region flag and locale come from the SigninManager
 * singleton's config, hosts come from SigninDependency, and the contact, mode and request id come
 * from their recorders. Nothing is cached here, so each call reflects the current config, and that
 * config must be in place before any method that reads it.
 */
package com.ss.lark.signinsdk.v1.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ss.android.lark.language.NeoLocaleUtils;
import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.account.AccountDataHelper;
import com.ss.lark.signinsdk.account.model.TerminalType;
import com.ss.lark.signinsdk.base.http.ParamsUtil;
import com.ss.lark.signinsdk.entity.DeviceInfo;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.feature.component.login_input.LoginUserRecorder;

public class HttpConfig {

    private static final String HTTPS_PREFIX = "https://";

    /**
     * 服务协议URL path定义
     */
    private static final String SERVICE_TERM_PATH = "/{lang}/legal/terms";
    /**
     * Used when no official language name is available, so this path has no {lang} slot to fill.
     */
    private static final String SERVICE_TERM_DEFAULT_PATH = "/terms";

    /**
     * 服务协议URL path定义-海外版
     */
    private static final String SERVICE_TERM_OVERSEA_PATH = "/{lang}/legal/user-terms-of-service";

    /**
     * 隐私协议URL path定义
     */
    private static final String PRIVACY_PATH = "/{lang}/privacy";
    /**
     * Fallback privacy path for an empty official language name; unlike the terms fallback it ends
     * with a slash.
     */
    private static final String PRIVACY_DEFAULT_PATH = "/privacy/";

    /**
     * 隐私协议URL path定义-海外版
     */
    private static final String PRIVACY_OVERSEA_PATH = "/{lang}/legal/privacy-policy";


    /**
     * Query key that carries the current request id in the team-creation URL.
     */
    public static final String KEY_FEATURE_ID = "featureId";
    /**
     * Path segment appended to the callback URL only when a session is passed in.
     */
    public static final String CREATION_TEAM_3_URL_PATH = "team";

    /**
     * Query key whose value is the string "true" or "false" depending on whether a non-empty
     * session was given.
     */
    public static final String KEY_HAS_SESSION = "has_session";

    public static String getServiceTermUrl() {
        String url;
        String officialLanguage = getOfficialLanguage();
        if (TextUtils.isEmpty(officialLanguage)) {
            url = HTTPS_PREFIX + SigninDependency.getContactHost() + SERVICE_TERM_DEFAULT_PATH;
            return url;
        }

        String path;
        if (isOverSea()) {
            path = SERVICE_TERM_OVERSEA_PATH;
            url = HTTPS_PREFIX + SigninDependency.getContactHost() + path;
        } else {
            path = SERVICE_TERM_PATH;
            url = HTTPS_PREFIX + SigninDependency.getContactHost() + path;
        }
        // Every {lang} occurrence is replaced; each localized path holds exactly one.
        url = url.replace("{lang}", officialLanguage);
        return url;
    }

    public static String getPrivacyUrl() {
        String url;
        String officialLanguage = getOfficialLanguage();
        if (TextUtils.isEmpty(officialLanguage)) {
            url = HTTPS_PREFIX + SigninDependency.getPrivacyHost() + PRIVACY_DEFAULT_PATH;
            return url;
        }

        String path;
        if (isOverSea()) {
            path = PRIVACY_OVERSEA_PATH;
            url = HTTPS_PREFIX + SigninDependency.getPrivacyHost() + path;
        } else {
            path = PRIVACY_PATH;
            url = HTTPS_PREFIX + SigninDependency.getPrivacyHost() + path;
        }
        url = url.replace("{lang}", officialLanguage);
        return url;
    }

    /**
     * Returns one fixed address per region; the locale is not consulted.
     */
    public static String getHelpUrl() {
        String url;
        if (isOverSea()) {
            url = "https://help-meetings.norriren.com";
        } else {
            url = "https://help-meetings.feishu.cn/hc/zh-cn";
        }
        return url;
    }


    /**
     * A stored captcha id address wins and is returned as stored; only the fallback gets the https
     * prefix and trailing slash added here.
     */
    public static String getFetchIdHost() {
        String fetchIdHost = AccountDataHelper.getCaptChaIdAddress();

        if (!TextUtils.isEmpty(fetchIdHost)) {
            LogUpload.i("SigninSDK", "getFetchIdHost from AccountDataHelper", null);
            return fetchIdHost;
        }

        fetchIdHost = "https://" + SigninDependency.getPassportCaptchaIdHost() + "/";

        LogUpload.i("SigninSDK", "getFetchIdHost from SigninManagerConfig", null);

        return fetchIdHost;
    }

    public static String getCreateTeamUrl(Context context, String callbackUrl, String accountUnit, String session) {
        String language = getLanguage();
        if (callbackUrl == null) {
            callbackUrl = SigninDependency.getPassportNewHost() + "/suite/passport/create_team_native";
        }

        //有 session 时，需要在地址后面拼接个team路径
        if (!TextUtils.isEmpty(session)) {
            // The team segment is added before the query builder is created, so it lands in the
            // path rather than after the query string.
            callbackUrl = Uri.parse(callbackUrl).buildUpon().appendPath(CREATION_TEAM_3_URL_PATH).toString();
        }

        Uri.Builder builder = Uri.parse(callbackUrl)
                .buildUpon()
                .appendQueryParameter("from", "register");

        // A recorded contact means the user already chose a login mode, so that mode is sent;
        // otherwise the region decides.
        if (!TextUtils.isEmpty(LoginUserRecorder.getContact())) {
            builder.appendQueryParameter("type", LoginUserRecorder.getMode());
        } else {
            //海外的参数值为email，国内为mobile
            builder.appendQueryParameter("type", isOverSea() ? "email" : "mobile");
        }

        if (!TextUtils.isEmpty(language)) {
            builder.appendQueryParameter("language", language);
        }
        if (!TextUtils.isEmpty(ParamsUtil.getXRequestId())) {
            builder.appendQueryParameter(KEY_FEATURE_ID, ParamsUtil.getXRequestId());
        }

        // Concatenation with "" turns the boolean into "true" or "false".
        builder.appendQueryParameter(KEY_HAS_SESSION, "" + !TextUtils.isEmpty(session));
        return builder.build().toString();
    }



    /**
     * Produces a JSON string where terminal_type is always present and the other fields appear
     * only when non-empty; e.g. an empty deviceId and null DeviceInfo give just the terminal_type
     * entry.
     */
    public static String getDeviceInfo(String deviceId) {
        JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(deviceId)) {
            //deviceId 为空时，不返回 device_id
            jsonObject.put("device_id", deviceId);
        }
        jsonObject.put("terminal_type", TerminalType.ANDROID.getValue());
        DeviceInfo deviceInfo = SigninManager.getInstance().getSignInConfig().getDeviceInfo();
        if (deviceInfo == null) {
            return jsonObject.toJSONString();
        }
        String deviceName = deviceInfo.getDeviceName();
        if (!TextUtils.isEmpty(deviceName)) {
            jsonObject.put("device_name", deviceName);
        }
        String deviceModel = deviceInfo.getDeviceModel();
        if (!TextUtils.isEmpty(deviceModel)) {
            jsonObject.put("device_model", deviceModel);
        }
        String deviceOs = deviceInfo.getDeviceOs();
        if (!TextUtils.isEmpty(deviceOs)) {
            jsonObject.put("device_os", deviceOs);
        }
        return jsonObject.toJSONString();
    }


    /**
     * Read from config on every call, so a region change is seen by the next URL built.
     */
    public static boolean isOverSea() {
        return SigninManager.getInstance().getSignInConfig().getCommonEnv().isOverSea();
    }


    /**
     * Language tag form of the config locale, used as the language query value in the
     * team-creation URL.
     */
    public static String getLanguage() {
        return NeoLocaleUtils.getLanguageTag(SigninManager.getInstance().getSignInConfig().getCommonEnv().getLanguageEnv().getLocale());
    }

    /**
     * Region-dependent locale name that fills {lang}; an empty result makes the terms and privacy
     * builders fall back to their default paths.
     */
    public static String getOfficialLanguage() {
        return NeoLocaleUtils.getLocaleName(SigninManager.getInstance().getSignInConfig().getCommonEnv().getLanguageEnv().getLocale(), isOverSea());
    }
}
