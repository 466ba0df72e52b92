package com.ss.android.vc.meeting.module.subtitle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The loading mark of the subtitle history: its animation loops while it is shown and stops when
 * it is hidden.
 */
public class LottieLoadingView extends LottieAnimationView {

    public LottieLoadingView(Context context) {
        super(context);
        setRepeatCount(ValueAnimator.INFINITE);
    }

    public LottieLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (getComposition() == null) {
            return;
        }
        if (visibility == VISIBLE) {
            playAnimation();
        } else {
            cancelAnimation();
        }
    }
}
