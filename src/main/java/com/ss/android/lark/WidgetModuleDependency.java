package com.ss.android.lark;

import android.app.Dialog;

/**
 * What the widget module needs from the app: the watermark put on dialogs before they show.
 * The app sets it once at start.
 */
public class WidgetModuleDependency {
    private static IDependency sDependency;

    public interface IDependency {
        void addWaterMark(Dialog dialog);
    }

    public static void setDependency(IDependency dependency) {
        sDependency = dependency;
    }

    public static IDependency getDependency() {
        return sDependency;
    }
}
