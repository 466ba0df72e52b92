package com.ss.android.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

/**
 * Stand-in for the common utility library's ToolUtils (not available here); only the member the
 * offline-push account code calls, under the name it calls.
 */
public class ToolUtils {

    /**
     * The authority of this app's content provider whose class is providerClassName, or null when
     * the manifest declares none.
     */
    public static String c(Context context, String providerClassName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    if (providerClassName.equals(provider.name)) {
                        return provider.authority;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return null;
    }
}
