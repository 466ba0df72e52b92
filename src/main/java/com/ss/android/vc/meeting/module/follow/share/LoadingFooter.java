/*
 * A load-more footer that shows a Lottie animation only while loading. The animation is tinted
 * with one grey colour and starts hidden and paused. onStartAnimator shows and plays it when the
 * refresh layout begins loading, and onFinish hides and pauses it again. Each method first asks
 * PatchProxy whether a patch replaces it. If the result's isSupported is set, the method returns
 * the patched result and skips its own body.
 */
package com.ss.android.vc.meeting.module.follow.share;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.annotation.NonNull;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper;
import com.ss.android.vc.R;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.dependency.VcContextDeps;

public class LoadingFooter extends RefreshFooterWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The same view handed to the wrapper in the constructor, kept so this class can change its
     * visibility and playback.
     */
    LottieAnimationView mLoadingView;

    public LoadingFooter(LottieAnimationView view) {
        super(view);
        mLoadingView = view;
        // Runs after super so the wrapped view is already in place, and the footer starts hidden
        // before any load begins.
        initView();
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29220).isSupported) {
            return;
        }
        // Adds 12dp above and below the animation.
        mLoadingView.setPadding(0, VCCommonUtils.dp2px(12.0), 0, VCCommonUtils.dp2px(12.0));
        // Hidden and paused until onStartAnimator runs, so nothing shows and no frames play while
        // idle.
        mLoadingView.setVisibility(View.GONE);
        mLoadingView.pauseAnimation();
        // The "**" key path matches every layer, so all of them get the colour filter below, not
        // just one named layer.
        mLoadingView.addValueCallback(
                new KeyPath("**"), LottieProperty.COLOR_FILTER,
                new SimpleLottieValueCallback<ColorFilter>() {
                    @Override
                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{frameInfo}, this, changeQuickRedirect, false, 29223);
                        // SRC_ATOP keeps each layer's alpha but replaces its colour with
                        // lkui_N500, giving a one-colour animation. The filter is rebuilt on each
                        // call.
                        return result.isSupported ? (ColorFilter) result.result : new PorterDuffColorFilter(VcContextDeps.getAppContext().getResources().getColor(R.color.lkui_N500), PorterDuff.Mode.SRC_ATOP);
                    }
                });
    }

    /**
     * 带开始/结束动画的 View 创建完成时触发
     *
     * @param layout        RefreshLayout
     * @param height        Footer高度
     * @param maxDragHeight 拖动高度
     */
    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        if (PatchProxy.proxy(new Object[]{layout, height, maxDragHeight}, this, changeQuickRedirect, false, 29221).isSupported) {
            return;
        }
        // The wrapper's own handling runs first, then the animation is shown and started.
        super.onStartAnimator(layout, height, maxDragHeight);
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.playAnimation();
    }

    /**
     * 当结束刷新时触发
     *
     * @param layout  RefreshLayout
     * @param success 数据是否成功刷新或加载
     * @return 结束刷新所需要的时长
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The boolean is boxed as a Byte (1 or 0) to fit the proxy's Object argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layout, new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29222);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Undoes onStartAnimator: hides the view and pauses it rather than stopping it.
        mLoadingView.setVisibility(View.GONE);
        mLoadingView.pauseAnimation();
        // Zero means the footer asks for no extra time before the finish completes.
        return 0;
    }

}
