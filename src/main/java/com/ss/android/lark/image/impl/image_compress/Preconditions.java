/*
 * Null-check helper: checkNotNull returns its argument unchanged, or throws a NullPointerException
 * whose text is the message converted with String.valueOf.
 */
package com.ss.android.lark.image.impl.image_compress;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class Preconditions {

    public static ChangeQuickRedirect changeQuickRedirect;

    Preconditions() {
    }

    static <T> T checkNotNull(T obj, @Nullable Object message) {
        // A supported PatchProxy result replaces the whole check, so the null test below is
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, message}, null, changeQuickRedirect, true, 13197);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        if (obj == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return obj;
    }
}
