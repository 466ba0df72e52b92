package com.ss.android.lark.base;

import android.app.Activity;

/**
 * What the base activities need from the app: how to colour the status bar. The app sets it once
 * at start; until then the status bar is left as the theme draws it.
 */
public class BaseModuleDependency {
    private static IDependency sDependency;

    public interface IDependency {
        /** Dark icons on a light bar of the given colour. */
        void setLightStatusBar(Activity activity, int color);

        /** Light icons on a dark bar of the given colour. */
        void setDarkStatusBar(Activity activity, int color);
    }

    public static void setDependency(IDependency dependency) {
        sDependency = dependency;
    }

    public static IDependency getDependency() {
        return sDependency;
    }
}
