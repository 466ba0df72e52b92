/*
 * Pull-to-refresh header that the ptr frame drives through the PtrUIHandler callbacks. It holds
 * one 24 dp indeterminate spinner with 12 dp padding above and below. The spinner is made visible
 * when a pull starts and while refreshing, and hidden again on reset and on completion.
 */
package com.ss.android.lark.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header of the lists: a spinner that shows while the list is pulled or
 * refreshing and hides when the refresh is done.
 */
public class ChatWindowPtrLoadingHeader extends FrameLayout implements PtrUIHandler {
    private final ProgressBar progressBar;

    public ChatWindowPtrLoadingHeader(Context context) {
        this(context, null);
    }

    public ChatWindowPtrLoadingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp to px; for example, 12 dp at density 2.0 gives 24 px, and the cast drops any
        // fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
        // INVISIBLE rather than GONE, so the header keeps its height while the spinner is hidden.
        progressBar.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        progressBar.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // A pull has started but no refresh yet; the spinner shows from this point.
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        progressBar.setVisibility(INVISIBLE);
    }

    /**
     * Pull distance is ignored, so the spinner does not scale or fade with the pull.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
    }
}
