/*
 * Shows a content view in a PopupWindow as a tooltip pointing at an anchor view, using an
 * ArrowDrawable as the content's background. The constructor reuses or installs that drawable,
 * then runs onViewAttached, init and onInit in that order. show() pads and measures the content
 * and, via a post on the anchor, calls positionAndShow. It places the popup below the anchor when
 * the anchor sits in the display's upper half and above it otherwise, and aims the arrow at the
 * anchor's center. A second post then runs updateLayout for the window width and optional dimming;
 * dismissal can be blocked, and onDismiss forwards to the onDismissed hook.
 */
package com.norriren.meeting.component.widget.tooltip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.ui.util.UiUtils;

/**
 * 用于显示Tips的小工具
 */
public abstract class PointerPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    /**
     * Robust hot-patch hook: when PatchProxy.proxy reports a call as supported, the method returns
     * its result without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Dismissable
     */
    private boolean dismissable = true;
    /**
     * The view the tooltip points at; its window location and size drive positionAndShow, and its
     * message queue runs the posted steps.
     */
    private View anchor;
    /**
     * Margin between anchor view and tooltip
     */
    private int margin;
    /**
     * Flag mask tested only in show(); init sets it to 129 and nothing else in this class changes
     * it.
     */
    private int gravity;
    /**
     * Will dim the view behind/under the popup/tooltip.
     */
    private boolean dimBackground = false;
    //Offset (in pixel) for the tooltip window
    private int offset;

    /**
     * Background of the content view; positionAndShow rewrites its arrow gravity and X offset on
     * every show.
     */
    private ArrowDrawable arrowDrawable;
    /**
     * Pixel limit on the content width; 0 or less means no limit, both when measuring and in
     * updateLayout.
     */
    private int maxWidth;

    /**
     * Initialize the PopUp (tooltip) with the anchor view and the content.
     *
     * @param anchor  The view from where the PopUp starts and shows the arrow to
     * @param content The content of the PopUp
     */
    public PointerPopupWindow(View anchor, View content) {
        // The anchor must be non-null, since its context creates the popup window.
        super(anchor.getContext());

        this.anchor = anchor;
        Drawable drawable = content.getBackground();
        // A content view that already carries an ArrowDrawable keeps that configured drawable;
        // otherwise a default one is created and installs itself as the background.
        if (drawable instanceof ArrowDrawable) {
            arrowDrawable = (ArrowDrawable) drawable;
        } else {
            arrowDrawable = new ArrowDrawable(content);
        }

        // Software layer so the blurred shadow is rendered.
        content.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setContentView(content);

        // onViewAttached runs before init, so popup settings changed there (focus, touch, size,
        // dismissable) are overwritten; onInit runs last, so changes made there stay.
        onViewAttached(content);

        init();
        onInit();
    }

    //region setup with ArrowDrawable

    public PointerPopupWindow setArrowColor(@ColorRes int colorRes) {
        // Resolves the color resource through the content view's resources and hands the color
        // value to the drawable.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{colorRes}, this, changeQuickRedirect, false, 8605);
        if (proxyResult.isSupported) {
            return (PointerPopupWindow) proxyResult.result;
        }
        arrowDrawable.setBgColor(getContentView().getResources().getColor(colorRes));
        return this;
    }

    public PointerPopupWindow setShadowColor(@ColorRes int colorRes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{colorRes}, this, changeQuickRedirect, false, 8607);
        if (proxyResult.isSupported) {
            return (PointerPopupWindow) proxyResult.result;
        }
        arrowDrawable.setShadowColor(getContentView().getResources().getColor(colorRes));
        return this;
    }

    /**
     * Sizes here are in dp and converted with ArrowDrawable.dpToPx; at density 3 a height of 6
     * becomes 18 px. The arrow outline changes only on the drawable's next bounds change.
     */
    public PointerPopupWindow setArrowHeight(int height) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{height}, this, changeQuickRedirect, false, 8608);
        if (proxyResult.isSupported) {
            return (PointerPopupWindow) proxyResult.result;
        }
        arrowDrawable.setArrowHeight(ArrowDrawable.dpToPx(getContentView().getContext(), height));
        return this;
    }

    public PointerPopupWindow setRadius(int radius) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{radius}, this, changeQuickRedirect, false, 8610);
        if (proxyResult.isSupported) {
            return (PointerPopupWindow) proxyResult.result;
        }
        arrowDrawable.setRadius(ArrowDrawable.dpToPx(getContentView().getContext(), radius));
        return this;
    }

    /**
     * Shadow padding is added only on the first show(), so a size changed afterwards moves the
     * shadow inset without adjusting the content padding.
     */
    public PointerPopupWindow setShadowSize(int shadowSize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shadowSize}, this, changeQuickRedirect, false, 8612);
        if (proxyResult.isSupported) {
            return (PointerPopupWindow) proxyResult.result;
        }
        arrowDrawable.setShadowSize(ArrowDrawable.dpToPx(getContentView().getContext(), shadowSize));
        return this;
    }

    /**
     * Read in updateLayout once the popup is shown.
     */
    public PointerPopupWindow setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
        return this;
    }
    /**
     * Allows or blocks dismissing this popup; when false, {@link #dismiss()} does nothing.
     *
     * @param dismissable true if the popup may be dismissed
     */
    public PointerPopupWindow setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
        return this;
    }

    //endregion

    /**
     * Called from the constructor after the content view has been set.
     *
     * @param content The content view given in the constructor
     */
    public void onViewAttached(View content) {
    }

    /**
     * Called at the end of the constructor.
     * Use it when you need to init some Views, set Listeners, etc.
     */
    public void onInit() {
    }

    /**
     * Sets the maximum width of the popup content.
     *
     * @param width maximum width in pixels
     */
    public PointerPopupWindow setMaxWidth(int width) {
        maxWidth = width;
        return this;
    }

    public PointerPopupWindow show() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8619);
        if (proxyResult.isSupported) {
            return (PointerPopupWindow) proxyResult.result;
        }
        // Padding goes on before measuring so the measured size includes the shadow and arrow
        // space.
        applyContentPadding();
        // With a positive maxWidth the content may be at most that wide; otherwise width is
        // unconstrained. The height spec 0 is UNSPECIFIED with size 0, so height is never limited.
        int widthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(maxWidth, maxWidth > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        getContentView().measure(widthMeasureSpec, 0);
        // With the gravity 129 from init, bit 1 matches, so positionAndShow is posted to the
        // anchor's queue to run after its pending layout; the direct branch isn't reached.
        if ((gravity & 4) == 4 || (gravity & 2) == 2 ||
                (gravity & 1) == 1 ||
                (gravity & 128) == 128 ||
                (gravity & 256) == 256) {
            // wait for anchor layout measure
            anchor.post(new Runnable() {
                // Separate patch hook for this anonymous Runnable.
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8633).isSupported) {
                        return;
                    }
                    positionAndShow();
                }
            });
        } else {
            positionAndShow();
        }

        return this;
    }

    @Override
    public void onDismiss() {
        // Registered in init as the window's dismiss listener; it runs only when super.dismiss()
        // actually executes.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8620).isSupported) {
            return;
        }
        onDismissed();
    }

    /**
     * When the popup/tooltip will disappear this callback will be called.
     * Can be used to reset views or make changes after the popup/tooltip was show.
     */
    public void onDismissed() {
    }

    private void applyContentPadding() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8621).isSupported) {
            return;
        }
        // Does nothing if the content's background was replaced by something other than an
        // ArrowDrawable; otherwise the drawable pads the view once.
        View contentView = getContentView();
        Drawable drawable = contentView.getBackground();

        if (!(drawable instanceof ArrowDrawable)) {
            return;
        }

        ArrowDrawable background = (ArrowDrawable) drawable;
        background.applyPadding(contentView);
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8622).isSupported) {
            return;
        }
        // Defaults; dismissable is reset to true here as well.
        gravity = 129;
        margin = 0;
        offset = 0;
        dismissable = true;

        // Routes the window's dismissal to onDismiss and from there to onDismissed.
        setOnDismissListener(this);

        setFocusable(true);
        setOutsideTouchable(true);

        // A non-null transparent background, which is also why updateLayout looks past an extra
        // parent when finding the window root.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With clipping off the window may be placed partly beyond the screen edges.
        setClippingEnabled(false);

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    @Deprecated
    public void dismiss() {
        // When dismissable is false the call is ignored, the window stays up and no dismiss
        // callbacks run.
        if (dismissable) {
            super.dismiss();
        }
    }

    private void positionAndShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8623).isSupported) {
            return;
        }
        int xpos, ypos;


        Point point = new Point();
        // Display size in pixels and the anchor's top-left in window coordinates; the code
        // compares the two directly.
        anchor.getDisplay().getSize(point);
        int[] anchorxy = new int[2];
        anchor.getLocationInWindow(anchorxy);

        // Minimum gap kept between the popup and the left and right display edges.
        int minMarginLeftRight = UiUtils.dpToPx(getContentView().getContext(), 16.0F);

        // Anchor top at or above the display's middle: popup below the anchor with the arrow out
        // of its top edge; otherwise above it with the arrow out of its bottom edge.
        if (anchorxy[1] <= point.y / 2) {

            // If centering on the anchor would cross the left gap, the popup is pinned to the gap
            // and the arrow shifted from its left position. Example with gap 48, arrowHeight 18,
            // no shadow, content 600 wide, anchor center 200: 200 < 348, so xpos is 48 and the
            // offset 134; the point lands at 18 + 134 = 152, screen x 200.
            if (anchorxy[0] + anchor.getWidth() / 2 < getContentView().getMeasuredWidth() / 2 + minMarginLeftRight) {
                xpos = minMarginLeftRight;
                // left, outside the top edge
                arrowDrawable.setArrowGravity(65);
                arrowDrawable.setArrowExtraOffsetX(anchorxy[0] + anchor.getWidth() / 2 - arrowDrawable.getShadowSize() - arrowDrawable.getArrowHeight() - minMarginLeftRight);
            } else if (anchorxy[0] + anchor.getWidth() / 2 + getContentView().getMeasuredWidth() / 2 + minMarginLeftRight > point.x) {
                xpos = point.x - getContentView().getMeasuredWidth() - minMarginLeftRight;
                // right, outside the top edge
                arrowDrawable.setArrowGravity(257);
                arrowDrawable.setArrowExtraOffsetX(-Math.abs(point.x - anchorxy[0] - (anchor.getWidth() / 2) - minMarginLeftRight - arrowDrawable.getArrowHeight() - arrowDrawable.getShadowSize()));

            } else {
                xpos = anchorxy[0] + anchor.getMeasuredWidth() / 2 - getContentView().getMeasuredWidth() / 2;
                // center, outside the top edge
                arrowDrawable.setArrowGravity(129);
            }
            // Just below the anchor, separated by offset pixels.
            ypos = anchorxy[1] + anchor.getHeight() + offset;
        } else {
            // The popup's bottom edge sits offset pixels above the anchor's top, using the
            // measured content height.
            ypos = anchorxy[1] - offset - getContentView().getMeasuredHeight();
            if (anchorxy[0] + anchor.getWidth() / 2 < getContentView().getMeasuredWidth() / 2 + minMarginLeftRight) {
                xpos = minMarginLeftRight;
                // left, outside the bottom edge
                arrowDrawable.setArrowGravity(80);
                arrowDrawable.setArrowExtraOffsetX(anchorxy[0] + anchor.getWidth() / 2 - arrowDrawable.getShadowSize() - arrowDrawable.getArrowHeight() - minMarginLeftRight);
            } else if (anchorxy[0] + anchor.getWidth() / 2 + getContentView().getMeasuredWidth() / 2 + minMarginLeftRight > point.x) {
                xpos = point.x - getContentView().getMeasuredWidth() - minMarginLeftRight;
                // right, outside the bottom edge
                arrowDrawable.setArrowGravity(272);
                arrowDrawable.setArrowExtraOffsetX(-Math.abs(point.x - anchorxy[0] - (anchor.getWidth() / 2) - minMarginLeftRight - arrowDrawable.getArrowHeight() - arrowDrawable.getShadowSize()));

            } else {
                xpos = anchorxy[0] + anchor.getWidth() / 2 - getContentView().getMeasuredWidth() / 2;
                // center, outside the bottom edge
                arrowDrawable.setArrowGravity(144);
            }
        }


        // The anchor's context must be an Activity, or this cast throws; xpos and ypos are window
        // positions relative to the decor view.
        showAtLocation(((Activity) anchor.getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY, xpos, ypos);

        // Posted so the shown window's views and layout params exist before updateLayout reads
        // them.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                updateLayout();
            }
        });

    }

    private void updateLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8624).isSupported) {
            return;
        }
        // find the root view
        View rootView;
        // PopupWindow wraps the content in extra containers: from Android M a decor view, plus a
        // background view when a background is set. The view holding the window's LayoutParams is
        // therefore one or two parents up, or the content itself below M without a background.
        if (this.getBackground() == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rootView = (View) getContentView().getParent();
            } else {
                rootView = getContentView();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rootView = (View) getContentView().getParent().getParent();
            } else {
                rootView = (View) getContentView().getParent();
            }
        }

        // params
        WindowManager wm = (WindowManager) getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
        // The width is later set to the measured content width, capped at maxWidth when one is
        // set: maxWidth 500 and a measured 420 give 420.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) rootView.getLayoutParams();

        if (dimBackground) {
            // Apply the dim amount
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // Dim strength on a scale from 0 (none) to 1 (full black).
            params.dimAmount = 0.3f;
        }

        // set the params for the WM
        params.width = maxWidth > 0 ? Math.min(maxWidth, getContentView().getMeasuredWidth()) : getContentView().getMeasuredWidth();

        // update the view
        if (wm != null) wm.updateViewLayout(rootView, params);
    }

}
