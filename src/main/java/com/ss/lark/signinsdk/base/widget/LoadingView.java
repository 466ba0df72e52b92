/*
 * A Lottie view that switches between a static arrow image and a looping tenant-loading animation.
 * Construction calls change2NormalStatus, callers switch with change2LoadingStatus, and destroy
 * cancels the loop. Unlike LoadingProgressBar, it keeps no state value and changes no background,
 * enablement or padding when it starts loading.
 */
package com.ss.lark.signinsdk.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;

public class LoadingView extends LottieAnimationView {


    public static ChangeQuickRedirect changeQuickRedirect;
    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35675).isSupported) {
            return;
        }

        change2NormalStatus();
    }

    public void change2NormalStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35676).isSupported) {
            return;
        }

        // Clears padding so the arrow is centred in the full view bounds.
        setPadding(0,0 , 0, 0);

        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setImageResource(R.drawable.signin_sdk_arrow);
    }

    public void change2LoadingStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35677).isSupported) {
            return;
        }

        // Repeats without end; destroy calls cancelAnimation to stop it.
        setRepeatCount(ValueAnimator.INFINITE);
        setAnimation(R.raw.login_tenant);
        playAnimation();
    }

    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35678).isSupported) {
            return;
        }
        cancelAnimation();

    }
}
