/*
 * Plays the fade-out that closes an activity opened with an alpha fade-in. It holds the AlphaData
 * built by ActivityAlpha, which carries the view and the alpha range. exit runs that range
 * backwards through AlphaAnimation.animateOut, then finishes the activity with no system
 * transition, so the fade is the only visible effect.
 */
package com.ss.android.lark.widget.photo_picker.animation.activity_alpha;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.view.animation.AccelerateInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.widget.photo_picker.animation.BaseExitAnimation;
import com.ss.android.lark.widget.photo_picker.animation.activity_alpha.core.AlphaAnimation;
import com.ss.android.lark.widget.photo_picker.animation.activity_alpha.core.AlphaData;

public class ExitActivityAlpha extends BaseExitAnimation {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AlphaData data;
    private TimeInterpolator interpolator;
    private Animator.AnimatorListener listener;

    @Override
    public BaseExitAnimation setListener(Animator.AnimatorListener listener) {
        return withListener(listener);
    }

    public ExitActivityAlpha(AlphaData data) {
        this.data = data;
    }

    public ExitActivityAlpha withListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void exit(final Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 17883).isSupported) {
            // Created on the first exit and kept, so later exits reuse it.
            if (this.interpolator == null) {
                this.interpolator = new AccelerateInterpolator();
            }
            AlphaAnimation.animateOut(this.data, this.interpolator, new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17884).isSupported) {
                        // Runs once the fade's duration has passed; overridePendingTransition(0,
                        // 0) right after finish suppresses the default window animation over the
                        // already faded view.
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                }
            }, this.listener);
        }
    }
}
