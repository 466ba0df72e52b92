/*
 * Reports whether a network is available, and treats a null context as no network.
 */
package com.bytedance.crash.util;

import android.content.Context;

import com.bytedance.common.utility.NetworkUtils;

public class Net {
    public static boolean isNetworkAvailable(Context context) {
        return context != null && NetworkUtils.isNetworkAvailable(context);
    }
}
