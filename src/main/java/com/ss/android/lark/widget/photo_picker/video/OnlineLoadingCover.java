/*
 * Shows a player overlay that switches between a loading view and a ring-shaped percentage
 * indicator. onCreateView inflates the layout and keeps the context, onInitViews looks up both
 * children, and onCoverReady styles the ring and picks the starting state from the player. Those
 * three must run in that order, since each reads what the one before it stored. After that, player
 * events, setProgress and the reset methods toggle the cover and choose which child is visible,
 * with isFinished gating the visibility changes.
 */
package com.ss.android.lark.widget.photo_picker.video;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.ee.android.larkui.util.LKUIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.photo.picker.R;
import com.ss.android.lark.player.cover.BaseCover;
import com.ss.android.lark.player.cover.PlayerStateGetter;
import com.ss.android.lark.widget.DonutProgress;
import com.ss.android.util.UIUtils;

public class OnlineLoadingCover extends BaseCover {
    /**
     * Passed to every PatchProxy.proxy call; whenever the returned result is marked supported, the
     * method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View loadingView;
    private DonutProgress progressView;
    private View rootView;
    /**
     * While true, showLoading leaves visibility alone and setProgress stops forcing the cover
     * visible; resetState clears it.
     */
    private boolean isFinished;
    /**
     * Captured in onCreateView and used by onCoverReady for colors and the stroke width, so it
     * stays null until the view has been created.
     */
    private Context context;

    public OnlineLoadingCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18424);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        this.context = context;
        // Inflated without a parent, so no container layout params are applied here; onInitViews
        // later finds the children inside this root.
        rootView = LayoutInflater.from(context).inflate(R.layout.online_loading_cover, null);
        return rootView;
    }

    @Override
    public void onCoverReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18425).isSupported) {
            return;
        }
        // Read once; a null getter is handled the same way as a non-loading state below.
        PlayerStateGetter getter = getPlayerStateGetter();
        progressView.setShowText(false);
        progressView.setFinishedStrokeColor(UIUtils.getColor(context, R.color.lkui_N00));
        progressView.setUnfinishedStrokeColor(LKUIUtils.getColorWithAlpha(context, R.color.lkui_N00, 0.5F));
        // The same width is applied to the filled and unfilled arcs.
        int strokeWidth = UIUtils.dpToPx(context, 2f);
        progressView.setFinishedStrokeWidth(strokeWidth);
        progressView.setUnfinishedStrokeWidth(strokeWidth);
        progressView.setStartingDegree(-90);
        progressView.setInnerBackgroundColor(LKUIUtils.getColorWithAlpha(context, R.color.lkui_N900, 0.5f));
        // Values passed to setProgress are measured against this maximum of 100, so
        // setProgress(25) means a quarter of it.
        progressView.setMax(100);
        // The player's isLoading flag is consulted only when its state is outside the excluded
        // set; otherwise the cover starts hidden.
        if (getter != null && isLoadingState(getter)) {
            showLoading(getter.isLoading());
        } else {
            showLoading(false);
        }
    }

    @Override
    public void onInitViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18426).isSupported) {
            return;
        }
        // Requires rootView from onCreateView; both children are looked up once and reused by
        // every later call.
        loadingView = rootView.findViewById(R.id.loading_progress);
        progressView = (DonutProgress) rootView.findViewById(R.id.down_load_percent);
    }

    @Override
    public void onPlayerEvent(int event, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{event, bundle}, this, changeQuickRedirect, false, 18427).isSupported) {
            return;
        }
        // The codes form two groups: the first five hide the cover, the next four show the loading
        // view, and any other code leaves it unchanged.
        switch (event) {
            case -99052:
            case -99015:
            case -99014:
            case -99011:
            case -99007:
                showLoading(false);
                break;

            case -99050:
            case -99013:
            case -99010:
            case -99001:
                showLoading(true);
                break;

            default:
                break;
        }
    }

    @Override
    public void onEventHidden(int event, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{event, bundle}, this, changeQuickRedirect, false, 18428).isSupported) {
            return;
        }
        // Any hidden event hides the whole cover, whatever the code and whatever isFinished holds.
        setCoverVisibility(View.GONE);
    }

    public void setProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 18429).isSupported) {
            return;
        }
        // When not finished, the cover is forced visible and -66017 is sent to other receivers
        // with no bundle; once finished, only the child views below change.
        if (!isFinished) {
            setCoverVisibility(View.VISIBLE);
            notifyReceiverEvent(-66017, null);
        }
        // Every call swaps the loading view for the ring, so a progress update replaces the
        // loading view even right after showLoading(true).
        loadingView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        progressView.setProgress(progress);
    }

    // Player states in which the loading indicator is not shown
    private boolean isLoadingState(PlayerStateGetter getter) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{getter}, this, changeQuickRedirect, false, 18430);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        int state = getter.getState();
        // Returns true only for states outside -2, -1, 0, 1, 4 and 5; for example, state 3 gives
        // true and state 4 gives false.
        return !(state == -2
                || state == -1
                || state == 0
                || state == 1
                || state == 4
                || state == 5);
    }

    private void showLoading(boolean isLoading) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18431).isSupported) {
            return;
        }
        // Once finished, neither branch runs, so player events and the public show and hide calls
        // no longer change visibility.
        if (isFinished)
            return;
        if (isLoading) {
            getPlayerStateGetter();
            // Showing loading hides the ring first, so only one of the two children is visible
            // inside the cover.
            progressView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            setCoverVisibility(View.VISIBLE);
        } else {
            // Hiding changes only the cover's visibility; the visible child stays as it was last
            // set.
            setCoverVisibility(View.GONE);
        }
    }

    public void showLoading() {
        showLoading(true);
    }

    public void hideLoading() {
        showLoading(false);
    }

    public void onRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18432).isSupported) {
            return;
        }
        // Clears isFinished and puts the children back to the loading layout before telling
        // receivers with -66018; onReset does exactly the same.
        resetState();
        notifyReceiverEvent(-66018, null);
    }

    private void resetState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18433).isSupported) {
            return;
        }
        // Leaves the loading view as the visible child but the cover itself hidden, ready for the
        // next showLoading or setProgress.
        isFinished = false;
        progressView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        setCoverVisibility(View.GONE);
    }

    public void onReset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18434).isSupported) {
            return;
        }
        resetState();
        notifyReceiverEvent(-66018, null);
    }
}
