package com.ss.android.lark.widget.photo_picker.animation.activity_transition.core;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Moves the shared view from the bounds it had on the launching screen (in the launch intent's
 * extras, screen coordinates) to its own place, and back on exit. Without those bounds the view
 * stays where it is.
 */
public class TransitionAnimation {
    public static final String KEY_LEFT = "activity_transition_left";
    public static final String KEY_TOP = "activity_transition_top";
    public static final String KEY_WIDTH = "activity_transition_width";
    public static final String KEY_HEIGHT = "activity_transition_height";

    private TransitionAnimation() {
    }

    /**
     * The move of toView; on a fresh start (no saved state) it also runs the enter move once the
     * view is laid out.
     */
    public static MoveData startAnimation(final View toView, final Bundle intentBundle, Bundle savedInstanceState,
                                          int duration, final TimeInterpolator interpolator,
                                          final Animator.AnimatorListener listener) {
        final MoveData data = new MoveData();
        data.toView = toView;
        data.duration = duration;
        if (savedInstanceState != null || intentBundle == null || !intentBundle.containsKey(KEY_WIDTH)) {
            return data;
        }
        toView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                toView.getViewTreeObserver().removeOnPreDrawListener(this);
                measure(data, intentBundle);
                toView.setPivotX(0);
                toView.setPivotY(0);
                toView.setScaleX(data.widthScale);
                toView.setScaleY(data.heightScale);
                toView.setTranslationX(data.leftDelta);
                toView.setTranslationY(data.topDelta);
                toView.animate().setDuration(data.duration).setInterpolator(interpolator).setListener(listener)
                        .scaleX(1f).scaleY(1f).translationX(0).translationY(0);
                return true;
            }
        });
        return data;
    }

    private static void measure(MoveData data, Bundle bundle) {
        int[] location = new int[2];
        data.toView.getLocationOnScreen(location);
        int width = Math.max(data.toView.getWidth(), 1);
        int height = Math.max(data.toView.getHeight(), 1);
        data.leftDelta = bundle.getInt(KEY_LEFT) - location[0];
        data.topDelta = bundle.getInt(KEY_TOP) - location[1];
        data.widthScale = (float) bundle.getInt(KEY_WIDTH) / width;
        data.heightScale = (float) bundle.getInt(KEY_HEIGHT) / height;
    }

    /**
     * Moves the view back to where it came from; endAction runs when the move is over.
     */
    public static void startExitAnimation(MoveData data, TimeInterpolator interpolator, Runnable endAction,
                                          Animator.AnimatorListener listener) {
        View view = data.toView;
        view.setPivotX(0);
        view.setPivotY(0);
        view.animate().setDuration(data.duration).setInterpolator(interpolator).setListener(listener)
                .scaleX(data.widthScale).scaleY(data.heightScale)
                .translationX(data.leftDelta).translationY(data.topDelta)
                .withEndAction(endAction);
    }
}
