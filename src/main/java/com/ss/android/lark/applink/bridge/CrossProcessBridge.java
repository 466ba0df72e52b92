/*
 * Carries a path check to AppLinkProvider by round-tripping through a content query. checkPath
 * wraps the path in JSON. callProvider wraps that again with the call type, builds the provider
 * URI and queries it. On the provider side, handleRequest unwraps the payload, runs
 * PathCheck.isNotNull and returns the text "true" or "false", which checkPath parses back into a
 * boolean.
 */
package com.ss.android.lark.applink.bridge;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.applink.AppLinkInstance;
import com.ss.android.lark.applink.PathCheck;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跨进程桥接
 */
public final class CrossProcessBridge {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null URI, a null or empty cursor, or an unknown answer all end as false, because
     * Boolean.parseBoolean returns true only for the text true, ignoring case.
     */
    public static boolean checkPath(Context context, String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, path}, null, changeQuickRedirect, true, 11271);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            JSONObject request = new JSONObject();
            request.put("path", path);
            String answer = callProvider(context, "type_check_path", request.toString());
            return Boolean.parseBoolean(answer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Serves only type_check_path; any other call type returns null, which reaches the caller as a
     * null cell. A missing or malformed path is logged and leaves path null, and that null is
     * still passed to PathCheck.isNotNull.
     */
    static String handleRequest(String callType, String cbData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callType, cbData}, null, changeQuickRedirect, true, 11273);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!"type_check_path".equals(callType)) {
            return null;
        }
        String path = null;
        try {
            JSONObject data = new JSONObject(cbData);
            path = data.getString("path");
        } catch (JSONException e1) {
            AppLinkInstance.getInstance().logError("appLink_CrossProcessBridge", e1.toString());
        }
        boolean result = PathCheck.isNotNull(path);
        // Turned into text because the cursor column carries strings.
        return "" + result;
    }

    /**
     * Returns the first cell of the provider's cursor, or null when the URI cannot be built, the
     * query gives no cursor, or the cursor has no rows.
     */
    private static String callProvider(Context context, String callType, String cbData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, callType, cbData}, null, changeQuickRedirect, true, 11274);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("ma_callType", callType);
            // A null payload leaves out ma_callData; the provider reads it with optString, which
            // tolerates the gap.
            if (cbData != null) {
                data.put("ma_callData", cbData);
            }
        } catch (Exception e) {
            //ignore
        }

        Uri uri = AppLinkProvider.buildTransferUri(context, data.toString());
        if (uri == null) {
            return null;
        }
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

        String result = null;
        if (cursor == null) return null;
        // 关闭cursor
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getString(0);
            } else {
                cursor.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return result;
    }
}
