/*
 * Helpers that read SigninManager's sign-in config to build request pieces: the request id, a
 * locale string, device fields in a JSON body, the JSON request body and the host. There is also a
 * URL query lookup. Each helper first offers the call to the Robust PatchProxy and returns the
 * patch result when it is supported. The locale helper returns "" when the config lacks a language
 * environment. The device helper leaves the body unchanged when there is no device info.
 */
package com.ss.lark.signinsdk.base.http;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.model.http.HttpRequestBody;
import com.ss.android.lark.log.Log;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.entity.CommonEnv;
import com.ss.lark.signinsdk.entity.DeviceInfo;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：参数格式化
 */
public class ParamsUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ParamsUtil";

    public static String getXRequestId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35507);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The id is taken from the sign-in config on each call, not generated here.
        return SigninManager.getInstance().getSignInConfig().getRequestId();
    }

    /**
     * Formats the locale as language or language_COUNTRY. For example, en with US gives "en_US"
     * and zh with no country gives "zh". A country of "id" in any case, such as "ID", gives "id".
     * A missing env, or a locale with neither language nor country, gives "".
     */
    public static String getLocale() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35508);
        if (result.isSupported) {
            return (String) result.result;
        }
        Log.i(TAG, "getLocale");
        // The config is read on every call, so a locale change there shows up in the next request.
        CommonEnv commonEnv = SigninManager.getInstance().getSignInConfig().getCommonEnv();
        if (commonEnv == null || commonEnv.getLanguageEnv() == null) {
            return "";
        }
        Locale locale = commonEnv.getLanguageEnv().getLocale();
        if (TextUtils.isEmpty(locale.getLanguage())
                && TextUtils.isEmpty(locale.getCountry())) {
            return "";
        }
        // This check runs before the string is built, so an id country overrides whatever language
        // is set.
        if (!TextUtils.isEmpty(locale.getCountry()) && locale.getCountry().equalsIgnoreCase("id")) {
            //兼容印尼argot语言，argot指定为id
            return "id";
        }

        StringBuilder localeStringBuilder = new StringBuilder(locale.getLanguage());
        if (!TextUtils.isEmpty(locale.getCountry())) {
            localeStringBuilder.append("_");
            localeStringBuilder.append(TextUtils.isEmpty(locale.getCountry()) ? "" : locale.getCountry());
        }
        Log.i(TAG, "getLocale " + localeStringBuilder.toString());
        return localeStringBuilder.toString();
    }

    /**
     * device Body 构造
     */
    public static void buildDeviceBody(JSONObject body) {
        if (PatchProxy.proxy(new Object[]{body}, null, changeQuickRedirect, true, 35509).isSupported) {
            return;
        }
        // Delegates with a null device id, so no device_id key is written.
        buildDeviceBody(body, null);
    }

    /**
     * device Body 构造
     */
    public static void buildDeviceBody(JSONObject body, String deviceId) {
        if (PatchProxy.proxy(new Object[]{body, deviceId}, null, changeQuickRedirect, true, 35510).isSupported) {
            return;
        }
        // With no DeviceInfo in the config, the body is left untouched even when a deviceId was
        // given.
        DeviceInfo deviceInfo = SigninManager.getInstance().getSignInConfig().getDeviceInfo();
        if (deviceInfo == null) {
            return;
        }
        try {
            // Each field is put only when non-empty, so blank values leave their key out. put
            // replaces any value already stored under the same key.
            if (!TextUtils.isEmpty(deviceId)) {
                body.put(HttpConstants.TAG_DEVICE_ID, deviceId);
            }
            String deviceName = deviceInfo.getDeviceName();
            if (!TextUtils.isEmpty(deviceName)) {
                body.put(HttpConstants.TAG_DEVICE_NAME, deviceName);
            }
            String deviceModel = deviceInfo.getDeviceModel();
            if (!TextUtils.isEmpty(deviceModel)) {
                body.put(HttpConstants.TAG_DEVICE_MODEL, deviceModel);
            }
            String deviceOs = deviceInfo.getDeviceOs();
            if (!TextUtils.isEmpty(deviceOs)) {
                body.put(HttpConstants.TAG_DEVICE_OS, deviceOs);
            }
        } catch (JSONException e) {
            // A JSONException skips the remaining puts, and fields already added stay in the body.
            e.printStackTrace();
        }

    }

    /**
     * 构建 request body
     */
    public static HttpRequestBody buildRequestBody(JSONObject body) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{body}, null, changeQuickRedirect, true, 35511);
        if (result.isSupported) {
            return (HttpRequestBody) result.result;
        }
        // A null body yields null rather than an empty request body, so callers must handle null.
        if (body == null) {
            return null;
        }
        // For a body {"a":1}, this gives content type "application/json;charset=utf-8" with
        // content {"a":1}.
        return new HttpRequestBody(HttpConstants.VALUE_CONTENT_TYPE + ";charset=utf-8", body.toString());
    }

    public static String getQueryParameter(final String urlWithParams, final String searchParam) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlWithParams, searchParam}, null, changeQuickRedirect, true, 35512);
        if (result.isSupported) {
            return (String) result.result;
        }
        // getQueryParameter returns null when the name is absent, while any exception here returns
        // "". Callers can therefore see either null or "" for a missing value.
        try {
            new HashMap<>();
            return Uri.parse(urlWithParams).getQueryParameter(searchParam);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getHost(boolean isHttp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isHttp ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 35513);
        if (result.isSupported) {
            return (String) result.result;
        }
        return SigninManager.getInstance().getSignInConfig().getHost();
    }
}
