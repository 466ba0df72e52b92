/*
 * Shows a guide popup under an action-bar button, with its up arrow lined up under the button's
 * center. showTips checks the guide key, cancels any pending or visible tip, and posts show on a
 * shared main-thread handler after 500 ms. show then positions the arrow and the window, and marks
 * the guide complete. One static instance is tracked, and its dismiss listener clears it.
 */
package com.ss.android.vc.lark.guidetips;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ss.android.lark.ui.ActionTitleBarHelper;
import com.ss.android.lark.ui.BasePopupWindow;
import com.ss.android.lark.ui.util.UiUtils;
import com.ss.android.util.DeviceUtils;
import com.ss.android.vc.R;
import com.ss.android.vc.VideoChatModule;
import com.ss.android.vc.dependency.IGuideDependency;

import io.reactivex.annotations.NonNull;

public class TopRightCallTipsWindow extends BasePopupWindow {
    private static final float TIPS_RIGHT_MARGIN = 8f;
    private static final float TIPS_TOP_MARGIN = 10f;

    /**
     * Resolved once when the class loads and shared by every instance.
     */
    private static final IGuideDependency sGuideDependency = VideoChatModule.getDependency().getGuideDependency();
    private static TopRightCallTipsWindow tipsWindow;
    /**
     * Static main-looper handler; dismissTips removes every callback on it, which cancels any show
     * still waiting.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private View mRootView;
    private Activity mActivity;
    private View mUpArrow;

    public static void showTips(final Activity activity, final View actionButton) {
        if (!sGuideDependency.checkToShow("all_lark_view_video_meeting_moved")
                || activity == null || actionButton == null) {
            return;
        }
        // Dismissing first keeps at most one tip tracked and cancels a delayed show that has not
        // run yet.
        dismissTips();
        tipsWindow = new TopRightCallTipsWindow(activity);
        tipsWindow.showDelay(actionButton, 500);
        // Clears the static reference whenever this window closes, whether from an outside touch
        // or from dismissTips.
        tipsWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tipsWindow = null;
            }
        });
    }

    public TopRightCallTipsWindow(@NonNull Activity activity) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
        mRootView = LayoutInflater.from(mActivity).inflate(R.layout.popup_tip_top_right_call, null);
        mUpArrow = mRootView.findViewById(R.id.top_right_call_top_arrow);
        setContentView(mRootView);
        initViews();
    }

    public static void dismissTips() {
        mainHandler.removeCallbacksAndMessages(null);
        // With no window created yet, only the pending show is cancelled.
        if (null != tipsWindow) {
            tipsWindow.dismiss();
        }
    }

    private void initViews() {
        mRootView.setFocusable(true);
        mRootView.setFocusableInTouchMode(true);
        // Outside-touchable together with a non-null transparent background lets a touch outside
        // the popup dismiss it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
    }

    private void show(View actionButton) {
        // Because show runs after a delay, the activity window may already be gone; in that case
        // nothing is shown and the guide is not marked complete.
        if (null == actionButton || null == mActivity || null == mActivity.getWindow() || null == mActivity.getWindow().getDecorView()) {
            return;
        }
        int[] location = new int[2];
        actionButton.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) mUpArrow.getLayoutParams();
        // The margin is the distance from the button's center to the screen's right edge, less the
        // popup's 8 dp offset, half the arrow, and the padding difference. Example: screen 1080
        // px, x 960, width 96, giving center 1008 and 72 px to the edge; with 8 dp = 24 px, a 30
        // px arrow and a difference of 12, the margin is 72-24-15-12 = 21.
        arrowParams.rightMargin = DeviceUtils.getScreenWidth(mActivity) - x - actionButton.getWidth() / 2
                - UiUtils.dpToPx(mActivity, TIPS_RIGHT_MARGIN)
                - mUpArrow.getWidth() / 2 - actionBtnPaddingDiff();
        mUpArrow.setLayoutParams(arrowParams);
        // With RIGHT|TOP gravity, the x offset counts from the right edge, so the popup sits 8 dp
        // from it; y is the button's bottom minus the large padding plus 10 dp.
        showAtLocation(mActivity.getWindow().getDecorView(),
                Gravity.RIGHT | Gravity.TOP,
                UiUtils.dpToPx(mActivity, TIPS_RIGHT_MARGIN),
                y + actionButton.getHeight() - ActionTitleBarHelper.getLargePadding()
                        + UiUtils.dpToPx(mActivity, TIPS_TOP_MARGIN));

        // The guide is marked complete only after showAtLocation has actually been called.
        sGuideDependency.completeGuide("all_lark_view_video_meeting_moved", true);
    }

    private int actionBtnPaddingDiff() {
        // Extra right-margin reduction for the arrow, equal to the large padding minus the small
        // padding.
        return ActionTitleBarHelper.getLargePadding() - ActionTitleBarHelper.getSmallPadding();
    }

    private void showDelay(final View actionButton, int delay) {
        mainHandler.postDelayed(() -> show(actionButton), delay);
    }
}
