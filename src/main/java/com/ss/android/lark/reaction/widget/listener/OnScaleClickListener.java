/*
 * Turns a click into a press animation that shrinks the view on both axes to scaleFactor and back.
 * Once the animation ends, it forwards the click to onScaleClick with the same view. Each click
 * builds its own animator set, so quick taps run overlapping animations and each still gets its
 * own callback.
 */
package com.ss.android.lark.reaction.widget.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class OnScaleClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private float scaleFactor = 0.75F;

    public OnScaleClickListener() {
        this.scaleFactor = 0.75F;
    }

    public void onClick(final View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15001).isSupported) {
            // Keyframes 1, 0.75, 1 over 220 ms with accelerate-decelerate timing reach 0.75 at the
            // 110 ms midpoint and end at full size.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", new float[]{1.0F, this.scaleFactor, 1.0F});
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", new float[]{1.0F, this.scaleFactor, 1.0F});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(220L);
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.playTogether(new Animator[]{scaleX, scaleY});
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationEnd(Animator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 15002).isSupported) {
                        super.onAnimationEnd(animation);
                        // The subclass sees the click only after the view is back at full size.
                        OnScaleClickListener.this.onScaleClick(v);
                    }
                }
            });
        }
    }

    public abstract void onScaleClick(View view);
}
