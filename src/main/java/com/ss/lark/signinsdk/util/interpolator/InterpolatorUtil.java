package com.ss.lark.signinsdk.util.interpolator;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * The easing curve of the sign-in screens' transitions.
 */
public class InterpolatorUtil {

    /**
     * Cubic bezier (0.25, 0.1) (0.25, 1): the standard ease curve.
     */
    public static Interpolator getBezierInterpolator() {
        return new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
    }
}
