// Stand-in for npth's native crash library (a .so, not available on this host).
// No native crash handler runs here, so a sub process has no native crash files to hand on at launch.
package com.bytedance.crash.nativecrash;

public class NativeImpl {
    public static void onSubProcessLaunch() {
        android.util.Log.d("npth", "native crash library not present on this host");
    }
}
