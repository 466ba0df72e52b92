/*
 * Builds the shared-view move of a launched activity from chained setters and the launch intent,
 * then hands the shared view, the intent's extras, the duration, the interpolator and the listener
 * to TransitionAnimation. That call starts the enter move and returns the MoveData that the
 * returned ExitActivityTransition later runs backwards. setSharedView has to be called before
 * createExitAnimation, since both moves act on that view.
 */
package com.ss.android.lark.widget.photo_picker.animation.activity_transition;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.ss.android.lark.widget.photo_picker.animation.activity_transition.core.MoveData;
import com.ss.android.lark.widget.photo_picker.animation.activity_transition.core.TransitionAnimation;

/**
 * Builder for the shared-view move of a launched activity: the view moves in from the bounds the
 * launch intent carries, and back out on exit. The duration is 200 ms.
 */
public class ActivityTransition {
    private final Intent intent;
    private Context context;
    private int duration = 200;
    private TimeInterpolator interpolator;
    private Animator.AnimatorListener listener;
    private View sharedView;

    private ActivityTransition(Intent intent) {
        this.intent = intent;
    }

    public static ActivityTransition create(Intent intent) {
        return new ActivityTransition(intent);
    }

    public ActivityTransition setContext(Context context) {
        this.context = context;
        return this;
    }

    public ActivityTransition setListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public ActivityTransition setSharedView(View sharedView) {
        this.sharedView = sharedView;
        return this;
    }

    /**
     * Pass the activity's saved state: when it is non-null, as after a recreation, no enter move
     * runs and the view stays put, yet an exit is still returned; its MoveData keeps offset 0 and
     * scale 1, so exiting animates to where the view already is and then finishes.
     */
    public ExitActivityTransition createExitAnimation(Bundle savedInstanceState) {
        // The interpolator is only ever set here, so both moves use a DecelerateInterpolator.
        if (interpolator == null) {
            interpolator = new DecelerateInterpolator();
        }
        // getExtras() may be null, or may lack the width key; in both cases no enter move starts.
        MoveData data = TransitionAnimation.startAnimation(sharedView, intent.getExtras(), savedInstanceState,
                duration, interpolator, listener);
        ExitActivityTransition exit = new ExitActivityTransition(data, interpolator);
        // The same listener goes to both moves, so it hears the enter move and the exit move.
        exit.setListener(listener);
        return exit;
    }
}
