/*
 * Stores per-user values in the shared GlobalSP store by prefixing each key with the current
 * account's user id and a dollar sign, so each account's entries live under their own keys. Each
 * accessor builds its key through buildUserKey first. While no user id is available, writes are
 * dropped and reads hand back the caller's default.
 */
package com.norriren.meeting.neosp;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.lark.signinsdk.account.AccountDataHelper;

/**
 * data API for GlobalSp, keys are prefixed with the current user id
 */
public class NeoUserSp {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String buildUserKey(String key) {
        // Each method first asks the Robust PatchProxy. If a patch held in changeQuickRedirect
        // handles this method's index, the patch's result is returned and the body below is
        // skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 10072);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (!TextUtils.isEmpty(AccountDataHelper.getUserId())) {
            return AccountDataHelper.getUserId() + "$" + key;
        } else {
            // Null here means no user id, and every caller treats it as a reason to skip GlobalSP
            // entirely.
            return null;
        }
    }

    public static void putString(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, null, changeQuickRedirect, true, 10073).isSupported) {
            return;
        }
        String userKey = buildUserKey(key);
        if (userKey != null) {
            GlobalSP.getInstance().putString(userKey, value);
        }
    }

    public static String getString(String key, String defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, defaultValue}, null, changeQuickRedirect, true, 10075);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String userKey = buildUserKey(key);
        // Without a user id the store is never consulted, so the default comes back even if an
        // earlier user had a value under the same key.
        return userKey == null ? defaultValue : GlobalSP.getInstance().getString(userKey, defaultValue);
    }

    public static void putLong(String key, long value) {
        if (PatchProxy.proxy(new Object[]{key, new Long(value)}, null, changeQuickRedirect, true, 10079).isSupported) {
            return;
        }
        String userKey = buildUserKey(key);
        if (userKey != null) {
            GlobalSP.getInstance().putLong(userKey, value);
        }
    }

    public static void putBoolean(String key, boolean value) {
        // The boolean is boxed as a Byte of 1 or 0 only for the proxy's argument array. The store
        // itself receives the plain boolean.
        if (PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 10082).isSupported) {
            return;
        }
        String userKey = buildUserKey(key);
        if (userKey != null) {
            GlobalSP.getInstance().putBoolean(userKey, value);
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, new Byte(defaultValue ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 10084);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String userKey = buildUserKey(key);
        return userKey == null ? defaultValue : GlobalSP.getInstance().getBoolean(userKey, defaultValue);
    }
}
