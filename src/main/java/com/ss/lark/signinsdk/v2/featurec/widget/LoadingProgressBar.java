/*
 * Turns a Lottie animation view into a two-state loading indicator: hidden and idle when normal,
 * visible and looping the login loading animation when loading. Each constructor stores the
 * context and calls init, which enters the normal state, so a new instance starts hidden. Callers
 * switch states through updateStatus, read the last state with getStatus, and call destroy to stop
 * the animation.
 */
package com.ss.lark.signinsdk.v2.featurec.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoadingProgressBar extends LottieAnimationView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Retained only in source, so it lets tools check the arguments to updateStatus but does not
     * limit the values passed at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int NORMAL = 1;//正常状态
        int LOADING = 2;//加载中状态
    }

    private Context mContext;
    private int mStatus;//记录当前ProgressBar的状态

    public LoadingProgressBar(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public LoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public LoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void updateStatus(@Status int status) {
        // When the patch proxy reports the call as supported, the patched code has handled it and
        // the body is skipped; each guarded method below opens with the same check.
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 38443).isSupported) {
            return;
        }
        // Any value other than NORMAL or LOADING matches no case, leaving the view and mStatus
        // unchanged.
        switch (status) {
            case Status.NORMAL:
                updateNormalStatus();
                break;
            case Status.LOADING:
                updateLoadingStatus();
                break;
        }
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38444).isSupported) {
            return;
        }

        setEnabled(false);
        updateNormalStatus();
    }

    private void updateNormalStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38445).isSupported) {
            return;
        }

        setVisibility(GONE);
        mStatus = Status.NORMAL;
        setClickable(true);
        setEnabled(true);
        cancelAnimation();
    }

    private void updateLoadingStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38446).isSupported) {
            return;
        }

        setVisibility(VISIBLE);
        mStatus = Status.LOADING;
        setRepeatCount(-1);//无限循环
        setAnimation(R.raw.login_loading);
        playAnimation();
    }

    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38447).isSupported) {
            return;
        }

        // Only stops the animation; visibility and mStatus keep their current values.
        cancelAnimation();
    }

    @Status
    public int getStatus() {
        return mStatus;
    }
}
