package com.ss.android.vc.irtc.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Small helpers around the render views the RTC engine hands out.
 */
public class RtcSdkUtils {

    /**
     * Removes the view from its parent, if it has one, so it can be attached somewhere else.
     */
    public static void detachFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
