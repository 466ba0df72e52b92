/*
 * Persists the list of patch entries, together with the patch version they belong to, in the
 * private "ies_patch" shared preferences written by the main process. Callers outside the main
 * process read through the content provider at the package name plus ".frankie" with method
 * "query". The main process calls the same provider with "notify" when the stored list changes or
 * is cleared. Stored entries are returned only when the stored version equals the one given to
 * setPatchVersion, so that setter must run before any load, query or save. A static flag set by
 * checkIsSupportSubProcess decides whether ordinary change notifications go out.
 */
package com.bytedance.frankie.patch.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frankie.patch.model.PatchFetchInfo;
import com.bytedance.frankie.patch.util.Utils;
import com.bytedance.frankie.utils.EssayFileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class PatchSharePref {
    /**
     * Every method first passes its arguments and its own id to PatchProxy.proxy through this
     * field, and returns the proxied result instead of running its body when isSupported is set.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PATCH_VERSION_KEY = "patch_version_key";
    private static final String PATCH_KEY = "patch_key";
    private static final String SHARE_PREFERENCE_FILE_NAME = "ies_patch";

    /**
     * Version the stored list is tied to; it is null until setPatchVersion runs, and every version
     * comparison below calls equals on it.
     */
    private static String patchVersion;
    /**
     * Written only by checkIsSupportSubProcess in the main process; notifySubProcess sends
     * non-forced notifications only while this is true.
     */
    private static boolean subProcessSupported = false;

    public static void setPatchVersion(String version) {
        PatchSharePref.patchVersion = version;
    }

    // The main process reads the shared preferences, other processes query the provider
    public static List<PatchFetchInfo> getPatchInfos(Context context, String patchDir, boolean mainProcess) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, patchDir, new Byte(mainProcess ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5123);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (mainProcess) {
            return loadFromSharePref(context, patchDir);
        } else {
            return queryFromProvider(context);
        }
    }

    private static List<PatchFetchInfo> loadFromSharePref(Context context, String patchDir) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, patchDir}, null, changeQuickRedirect, true, 5124);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        String curSpPatchVersion = sharedPreferences.getString(PATCH_VERSION_KEY, null);
        String patchKey = sharedPreferences.getString(PATCH_KEY, "");

        // A matching version returns the stored key split on ';', e.g. key "a;b" gives two
        // entries.
        if (patchVersion.equals(curSpPatchVersion)) {
            return Utils.split(patchKey, ";");
        } else {
            // On a mismatch, any stale stored version is handed to clearInvalidPatchFiles with the
            // patch directory, and the caller gets an empty list; the preferences are not
            // rewritten here.
            if (!TextUtils.isEmpty(curSpPatchVersion)) {
                EssayFileUtils.clearInvalidPatchFiles(patchDir, curSpPatchVersion);
            }
        }
        return new ArrayList<>();
    }

    public static List<PatchFetchInfo> queryFromProvider(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5125);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        try {
            Uri uri = Uri.parse("content://" + context.getPackageName() + ".frankie");
            // The returned Bundle is read with the same two keys the preferences use; a null
            // Bundle leaves both values empty, and any failure is logged and yields an empty list.
            Bundle bundle = context.getContentResolver().call(uri, "query", null, null);

            String curSpPatchVersion = "";
            String patchKey = "";
            if (bundle != null) {
                curSpPatchVersion = bundle.getString(PATCH_VERSION_KEY);
                patchKey = bundle.getString(PATCH_KEY);
            }

            if (patchVersion.equals(curSpPatchVersion)) {
                return Utils.split(patchKey, ";");
            }
        } catch (Exception e) {
            Log.e("Frankie", "queryFromProvider failed: " + Log.getStackTraceString(e));
        }
        return new ArrayList<>();
    }

    public static void saveToSharePref(Context context, List<PatchFetchInfo> list, boolean mainProcess) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, list, new Byte(mainProcess ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5126);
        if (proxyResult.isSupported) {
            return;
        }
        // Only the main process writes; calls from other processes do nothing.
        if (!mainProcess) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);

        String newPatchKey = Utils.join(list, ";");
        String curSpPatchVersion = sharedPreferences.getString(PATCH_VERSION_KEY, null);
        String curSpPatchKey = sharedPreferences.getString(PATCH_KEY, "");

        boolean versionEqual = patchVersion.equals(curSpPatchVersion);
        boolean patchKeyEqual = newPatchKey.equals(curSpPatchKey);

        // Nothing is written when both the version and the joined key already match.
        if (versionEqual && patchKeyEqual) {
            return;
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PATCH_VERSION_KEY, patchVersion);
        if (newPatchKey == null) {
            newPatchKey = "";
        }
        editor.putString(PATCH_KEY, newPatchKey);
        // apply persists asynchronously, so the notification below can go out before the disk
        // write ends, though the in-memory preferences already hold the new values.
        editor.apply();

        // Notifies only when the version stayed the same but the list changed, e.g. stored "a"
        // becoming "a;b"; a version change is written silently, and this non-forced call is
        // dropped unless subProcessSupported is true.
        if (versionEqual && !patchKeyEqual) {
            notifySubProcess(context, false);
            Log.d("Frankie", "sp changed! notifySubProcess");
        }
    }

    private static void clearPatchKey(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5128);
        if (proxyResult.isSupported) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PATCH_KEY, "");
        // commit is synchronous, so the empty key is stored before notifyOffline sends its forced
        // notification.
        editor.commit();
    }

    public static void notifyOffline(Context context, boolean mainProcess) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Byte(mainProcess ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5129);
        if (proxyResult.isSupported) {
            return;
        }
        // Main process only: the stored key is emptied while the version is kept, then
        // sub-processes are notified regardless of subProcessSupported.
        if (mainProcess) {
            clearPatchKey(context);
            Log.d("Frankie", "offline!! notifySubProcess");
            notifySubProcess(context, true);
        }
    }

    public static void notifySubProcess(Context context, boolean forceSync) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Byte(forceSync ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5130);
        if (proxyResult.isSupported) {
            return;
        }
        try {
            // Equivalent to forceSync || subProcessSupported; provider failures are only logged.
            if (forceSync || (!forceSync && subProcessSupported)) {
                Uri uri = Uri.parse("content://" + context.getPackageName() + ".frankie");
                context.getContentResolver().call(uri, "notify", null, null);
            }
        } catch (Exception e) {
            Log.e("Frankie", "sharePref notifySubProcess error!");
        }
    }

    public static boolean isSupportSubProcess(List<PatchFetchInfo> patchFetchInfos) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{patchFetchInfos}, null, changeQuickRedirect, true, 5131);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // An empty list counts as supported, a null list returns false, and otherwise one non-null
        // entry reporting support is enough.
        if (patchFetchInfos != null && patchFetchInfos.size() <= 0) {
            return true;
        }

        if (patchFetchInfos != null) {
            for (PatchFetchInfo info : patchFetchInfos) {
                if (info != null && info.isSupportSubProcess()) {
                    Log.d("Frankie", "isSupportSubProcess:true");
                    return true;
                }
            }
        }
        Log.d("Frankie", "isSupportSubProcess:false");
        return false;
    }

    public static void checkIsSupportSubProcess(List<PatchFetchInfo> patchFetchInfos, boolean mainProcess) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{patchFetchInfos, new Byte(mainProcess ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5132);
        if (proxyResult.isSupported) {
            return;
        }
        if (!mainProcess) {
            return;
        }
        // Unlike isSupportSubProcess, an empty list means unsupported, and a non-empty list is
        // judged by its first entry alone; null also gives false, and non-main callers leave the
        // flag unchanged.
        if (patchFetchInfos != null && patchFetchInfos.size() <= 0) {
            subProcessSupported = false;
            return;
        }

        if (patchFetchInfos != null && patchFetchInfos.size() > 0 && (patchFetchInfos.get(0)).isSupportSubProcess()) {
            subProcessSupported = true;
        } else {
            subProcessSupported = false;
        }
        Log.d("Frankie", "checkIsSupportSubProccess:" + subProcessSupported);
    }
}
