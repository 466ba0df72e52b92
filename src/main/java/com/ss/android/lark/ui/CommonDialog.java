/*
 * Chainable dialog with a title, a message and buttons, built from common_dialog_layout. The
 * constructor sets the content view and then caches the child views in initView, and every setter
 * reads those cached views and returns this so calls can be chained. show fixes the window width
 * at 300 dp before BaseDialog's availability check. Buttons are either a left/right pair split by
 * a vertical divider or one single button that hides the pair. bindButton gives each button an
 * ExtendListener around the caller's listener, or a CloseListener that cancels the dialog when no
 * listener is given.
 */
package com.ss.android.lark.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.ui.util.UiUtils;

public class CommonDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private TextView messageView;
    private FrameLayout titleContainer;
    private FrameLayout contentContainer;
    private FrameLayout contentDividerContainer;
    private FrameLayout buttonsContainer;
    private View contentDivider;
    private View verticalDivider;
    private TextView leftButton;
    private TextView rightButton;
    private TextView singleButton;
    private FrameLayout bottomHolder;
    /**
     * Constructor argument, used for strings and dp conversion; it can differ from getContext(),
     * which Dialog may wrap in a theme.
     */
    private Context context;

    public CommonDialog(Context context) {
        super(context, R.style.CommonDialog);
        // Must come before initView, because findViewById finds nothing until the layout is set
        // and the cached fields would stay null.
        setContentView(R.layout.common_dialog_layout);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15791).isSupported) {
            return;
        }
        this.context = context;
        this.titleView = (TextView) findViewById(R.id.dialog_title);
        this.messageView = (TextView) findViewById(R.id.dialog_message);
        this.titleContainer = (FrameLayout) findViewById(R.id.dialog_title_container);
        this.contentContainer = (FrameLayout) findViewById(R.id.dialog_content_container);
        this.contentDividerContainer = (FrameLayout) findViewById(R.id.dialog_content_divider_container);
        this.buttonsContainer = (FrameLayout) findViewById(R.id.dialog_buttons_container);
        this.contentDivider = findViewById(R.id.dialog_content_divider);
        this.verticalDivider = findViewById(R.id.dialog_vertical_divider);
        this.leftButton = (TextView) findViewById(R.id.dialog_btn_left);
        this.rightButton = (TextView) findViewById(R.id.dialog_btn_right);
        this.singleButton = (TextView) findViewById(R.id.dialog_single_btn);
        this.bottomHolder = (FrameLayout) findViewById(R.id.dialog_bottom_holder);
    }


    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15792).isSupported) {
            return;
        }
        // The window's own attribute object is edited in place without setAttributes, so the width
        // takes effect when super.show adds the window.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // 300 dp whatever the screen width, e.g. 900 px at density 3.0.
        params.width = UiUtils.dpToPx(context, 300.0F);
        super.show();
    }

    public CommonDialog setTitleText(CharSequence title) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 15795);
        if (proxy.isSupported) {
            return (CommonDialog) proxy.result;
        }
        // Null or empty text hides the title view; the old text stays in the view.
        if (TextUtils.isEmpty(title)) {
            UiUtils.hideView(this.titleView);
        } else {
            UiUtils.showView(this.titleView);
            this.titleView.setText(title);
        }
        return this;
    }

    public CommonDialog setTitleLayoutGravity(int gravity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(gravity)}, this, changeQuickRedirect, false, 15796);
        if (proxy.isSupported) {
            return (CommonDialog) proxy.result;
        }
        // The cast needs the title's parent in the layout to be a LinearLayout; this sets where
        // the view sits in its parent, while setTitleGravity aligns text inside it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.titleView.getLayoutParams();
        layoutParams.gravity = gravity;
        this.titleView.setLayoutParams(layoutParams);
        return this;
    }

    public CommonDialog setTitleMaxLines(int maxLines) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(maxLines)}, this, changeQuickRedirect, false, 15800);
        if (proxy.isSupported) {
            return (CommonDialog) proxy.result;
        }
        this.titleView.setMaxLines(maxLines);
        return this;
    }

    public CommonDialog setTitleGravity(int gravity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(gravity)}, this, changeQuickRedirect, false, 15801);
        if (proxy.isSupported) {
            return (CommonDialog) proxy.result;
        }
        this.titleView.setGravity(gravity);
        return this;
    }

    public CommonDialog setMessageGravity(int gravity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(gravity)}, this, changeQuickRedirect, false, 15804);
        if (proxy.isSupported) {
            return (CommonDialog) proxy.result;
        }
        this.messageView.setGravity(gravity);
        return this;
    }

    public CommonDialog setMessageTextSize(int newSize) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(newSize)}, this, changeQuickRedirect, false, 15805);
        if (proxy.isSupported) {
            return (CommonDialog) proxy.result;
        }
        // The single-argument setTextSize treats the value as sp.
        this.messageView.setTextSize((float) newSize);
        return this;
    }

    public CommonDialog setMessageTextStyle(int typeFace) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(typeFace)}, this, changeQuickRedirect, false, 15806);
        if (proxy.isSupported) {
            return (CommonDialog) proxy.result;
        }
        // Keeps the current font family and applies a style constant such as Typeface.BOLD to it.
        Typeface oldTf = this.messageView.getTypeface();
        this.messageView.setTypeface(oldTf, typeFace);
        return this;
    }

    public CommonDialog setMessageTextColor(int newColor) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(newColor)}, this, changeQuickRedirect, false, 15807);
        if (proxy.isSupported) {
            return (CommonDialog) proxy.result;
        }
        // Takes a color value, not a color resource id.
        this.messageView.setTextColor(newColor);
        return this;
    }

    public CommonDialog setMessage(CharSequence message) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 15809);
        if (proxy.isSupported) {
            return (CommonDialog) proxy.result;
        }
        // Null or empty text hides the message view instead of showing it empty.
        if (TextUtils.isEmpty(message)) {
            UiUtils.hideView(this.messageView);
        } else {
            UiUtils.showView(this.messageView);
            this.messageView.setText(message);
        }
        return this;
    }

    public CommonDialog setLeftButton(CharSequence text, View.OnClickListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text, listener}, this, changeQuickRedirect, false, 15818);
        if (proxy.isSupported) {
            return (CommonDialog) proxy.result;
        }
        // Same as the three-argument form with dismiss-on-click enabled.
        return setLeftButton(text, listener, true);
    }

    public CommonDialog setLeftButton(CharSequence text, View.OnClickListener listener, boolean isDismissOnClick) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text, listener, new Byte(isDismissOnClick ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 15819);
        if (proxy.isSupported) {
            return (CommonDialog) proxy.result;
        }
        // This shows the divider and left button again even after setSingleButton hid them, while
        // the single button stays visible.
        this.verticalDivider.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(text)) {
            // Null or empty text falls back to the localized cancel string.
            this.leftButton.setText(this.context.getString(R.string.Lark_Legacy_CancelTip));
        } else {
            this.leftButton.setText(text);
        }
        bindButton(this.leftButton, listener, isDismissOnClick);
        return this;
    }

    public CommonDialog setRightButton(CharSequence text, View.OnClickListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text, listener}, this, changeQuickRedirect, false, 15820);
        if (proxy.isSupported) {
            return (CommonDialog) proxy.result;
        }
        return setRightButton(text, listener, true);
    }

    public CommonDialog setRightButton(CharSequence text, View.OnClickListener listener, boolean isDismissOnClick) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text, listener, new Byte(isDismissOnClick ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 15821);
        if (proxy.isSupported) {
            return (CommonDialog) proxy.result;
        }
        this.verticalDivider.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(text)) {
            // Null or empty text falls back to the localized confirm string.
            this.rightButton.setText(this.context.getString(R.string.Lark_Legacy_ConfirmInfo));
        } else {
            this.rightButton.setText(text);
        }
        bindButton(this.rightButton, listener, isDismissOnClick);
        return this;
    }

    public CommonDialog setSingleButton(CharSequence text, View.OnClickListener listener, boolean isDismissOnClick) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text, listener, new Byte(isDismissOnClick ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 15822);
        if (proxy.isSupported) {
            return (CommonDialog) proxy.result;
        }
        // Hides the pair and divider; a later setLeftButton or setRightButton call shows them
        // again.
        this.verticalDivider.setVisibility(View.GONE);
        this.leftButton.setVisibility(View.GONE);
        this.rightButton.setVisibility(View.GONE);
        this.singleButton.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(text)) {
            this.singleButton.setText(this.context.getString(R.string.Lark_Legacy_ConfirmInfo));
        } else {
            this.singleButton.setText(text);
        }
        bindButton(this.singleButton, listener, isDismissOnClick);
        return this;
    }

    /**
     * Makes the button visible; with a null listener the button only cancels the dialog and
     * isDismissOnClick has no effect.
     */
    private void bindButton(View button, View.OnClickListener listener, boolean isDismissOnClick) {
        if (!PatchProxy.proxy(new Object[]{button, listener, new Byte(isDismissOnClick ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 15823).isSupported) {
            button.setVisibility(View.VISIBLE);
            if (listener != null) {
                button.setOnClickListener(new ExtendListener(listener, isDismissOnClick));
            } else {
                button.setOnClickListener(new CloseListener());
            }
        }
    }

    /**
     * Wraps a caller's click listener and can dismiss the dialog before the caller's listener
     * runs.
     */
    public class ExtendListener implements View.OnClickListener {
        public ChangeQuickRedirect changeQuickRedirect;

        private View.OnClickListener listener;
        private boolean dismissOnClick;

        ExtendListener(View.OnClickListener listener, boolean dismissOnClick) {
            this.listener = listener;
            this.dismissOnClick = dismissOnClick;
        }

        @Override
        public void onClick(View v) {
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15825).isSupported) {
                // The dialog is dismissed first, so BaseDialog's dismiss listener fires before the
                // caller's listener.
                if (this.dismissOnClick) {
                    CommonDialog.this.dismiss();
                }
                this.listener.onClick(v);
            }
        }
    }

    /**
     * Click handler for buttons bound without a listener.
     */
    public class CloseListener implements View.OnClickListener {
        public ChangeQuickRedirect changeQuickRedirect;

        private CloseListener() {
        }

        @Override
        public void onClick(View v) {
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15824).isSupported) {
                // Dialog.cancel calls dismiss(), so this also goes through BaseDialog's
                // availability check and dismiss listener.
                CommonDialog.this.cancel();
            }
        }
    }
}
