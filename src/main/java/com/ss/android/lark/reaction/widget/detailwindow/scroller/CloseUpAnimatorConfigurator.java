/*
 * Hook that applies settings to the ValueAnimator used for the close-up animation.
 */
package com.ss.android.lark.reaction.widget.detailwindow.scroller;

import android.animation.ValueAnimator;

public interface CloseUpAnimatorConfigurator {
    void configure(ValueAnimator animator);
}
