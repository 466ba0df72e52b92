/*
 * Builds the sign-in SDK's standard alert dialog from a fixed layout and exposes chainable setters
 * that each return this. The constructor sets the content view first. initDialog then looks up the
 * title, message, container, divider and button views that the setters use. Button setters choose
 * between a left/right pair and a single button, and attach one of two inner click listeners. show
 * sizes the window from the screen width, then hands off to BaseDialog, which only shows it for a
 * running Activity. Methods defer to PatchProxy as in BaseDialog.
 */
package com.ss.lark.signinsdk.base.widget.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.util.UIUtils;

public class CommonDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Title and message views filled by setTitleText and setMessage. The containers below hold
     * extra views that callers append.
     */
    private TextView mTitleTV, mMessageTV;
    private FrameLayout mTitleContainer;
    private FrameLayout mContentContainer;
    private FrameLayout mContentDividerContainer;
    private FrameLayout mButtonsContainer;
    private View mContentDivider;
    /**
     * The left and right buttons form a pair separated by mVerticalDivider. mSingleBtn replaces
     * the pair once setSingleBtn is used.
     */
    private TextView mLeftBtn, mRightBtn, mSingleBtn;
    private View mVerticalDivider;
    /**
     * The context passed to the constructor, kept only for reading default button labels.
     * getContext() would return the Dialog's themed context instead.
     */
    private Context context;

    public CommonDialog(Context context) {
        super(context, R.style.CommonDialog);
        // The content view must be set before initDialog. Every findViewById there resolves
        // against this layout and would return null without it.
        setContentView(R.layout.signin_sdk_common_dialog_layout);
        initDialog(context);
    }


    private void initDialog(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35700).isSupported) {
            return;
        }
        // Stored before the lookups so the button setters can later read string resources from it.
        this.context = context;
        mTitleTV = findViewById(R.id.dialog_title);
        mMessageTV = findViewById(R.id.dialog_message);
        mTitleContainer = findViewById(R.id.dialog_title_container);
        mContentContainer = findViewById(R.id.dialog_content_container);
        mContentDividerContainer = findViewById(R.id.dialog_content_divider_container);
        mButtonsContainer = findViewById(R.id.dialog_buttons_container);
        mContentDivider = findViewById(R.id.dialog_content_divider);
        mVerticalDivider = findViewById(R.id.dialog_vertical_divider);
        mLeftBtn = findViewById(R.id.dialog_btn_left);
        mRightBtn = findViewById(R.id.dialog_btn_right);
        mSingleBtn = findViewById(R.id.dialog_single_btn);

        Window window = getWindow();
        if (window != null) {
            // Dims what lies behind the dialog by a factor of 0.3. This step is skipped when the
            // dialog has no window.
            window.setDimAmount(0.3f);
        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35701).isSupported) {
            return;
        }
        // The attributes are changed before super.show() so the window opens at this width.
        // getWindow() is assumed non-null here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // Sets the width to about 82.4% of the display width and truncates it. Example: 1080 px
        // gives 1080 - 0.176 × 1080 = 889.92, so the width becomes 889 px.
        lp.width = (int) (screenWidth - 0.176 * screenWidth);
        super.show();
    }

    public CommonDialog setContentDividerVisibility(boolean visible) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35702);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        // GONE rather than INVISIBLE, so a hidden divider also gives up its layout space.
        if (visible) {
            mContentDivider.setVisibility(View.VISIBLE);
        } else {
            mContentDivider.setVisibility(View.GONE);
        }
        return this;
    }

    public CommonDialog setTitleText(CharSequence text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 35703);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        // TextUtils.isEmpty treats null and "" alike. Either one hides the title through UIUtils
        // instead of leaving an empty line.
        if (TextUtils.isEmpty(text)) {
            UIUtils.hide(mTitleTV);
        } else {
            UIUtils.show(mTitleTV);
            mTitleTV.setText(text);
        }
        return this;
    }

    public CommonDialog setTitleLayoutGravity(int gravity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(gravity)}, this, changeQuickRedirect, false, 35704);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        // Precondition: the title's parent in the layout must be a LinearLayout, or this cast
        // throws ClassCastException. This positions the view inside its parent.
        // setTitleTextGravity, by contrast, aligns the text inside the view.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitleTV.getLayoutParams();
        params.gravity = gravity;
        mTitleTV.setLayoutParams(params);
        return this;
    }

    public CommonDialog setLeftTextSize(float size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(size)}, this, changeQuickRedirect, false, 35705);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        // TextView.setTextSize(float) reads the value in sp. The other size setters here behave
        // the same way.
        mLeftBtn.setTextSize(size);
        return this;
    }

    public CommonDialog setRightTextSize(float size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(size)}, this, changeQuickRedirect, false, 35706);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        mRightBtn.setTextSize(size);
        return this;
    }


    public CommonDialog setTitleTextSize(float size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(size)}, this, changeQuickRedirect, false, 35707);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        mTitleTV.setTextSize(size);
        return this;
    }

    /**
     * @param maxLine 最大行数
     */
    public CommonDialog setTitleTextMaxLine(int maxLine) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(maxLine)}, this, changeQuickRedirect, false, 35708);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        // Text longer than maxLine lines is cut at that line count.
        mTitleTV.setMaxLines(maxLine);
        return this;
    }

    public CommonDialog setTitleTextGravity(int gravity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(gravity)}, this, changeQuickRedirect, false, 35709);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        mTitleTV.setGravity(gravity);
        return this;

    }

    public CommonDialog setTitleTextColor(int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 35710);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        mTitleTV.setTextColor(color);
        return this;
    }

    /***
     * @param bold：设置是否为粗体
     */
    public CommonDialog setTitleTextIsBold(boolean bold) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(bold ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35711);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        // Uses the default typeface in the chosen style, so any custom font family set earlier on
        // the title is replaced.
        if (bold) {
            this.mTitleTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 设置粗体
        } else {
            this.mTitleTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); // 取消加粗
        }
        return this;
    }

    /***
     * 消息内容的gravity
     */
    public CommonDialog setMessageGravity(int gravity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(gravity)}, this, changeQuickRedirect, false, 35712);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        mMessageTV.setGravity(gravity);
        return this;

    }

    public CommonDialog setContentTextSize(int size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 35713);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        // The int parameter is widened to float and applied in sp, like the float setters above.
        mMessageTV.setTextSize(size);
        return this;
    }

    /**
     * 设置消息文字的style
     *
     * @param style ：Typeface.NORMAL、Typeface.BOLD、Typeface.BOLD_ITALIC、Typeface.ITALIC
     */
    public CommonDialog setContentTextStyle(int style) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(style)}, this, changeQuickRedirect, false, 35714);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        // Keeps the message's current typeface family and only changes its style, e.g.
        // Typeface.BOLD as used by UIDialog.
        Typeface tf = mMessageTV.getTypeface();
        mMessageTV.setTypeface(tf, style);
        return this;
    }

    public CommonDialog setContentTextColor(int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 35715);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        mMessageTV.setTextColor(color);
        return this;
    }

    public CommonDialog setRightBtnTextColor(int color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 35716);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        mRightBtn.setTextColor(color);
        return this;
    }

    public CommonDialog setMessage(CharSequence text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 35717);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        // Null or empty text hides mMessageTV. This view is separate from any message views
        // appended by setMessageContent.
        if (TextUtils.isEmpty(text)) {
            UIUtils.hide(mMessageTV);
        } else {
            UIUtils.show(mMessageTV);
            mMessageTV.setText(text);
        }
        return this;
    }

    /**
     * Returns the live container, so callers may add or remove children directly, bypassing the
     * chainable methods.
     */
    public ViewGroup getContentContainer() {
        return mContentContainer;
    }

    /**
     * 扩展内容区域
     *
     * @param view 内容
     */
    public CommonDialog addContentView(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35718);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        // Appends, so each call adds another child and two calls stack two views. This
        // one-argument form is an overload. Dialog.addContentView(View, LayoutParams) adds to the
        // window, not to this container.
        mContentContainer.addView(view);
        return this;
    }

    public ViewGroup getContentDividerContainer() {
        return mContentDividerContainer;
    }

    public CommonDialog addContentDividerView(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35719);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        // Appends to the divider container the same way. Repeated calls stack views.
        mContentDividerContainer.addView(view);
        return this;
    }

    public ViewGroup getTitleContainer() {
        return mTitleContainer;
    }

    public CommonDialog addTitleView(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35720);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        // Adds to the title container next to mTitleTV. It does not replace or hide the default
        // title.
        mTitleContainer.addView(view);
        return this;
    }

    public ViewGroup getButtonsContainer() {
        return mButtonsContainer;
    }

    public CommonDialog addButtonsView(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35721);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        // Appends alongside the built-in buttons. It does not replace them.
        mButtonsContainer.addView(view);
        return this;
    }

    public CommonDialog setMessageContent(CharSequence msg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 35722);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        // Inflates a fresh view on each call, with attachToRoot false, so it gets the container's
        // layout params without being attached twice. The cast requires the inflated layout's root
        // to be a TextView. Repeated calls append more message views.
        View messageView = LayoutInflater.from(getContext()).inflate(R.layout.signin_sdk_dialog_msg_tv,
                mContentContainer, false);
        ((TextView) messageView).setText(msg);
        mContentContainer.addView(messageView);
        return this;
    }

    public CommonDialog setLeftBtn(CharSequence text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 35723);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        // Chains to setLeftBtn(text, null) and then to (text, null, true). With a null listener
        // the dismiss flag is never used, and the button cancels the dialog.
        return setLeftBtn(text, null);
    }

    public CommonDialog setRightBtn(CharSequence text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 35724);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        // Chains the same way as setLeftBtn. A missing listener makes the button cancel the
        // dialog.
        return setRightBtn(text, null);
    }

    public CommonDialog setSingleBtn(CharSequence text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 35725);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        // With a null listener, the true dismiss flag has no effect, and the button cancels
        // through CloseListener.
        return setSingleBtn(text, null, true);
    }

    public CommonDialog setLeftBtn(CharSequence text, View.OnClickListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, listener}, this, changeQuickRedirect, false, 35726);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        // Defaults dismiss to true, so a non-null listener runs after the dialog is dismissed.
        return setLeftBtn(text, listener, true);
    }

    public CommonDialog setLeftBtn(CharSequence text, View.OnClickListener listener, boolean dismiss) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, listener, new Byte(dismiss ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35727);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        // Shows the divider between the pair. A later setSingleBtn hides it again.
        mVerticalDivider.setVisibility(View.VISIBLE);
        // Null or empty text falls back to the string resource Lark_Login_Cancel, read from the
        // constructor's context.
        if (TextUtils.isEmpty(text)) {
            text = context.getString(R.string.Lark_Login_Cancel);
        }
        mLeftBtn.setText(text);
        setBtnClickListener(mLeftBtn, listener, dismiss);
        return this;
    }

    public CommonDialog setRightBtn(CharSequence text, View.OnClickListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, listener}, this, changeQuickRedirect, false, 35728);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        // Defaults dismiss to true, as setLeftBtn does.
        return setRightBtn(text, listener, true);
    }

    public CommonDialog setRightBtn(CharSequence text, View.OnClickListener listener, boolean dismiss) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, listener, new Byte(dismiss ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35729);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        mVerticalDivider.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(text)) {
            // Null or empty text falls back to the string resource
            // Lark_Login_ComfirmToRestPasword. setSingleBtn uses the same fallback.
            text = context.getString(R.string.Lark_Login_ComfirmToRestPasword);
        }
        mRightBtn.setText(text);
        setBtnClickListener(mRightBtn, listener, dismiss);
        return this;
    }


    public CommonDialog setSingleBtn(CharSequence text, View.OnClickListener listener, boolean dismiss) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, listener, new Byte(dismiss ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35730);
        if (result.isSupported) {
            return (CommonDialog) result.result;
        }
        // Hides the pair and its divider so only the single button remains. A later setLeftBtn or
        // setRightBtn makes that button visible again but leaves mSingleBtn showing.
        mVerticalDivider.setVisibility(View.GONE);
        mLeftBtn.setVisibility(View.GONE);
        mRightBtn.setVisibility(View.GONE);
        mSingleBtn.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(text)) {
            // Uses the same fallback label as the right button when text is null or empty.
            text = context.getString(R.string.Lark_Login_ComfirmToRestPasword);
        }
        mSingleBtn.setText(text);
        setBtnClickListener(mSingleBtn, listener, dismiss);
        return this;
    }

    private void setBtnClickListener(View btn, View.OnClickListener listener, boolean dismiss) {
        if (PatchProxy.proxy(new Object[]{btn, listener, new Byte(dismiss ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35731).isSupported) {
            return;
        }
        // Makes the button visible even if an earlier setSingleBtn hid it. Each call replaces the
        // button's previous click listener.
        btn.setVisibility(View.VISIBLE);
        // A non-null listener is wrapped so it can dismiss first. A null listener gets
        // CloseListener, which always cancels and ignores the dismiss flag.
        if (listener != null) {
            btn.setOnClickListener(new ExtendListener(listener, dismiss));
        } else {
            btn.setOnClickListener(new CloseListener());
        }
    }

    /**
     * Runs the caller's listener after an optional dismiss. The dismiss goes through
     * BaseDialog.dismiss and is skipped if the Activity is not running. The caller's listener
     * still runs in that case.
     */
    public class ExtendListener implements View.OnClickListener {
        public ChangeQuickRedirect changeQuickRedirect;
        private View.OnClickListener mListener;
        private boolean isAutoDismiss;

        ExtendListener(View.OnClickListener listener, boolean dismiss) {
            mListener = listener;
            isAutoDismiss = dismiss;
        }

        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35733).isSupported) {
                return;
            }
            // The dismiss happens before the caller's listener runs, so the listener sees an
            // already dismissed dialog when isAutoDismiss is true.
            if (isAutoDismiss) {
                CommonDialog.this.dismiss();
            }
            mListener.onClick(v);
        }
    }

    /**
     * Default action for buttons without a listener. cancel() is used rather than dismiss(), so
     * any OnCancelListener on the dialog fires. Dialog.cancel then dismisses, which again passes
     * through BaseDialog's Activity check.
     */
    public class CloseListener implements View.OnClickListener {
        public ChangeQuickRedirect changeQuickRedirect;

        private CloseListener() {
        }

        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35732).isSupported) {
                return;
            }
            CommonDialog.this.cancel();
        }
    }
}
