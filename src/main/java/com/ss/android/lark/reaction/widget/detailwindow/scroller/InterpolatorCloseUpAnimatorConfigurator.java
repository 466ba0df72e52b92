package com.ss.android.lark.reaction.widget.detailwindow.scroller;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

/**
 * Configures a close-up ValueAnimator by setting the interpolator it was built with. It leaves
 * duration and every other animator setting unchanged.
 */
public class InterpolatorCloseUpAnimatorConfigurator implements CloseUpAnimatorConfigurator {
    private final Interpolator interpolator;

    public InterpolatorCloseUpAnimatorConfigurator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public void configure(ValueAnimator animator) {
        // ValueAnimator treats a null interpolator as linear.
        animator.setInterpolator(interpolator);
    }
}
