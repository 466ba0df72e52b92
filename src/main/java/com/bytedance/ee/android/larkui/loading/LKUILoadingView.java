/*
 * Plays a looping Lottie animation from the loading_anim.json asset, but only while the view is
 * visible. Every constructor chains to the three-argument one, which loads the animation and sets
 * infinite repeats before marking the view initialised. After that, visibility changes start or
 * cancel playback, and detaching from the window cancels it.
 */
package com.bytedance.ee.android.larkui.loading;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LKUILoadingView extends LottieAnimationView {

    /**
     * init status
     */
    private boolean mIsInit = false;

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String ANIMATION_RES_NAME = "loading_anim.json";

    public LKUILoadingView(Context context) {
        this(context, null);
    }

    public LKUILoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LKUILoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3804).isSupported) {
            return;
        }
        setAnimation(ANIMATION_RES_NAME);
        // A repeat count of -1 means infinite, so playback loops until it is cancelled.
        setRepeatCount(-1);
        mIsInit = true;
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        if (PatchProxy.proxy(new Object[]{changedView, new Integer(visibility)}, this, changeQuickRedirect, false, 3805).isSupported) {
            return;
        }
        super.onVisibilityChanged(changedView, visibility);
        // Calls that arrive before init has finished are ignored, so nothing plays before the
        // animation is set.
        if (!mIsInit) {
            return;
        }
        // changedView may be this view or an ancestor. Only VISIBLE starts playback; INVISIBLE and
        // GONE both cancel it.
        if (visibility == VISIBLE) {
            startLoadingAnimation();
        } else {
            stopLoadingAnimation();
        }
    }

    private void stopLoadingAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3806).isSupported) {
            return;
        }
        if (isAnimating()) {
            cancelAnimation();
        }
    }

    private void startLoadingAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3807).isSupported) {
            return;
        }
        // The isAnimating check keeps repeated visibility callbacks from calling playAnimation
        // again while it already runs.
        if (!isAnimating()) {
            playAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3808).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Stops playback once the view leaves the window, so a detached view does not keep
        // animating.
        if (isAnimating()) {
            cancelAnimation();
        }
    }
}
