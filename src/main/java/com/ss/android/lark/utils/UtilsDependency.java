package com.ss.android.lark.utils;

import android.content.Context;

/**
 * What the utils need from the app: its context. The app sets it once at start.
 */
public class UtilsDependency {
    private static IDependency sDependency;

    public interface IDependency {
        Context getContext();
    }

    public static void setDependency(IDependency dependency) {
        sDependency = dependency;
    }

    public static IDependency getDependency() {
        return sDependency;
    }
}
