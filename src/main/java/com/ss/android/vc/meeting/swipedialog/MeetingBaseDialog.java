/*
 * Base for bottom-sheet meeting dialogs: construction inflates a shared layout with a dismiss
 * area, a top handle and a SwipableLayout, puts the subclass's createContentView into it, anchors
 * the window to the bottom and registers a local receiver for orientation broadcasts. show and
 * showAsHalfModel size the content to 90% or 61.8% of a screen-edge height, add this object to
 * MeetingDialogManager and show the dialog, and each orientation broadcast resizes it again.
 * dismiss runs beforeDialogDismiss first, and the dialog's dismiss callback then runs
 * onDialogDismiss, unregisters the receiver, leaves the manager and tells the external listener.
 * Subclasses supply the content and orientation handling and may override mode, heights and the
 * key and touch hooks.
 */
package com.ss.android.vc.meeting.swipedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCDeviceUtils;
import com.ss.android.vc.common.widget.CustomDialog;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.meetingdialog.MeetingDialogManager;
import com.ss.android.vc.meeting.module.orientation.ScreenOrientationHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class MeetingBaseDialog {
    private static final String TAG = MeetingBaseDialog.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional; called last in the dismiss callback, after the receiver is unregistered and the
     * manager entry removed.
     */
    private OnDismissListener mDismissListener;
    private Dialog dialog;
    private Activity activity;
    private View mItemsContent;
    private View topBarView;

    /**
     * Clicking it dismisses the dialog; setOrientation makes it 16dp tall in landscape and 36dp in
     * portrait, and its height is reported to the swipe layout.
     */
    private View topHandleView;
    private View dismissView;
    private SwipableLayout contentLayout;

    public Meeting meeting;

    /**
     * 朝向变化的广播
     */
    private BroadcastReceiver mOrientationMessageReceiver = new BroadcastReceiver() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 32181).isSupported) {
                return;
            }
            // A missing extra counts as portrait; handle and content are resized before the
            // subclass hook runs.
            if (intent.getAction() != null && "action.broadcast.orientation".equals(intent.getAction())) {
                final boolean isLandscape = intent.getBooleanExtra("orientation_landscape", false);
                Logger.d(TAG, "BroadcastReceiver isLandscape: " + isLandscape);
                setOrientation(isLandscape);
                onOrientationChanged(isLandscape);
            }
        }
    };

    /**
     * 控制返回键事件
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dialog, keyCode, event}, this, changeQuickRedirect, false, 32187);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            // Only the key-down half of a back press reaches onKeyBackPressed; true consumes it,
            // false leaves it to the dialog's own handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                return onKeyBackPressed();
            }
            return false;
        }
    };

    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 32188).isSupported) {
                return;
            }
            // Fires for every dismissal, including outside-touch cancels that never pass through
            // dismiss(); subclass cleanup runs before the receiver and manager entry are removed,
            // and the external listener runs last.
            onDialogDismiss();
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(mOrientationMessageReceiver);
            MeetingDialogManager.getInstance().remove(MeetingBaseDialog.this);
            if (mDismissListener != null) {
                mDismissListener.onDismiss();
            }
        }
    };

    /**
     * 点击遮罩或把手时关闭弹窗
     */
    private View.OnClickListener dismissClickListener = new View.OnClickListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 32189).isSupported) {
                return;
            }
            dismiss();
        }
    };

    /**
     * initDialog runs here, so overrides of createContentView, getMode and containEditText execute
     * before the subclass constructor body and its field initializers.
     */
    public MeetingBaseDialog(Activity activity, Meeting meeting) {
        this.activity = activity;
        this.meeting = meeting;
        initDialog(activity);
    }

    /**
     * Layout params used when the subclass content is added to contentLayout: full width, height
     * wrapping the content.
     */
    public LinearLayout.LayoutParams getContentAddedParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32161);
        return proxy.isSupported
                ? (LinearLayout.LayoutParams) proxy.result
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public View getItemsContent() {
        return this.mItemsContent;
    }

    public View getDecorView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32162);
        return proxy.isSupported ? (View) proxy.result : dialog.getWindow().getDecorView();
    }

    public boolean isShowing() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32163);
        return proxy.isSupported ? (boolean) proxy.result : dialog.isShowing();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.mDismissListener = listener;
    }

    private void initDialog(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 32164).isSupported) {
            return;
        }
        dialog = new CustomDialog(activity, R.style.CustomMeetingDialog, containEditText());
        View root = LayoutInflater.from(activity).inflate(R.layout.meeting_base_dialog, null);
        dismissView = root.findViewById(R.id.dialog_dismiss);
        topBarView = root.findViewById(R.id.dialog_top_bar);
        // The dismiss area and the top handle share one click listener that calls dismiss().
        dismissView.setOnClickListener(dismissClickListener);
        topHandleView = root.findViewById(R.id.dialog_handle);
        topHandleView.setOnClickListener(dismissClickListener);
        contentLayout = (SwipableLayout) root.findViewById(R.id.dialog_content);
        //若Dialog可滑动，则需要添加当前回调,实现当支持上滑时，半展开高度
        contentLayout.setOnLayoutSwipeListener(new SwipableLayout.OnLayoutSwipeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean couldInterceptTouchEvent(int x, int y) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 32182);
                return proxy.isSupported
                        ? (boolean) proxy.result
                        : couldDialogInterceptTouchEvent(x, y);
            }

            @Override
            public int swipeMaxHeight() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32183);
                return proxy.isSupported
                        ? (int) proxy.result
                        : customDialogHeight(isLandscape());
            }

            @Override
            public int swipeHalfHeight() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32184);
                return proxy.isSupported
                        ? (int) proxy.result
                        : customDialogHalfHeight(isLandscape());
            }

            @Override
            public void OnLayoutClosed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32185).isSupported) {
                    return;
                }
                dismiss();
            }

            @Override
            public int handleViewHeight() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32186);
                return proxy.isSupported
                        ? (int) proxy.result
                        : MeetingBaseDialog.this.topHandleView.getHeight();
            }
        });

        // Only DARK swaps in dark backgrounds; any other mode keeps the ones the layout inflates
        // with.
        if (getMode() == Mode.DARK) {
            topBarView.setBackground(activity.getResources().getDrawable(R.drawable.base_dialog_topbar_dark));
            contentLayout.setBackground(activity.getResources().getDrawable(R.drawable.base_dialog_dark));
        }
        // A null content view is allowed and leaves contentLayout empty.
        mItemsContent = createContentView(activity);
        if (mItemsContent != null) {
            contentLayout.addView(mItemsContent, getContentAddedParams());
        }
        // A 10000 px minimum is wider than the window, so the root asks for all the width it can
        // get.
        root.setMinimumWidth(10000);
        // The watermark gets DARK only when getMode returns DARK; any other value maps to LIGHT.
        VideoChatModuleDependency.getWatermarkDependency().attachWatermark((FrameLayout) root,
                getMode() == Mode.DARK ? Mode.DARK : Mode.LIGHT);
        // Position, listeners and the content view are set only when a window exists; without one
        // the dialog has no content and no dismiss or key handling.
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            //position
            lp.x = 0;
            lp.y = (int) (-1000);
            lp.gravity = Gravity.BOTTOM;
            dialog.onWindowAttributesChanged(lp);
            // An outside touch cancels the dialog, which reaches dismissListener but not dismiss()
            // or beforeDialogDismiss.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(dismissListener);
            dialog.setOnKeyListener(keyListener);
            dialog.setContentView(root);
        }
        //监听方向变化
        LocalBroadcastManager.getInstance(activity).registerReceiver(mOrientationMessageReceiver,
                new IntentFilter("action.broadcast.orientation"));
    }

    /**
     * The window width is forced to match parent on every call; the height is applied only when
     * enableCustomDialogHeight is true, and the cast requires contentLayout's params to be
     * FrameLayout.LayoutParams.
     */
    public void setContentLayout(int dialogHeight) {
        if (PatchProxy.proxy(new Object[]{dialogHeight}, this, changeQuickRedirect, false, 32165).isSupported) {
            return;
        }
        //设置宽度为MatchParent
        forceWidthMatchParent();
        if (contentLayout != null && enableCustomDialogHeight()) {
            FrameLayout.LayoutParams rootViewParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
            rootViewParams.height = dialogHeight;
            contentLayout.setLayoutParams(rootViewParams);
        }
    }


    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32166).isSupported) {
            return;
        }
        // Resizing happens even when the dialog is already showing; only adding to the manager and
        // showing are skipped then.
        setOrientation(isLandscape());
        onOrientationChanged(isLandscape());
        if (dialog != null && !dialog.isShowing()) {
            //弹窗弹出也加入Manager弹框队列中
            MeetingDialogManager.getInstance().add(this);
            //检查dialog的context是否仍可用
            if (VCCommonUtils.checkDialogContext(dialog.getContext())) {
                dialog.show();
            }
        }
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32167).isSupported) {
            return;
        }
        // Runs on every call, even when the dialog isn't showing or the context check fails.
        beforeDialogDismiss();
        if (dialog != null && dialog.isShowing() && VCCommonUtils.checkDialogContext(dialog.getContext())) {
            // Exceptions from dismissing are caught and printed, so they don't reach the caller.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * These three background setters style the dismiss area, not the content panel.
     */
    public void setBackground(Drawable background) {
        if (PatchProxy.proxy(new Object[]{background}, this, changeQuickRedirect, false, 32168).isSupported) {
            return;
        }
        if (dismissView != null) {
            dismissView.setBackground(background);
        }
    }

    public void setBackgroundColor(@ColorInt int color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 32169).isSupported) {
            return;
        }
        if (dismissView != null) {
            dismissView.setBackgroundColor(color);
        }
    }

    public void setBackgroundResource(@DrawableRes int resId) {
        if (PatchProxy.proxy(new Object[]{resId}, this, changeQuickRedirect, false, 32170).isSupported) {
            return;
        }
        if (dismissView != null) {
            dismissView.setBackgroundResource(resId);
        }
    }

    public View getHandleView() {
        return topHandleView;
    }

    public SwipableLayout getContentLayout() {
        return contentLayout;
    }

    //region ---> override this method if you need showing diffrence for Dialog
    public abstract View createContentView(Activity activity);

    public abstract void onOrientationChanged(boolean isLandscape);

    /**
     * Called during construction; only DARK gets special handling, so returning Mode.LIGHT keeps
     * the light backgrounds.
     */
    public int getMode() {
        return Mode.DARK;
    }

    public boolean containEditText() {
        return true;
    }

    /**
     * Returning false leaves contentLayout at its layout height, so the full and half sizing has
     * no effect; the width is still forced to match parent.
     */
    public boolean enableCustomDialogHeight() {
        return true;
    }

    public int customDialogHeight(boolean isLandscape) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{isLandscape}, this, changeQuickRedirect, false, 32171);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Example: portrait with a 2000 px long edge gives 2000 * 9 / 10 = 1800 px; integer
        // division truncates.
        return getDynamicHeight(isLandscape) * 9 / 10;
    }

    private int getDynamicHeight(boolean isLandscape) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{isLandscape}, this, changeQuickRedirect, false, 32172);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        int height;
        // Landscape uses the short edge minus 20dp, portrait the long edge; e.g. a 1080 px short
        // edge with 20dp equal to 60 px gives 1020 px.
        if (isLandscape) {
            height = VCDeviceUtils.getShortEdge() - VCCommonUtils.dp2px(20.0);
        } else {
            height = VCDeviceUtils.getLongEdge();
        }
        Logger.d(TAG, "isLandscape: " + isLandscape + ", Height: " + height);
        return height;
    }

    /**
     * Copies the current window attributes, changes only the width and writes them back; an
     * IllegalArgumentException is logged and ignored.
     */
    private void forceWidthMatchParent() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32173).isSupported) {
            return;
        }
        try {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            if (dialog != null && dialog.getWindow() != null) {
                Window window = dialog.getWindow();
                params.copyFrom(window.getAttributes());
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "exception", e);
        }
    }

    public int customDialogHalfHeight(boolean isLandscape) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{isLandscape}, this, changeQuickRedirect, false, 32174);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Example: a 2000 px long edge gives 2000 * 618 / 1000 = 1236 px, the portrait half-open
        // height.
        return getDynamicHeight(isLandscape) * 618 / 1000;
    }

    public void showAsHalfModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32175).isSupported) {
            return;
        }
        // Landscape opens at full height and resizes the handle; portrait opens at the half height
        // and leaves the handle size as it was.
        if (isLandscape()) {
            //如果为横屏，则按照全屏高度处理
            setOrientation(isLandscape());
        } else {
            // 半展开高度为全屏高度0.618(=1/1.618)
            setContentLayout((int) customDialogHalfHeight(isLandscape()));
        }
        onOrientationChanged(isLandscape());
        // Unlike show(), there is no context check before dialog.show(), and swiping up is enabled
        // only when the dialog wasn't already showing.
        if (dialog != null && !dialog.isShowing()) {
            //向容器中添加当前的Dialog
            MeetingDialogManager.getInstance().add(this);
            //在半展开状态时，全屏向上可滑动
            contentLayout.setCanSwipeToUp(true);
            dialog.show();
        }
    }

    /**
     * Grows the content to the full 90% height without touching the handle size.
     */
    public void expandHalfToWhole() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32176).isSupported) {
            return;
        }
        setContentLayout((int) customDialogHeight(isLandscape()));
    }

    /**
     * Replacing the handle's params with LinearLayout.LayoutParams assumes its parent is a
     * LinearLayout; the content then goes to the full 90% height, so an orientation broadcast also
     * expands a half-open dialog.
     */
    private void setOrientation(boolean isLandscape) {
        if (PatchProxy.proxy(new Object[]{isLandscape}, this, changeQuickRedirect, false, 32177).isSupported) {
            return;
        }
        if (isLandscape) {
            //横屏时调整HandleView的高度
            topHandleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, VCCommonUtils.dp2px(16.0)));
        } else {
            topHandleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, VCCommonUtils.dp2px(36.0)));
        }
        setContentLayout(customDialogHeight(isLandscape));
    }

    /**
     * Asks the activity for its current orientation on every call rather than using the last
     * broadcast value.
     */
    public boolean isLandscape() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32178);
        return proxy.isSupported ? (boolean) proxy.result
                : ScreenOrientationHelper.isLandscape(activity);
    }

    /**
     * Searches the whole dialog window, so ids from the shared layout and from the subclass
     * content can both be found.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 32179);
        return proxy.isSupported ? (T) proxy.result : getDecorView().findViewById(id);
    }

    //返回键事件控制
    public boolean onKeyBackPressed() {
        return false;
    }

    /**
     * Runs from the dismiss callback for every dismissal, including outside-touch cancels.
     */
    public void onDialogDismiss() {
    }
    /**
     * Runs whenever dismiss() on this object is called (handle, dismiss area or swipe-close),
     * before the dialog itself is dismissed.
     */
    public void beforeDialogDismiss() {
    }
    /**
     * The default lets any touch start a swipe; override to keep chosen points from being
     * intercepted.
     */
    public boolean couldDialogInterceptTouchEvent(int x, int y) {
        return true;
    }


    public Activity getActivity() {
        return activity;
    }

    public Meeting getMeeting() {
        return this.meeting;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Source-only int constants; only DARK changes behaviour, and every other value is treated as
     * LIGHT.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
        int LIGHT = 0;
        int DARK = 0x1;
    }

}
