/*
 * Exposes a ContentProvider whose only working operation is query. A caller packs a JSON request
 * into the transferDataInner query parameter of a URI built by buildTransferUri. query then
 * decodes ma_callType and ma_callData, hands them to CrossProcessBridge.handleRequest and returns
 * the answer as a one-row, one-column cursor. The authority is derived from the application
 * package name plus ".applink" and cached in static fields, which the provider instance and the
 * static URI builder share, so either can initialise it first. Insert, delete and update change
 * nothing.
 */
package com.ss.android.lark.applink.bridge;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据中转站
 */
public class AppLinkProvider extends ContentProvider {
    /**
     * Redirect handle consulted by the PatchProxy.proxy calls in this class; when a proxy result
     * reports isSupported, that result is returned (or a void method just returns) and the method
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String authority;
    private static Uri authorityUri;

    private static void initAuthority(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11265).isSupported) {
            return;
        }
        if (authorityUri == null && context != null) {
            authority = context.getApplicationContext().getPackageName() + ".applink";
            authorityUri = Uri.parse("content://" + authority);
        }
    }

    @Override
    public boolean onCreate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11266);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        initAuthority(getContext());
        // Creation counts as successful only if the authority URI could be built from the
        // provider's context.
        return authorityUri != null;
    }

    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri, projection, selection, selectionArgs, sortOrder}, this, changeQuickRedirect, false, 11267);
        if (proxyResult.isSupported) {
            return (Cursor) proxyResult.result;
        }
        // Projection, selection, arguments and sort order are ignored; the URI alone carries the
        // request.
        return buildCallCursor(uri);
    }

    private Cursor buildCallCursor(Uri uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 11268);
        if (proxyResult.isSupported) {
            return (Cursor) proxyResult.result;
        }
        // A URI without the transferDataInner parameter yields a null cursor rather than an error.
        String transferData = uri.getQueryParameter("transferDataInner");
        if (transferData == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(transferData);
            // optString does not throw on a missing key, so a request without ma_callData still
            // reaches handleRequest.
            String targetMethod = jsonObject.optString("ma_callType");
            String cbData = jsonObject.optString("ma_callData");

            // The single CALL_RESULT column holds the bridge's string answer, which the caller
            // reads back with getString(0).
            MatrixCursor matrixCursor = new MatrixCursor(new String[]{"CALL_RESULT"});
            matrixCursor.newRow().add(CrossProcessBridge.handleRequest(targetMethod, cbData));
            return matrixCursor;
        } catch (JSONException e) {
            // Malformed JSON is logged and falls through to the null return below.
            Log.e("AppLinkProvider", e.getMessage());
        }

        return null;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 11269);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // MIME type built from the cached authority, e.g.
        // vnd.android.cursor.item/vnd.com.example.app.applink.item.
        return "vnd.android.cursor.item/vnd." + authority + ".item";
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }

    /**
     * Runs initAuthority first, so a caller can build the URI even before this process has created
     * the provider. Returns null when no authority can be derived, for example with a null context
     * and an empty cache.
     */
    public static synchronized Uri buildTransferUri(Context context, String data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, data}, null, changeQuickRedirect, true, 11270);
        if (proxyResult.isSupported) {
            return (Uri) proxyResult.result;
        }
        synchronized (AppLinkProvider.class) {
            initAuthority(context);
            return authorityUri != null ? authorityUri.buildUpon().appendQueryParameter("transferDataInner", data).build() : null;
        }
    }
}
