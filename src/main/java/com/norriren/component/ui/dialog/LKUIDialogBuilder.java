/*
 * Collects a dialog's settings through chained setters and turns them into an LKUIDialog in build.
 * build inflates the style's root layout, finds the header, content and footer containers in it,
 * and fills each through onCreateHeader, onCreateContent and onCreateFooter, which subclasses can
 * override. It then sets the background, cancel behaviour, listeners and the window's gravity and
 * width. A button click runs that action's listener and, with autoDismiss, dismisses the dialog
 * held in mLKUIDialog. show builds and shows in one call; globalShow hands the builder to
 * LKUIGlobalDialog instead of building here.
 */
package com.norriren.component.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norriren.component.ui.suiteui.R;
import com.norriren.component.ui.util.LKUIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an LKUIDialog from a header (title), a content (message or a custom view) and a footer
 * (action buttons). Each part takes the style's default layout unless a layout or view is given.
 * The style's slots are read as: header slot = root layout, content slot = title layout, footer
 * slot = message layout, button slot = buttons layout.
 *
 * @param <T> the builder type that the setters return, for chaining in subclasses
 */
@SuppressWarnings("unchecked")
public class LKUIDialogBuilder<T extends LKUIDialogBuilder> {
    /**
     * Means "not set" for the title and message options, so the layout keeps its own value;
     * layouts, backgrounds and button fields use 0 for that instead.
     */
    private static final int UNSET = -1;

    protected Context mContext;
    /**
     * The dialog from the latest build call; button clicks read this field when they happen, so
     * they act on the dialog built last.
     */
    protected LKUIDialog mLKUIDialog;
    protected ILKUIDialogStyle mDialogStyle;
    /**
     * Cleared when a custom header, content or footer is given; subclasses set them again for
     * their own default layouts.
     */
    protected boolean mIsDefaultHeaderLayout = true;
    protected boolean mIsDefaultContentLayout = true;
    protected boolean mIsDefaultFooterLayout = true;

    private CharSequence title;
    private boolean titleBold;
    private int titleLineCount = UNSET;
    private int titleGravity = UNSET;
    @ColorRes
    private int titleColorRes = UNSET;
    private int titleSize = UNSET;

    private CharSequence message;
    private int messageGravity = UNSET;
    @ColorRes
    private int messageTextColorRes = UNSET;

    @LayoutRes
    private int headerLayoutRes;
    private View headerView;
    @LayoutRes
    private int contentLayoutRes;
    private View contentView;
    @LayoutRes
    private int footerLayoutRes;

    @DrawableRes
    private int backgroundRes;
    @ColorRes
    private int backgroundColorRes;
    @ColorInt
    private int dividerColor;
    private boolean dividerTinted;

    private int gravity = Gravity.CENTER;
    /**
     * Up to 1 a share of the shorter screen side (1 fills the width), above 1 a width in dp.
     */
    private float widthRatio = 0.8f;

    private boolean cancelable = true;
    private boolean cancelOnTouchOutside = true;
    private boolean autoDismiss = true;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnCancelListener cancelListener;

    private final List<ActionButtonInfo> actionButtons = new ArrayList<>();

    public LKUIDialogBuilder(Context context) {
        this.mContext = context;
        // The style is picked once, from LKUIDialog.isNewStyle() at construction; switching that
        // flag later leaves this builder's style as it is.
        this.mDialogStyle = LKUIDialog.isNewStyle() ? new LKUIDialogNewDefaultStyle() : new LKUIDialogDefaultStyle();
    }

    public T title(CharSequence title) {
        this.title = title;
        return (T) this;
    }

    public T title(@StringRes int titleRes) {
        return title(mContext.getString(titleRes));
    }

    public T titleBold(boolean bold) {
        this.titleBold = bold;
        return (T) this;
    }

    public T titleLineCount(int lineCount) {
        this.titleLineCount = lineCount;
        return (T) this;
    }

    public T titleGravit(int gravity) {
        this.titleGravity = gravity;
        return (T) this;
    }

    public T titleColor(@ColorRes int colorRes) {
        this.titleColorRes = colorRes;
        return (T) this;
    }

    /**
     * Title size in sp.
     */
    public T titleSize(int sizeSp) {
        this.titleSize = sizeSp;
        return (T) this;
    }

    public T message(CharSequence message) {
        this.message = message;
        return (T) this;
    }

    public T message(@StringRes int messageRes) {
        return message(mContext.getString(messageRes));
    }

    public T messageGravit(int gravity) {
        this.messageGravity = gravity;
        return (T) this;
    }

    public T messageTextColor(@ColorRes int colorRes) {
        this.messageTextColorRes = colorRes;
        return (T) this;
    }

    /**
     * Also drops any view given through headerLayout, so this layout is the one inflated.
     */
    public T headerLayoutRes(@LayoutRes int layoutRes) {
        this.headerLayoutRes = layoutRes;
        this.headerView = null;
        this.mIsDefaultHeaderLayout = false;
        return (T) this;
    }

    /**
     * A view given here wins over a header layout resource, which stays stored but unused while
     * the view is set.
     */
    public T headerLayout(View view) {
        this.headerView = view;
        this.mIsDefaultHeaderLayout = false;
        return (T) this;
    }

    public T contentLayoutRes(@LayoutRes int layoutRes) {
        this.contentLayoutRes = layoutRes;
        this.contentView = null;
        this.mIsDefaultContentLayout = false;
        return (T) this;
    }

    /**
     * A view given here wins over a content layout resource in onCreateContent.
     */
    public T contentLayout(View view) {
        this.contentView = view;
        this.mIsDefaultContentLayout = false;
        return (T) this;
    }

    /**
     * Buttons are still looked up in this layout by id; a button whose id the layout lacks is left
     * out.
     */
    public T footerLayoutRes(@LayoutRes int layoutRes) {
        this.footerLayoutRes = layoutRes;
        this.mIsDefaultFooterLayout = false;
        return (T) this;
    }

    /**
     * Takes precedence over backgroundCorlor in build; with both at 0 the root keeps its layout's
     * background.
     */
    public T backgroundResource(@DrawableRes int drawableRes) {
        this.backgroundRes = drawableRes;
        return (T) this;
    }

    public T backgroundCorlor(@ColorRes int colorRes) {
        this.backgroundColorRes = colorRes;
        return (T) this;
    }

    /**
     * Colour of the lines between and above the buttons.
     */
    public LKUIDialogBuilder<T> dividerColor(@ColorInt int color) {
        this.dividerColor = color;
        this.dividerTinted = true;
        return this;
    }

    /**
     * Window gravity, as in {@link Gravity}.
     */
    public T gravity(int gravity) {
        this.gravity = gravity;
        return (T) this;
    }

    public T width(float widthRatio) {
        this.widthRatio = widthRatio;
        return (T) this;
    }

    public T cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return (T) this;
    }

    public T cancelOnTouchOutside(boolean cancel) {
        this.cancelOnTouchOutside = cancel;
        return (T) this;
    }

    /**
     * Whether a button click closes the dialog after its listener ran; on by default.
     */
    public T autoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return (T) this;
    }

    public T onDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return (T) this;
    }

    public T onCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return (T) this;
    }

    public T addActionButton(@IdRes int buttonId, @StringRes int textRes, @Nullable DialogInterface.OnClickListener listener) {
        return addActionButton(new ActionBuilder().id(buttonId).textRes(textRes).clickListener(listener));
    }

    public T addActionButton(@IdRes int buttonId, CharSequence text, @Nullable DialogInterface.OnClickListener listener) {
        return addActionButton(new ActionBuilder().id(buttonId).text(text).clickListener(listener));
    }

    /**
     * Buttons are matched to views of the buttons layout by id (lkui_dialog_btn_left, _center,
     * _right, _cancel); a later button with the same id overrides an earlier one.
     */
    public T addActionButton(ActionBuilder builder) {
        this.actionButtons.add(new ActionButtonInfo(builder));
        return (T) this;
    }

    /**
     * A null or empty title counts as none, which hides the default header.
     */
    public boolean hasTitle() {
        return !TextUtils.isEmpty(title);
    }

    public boolean hasMessage() {
        return !TextUtils.isEmpty(message);
    }

    public LKUIDialog build() {
        return build(mContext);
    }

    /**
     * Builds the dialog with its views inflated from the given context.
     */
    public LKUIDialog build(Context context) {
        mLKUIDialog = new LKUIDialog(context, 0);
        // Inflating from the dialog's own context gives the views the dialog's theme rather than
        // the caller's.
        Context dialogContext = mLKUIDialog.getContext();
        // The root comes from the style's header slot, and the three containers are looked up
        // inside it by id.
        View root = LayoutInflater.from(dialogContext).inflate(mDialogStyle.getHeaderLayoutRes(), null);
        ViewGroup header = root.findViewById(R.id.lkui_dialog_header_container);
        ViewGroup content = root.findViewById(R.id.lkui_dialog_content_container);
        ViewGroup footer = root.findViewById(R.id.lkui_dialog_footer_container);
        // A part is filled only if the root layout has its container; a missing container is
        // skipped without error.
        if (header != null) onCreateHeader(dialogContext, header);
        if (content != null) onCreateContent(dialogContext, content);
        if (footer != null) onCreateFooter(dialogContext, footer);
        if (backgroundRes != 0) {
            root.setBackgroundResource(backgroundRes);
        } else if (backgroundColorRes != 0) {
            root.setBackgroundColor(ContextCompat.getColor(dialogContext, backgroundColorRes));
        }
        mLKUIDialog.setContentView(root);
        mLKUIDialog.setCancelable(cancelable);
        // Outside touches cancel only if the dialog is cancelable at all, so cancelable(false)
        // turns them off too.
        mLKUIDialog.setCanceledOnTouchOutside(cancelable && cancelOnTouchOutside);
        if (dismissListener != null) mLKUIDialog.setOnDismissListener(dismissListener);
        if (cancelListener != null) mLKUIDialog.setOnCancelListener(cancelListener);
        // Sets the window gravity, the width from computeWidth, and a height that always wraps the
        // content.
        applyWindowLayout(mLKUIDialog.getWindow());
        return mLKUIDialog;
    }

    public LKUIDialog show() {
        LKUIDialog dialog = build();
        dialog.show();
        return dialog;
    }

    /**
     * Shows the dialog over its own activity, so it can appear whichever screen is in front.
     */
    public ILKUIGlobalDialog globalShow() {
        // The builder itself goes to the global dialog; LKUIGlobalDialogActivity later calls build
        // with itself as the context, so the views inflate there while width and padding still use
        // mContext.
        LKUIGlobalDialog globalDialog = new LKUIGlobalDialog(this);
        globalDialog.setContext(mContext);
        globalDialog.show(mContext);
        return globalDialog;
    }

    public void onCreateHeader(Context context, ViewGroup header) {
        View view = headerView;
        // A given view wins; otherwise a layout is inflated only when a header layout is set or
        // there is a title, so a default dialog without a title inflates nothing.
        if (view == null && (headerLayoutRes != 0 || hasTitle())) {
            int layout = headerLayoutRes != 0 ? headerLayoutRes : mDialogStyle.getContentLayoutRes();
            view = LayoutInflater.from(context).inflate(layout, header, false);
        }
        if (view == null) {
            header.setVisibility(View.GONE);
            return;
        }
        // A view still attached elsewhere is detached first, since addView throws for a view that
        // already has a parent; this lets the same view go into a second build.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        header.removeAllViews();
        header.addView(view);
        // The title is looked up in the whole header, so a custom header holding a view with this
        // id gets the title and its styling as well.
        TextView titleView = header.findViewById(R.id.lkui_dialog_title_tv);
        if (titleView != null) {
            if (hasTitle()) {
                titleView.setText(title);
                // Bold off still sets the plain typeface, replacing any typeface the layout gave
                // the title.
                titleView.setTypeface(titleBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                if (titleLineCount != UNSET) titleView.setMaxLines(titleLineCount);
                if (titleGravity != UNSET) titleView.setGravity(titleGravity);
                if (titleColorRes != UNSET) titleView.setTextColor(ContextCompat.getColor(context, titleColorRes));
                if (titleSize != UNSET) titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
        // Only the default header is hidden without a title; headerLayout(view) with no title
        // keeps the view shown, with its title view hidden if it has one.
        if (mIsDefaultHeaderLayout && !hasTitle()) {
            header.setVisibility(View.GONE);
        }
    }

    public void onCreateContent(Context context, ViewGroup content) {
        View view = contentView;
        // Same choice as the header: a given view, else a layout only when a content layout is set
        // or there is a message.
        if (view == null && (contentLayoutRes != 0 || hasMessage())) {
            int layout = contentLayoutRes != 0 ? contentLayoutRes : mDialogStyle.getFooterLayoutRes();
            view = LayoutInflater.from(context).inflate(layout, content, false);
        }
        if (view == null) {
            content.setVisibility(View.GONE);
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        content.removeAllViews();
        content.addView(view);
        TextView messageView = content.findViewById(R.id.lkui_dialog_content_message_tv);
        if (messageView != null) {
            if (hasMessage()) {
                messageView.setText(message);
                if (messageGravity != UNSET) messageView.setGravity(messageGravity);
                if (messageTextColorRes != UNSET) messageView.setTextColor(ContextCompat.getColor(context, messageTextColorRes));
            } else if (contentView == null) {
                // Without a message the layout's empty text is hidden; a view given whole keeps its own.
                messageView.setVisibility(View.GONE);
            }
        }
    }

    public void onCreateFooter(Context context, ViewGroup footer) {
        // With no footer layout and no buttons the footer is hidden; a footer layout alone is
        // still inflated, just with no buttons set up.
        if (footerLayoutRes == 0 && actionButtons.isEmpty()) {
            footer.setVisibility(View.GONE);
            return;
        }
        int layout = footerLayoutRes != 0 ? footerLayoutRes : mDialogStyle.getButtonLayoutRes();
        footer.removeAllViews();
        // Inflated straight into the footer, so the button views can be found below by their ids.
        LayoutInflater.from(context).inflate(layout, footer, true);
        int shown = 0;
        for (final ActionButtonInfo info : actionButtons) {
            View found = footer.findViewById(info.buttonIdRes);
            // A button whose id is missing from the layout, or matches a view that is not a
            // TextView, is skipped without error.
            if (!(found instanceof TextView)) continue;
            TextView button = (TextView) found;
            button.setVisibility(View.VISIBLE);
            // A text resource wins over plain text; a button with neither shows no text.
            if (info.textResId != 0) {
                button.setText(info.textResId);
            } else {
                button.setText(info.text);
            }
            // A colour resource wins over a colour int; with both at 0 the layout's colour stays.
            if (info.textColorRes != 0) {
                button.setTextColor(ContextCompat.getColor(context, info.textColorRes));
            } else if (info.textColor != 0) {
                button.setTextColor(info.textColor);
            }
            if (info.pressedColorRes != 0) {
                // The pressed colour is set as the plain background colour, so it shows in every
                // state, not only while pressed.
                button.setBackgroundColor(ContextCompat.getColor(context, info.pressedColorRes));
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.listener != null) {
                        // The button's view id is passed as the which argument, so one listener
                        // can tell the buttons apart.
                        info.listener.onClick(mLKUIDialog, info.buttonIdRes);
                    }
                    // Dismissing goes through LKUIDialog.dismiss, which also finishes the host
                    // activity of a global dialog.
                    if (autoDismiss && mLKUIDialog != null) {
                        mLKUIDialog.dismiss();
                    }
                }
            });
            // Records left, center and right as bits 1, 2 and 4; the cancel button and any other
            // id set no bit.
            if (info.buttonIdRes == R.id.lkui_dialog_btn_left) shown |= 0x1;
            else if (info.buttonIdRes == R.id.lkui_dialog_btn_center) shown |= 0x2;
            else if (info.buttonIdRes == R.id.lkui_dialog_btn_right) shown |= 0x4;
        }
        // The line between left and the next button, and between center and right.
        showDivider(footer, R.id.lkui_dialog_btn_divider2, (shown & 0x1) != 0 && (shown & 0x6) != 0);
        // Example: left and right only give shown = 5, so divider2 shows and divider1 stays gone;
        // all three give 7, and both show.
        showDivider(footer, R.id.lkui_dialog_btn_divider1, (shown & 0x2) != 0 && (shown & 0x4) != 0);
        View upDivider = footer.findViewById(R.id.lkui_dialog_btn_up_divider);
        // The line above the buttons is tinted only after dividerColor was called; its visibility
        // is left to the layout.
        if (upDivider != null && dividerTinted) {
            upDivider.setBackgroundColor(dividerColor);
        }
    }

    private void showDivider(ViewGroup footer, @IdRes int id, boolean visible) {
        View divider = footer.findViewById(id);
        // A custom footer layout without this divider id is simply skipped.
        if (divider == null) return;
        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (dividerTinted) divider.setBackgroundColor(dividerColor);
    }

    /**
     * Sets the padding of the view in dp; -1 keeps that side as it is.
     */
    public void setupLayoutPadding(View view, int left, int top, int right, int bottom) {
        if (view == null) return;
        // Each given side is converted with LKUIUtils.dp2px and cut to int; for example (16, -1,
        // 16, -1) sets left and right and keeps top and bottom.
        view.setPadding(
                left == UNSET ? view.getPaddingLeft() : (int) LKUIUtils.dp2px(mContext, left),
                top == UNSET ? view.getPaddingTop() : (int) LKUIUtils.dp2px(mContext, top),
                right == UNSET ? view.getPaddingRight() : (int) LKUIUtils.dp2px(mContext, right),
                bottom == UNSET ? view.getPaddingBottom() : (int) LKUIUtils.dp2px(mContext, bottom));
    }

    private void applyWindowLayout(Window window) {
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.width = computeWidth();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private int computeWidth() {
        // Exactly 1 fills the width; 0.8 on a 1080 x 1920 display gives min(1080, 1920) x 0.8 =
        // 864 px, and 300 gives 300 dp.
        if (widthRatio == 1f) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (widthRatio > 1f) {
            return (int) LKUIUtils.dp2px(mContext, widthRatio);
        }
        // The display size is read from mContext, not from the context the dialog was built with.
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        manager.getDefaultDisplay().getSize(size);
        return (int) (Math.min(size.x, size.y) * widthRatio);
    }

    /**
     * One action button: its view id, text, colours and click listener.
     */
    public static class ActionBuilder {
        @IdRes
        int buttonIdRes;
        /**
         * 0 in a resource field means not set; onCreateFooter then falls back to the plain text or
         * colour.
         */
        @StringRes
        int textResId;
        CharSequence text;
        @Nullable
        DialogInterface.OnClickListener listener;
        @ColorRes
        int textColorRes;
        @ColorInt
        int textColor;
        int buttonType;
        @ColorRes
        int pressedColorRes;
        @ColorRes
        int disabledColorRes;

        public ActionBuilder id(@IdRes int id) {
            this.buttonIdRes = id;
            return this;
        }

        public ActionBuilder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public ActionBuilder textRes(@StringRes int textRes) {
            this.textResId = textRes;
            return this;
        }

        public ActionBuilder textColor(@ColorRes int colorRes) {
            this.textColorRes = colorRes;
            return this;
        }

        public ActionBuilder pressedColor(@ColorRes int colorRes) {
            this.pressedColorRes = colorRes;
            return this;
        }

        public ActionBuilder clickListener(@Nullable DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
