// Stand-in for the native-library loader com.bytedance.librarian. The app's native engines are
// replaced by Java stand-ins here, so no .so file ships: a load is recorded, nothing is mapped.
package com.bytedance.librarian;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Librarian {
    private static final Set<String> loaded = Collections.synchronizedSet(new HashSet<String>());
    private static volatile String version;

    private Librarian() {
    }

    public static void init(Context context, String appVersion, Object logger) {
        version = appVersion;
    }

    public static void loadLibrary(String libName) {
        if (version == null) {
            throw new IllegalStateException("Librarian not initialized");
        }
        loaded.add(libName);
    }
}
