/*
 * Holds a placeholder row whose minimum height reserves space for the title bar, plus a no-network
 * banner below it. bindData sets the banner's visibility and the row height at once from the
 * current network level. updateNetViewVisibility instead animates the height between the title-bar
 * height and the title bar plus banner. Both animation directions share mNetAnimator: starting one
 * cancels any running one, and each end or cancel callback snaps to that direction's final height
 * and clears the field.
 */
package com.ss.android.vc.meeting.module.tab.main.viewholder;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import com.ss.android.vc.R;
import com.ss.android.vc.VideoChatModule;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.dependency.VCNetworkLevel;
import com.ss.android.vc.meeting.module.tab.interfaces.IVcTabMainRvClickListener;
import com.ss.android.vc.meeting.module.tab.main.VcMainTabItemModel;

/**
 * 占位就行了
 */

public class PlaceHolderViewHolder extends AbstractVcViewHolder {

    private View mNoNetView;

    private ValueAnimator mNetAnimator;

    /**
     * Duration in milliseconds of the banner show and hide animations.
     */
    private final int ANIMATION_DURATION = 300;

    /**
     * Banner height, 48dp converted to pixels once per holder.
     */
    private final int NET_VIEW_HEIGHT = VCCommonUtils.dp2px(48);

    public PlaceHolderViewHolder(View itemView) {
        super(itemView);
        mNoNetView = itemView.findViewById(R.id.layout_no_net);
    }

    @Override
    public void bindData(VcMainTabItemModel model, IVcTabMainRvClickListener listener) {
        // Any level other than NET_UNAVAILABLE counts as having a network.
        boolean hasNet = (VideoChatModule.getDependency().getWschannelDependency().getCurNetWorkLevel() != VCNetworkLevel.NET_UNAVAILABLE);
        if (hasNet) {
            mNoNetView.setVisibility(View.GONE);
            itemView.setMinimumHeight(ViewHolderFactory.TITLE_BAR_HEIGHT);
        } else {
            mNoNetView.setVisibility(View.VISIBLE);
            itemView.setMinimumHeight(ViewHolderFactory.TITLE_BAR_HEIGHT + NET_VIEW_HEIGHT);
        }

    }

    /**
     * true animates the banner in and false animates it out; the call does nothing when isShown
     * already matches, so repeated calls are no-ops. isShown also requires every ancestor to be
     * visible and attached, so it can differ from the banner's own visibility.
     */
    public void updateNetViewVisibility(final boolean dependencyMeetingTabConfig) {
        if (dependencyMeetingTabConfig && !mNoNetView.isShown()) {
            if (mNetAnimator != null) {
                // Cancelling runs the old animator's cancel callback synchronously, which snaps
                // its height and nulls the field before the new animator is assigned.
                mNetAnimator.cancel();
            }
            mNetAnimator = ValueAnimator.ofInt(0, 100);
            mNetAnimator.setDuration(ANIMATION_DURATION);
            mNetAnimator.addUpdateListener(animation -> {
                int percent = (int) animation.getAnimatedValue();
                // Height grows linearly with the percent; for example, with a 144px banner at 50
                // percent the row is TITLE_BAR_HEIGHT + 72.
                itemView.setMinimumHeight(NET_VIEW_HEIGHT * percent / 100 + ViewHolderFactory.TITLE_BAR_HEIGHT);
            });
            mNetAnimator.addListener(new ValueAnimator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The banner becomes visible as soon as the animation starts, so it is
                    // revealed while the row grows.
                    mNoNetView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Snapping to the full height makes the final frame exact even if some update
                    // frames were skipped.
                    itemView.setMinimumHeight(ViewHolderFactory.TITLE_BAR_HEIGHT + NET_VIEW_HEIGHT);
                    mNetAnimator = null;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled show still ends fully expanded, so a following hide starts from
                    // the expanded height.
                    itemView.setMinimumHeight(ViewHolderFactory.TITLE_BAR_HEIGHT + NET_VIEW_HEIGHT);
                    mNetAnimator = null;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            mNetAnimator.start();
        }

        if (!dependencyMeetingTabConfig && mNoNetView.isShown()) {
            if (mNetAnimator != null) {
                mNetAnimator.cancel();
            }
            mNetAnimator = ValueAnimator.ofInt(100, 0);
            mNetAnimator.setDuration(ANIMATION_DURATION);
            mNetAnimator.addUpdateListener(animation -> {
                int percent = (int) animation.getAnimatedValue();
                itemView.setMinimumHeight(NET_VIEW_HEIGHT * percent / 100 + ViewHolderFactory.TITLE_BAR_HEIGHT);
            });
            mNetAnimator.addListener(new ValueAnimator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The banner is hidden only once the collapse has finished, so it stays
                    // visible while the row shrinks.
                    itemView.setMinimumHeight(ViewHolderFactory.TITLE_BAR_HEIGHT);
                    mNoNetView.setVisibility(View.GONE);
                    mNetAnimator = null;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    itemView.setMinimumHeight(ViewHolderFactory.TITLE_BAR_HEIGHT);
                    mNoNetView.setVisibility(View.GONE);
                    mNetAnimator = null;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            mNetAnimator.start();
        }
    }
}
