/*
 * Loads the native libraries when the class is initialized. The constructor is private, and the
 * class holds an enabled flag and two string-keyed result maps.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ttve.nativePort.TENativeLibsLoader;

import java.util.HashMap;

public class VEBenchmark {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean enabled = false;
    private HashMap<String, String[]> resultArrays = new HashMap<>();
    private HashMap<String, String> resultValues = new HashMap<>();

    static {
        TENativeLibsLoader.loadLibrary();
    }

    private VEBenchmark() {
    }
}
