/*
 * Reads resources through a Context: a string by resource id, and a text asset file turned into
 * one string with any line starting with "//" left out. Both methods defer to the PatchProxy hook
 * first.
 */
package com.ss.lark.signinsdk.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getString(Context context, int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, resId}, null, changeQuickRedirect, true, 36191);
        if (result.isSupported) {
            return (String) result.result;
        }
        return context.getString(resId);
    }

    public static String assetFile2Str(Context context, String fileName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fileName}, null, changeQuickRedirect, true, 36192);
        if (result.isSupported) {
            return (String) result.result;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            // An InputStreamReader built without a charset decodes with the platform default
            // charset.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
            StringBuilder stringBuilder = new StringBuilder();
            String line;

            // skip lines that are "//" comments
            do {
                // readLine() strips line terminators, so kept lines are joined with no separator:
                // "a\nb" becomes "ab".
                line = bufferedReader.readLine();
                // The pattern drops a line whose first non-blank characters are //, such as "  //
                // note"; a // that follows other text, as in "x // y", stays in full.
                if (line != null && !line.matches("^\\s*\\/\\/.*")) {
                    stringBuilder.append(line);
                }

            } while (line != null);

            bufferedReader.close();
            in.close();
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This closes the stream when a failure occurred; on success it was already closed
            // before the return.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }

        }
        return null;
    }

}
