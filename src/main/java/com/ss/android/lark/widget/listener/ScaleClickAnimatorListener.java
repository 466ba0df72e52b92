/*
 * Animator listener that, when an animation ends, passes the stored view to the stored
 * OnScaleClickListener's onScaleClick; both fields must be assigned before the animation finishes.
 */
package com.ss.android.lark.widget.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ScaleClickAnimatorListener extends AnimatorListenerAdapter {
    View view;
    OnScaleClickListener listener;

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        listener.onScaleClick(view);
    }

}
