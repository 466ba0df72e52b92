// Stand-in for the ByteDance common utility network helpers (outside code, not served by any registry).
// Reads the connectivity service; an interceptor set by the app may answer the network type instead.
package com.bytedance.common.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public enum CompressType {
        NONE, GZIP, DEFLATER
    }

    public enum NetworkType {
        UNKNOWN(-1), NONE(0), MOBILE(1), MOBILE_2G(2), MOBILE_3G(3), WIFI(4), MOBILE_4G(5);

        final int nativeInt;

        NetworkType(int nativeInt) {
            this.nativeInt = nativeInt;
        }

        public int getValue() {
            return nativeInt;
        }
    }

    public interface NetworkTypeInterceptor {
        NetworkType getNetworkType();
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isAvailable();
        } catch (Exception e) {
            return false;
        }
    }
}
