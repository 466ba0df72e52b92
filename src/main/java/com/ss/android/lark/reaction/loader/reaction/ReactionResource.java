/*
 * Describes one reaction image to Glide as a cache key identified by its key string alone. equals,
 * hashCode and the disk cache digest all use only that string, so instances with equal keys match
 * one another and share cached entries. key is public so the reaction loader in this package can
 * pass it on to the fetcher.
 */
package com.ss.android.lark.reaction.loader.reaction;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;
import java.util.Objects;

public class ReactionResource implements Key {
    /**
     * Mutable: changing it after the instance has served as a cache key makes its hash and digest
     * differ from earlier lookups.
     */
    public String key;
    @Nullable
    private volatile byte[] cachedKeyBytes;

    public ReactionResource(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        // When a loaded patch takes this call, its result is returned and the comparison below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 14793);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReactionResource that = (ReactionResource) o;
        return Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14794);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return Objects.hash(key);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        if (PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 14795).isSupported) {
            return;
        }
        // Only the key bytes feed the digest, matching what equals compares.
        messageDigest.update(getKeyBytes());
    }

    private byte[] getKeyBytes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14796);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        // Encoded once with Glide's Key.CHARSET and kept; a racing thread may encode again, which
        // stores an equal array. A null key throws NullPointerException here.
        if (cachedKeyBytes == null) cachedKeyBytes = key.getBytes(CHARSET);
        return cachedKeyBytes;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
