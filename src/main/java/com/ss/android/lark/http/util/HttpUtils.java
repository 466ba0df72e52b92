/*
 * Guesses a file's media type from its name using the platform file-name map, and defaults to
 * HttpParams.MEDIA_TYPE_STREAM.
 */
package com.ss.android.lark.http.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.model.http.HttpParams;

import java.net.URLConnection;

import okhttp3.MediaType;

public class HttpUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MediaType getMediaType(String fileName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fileName}, null, changeQuickRedirect, true, 12897);
        if (proxy.isSupported) {
            return (MediaType) proxy.result;
        }
        // Any '#' characters are removed before the lookup, and fileName must be non-null. When
        // the lookup returns null, the stream type is chosen.
        String contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(fileName.replace("#", ""));
        return contentTypeFor == null ? HttpParams.MEDIA_TYPE_STREAM : MediaType.parse(contentTypeFor);
    }
}
