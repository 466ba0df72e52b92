/*
 * Wraps an image URL string and its request headers as a Glide Key. Equality and hashing cover
 * both the URL and the headers, while the disk cache key is built from the URL string alone, so
 * instances differing only in headers share disk cache data. The encoded string, parsed URL and
 * key bytes are each computed on first use and then reused. Most methods first ask PatchProxy for
 * a replacement result and return it when isSupported is true.
 */
package com.ss.android.lark.image.api;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.load.Key;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class ImageUrl implements Key {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final URL url;
    private final String urlString;
    /**
     * The constructor stores the caller's map itself, so later changes to that map alter equals,
     * hashCode and toString.
     */
    private Map<String, String> headers = new HashMap<>();
    private URL parsedUrl;
    private String encodedUrl;
    /**
     * volatile so a lazily built array written by one thread is seen fully by others; a race only
     * computes the same bytes twice.
     */
    @Nullable
    private volatile byte[] keyBytes;

    /**
     * Rejects a null or empty url and null headers with IllegalArgumentException; the url field
     * stays null, so urlString is the only source.
     */
    public ImageUrl(String url, Map<String, String> headers) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException(
                    "String url must not be empty or null: " + url);
        }
        if (headers == null) {
            throw new IllegalArgumentException("Headers must not be null");
        }
        this.urlString = url;
        this.url = null;
        this.headers = headers;
    }

    public URL toUrl() throws MalformedURLException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12953);
        if (result.isSupported) {
            return (URL) result.result;
        }
        return buildUrl();
    }

    private URL buildUrl() throws MalformedURLException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12954);
        if (result.isSupported) {
            return (URL) result.result;
        }
        // Parses once; a string with no scheme, such as "images/a.png", makes new URL throw
        // MalformedURLException and leaves parsedUrl null, so the next call tries again.
        if (parsedUrl == null) {
            parsedUrl = new URL(encodeUrl());
        }
        return parsedUrl;
    }

    public String getEncodedUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12955);
        if (result.isSupported) {
            return (String) result.result;
        }
        return encodeUrl();
    }

    private String encodeUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12956);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Characters outside the allowed set are percent-escaped, e.g. "a b.png" becomes
        // "a%20b.png"; '%' is allowed, so an existing escape such as "%20" is not escaped again.
        if (TextUtils.isEmpty(encodedUrl)) {
            String unencodedUrl = TextUtils.isEmpty(urlString) ? url.toString() : urlString;
            encodedUrl = Uri.encode(unencodedUrl, "@#&=*+-_.,:!?()/~'%");
        }
        return encodedUrl;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getOriginalUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12957);
        if (result.isSupported) {
            return (String) result.result;
        }
        return urlString != null ? urlString : url.toString();
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12958);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getOriginalUrl() + '\n' + headers.toString();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        if (PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 12959).isSupported) {
            return;
        }
        messageDigest.update(getKeyBytes());
    }

    private byte[] getKeyBytes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12960);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        // Bytes use Key.CHARSET and come from the original, unencoded URL, so neither the encoded
        // form nor the headers affect the disk cache key.
        if (keyBytes == null) {
            keyBytes = getOriginalUrl().getBytes(CHARSET);
        }
        return keyBytes;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 12961);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (o instanceof ImageUrl) {
            ImageUrl other = (ImageUrl) o;
            return getOriginalUrl().equals(other.getOriginalUrl())
                    && headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12962);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Combines the same two parts that equals compares, so equal instances get equal hashes.
        return 31 * getOriginalUrl().hashCode() + headers.hashCode();
    }
}
