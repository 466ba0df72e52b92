/*
 * Runs a 200 ms decelerating animation from 0 to 1 and turns each frame into small scale and
 * translation steps toward a total target, so the listener applies them on top of the current
 * state. The last fields start at no change and hold the total already sent, and each step is
 * worked out against them.
 */
package com.ss.android.vc.meeting.gesture;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

/**
 * 平移缩放动画
 */
public class ScaleTranslateAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
    public static final int ANIMATOR_DURATION = 200;

    private float scale;
    private float xTranslate;
    private float yTranslate;
    private float lastScale;
    private float lastXTranslate;
    private float lastYTranslate;
    private AnimatorExtraParams extraParams;

    private ScaleTranslateAnimatorListener listener;

    public ScaleTranslateAnimator(float scale, float xTranslate, float yTranslate, AnimatorExtraParams params, ScaleTranslateAnimatorListener listener) {
        this.scale = scale;
        this.xTranslate = xTranslate;
        this.yTranslate = yTranslate;
        this.listener = listener;
        this.extraParams = params;
        lastScale = 1f;
        lastXTranslate = 0f;
        lastYTranslate = 0f;
        setInterpolator(new DecelerateInterpolator());
        addUpdateListener(this);
        setFloatValues(0f, 1f);
        setDuration(ANIMATOR_DURATION);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        float currentScale = 1f;
        if (MathUtils.isFloatBigger(scale, 1f)) {
            // The scale goes straight from 1 to the target and is divided by the scale already
            // sent. For a target of 2, fraction 0.5 gives 1.5, then fraction 1 gives 2/1.5 ≈
            // 1.333, and the steps multiply to 2. A target within the epsilon of 1 sends steps of
            // 1.
            currentScale = ( 1f + ( scale - 1f ) * fraction ) / lastScale;
        } else if (MathUtils.isFloatSmaller(scale, 1f)) {
            currentScale = ( 1f - ( 1f - scale ) * fraction ) / lastScale;
        }
        if (listener != null) {
            // Each translation step is the target times the fraction, minus what was sent before.
            // isFinish turns true once the fraction reaches 1.
            listener.onUpdate(currentScale, xTranslate * fraction - lastXTranslate, yTranslate * fraction - lastYTranslate, extraParams, MathUtils.isFloatEqual(fraction, 1f));
        }
        // This runs after the callback, so the next frame divides by the full amount sent so far.
        lastScale *= currentScale;
        lastXTranslate = xTranslate * fraction;
        lastYTranslate = yTranslate * fraction;
    }

    public interface ScaleTranslateAnimatorListener {
        void onUpdate(float scale, float xTranslate, float yTranslate, AnimatorExtraParams params, boolean isFinish);
    }
}
