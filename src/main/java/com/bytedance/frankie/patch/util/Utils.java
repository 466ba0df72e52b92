/*
 * Converts a list of patch entries into one delimited string and back, and hashes files. join
 * writes each non-null entry's toString() between separators, and split rebuilds entries with the
 * String constructor while skipping empty pieces, so the two work as a pair for the stored patch
 * key. fileMd5 returns a lowercase MD5 hex string, or null when the path is unusable.
 */
package com.bytedance.frankie.patch.util;

import android.text.TextUtils;

import com.bytedance.common.utility.DigestUtils;
import com.bytedance.frankie.patch.model.PatchFetchInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Utils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String join(List<PatchFetchInfo> pPathList, String splitFlag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pPathList, splitFlag}, null, changeQuickRedirect, true, 5138);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String lPathString = "";

        // A null or empty list, or an empty separator, gives the empty string.
        if (pPathList == null || pPathList.isEmpty() || TextUtils.isEmpty(splitFlag)) {
            return lPathString;
        }

        StringBuilder lBuilder = new StringBuilder();
        int lSize = pPathList.size();

        for (int i = 0; i < lSize; i++) {
            if (pPathList.get(i) != null) {
                // The separator depends on the index, not on how many entries were written: [null,
                // A, B] joins to ";A;B", while [A, null, B] gives "A;B"; split drops the leading
                // empty piece.
                if (i != 0) {
                    lBuilder.append(splitFlag);
                }
                lBuilder.append(pPathList.get(i).toString());
            }
        }
        lPathString = lBuilder.toString();
        return lPathString;
    }

    public static List<PatchFetchInfo> split(String pPathString, String splitFlag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pPathString, splitFlag}, null, changeQuickRedirect, true, 5139);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<PatchFetchInfo> lPathList = new ArrayList<PatchFetchInfo>();

        if (TextUtils.isEmpty(pPathString)) {
            return lPathList;
        }

        // splitFlag is a regular expression for String.split; ";" has no special meaning there, so
        // "a;;b" yields "a", "" and "b", and the empty piece is skipped.
        String[] nosplitList = pPathString.split(splitFlag);
        if (nosplitList != null) {
            for (String tempStr : nosplitList) {
                if (!TextUtils.isEmpty(tempStr)) {
                    PatchFetchInfo tempItem = new PatchFetchInfo(tempStr);
                    lPathList.add(tempItem);
                }
            }
        }

        return lPathList;
    }

    public static String fileMd5(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 5140);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        // Missing paths and directories give null rather than a digest.
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        String md5 = DigestUtils.md5Hex(file);
        // An empty digest from DigestUtils is also reported as null, so callers only need a null
        // check.
        if (TextUtils.isEmpty(md5)) {
            return null;
        }
        return md5.toLowerCase();
    }
}
