/*
 * Wraps a Lottie animation view as a footer for a SmartRefreshLayout list, so loading more results
 * shows an animation. The view starts hidden and paused. onStartAnimator() makes it visible and
 * plays it when the layout starts loading, and onFinish() hides and pauses it again. Each method
 * first calls PatchProxy, and when the call reports isSupported it returns at once with the
 * proxied result instead of running its body.
 */
package com.ss.android.vc.meeting.module.meetingspace.search;

import android.support.annotation.NonNull;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper;
import com.ss.android.vc.R;

public class LoadingFooter extends RefreshFooterWrapper {

    public static ChangeQuickRedirect changeQuickRedirect;

    LottieAnimationView mLoadingView;

    public LoadingFooter(LottieAnimationView loadingView) {
        super(loadingView);
        mLoadingView = loadingView;
        initView();
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29715).isSupported) {
            return;
        }
        // Loads the animation resource up front but keeps the view GONE and paused until a load
        // starts.
        mLoadingView.setAnimation(R.raw.meeting_file_search_loading);
        mLoadingView.setVisibility(View.GONE);
        mLoadingView.pauseAnimation();
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (PatchProxy.proxy(new Object[]{refreshLayout, new Integer(height), new Integer(maxDragHeight)}, this, changeQuickRedirect, false, 29716).isSupported) {
            return;
        }
        // The base wrapper handles the layout first, then the animation is shown and started.
        super.onStartAnimator(refreshLayout, height, maxDragHeight);
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.playAnimation();
    }

    /**
     * The returned 0 is the delay, in milliseconds, that the refresh layout waits before closing
     * the footer. The success flag does not change what is done here.
     */
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layout, new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29717);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        mLoadingView.setVisibility(View.GONE);
        mLoadingView.pauseAnimation();
        return 0;
    }


}
