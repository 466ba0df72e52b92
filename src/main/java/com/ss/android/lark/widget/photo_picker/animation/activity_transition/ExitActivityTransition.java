/*
 * Runs the enter move's MoveData backwards on the shared view, using
 * TransitionAnimation.startExitAnimation, and finishes the activity in that move's end action.
 */
package com.ss.android.lark.widget.photo_picker.animation.activity_transition;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.view.animation.DecelerateInterpolator;

import com.ss.android.lark.widget.photo_picker.animation.BaseExitAnimation;
import com.ss.android.lark.widget.photo_picker.animation.activity_transition.core.MoveData;
import com.ss.android.lark.widget.photo_picker.animation.activity_transition.core.TransitionAnimation;

/**
 * Moves the shared view back to where it came from and then finishes the activity.
 */
public class ExitActivityTransition extends BaseExitAnimation {
    private final MoveData moveData;
    private final TimeInterpolator interpolator;
    private Animator.AnimatorListener listener;

    public ExitActivityTransition(MoveData moveData, TimeInterpolator interpolator) {
        this.moveData = moveData;
        // A null interpolator falls back to a DecelerateInterpolator, so startExitAnimation always
        // gets one.
        this.interpolator = interpolator == null ? new DecelerateInterpolator() : interpolator;
    }

    @Override
    public BaseExitAnimation setListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void exit(final Activity activity) {
        // The activity is finished in the end action rather than right away, so the window stays
        // up until the view is back at its launch bounds.
        TransitionAnimation.startExitAnimation(moveData, interpolator, new Runnable() {
            @Override
            public void run() {
                activity.finish();
                // Turns off the system's own close animation, which would otherwise follow the
                // move just played.
                activity.overridePendingTransition(0, 0);
            }
        }, listener);
    }
}
