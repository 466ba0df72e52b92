/*
 * A round action button built on a Lottie view that shows one of four looks: disabled, normal,
 * loading or complete. Callers drive it through updateStatus, which dispatches to one private
 * method per state. Each of those methods records mStatus and sets the background and the enabled
 * and clickable flags. It then shows either a static image or the looping loading animation. Every
 * constructor ends in the normal state, and destroy cancels the animation that the loading state
 * starts.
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
import com.ss.lark.signinsdk.util.UIUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoadingProgressBar extends com.airbnb.lottie.LottieAnimationView {

    /**
     * Patch hook read by the PatchProxy check that opens the state methods; when the proxy reports
     * a call as supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //加载状态下的padding（dp）
    private static final int LOADING_PADDING_IN_DP = 13;

    //圆圈的状态
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {

        int DISABLED = 0;

        int NORMAL = 1;

        int LOADING = 2;

        int COMPLETE = 3;
    }

    /**
     * Kept only for the dp-to-pixel conversion of the loading padding.
     */
    private Context mContext;

    /**
     * 当前loading状态
     */
    private int mStatus;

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

    /**
     * An int that matches none of the four constants falls to the default branch and leaves the
     * view and mStatus unchanged.
     */
    public void updateStatus(@Status int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 35668).isSupported) {
            return;
        }
        switch (status) {
            case Status.DISABLED:
                updateDisabledStatus();
                break;
            case Status.NORMAL:
                updateNormalStatus();
                break;
            case Status.LOADING:
                updateLoadingStatus();
                break;
            case Status.COMPLETE:
                updateCompleteStatus();
                break;
            default:
                break;
        }
    }

    /**
     * Shared by all three constructors, so every instance starts enabled and clickable with the
     * next image.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35669).isSupported) {
            return;
        }

        updateNormalStatus();
    }

    private void updateNormalStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35670).isSupported) {
            return;
        }

        mStatus = Status.NORMAL;

        setBackgroundResource(R.drawable.signin_sdk_loading_circle_selector);
        setClickable(true);
        setEnabled(true);
        // Zero padding removes the inset that the loading state adds.
        setPadding(0, 0, 0, 0);

        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setImageResource(R.drawable.signin_sdk_next);
    }

    private void updateLoadingStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35671).isSupported) {
            return;
        }

        mStatus = Status.LOADING;

        setBackgroundResource(R.drawable.signin_sdk_loading_circle_normal_bg);
        // While loading, the button is neither enabled nor clickable, so taps are ignored until
        // another state is applied.
        setClickable(false);
        setEnabled(false);

        // Loading insets the animation by 13 dp on every side, converted to pixels through
        // UIUtils.dp2px with the stored context.
        setPadding(UIUtils.dp2px(mContext, LOADING_PADDING_IN_DP), UIUtils.dp2px(mContext, LOADING_PADDING_IN_DP), UIUtils.dp2px(mContext, LOADING_PADDING_IN_DP), UIUtils.dp2px(mContext, LOADING_PADDING_IN_DP));

        // Repeats without end; destroy calls cancelAnimation to stop it.
        setRepeatCount(ValueAnimator.INFINITE);
        setAnimation(R.raw.login_loading);
        playAnimation();
    }

    private void updateDisabledStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35672).isSupported) {
            return;
        }

        // Same background and image as the normal state, but neither enabled nor clickable.
        mStatus = Status.DISABLED;
        setBackgroundResource(R.drawable.signin_sdk_loading_circle_selector);
        setEnabled(false);
        setClickable(false);
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setImageResource(R.drawable.signin_sdk_next);
    }

    private void updateCompleteStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35673).isSupported) {
            return;
        }

        // Enabled and clickable like the normal state; only the image differs, showing the confirm
        // drawable instead of the next arrow.
        mStatus = Status.COMPLETE;
        setBackgroundResource(R.drawable.signin_sdk_loading_circle_selector);
        setEnabled(true);
        setClickable(true);
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setImageResource(R.drawable.signin_sdk_confirm);
    }

    /**
     * 返回loading状态
     */
    public int getLoadingStatus() {
        // Returns the same field as getStatus.
        return mStatus;
    }

    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35674).isSupported) {
            return;
        }
        // Stops the loading animation, which would otherwise keep repeating.
        cancelAnimation();
    }

    public int getStatus() {
        return mStatus;
    }
}
