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

    /**
     * Builds the key from the user id, "$" and the caller's key, so id "42" and "mute" give
     * "42$mute". It returns null when there is no user id, and every accessor then leaves the
     * store alone.
     */
    private static String buildUserKey(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 10072);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (!TextUtils.isEmpty(AccountDataHelper.getUserId())) {
            return AccountDataHelper.getUserId() + "$" + str;
        } else {
            return null;
        }
    }

    public static void putString(String str, String str2) {
        // When PatchProxy reports the call as supported, it has already run and the body below is
        // skipped.
        if (PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 10073).isSupported) {
            return;
        }
        String key = buildUserKey(str);
        // Without a user id the write is dropped silently.
        if (key != null) {
            GlobalSP.getInstance().putString(key, str2);
        }
    }

    public static String getString(String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 10075);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String key = buildUserKey(str);
        // Without a user id the caller's default is returned, never a stored value.
        return key == null ? str2 : GlobalSP.getInstance().getString(key, str2);
    }

    public static void putLong(String str, long j) {
        if (PatchProxy.proxy(new Object[]{str, new Long(j)}, null, changeQuickRedirect, true, 10079).isSupported) {
            return;
        }
        String key = buildUserKey(str);
        // Same rule as putString: no user id means nothing is written.
        if (key != null) {
            GlobalSP.getInstance().putLong(key, j);
        }
    }

    public static void putBoolean(String str, boolean z) {
        // The boolean reaches PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{str, new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 10082).isSupported) {
            return;
        }
        String key = buildUserKey(str);
        if (key != null) {
            GlobalSP.getInstance().putBoolean(key, z);
        }
    }

    public static boolean getBoolean(String str, boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 10084);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String key = buildUserKey(str);
        // Without a user id the caller's default is returned.
        return key == null ? z : GlobalSP.getInstance().getBoolean(key, z);
    }
}
