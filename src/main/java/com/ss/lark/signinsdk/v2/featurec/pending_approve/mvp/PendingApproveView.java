/*
 * Renders the pending-approval screen inside a host Activity whose layout is already set. create
 * looks up the title, content and next-step views, so it must run before showView, which writes
 * the step info's texts and button state into them. A click on the next-step container is recorded
 * for statistics and then passed to the delegate from setViewDelegate. The loading methods use the
 * host's dialog only when it is a BaseActivity. destroy drops the delegate.
 */
package com.ss.lark.signinsdk.v2.featurec.pending_approve.mvp;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.featurec.model.PendingApproveStepInfo;

public class PendingApproveView implements IPendingApproveContract.IView {

    private static final String TAG = "DispatchNextView";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept as an Activity so views can be found on it directly and it can be cast to BaseActivity
     * for the loading dialog.
     */
    private final Activity mContext;
    private IPendingApproveContract.IView.Delegate mViewDelegate;

    private TextView mTvApproveTitle;
    private TextView mTvApproveContent;
    private TextView mTvAwaitTitle;
    private TextView mTvAwaitContent;
    private TextView mTvNextStep;
    private View mLlNextStep;

    public PendingApproveView(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public void setViewDelegate(IPendingApproveContract.IView.Delegate delegate) {
        this.mViewDelegate = delegate;
    }

    @Override
    public void create() {
        // When a hot patch takes over this method, PatchProxy reports it as supported and the
        // original body is skipped; each guarded method below follows the same pattern.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38152).isSupported) {
            return;
        }
        init();
    }

    @Override
    public void showLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38153).isSupported) {
            return;
        }
        // For any Activity that is not a BaseActivity this does nothing, so no loading indicator
        // appears.
        if (mContext != null && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoadingDialog();
        }
    }

    @Override
    public void hideLoadingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38154).isSupported) {
            return;
        }
        if (mContext != null && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).hideLoadingDialog();
        }
    }

    @Override
    public void showView(PendingApproveStepInfo stepInfo) {
        if (PatchProxy.proxy(new Object[]{stepInfo}, this, changeQuickRedirect, false, 38155).isSupported) {
            return;
        }
        // A null step info is logged and every view keeps its previous content.
        if (stepInfo == null) {
            LogUpload.e(TAG, "showView stepInfo is null", null);
            return;
        }
        // Both titles are sent to the metric along with the screen name before any view is
        // updated.
        Log.metricEmptyNextStep(stepInfo.approveTitle, stepInfo.awaitTitle, false, "pending_approve");
        mTvApproveTitle.setText(stepInfo.approveTitle);
        mTvApproveContent.setText(stepInfo.approveContent);
        mTvAwaitTitle.setText(stepInfo.awaitTitle);
        mTvAwaitContent.setText(stepInfo.awaitContent);
        // Without a nextButton, the button text and enabled state stay as they were last set or
        // laid out.
        if (stepInfo.nextButton != null) {
            mTvNextStep.setText(stepInfo.nextButton.text);
            // The enabled state goes on the container that owns the click listener, so a disabled
            // button doesn't reach onClickNext.
            mLlNextStep.setEnabled(stepInfo.nextButton.enable);
        } else {
            LogUpload.e(TAG, "showView stepInfo.nextButton is null", null);
        }
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38156).isSupported) {
            return;
        }
        // These lookups depend on the host having called setContentView first; otherwise they
        // return null and showView would fail on the first setText.
        mTvApproveTitle = mContext.findViewById(R.id.tv_approve_title);
        mTvApproveContent = mContext.findViewById(R.id.tv_approve_content);
        mTvAwaitTitle = mContext.findViewById(R.id.tv_await_title);
        mTvAwaitContent = mContext.findViewById(R.id.tv_await_content);
        mTvNextStep = mContext.findViewById(R.id.tvNext);
        mLlNextStep = mContext.findViewById(R.id.llNextStep);
        // The listener sits on the container, so taps anywhere in it count as a next-step click.
        mLlNextStep.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38157).isSupported) {
                return;
            }
            // The statistics hit is sent before the delegate runs, so the click is counted even if
            // handling it moves to another screen.
            LoginHitPointHelper.sendPendingApproveClickNext();
            mViewDelegate.onClickNext(v);
        });
    }

    @Override
    public void destroy() {
        // Only the delegate is released; the view references stay until the Activity goes away.
        mViewDelegate = null;
    }
}
