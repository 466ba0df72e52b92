/*
 * Describes one avatar image to Glide as a cache key, made of a key string plus a pixel width and
 * height. The same three values drive equals, hashCode and the disk cache digest, so instances
 * with matching key and size share cached entries, while another size of the same key is cached
 * apart. The fields are package-private, so the avatar fetcher in this package reads them directly
 * when it asks for a file path.
 */
package com.ss.android.lark.reaction.loader.avatar;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Objects;

public class AvatarResource implements Key {
    /**
     * Not final: changing key, width or height after the instance has served as a cache key makes
     * its hash and digest differ from the ones used for earlier lookups.
     */
    String key;
    int width;
    int height;
    @Nullable
    private volatile byte[] cachedKeyBytes;

    public AvatarResource(String key, int width, int height) {
        this.key = key;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        // When a loaded patch takes this call, its result is returned and the body below is
        // skipped; every method here that calls PatchProxy first uses this pattern.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 14784);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AvatarResource that = (AvatarResource) o;
        return width == that.width &&
                height == that.height &&
                Objects.equals(key, that.key);
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14785);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return Objects.hash(key, width, height);
    }

    /**
     * Key, width and height feed the disk cache digest, as in equals and hashCode, so each size of
     * one key gives its own digest input.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        if (PatchProxy.proxy(new Object[]{messageDigest}, this, changeQuickRedirect, false, 14786).isSupported) {
            return;
        }
        messageDigest.update(getKeyBytes());
        // Appends width then height as two big-endian ints, so 48 by 48 adds the eight bytes 00 00
        // 00 30 00 00 00 30 after the key bytes.
        messageDigest.update(ByteBuffer.allocate(8).putInt(width).putInt(height).array());
    }

    private byte[] getKeyBytes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14787);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        // The bytes are encoded once with Glide's Key.CHARSET and then reused; if two threads race
        // here, both store equal arrays. A null key throws NullPointerException at this point.
        if (cachedKeyBytes == null) cachedKeyBytes = key.getBytes(CHARSET);
        return cachedKeyBytes;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
