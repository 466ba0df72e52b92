package com.ss.android.lark.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The channel the package was built for, from the application meta-data "CHANNEL" ("" when
 * absent). A key-account (KA) package, built for one customer, says so with the boolean
 * meta-data "KA_PACKAGE"; its channel is the customer's identity-provider type.
 */
public class PackageChannelManager {
    private static final String META_CHANNEL = "CHANNEL";
    private static final String META_KA_PACKAGE = "KA_PACKAGE";
    private static volatile String sChannel;

    public static String getBuildPackageChannel(Context context) {
        if (sChannel == null) {
            Object value = getMetaData(context).get(META_CHANNEL);
            sChannel = value == null ? "" : value.toString();
        }
        return sChannel;
    }

    public static boolean isKABuildPackage(Context context) {
        return getMetaData(context).getBoolean(META_KA_PACKAGE, false);
    }

    private static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return Bundle.EMPTY;
    }
}
