/*
 * Collects dialog settings through chained setters and turns them into an LKUIDialog whose content
 * it builds when the dialog calls back into it. create() registers the builder as the dialog's
 * callbacks. onPreCreate notifies the lifecycle callback. onPostCreate stores the dialog, applies
 * cancel settings, listeners and the window animation, then buildContent inflates a root layout
 * and fills its header, content and footer containers through bindTitle, bindMessage and
 * bindActions. onShow later sizes and positions the window with computeSize and computeDimension,
 * so it depends on onPostCreate having stored the dialog first. Fields use -1 or null to mean
 * "leave the layout's value", and most methods first let PatchProxy answer the call in their
 * place.
 */
package com.bytedance.ee.android.larkui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.ee.android.cmui.util.Size;
import com.bytedance.ee.android.cmui.util.UiUtils;
import com.bytedance.ee.android.larkui.R;
import com.bytedance.ee.android.larkui.util.LKUIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框封装，动态生成对话框，或采用自定义布局
 */
public class LKUIDialogBuilder<T extends LKUIDialogBuilder> implements LKUIDialog.DialogCallbacks {
    /**
     * Handed to the PatchProxy.proxy calls in this class, including those inside the anonymous
     * listeners, which read this outer static field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builder context used for string and color lookups, default inflation and screen size; the
     * bind methods are given the dialog's own context separately.
     */
    protected Context context;
    /**
     * Null until onPostCreate stores the created dialog; applyWindowLayout, the click handlers and
     * postDismiss all read it, and each later create() call overwrites it.
     */
    protected LKUIDialog dialog;
    /**
     * Theme handed to the LKUIDialog constructor in create(); it starts at 0.
     */
    protected int themeResId;
    /*
     * 是否使用默认的标题、内容、按钮布局，设置自定义布局后为 false
     */
    protected boolean useDefaultTitle = true;
    /**
     * Read by bindTitle: when false, the title gets the 24 dp bottom padding default just as it
     * would with no message at all.
     */
    protected boolean useDefaultMessage = true;
    protected boolean useDefaultActions = true;
    /**
     * Picked once in the constructor; supplies the fallback layouts inflated for the root and for
     * sections that have no custom layout.
     */
    protected ILKUIDialogStyle dialogStyle;
    /**
     * 标题
     */
    private CharSequence title;
    /**
     * 标题的字号
     */
    private int titleTextSize = -1;
    /**
     * 标题的颜色，为 -1 不修改
     */
    @ColorRes
    private int titleColorRes = -1;
    /**
     * 标题是否加粗，为 null 不修改
     */
    private Boolean titleBold = null;
    /**
     * 标题最大行数
     */
    private int titleMaxLines = 1;
    /**
     * 标题对齐方式，小于 0 不修改
     */
    private int titleGravity = -1;
    /**
     * 标题距离左，单位dp
     */
    private int titlePaddingLeft = -1;
    /**
     * 标题距离上，单位dp
     */
    private int titlePaddingTop = -1;
    /**
     * 标题距离右，单位dp
     */
    private int titlePaddingRight = -1;
    /**
     * 标题距离下，单位dp
     */
    private int titlePaddingBottom = -1;
    /**
     * 副文本
     */
    private CharSequence message;
    /**
     * 副文本的字号
     */
    private int messageTextSize = -1;
    /**
     * 副文本的颜色，为 -1 不修改
     */
    @ColorRes
    private int messageColorRes = -1;
    /**
     * 副标题距离左，单位dp
     */
    private int messagePaddingLeft = -1;
    /**
     * 副标题距离上，单位dp
     */
    private int messagePaddingTop = -1;
    /**
     * 副标题距离右，单位dp
     */
    private int messagePaddingRight = -1;
    /**
     * 副标题距离下，单位dp
     */
    private int messagePaddingBottom = -1;
    /**
     * 副文本对其方式
     */
    private int messageGravity = -1;
    /**
     * 窗口对齐方式
     */
    private int gravity = Gravity.CENTER;
    /**
     * 宽度，默认 80%
     */
    private float widthRatio = 0.8f;
    /**
     * 用于指定弹窗高度，不大于 1 会按指定比例计算，大于 1 会按绝对值计算
     */
    private float heightRatio = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * 主要用于弹窗高度超出屏幕时，限制最大高度，target代表弹窗根布局{@link ILKUIDialogStyle#getTitleLayout()}
     * 不大于 1 会按指定比例计算，大于 1 会按绝对值计算
     */
    private float maxHeightRatio = 1;
    /**
     * 动画
     */
    @StyleRes
    private int windowAnimRes;
    private Boolean overrideCancelable = null;
    /**
     * Installed in onPostCreate only when non-null, so an unset listener leaves whatever the
     * dialog already has.
     */
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * 是否可取消，为 null 不修改
     */
    private Boolean cancelable;
    /**
     * 点外部是否可关闭,true/false/null
     */
    private Boolean canceledOnTouchOutside;
    /**
     * 点击不同按钮后是否自动关闭，默认 true
     */
    private boolean dismissOnAction = true;
    /**
     * 按钮列表
     */
    private final List<ActionButtonInfo> actionButtons = new ArrayList<>();
    /**
     * 监听器列表
     */
    private final List<Pair<Integer, DialogInterface.OnClickListener>> actionListeners = new ArrayList<>();
    /**
     * 标题布局
     */
    private int titleLayoutRes;
    /**
     * Takes precedence over titleLayoutRes in resolveView; setTitleLayout clears it so that the
     * resource is inflated instead.
     */
    private View titleView;
    /**
     * 内容布局
     */
    private int messageLayoutRes;
    /**
     * Takes precedence over messageLayoutRes in resolveView; setMessageLayout clears it.
     */
    private View messageView;
    /**
     * 按钮布局
     */
    private int actionsLayoutRes;
    /**
     * Takes precedence over actionsLayoutRes in resolveView; setActionsLayout clears it.
     */
    private View actionsView;
    /**
     * 根布局
     */
    private int rootLayoutRes;
    /**
     * Takes precedence over rootLayoutRes; when both are unset, buildContent inflates the style's
     * fallback root layout.
     */
    private View rootView;

    /**
     * view布局外补白,单位 dp
     */
    private int sizePadding = 0;
    /**
     * 当前Y轴的偏移,单位 dp
     */
    private int offsetY = 0;
    /**
     * 根布局内补白,单位 dp
     */
    private int rootPaddingLeft = 0;
    /**
     * All four root paddings are converted and applied unconditionally in buildContent, so the
     * default 0 replaces any padding declared in the root layout XML.
     */
    private int rootPaddingTop = 0;
    private int rootPaddingRight = 0;
    private int rootPaddingBottom = 0;
    /**
     * 根布局背景，当 bottomsheet 开启时，将被设置到其 peak 布局,默认null，使用系统默认
     */
    private Drawable background;
    /**
     * 背景变暗 [0-1]，为 -1 不修改
     */
    private float dimAmount = -1;
    /**
     * 是否为底部弹窗
     */
    private boolean bottomSheetEnabled = false;
    /**
     * 底部弹窗是否可隐藏，隐藏后关闭弹窗
     */
    private boolean bottomSheetHideable = false;
    /**
     * 底部弹窗高度，在底部弹窗时为 peek 的布局，不大于 1 会按指定比例计算，大于 1 会按绝对值计算
     * 未设置且原 peek 高度为 0 时，使用屏幕高度的一半
     */
    private float peekHeightRatio;
    /**
     * Kept as a raw type, so its generic dialog parameter is not checked here; it gets
     * onDialogCreate before content exists and onDialogReady after buildContent.
     */
    private LifecycleCallback lifecycleCallback;
    /**
     * Applied to the divider views in bindActions only while dividerTinted is true; otherwise the
     * layout's own divider colors stay.
     */
    @ColorInt
    private int dividerColor;
    private boolean dividerTinted = false;

    /**
     * The style is fixed here from LKUIDialog.isNewStyleEnabled(), so toggling that flag later
     * does not affect an existing builder.
     */
    public LKUIDialogBuilder(Context context) {
        this.context = context;
        if(LKUIDialog.isNewStyleEnabled()){
            dialogStyle = new LKUIDialogNewDefaultStyle();
        }else {
            dialogStyle = new LKUIDialogDefaultStyle();
        }
    }

    /**
     * 设置标题
     */
    public T setTitle(CharSequence title) {
        this.title = title;
        // The unchecked cast to T lets a subclass declared as T keep its own type through chained
        // setter calls.
        return (T) this;
    }

    public T setTitleResId(@StringRes int titleResId) {
        // When PatchProxy reports the call as supported, its result is returned instead of running
        // the body below; the same check opens most methods in this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(titleResId)}, this, changeQuickRedirect, false, 3637);
        if (result.isSupported) {
            return (T) result.result;
        }

        // The string is resolved right away with the builder context, not when the dialog is
        // shown.
        this.title = this.context.getString(titleResId);
        return (T) this;
    }

    /**
     * 设置标题字号
     */
    public T setTitleTextSize(int titleTextSize) {
        // Size in sp, applied by applyTextStyle; the default -1 keeps the size from the layout.
        this.titleTextSize = titleTextSize;
        return (T) this;
    }

    /**
     * 设置标题颜色
     */
    public T setTitleColorRes(@ColorRes int titleColorRes) {
        this.titleColorRes = titleColorRes;
        return (T) this;
    }

    public T setTitleMaxLines(int titleMaxLines) {
        // Applied every time a title is bound, so the default of 1 limits titles to a single line
        // unless raised.
        this.titleMaxLines = titleMaxLines;
        return (T) this;
    }

    public T setTitleBold(boolean titleBold) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte((byte) (titleBold ? 1 : 0))}, this, changeQuickRedirect, false, 3638);
        if (result.isSupported) {
            return (T) result.result;
        }

        // Stored boxed; the default null leaves the layout's typeface untouched when binding.
        this.titleBold = titleBold;
        return (T) this;
    }

    /**
     * 副文本的对其方式
     */
    public T setMessageGravity(int messageGravity) {
        // Any negative value, including the default -1, leaves the layout's gravity; Gravity
        // constants are non-negative.
        this.messageGravity = messageGravity;
        return (T) this;
    }

    public T setMessage(CharSequence message) {
        this.message = message;
        return (T) this;
    }

    public T setMessageResId(@StringRes int messageResId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(messageResId)}, this, changeQuickRedirect, false, 3639);
        if (result.isSupported) {
            return (T) result.result;
        }

        // Resolved immediately with the builder context, like setTitleResId.
        this.message = this.context.getString(messageResId);
        return (T) this;
    }

    /**
     * 设置对话框对齐方式
     * 和 {@link Gravity}中的值对应，底部对齐且未设置动画时使用底部弹出动画
     */
    public T setGravity(int gravity) {
        this.gravity = gravity;
        // The bottom animation is filled in only when no animation has been chosen yet, and only
        // for exactly Gravity.BOTTOM; a combined value such as BOTTOM|CENTER_HORIZONTAL does not
        // trigger it.
        if (this.gravity == Gravity.BOTTOM && windowAnimRes == 0) {
            this.windowAnimRes = R.style.LKUI_BottomDialogAnim;
        }
        return (T) this;
    }

    /**
     * 窗口宽度比例, 默认 0.8f
     * 小于 1 会按指定比例计算,等于 1 为铺满,大于 1 会按绝对值计算
     *
     * @param widthRatio 对话框宽度比例
     */
    public T setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
        // 1 becomes MATCH_PARENT (-1); computeDimension returns 0 for -1, so computeSize falls
        // back to -1 and the window fills the width.
        if (this.widthRatio == 1) this.widthRatio = ViewGroup.LayoutParams.MATCH_PARENT;
        return (T) this;
    }

    /**
     * 设置对话框是否可以被取消
     *
     * @param cancelable 是否可以取消
     */
    public T setCancelable(boolean cancelable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte((byte) (cancelable ? 1 : 0))}, this, changeQuickRedirect, false, 3642);
        if (result.isSupported) {
            return (T) result.result;
        }

        // Stored boxed so that onPostCreate can tell "never set" (null) apart from false.
        this.cancelable = cancelable;
        return (T) this;
    }

    /**
     * 设置当用户点击窗口以外时是否取消窗口
     *
     * @param canceledOnTouchOutside 窗口外点击是否取消
     */
    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte((byte) (canceledOnTouchOutside ? 1 : 0))}, this, changeQuickRedirect, false, 3643);
        if (result.isSupported) {
            return (T) result.result;
        }

        // Null means onPostCreate leaves the dialog's default touch-outside behavior; in
        // bottom-sheet mode, null also enables closing through the outside holder view.
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return (T) this;
    }

    /**
     * 设置标题布局
     *
     * @param layoutRes 标题布局
     */
    public T setTitleLayout(@LayoutRes int layoutRes) {
        // Clearing titleView makes resolveView inflate this resource; useDefaultTitle becomes
        // false, which also changes the message's top padding default.
        this.titleLayoutRes = layoutRes;
        this.titleView = null;
        this.useDefaultTitle = false;
        return (T) this;
    }

    /**
     * 设置消息布局
     *
     * @param layoutRes 主内容布局
     */
    public T setMessageLayout(@LayoutRes int layoutRes) {
        // Clearing messageView makes resolveView inflate this resource; useDefaultMessage becomes
        // false, which changes the title's bottom padding default.
        this.messageLayoutRes = layoutRes;
        this.messageView = null;
        this.useDefaultMessage = false;
        return (T) this;
    }

    /**
     * 设置按钮布局
     *
     * @param layoutRes 按钮布局
     */
    public T setActionsLayout(int layoutRes) {
        // Clearing actionsView makes resolveView inflate this resource into the footer container.
        this.actionsLayoutRes = layoutRes;
        this.actionsView = null;
        this.useDefaultActions = false;
        return (T) this;
    }

    /**
     * 设置背景颜色
     */
    public T setBackgroundColorRes(@ColorRes int backgroundColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(backgroundColor)}, this, changeQuickRedirect, false, 3645);
        if (result.isSupported) {
            return (T) result.result;
        }

        // 0 maps to null, which keeps the layout's own background; any other value is resolved to
        // a color right away.
        this.background = (backgroundColor == 0) ? null : new ColorDrawable(ContextCompat.getColor(context, backgroundColor));
        return (T) this;
    }

    /**
     * 添加按钮，{@link com.bytedance.ee.android.larkui.R.id#lkui_dialog_btn_left}
     * 等值代表常规按钮id，自定义id需要对应按钮布局元素id
     *
     * @param actionId 按钮id
     * @param text     按钮文案
     * @param listener 点击回调
     */
    public T addActionText(@IdRes int actionId, CharSequence text, @Nullable DialogInterface.OnClickListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(actionId), text, listener}, this, changeQuickRedirect, false, 3647);
        if (result.isSupported) {
            return (T) result.result;
        }

        // Actions are appended in call order and duplicates are kept; two actions with the same id
        // are bound to the same button, so the later one's text and listener win.
        this.actionButtons.add(new ActionBuilder().setId(actionId)
                .setText(text)
                .setClickListener(listener)
                .build());
        return (T) this;
    }

    public T addActionRes(@IdRes int actionId, @StringRes int textRes, @Nullable DialogInterface.OnClickListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(actionId), new Integer(textRes), listener}, this, changeQuickRedirect, false, 3648);
        if (result.isSupported) {
            return (T) result.result;
        }

        // A text resource is resolved only at bind time and takes priority over plain text in
        // bindActions.
        this.actionButtons.add(new ActionBuilder().setId(actionId)
                .setTextRes(textRes)
                .setClickListener(listener)
                .build());
        return (T) this;
    }

    /**
     * 创建对象
     */
    public LKUIDialog create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3651);
        if (result.isSupported) {
            return (LKUIDialog) result.result;
        }

        // Each call makes a new dialog with the same settings; the builder keeps a reference only
        // to the latest dialog whose onPostCreate has run.
        LKUIDialog dialog = new LKUIDialog(context, themeResId);
        dialog.setCallbacks(this);
        return dialog;
    }

    /**
     * 显示对话框
     */
    public LKUIDialog show2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3652);
        if (result.isSupported) {
            return (LKUIDialog) result.result;
        }

        // Shows the dialog without waiting; content is built through the callbacks rather than
        // here.
        LKUIDialog dialog = create();
        dialog.show();
        return dialog;
    }

    @Override
    public void onPreCreate(LKUIDialog dialog) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 3654);
        if (result.isSupported) {
            return;
        }

        // Runs before any content is built, so the callback sees a dialog without its content
        // view.
        if (lifecycleCallback != null) {
            lifecycleCallback.onDialogCreate(dialog);
        }
    }

    @Override
    public final void onPostCreate(LKUIDialog dialog, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog, savedInstanceState}, this, changeQuickRedirect, false, 3655);
        if (result.isSupported) {
            return;
        }

        // Must come first: buildContent, the click handlers and later onShow all read this field.
        this.dialog = dialog;

        // 外界是否可取消弹窗
        if (cancelable != null) {
            // Only explicitly set values are applied; null leaves the dialog's defaults.
            dialog.setCancelable(cancelable);
        }

        // 点击对话框外是否可取消弹窗
        if (canceledOnTouchOutside != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }

        // 弹窗取消回调
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }

        // 弹窗关闭后的监听器
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

        // 弹窗进出动画
        Window window = dialog.getWindow();
        // A window can be null, and 0 means no animation was chosen, so the theme's animation
        // stays.
        if (windowAnimRes != 0 && window != null) {
            window.setWindowAnimations(windowAnimRes);
        }

        // 构建内容
        buildContent();

        // Called after buildContent, so the dialog already has its content view and bound
        // sections.
        if (lifecycleCallback != null) {
            lifecycleCallback.onDialogReady(this.dialog);
        }
    }

    /**
     * Fills the header container. A custom view or layout replaces the container's children;
     * otherwise an empty container gets the style layout only if there is a title, and a non-empty
     * container reuses its first child. The title text and style are then applied to the
     * lkui_dialog_title_tv view, if one is present.
     */
    public void bindTitle(Context context, ViewGroup container) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, container}, this, changeQuickRedirect, false, 3656);
        if (result.isSupported) {
            return;
        }

        // The fallback is 0, so with no custom view or layout this returns null and the branches
        // below decide the layout.
        View titleLayout = resolveView(titleView, titleLayoutRes, 0);
        boolean hasTitle = hasTitle();
        if (titleLayout != null) {
            container.removeAllViews();
            container.addView(titleLayout);
            // 外部使用，不接管
        } else if (container.getChildCount() == 0) {
            if (hasTitle) {
                // Inflated with the container as parent but not attached, so its layout params
                // come from the container, and it is then added explicitly.
                titleLayout = LayoutInflater.from(context).inflate(dialogStyle.getContentLayout(), container, false);
                container.addView(titleLayout);
            }
        } else {
            // Reuses a header already present in the root layout instead of inflating another one.
            titleLayout = container.getChildAt(0);
        }

        if (hasTitle && titleLayout != null) {
            // Searched across the whole container, so a custom header that uses this id also gets
            // the title text and style.
            TextView titleTv = container.findViewById(R.id.lkui_dialog_title_tv);
            if (titleTv != null) {
                titleTv.setMaxLines(this.titleMaxLines);
                if (titleGravity >= 0) {
                    titleTv.setGravity(titleGravity);
                }
                titleTv.setText(title);
                if (titleBold != null) {
                    titleTv.setTypeface((titleBold) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }
                applyTextStyle(titleTv, titleTextSize, titleColorRes);
            }

            // With no message, or with a custom message layout, an unset bottom padding becomes 24
            // dp. The field itself is overwritten, so the value stays for later binds.
            if ((!this.hasMessage() || !useDefaultMessage) && titlePaddingBottom == -1) {
                titlePaddingBottom = 24;
            }

            // Padding is set on the section layout, not on the text view; -1 sides keep their
            // current padding.
            applyPadding(titleLayout, titlePaddingLeft, titlePaddingTop, titlePaddingRight, titlePaddingBottom);
        } else if (!hasTitle && titleLayout == null) {
            // Hidden only when there is neither a title nor any layout; a container with an
            // existing child but no title stays visible.
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors bindTitle for the content container: a custom layout replaces the children, an empty
     * container gets a style layout only when a message exists, and otherwise its first child is
     * reused before lkui_dialog_content_message_tv is filled.
     */
    public void bindMessage(Context context, ViewGroup container) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, container}, this, changeQuickRedirect, false, 3657);
        if (result.isSupported) {
            return;
        }

        View messageLayout = resolveView(messageView, messageLayoutRes, 0);
        boolean hasMessage = hasMessage();
        if (messageLayout != null) {
            container.removeAllViews();
            container.addView(messageLayout);
            // 外部使用，不接管
        } else if (container.getChildCount() == 0) {
            if (hasMessage) {
                // Like the title path, inflated without attaching and then added to the container.
                messageLayout = LayoutInflater.from(context).inflate(dialogStyle.getButtonLayout(), container, false);
                container.addView(messageLayout);
            }
        } else {
            messageLayout = container.getChildAt(0);
        }

        if (hasMessage && messageLayout != null) {
            TextView messageTv = container.findViewById(R.id.lkui_dialog_content_message_tv);
            if (messageTv != null) {
                if (messageGravity >= 0) {
                    messageTv.setGravity(messageGravity);
                }
                messageTv.setText(message);
                applyTextStyle(messageTv, messageTextSize, messageColorRes);
            }
            // Mirrors the title rule: with no title, or with a custom title layout, an unset top
            // padding becomes 24 dp, and the field keeps that value.
            if ((!this.hasTitle() || !useDefaultTitle) && messagePaddingTop == -1) {
                messagePaddingTop = 24;
            }
            applyPadding(messageLayout, messagePaddingLeft, messagePaddingTop, messagePaddingRight, messagePaddingBottom);
        } else if (!hasMessage && messageLayout == null) {
            // Hidden only when there is neither a message nor a layout to show.
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the footer: installs a custom actions layout or, when the container is empty and
     * actions exist, inflates the style layout into it. Each action is then bound to the button
     * with its id, and the dividers shown depend on which standard buttons were found.
     */
    public void bindActions(Context context, ViewGroup container) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, container}, this, changeQuickRedirect, false, 3658);
        if (result.isSupported) {
            return;
        }

        // Null unless a custom actions view or layout was given, since the fallback is 0.
        View action = resolveView(actionsView, actionsLayoutRes, 0);
        if (action != null) {
            // 外部使用，不接管
            container.removeAllViews();
            container.addView(action);
        } else if (container.getChildCount() == 0 && !actionButtons.isEmpty()) {
            // attachToRoot is true here, so the inflated layout is added to the container
            // directly.
            LayoutInflater.from(context).inflate(dialogStyle.getFooterLayout(), container, true);
        }

        // Bit set of the standard buttons actually bound: left 1, center 2, right 4, cancel 8.
        // Repeated ids set the same bit again, so duplicates do not change the total.
        int index = 0;
        // 填充按钮，一般按钮与 ActionId 对应
        for (final ActionButtonInfo info : actionButtons) {
            // Actions whose id is not in the footer are skipped silently and add nothing to the
            // bit set.
            TextView btn = container.findViewById(info.buttonId);
            if (btn == null) continue;
            // Only matched buttons are made visible; buttons that no action targets keep the
            // visibility given by the layout.
            btn.setVisibility(View.VISIBLE);

            // 文案设置
            if (info.textResId != 0) {
                // A text resource takes priority; otherwise the plain text is used, which may be
                // null.
                btn.setText(info.textResId);
            } else {
                btn.setText(info.text);
            }
            // 文案颜色
            if (info.textColorRes != 0) {
                // A color resource takes priority over a raw color int; when both are 0, the
                // layout's text color stays.
                btn.setTextColor(ContextCompat.getColor(this.context, info.textColorRes));
            } else if (info.textColor != 0) {
                btn.setTextColor(info.textColor);
            }

            if (info.textStyle != 0) {
                btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, info.textStyle);
            }

            // A background color resource replaces the background; otherwise a nonzero
            // pressedColorRes is set as a background resource, and with neither the layout
            // background stays.
            if (info.backgroundColorRes != 0) {
                // 背景
                btn.setBackgroundColor(ContextCompat.getColor(this.context, info.backgroundColorRes));
            } else {
                if (info.pressedColorRes != 0) {
                    btn.setBackgroundResource(info.pressedColorRes);
                }
            }

            // 点击事件
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3670);
                    if (result.isSupported) {
                        return;
                    }

                    // The listener gets the stored dialog and the button id as its "which"
                    // argument; it runs before the optional dismiss.
                    if (null != info.listener) {
                        // 实现回调
                        info.listener.onClick(dialog, info.buttonId);
                    }
                    // dismissOnAction defaults to true, so any action button closes the dialog
                    // after its listener returns.
                    if (dismissOnAction) dialog.dismiss();
                }
            });

            // 记录出现的按钮
            if (info.buttonId == R.id.lkui_dialog_btn_left) index |= 0x1; //001
            else if (info.buttonId == R.id.lkui_dialog_btn_center) index |= 0x02; //010
            else if (info.buttonId == R.id.lkui_dialog_btn_right) index |= 0x04; //100
            else if (info.buttonId == R.id.lkui_dialog_btn_cancel) index |= 0x08; //1000
        }
        // This divider is only recolored; its visibility is left to the layout.
        View upLine = container.findViewById(R.id.lkui_dialog_btn_up_divider);
        if (upLine != null && dividerTinted) {
            upLine.setBackgroundColor(dividerColor);
        }
        // Example: left plus right gives 1|4 = 5, center plus right gives 6, all three give 7, and
        // cancel alone gives 8. Cancel combined with any other button gives another value and
        // shows no divider.
        if (0x05 == index || 0x06 == index || 0x07 == index || 0x08 == index) {
            // 5 或 6 或 7 或 8，显示第一条分割线
            View divideView = container.findViewById(R.id.lkui_dialog_btn_divider1);
            if (divideView != null) {
                divideView.setVisibility(View.VISIBLE);
                if (dividerTinted) {
                    divideView.setBackgroundColor(dividerColor);
                }
            }
        }
        // Example: left plus center gives 1|2 = 3, and all three give 7; only these two show the
        // second divider.
        if (0x03 == index || 0x07 == index) {
            // 3 或 7，显示第二条分割线
            View divideView = container.findViewById(R.id.lkui_dialog_btn_divider2);
            if (divideView != null) {
                divideView.setVisibility(View.VISIBLE);
                if (dividerTinted) {
                    divideView.setBackgroundColor(dividerColor);
                }
            }
        }
    }

    /**
     * False for a null or empty title, which decides whether a header is inflated and filled.
     */
    public boolean hasTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3659);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return !TextUtils.isEmpty(title);
    }

    public boolean hasMessage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3660);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // False for a null or empty message; bindTitle also reads it to choose the title's bottom
        // padding.
        return !TextUtils.isEmpty(message);
    }

    /**
     * textSp is in sp and colorRes is a color resource; -1 in either one skips that change.
     */
    public void applyTextStyle(TextView tv, int textSp, @ColorRes int colorRes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tv, new Integer(textSp), new Integer(colorRes)}, this, changeQuickRedirect, false, 3661);
        if (result.isSupported) {
            return;
        }

        if (textSp != -1) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
        }

        if (colorRes != -1) {
            tv.setTextColor(ContextCompat.getColor(context, colorRes));
        }

    }

    /**
     * Paddings are in dp; -1 keeps the view's current padding on that side. Example: (-1, 24, -1,
     * -1) changes only the top, to whatever dpToPx returns for 24 dp.
     */
    public void applyPadding(View view, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(paddingLeft), new Integer(paddingTop), new Integer(paddingRight), new Integer(paddingBottom)}, this, changeQuickRedirect, false, 3662);
        if (result.isSupported) {
            return;
        }

        // All four sides are converted even when some are -1; the -1 checks below decide which
        // ones are used.
        int left = (int) LKUIUtils.dpToPx(context, paddingLeft);
        int top = (int) LKUIUtils.dpToPx(context, paddingTop);
        int right = (int) LKUIUtils.dpToPx(context, paddingRight);
        int bottom = (int) LKUIUtils.dpToPx(context, paddingBottom);
        view.setPadding(
                (paddingLeft == -1) ? view.getPaddingLeft() : left,
                (paddingTop == -1) ? view.getPaddingTop() : top,
                (paddingRight == -1) ? view.getPaddingRight() : right,
                (paddingBottom == -1) ? view.getPaddingBottom() : bottom
        );
    }

    /**
     * 设置窗口显示属性,依赖{@link #computeSize()}和{@link #computeDimension(float, int)}方法
     */
    private void applyWindowLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3663);
        if (result.isSupported) {
            return;
        }

        // Relies on onPostCreate having set the dialog; with no window, nothing is laid out.
        Window window = dialog.getWindow();
        if (null == window) return;

        // Example: on a 1080×1920 screen with the default 0.8 width and no padding, the width is
        // 0.8 × 1080 = 864 and the height stays WRAP_CONTENT.
        final Size size = computeSize();
        // WindowManager.LayoutParams.y is an offset measured from the gravity edge, so with BOTTOM
        // gravity a positive value lifts the window.
        final float oy = LKUIUtils.dpToPx(context, offsetY);
        // window 属性
        WindowManager.LayoutParams lps = window.getAttributes();
        lps.width = size.getWidth();
        lps.height = size.getHeight();
        lps.y = (int) (oy);
        lps.gravity = gravity;
        window.setAttributes(lps);

        // 布局完成后，高度超出时限制为最大高度
        if (maxHeightRatio > 0 && maxHeightRatio != 1) {
            // Runs only for ratios above 0 other than 1, so the default of 1 never limits the
            // height. Example: 0.6 on a 1920 px screen caps the height at 1152 px.
            final float maxHeight = computeDimension(maxHeightRatio, UiUtils.getScreenSize(this.context).getHeight());
            final View decorView = window.getDecorView();
            // The decor height is known only after layout, so the check waits for the first global
            // layout.
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3671);
                    if (result.isSupported) {
                        return;
                    }

                    // Removed on its first call, so the cap is checked once for each show.
                    decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Only a taller window is shrunk; the decor's layout params and the window
                    // size are both set to the cap, keeping the computed width.
                    if (decorView.getHeight() > maxHeight) {
                        ViewGroup.LayoutParams lp = decorView.getLayoutParams();
                        lp.height = (int) maxHeight;
                        decorView.setLayoutParams(lp);
                        decorView.requestLayout();
                        window.setLayout(size.getWidth(), (int) (maxHeight));
                    }
                }
            });
        }
    }

    /**
     * 构建内容
     * 底部弹窗时额外配置 {@link BottomSheetBehavior}
     */
    private void buildContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3664);
        if (result.isSupported) {
            return;
        }

        // Root paddings are given in dp and converted to pixels before being applied.
        final int leftPadding = (int) LKUIUtils.dpToPx(context, rootPaddingLeft);
        final int topPadding = (int) LKUIUtils.dpToPx(context, rootPaddingTop);
        final int rightPadding = (int) LKUIUtils.dpToPx(context, rootPaddingRight);
        final int bottomPadding = (int) LKUIUtils.dpToPx(context, rootPaddingBottom);

        // Priority is rootView, then rootLayoutRes, then the style's fallback root layout.
        View container = resolveView(rootView, rootLayoutRes, dialogStyle.getTitleLayout());
        container.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        dialog.setContentView(container);

        // 标题，副标题，按钮区域初始化
        ViewGroup titleLayout = container.findViewById(R.id.lkui_dialog_header_container);
        ViewGroup messageLayout = container.findViewById(R.id.lkui_dialog_content_container);
        ViewGroup actionLayout = container.findViewById(R.id.lkui_dialog_footer_container);

        // 标题，副标题，按钮区域自定义，或使用默认布局
        if (titleLayout != null) bindTitle(dialog.getContext(), titleLayout);
        if (messageLayout != null) bindMessage(dialog.getContext(), messageLayout);
        if (actionLayout != null) bindActions(dialog.getContext(), actionLayout);

        for (final Pair<Integer, DialogInterface.OnClickListener> pair : actionListeners) {
            View v = container.findViewById(pair.first);
            if (v == null || pair.second == null) continue;
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3672);
                    if (result.isSupported) {
                        return;
                    }

                    pair.second.onClick(dialog, pair.first);
                }
            });
        }

        // 处理底部弹窗
        if (bottomSheetEnabled) {
            // bottom sheet
            View peekSheet = container.findViewById(R.id.lkui_dialog_bootom_sheet_peek);
            // Without a peek view in the root, bottom-sheet mode skips the behavior setup and
            // never applies the background.
            if (peekSheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(peekSheet);
                // The layout-defined peek height is used only when no ratio is set and it is
                // nonzero.
                int origPeekHeight = behavior.getPeekHeight();
                // 根据屏幕高度计算弹窗高度
                if (peekHeightRatio > 0) {
                    // Example: 0.4 on a 1920 px screen peeks 768 px; a value such as 300 is
                    // treated as dp.
                    behavior.setPeekHeight((int) computeDimension(peekHeightRatio, UiUtils.getScreenSize(context).getHeight()));
                } else if (origPeekHeight == 0) {
                    // 设置底部弹窗高度
                    behavior.setPeekHeight((int) computeDimension(0.5f, UiUtils.getScreenSize(context).getHeight()));
                }

                // With hideable on, dragging the sheet away reaches STATE_HIDDEN, which the
                // callback below turns into a dismiss.
                behavior.setHideable(bottomSheetHideable);
                behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{bottomSheet, new Integer(newState)}, this, changeQuickRedirect, false, 3673);
                        if (result.isSupported) {
                            return;
                        }

                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    }
                });

                // 仅在 bottomSheet 生效
                if (this.background != null) peekSheet.setBackground(this.background);
            }

            View outsideHolder = container.findViewById(R.id.lkui_dialog_bootom_sheet_outside_holder);
            // 点击外部区域关闭弹窗
            if (canceledOnTouchOutside == null || (canceledOnTouchOutside && outsideHolder != null)) {
                // Reached when touch-outside was never set, or was set true with a holder present;
                // an explicit false leaves the holder without a click listener.
                if (outsideHolder != null) {
                    outsideHolder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3674);
                            if (result.isSupported) {
                                return;
                            }

                            dialog.dismiss();
                        }
                    });
                }
            }
        } else {
            // Outside bottom-sheet mode, the background goes onto the root container instead of
            // the peek view.
            if (this.background != null) container.setBackground(this.background);
        }

        Window window = dialog.getWindow();
        if (null != window) {
            // -1 keeps the theme's dim amount; other values are passed to the window as given.
            if (this.dimAmount != -1) {
                window.setDimAmount(this.dimAmount);
            }
        }
    }

    /**
     * 处理layout对应{@link View}的创建
     */
    private View resolveView(View targetView, @LayoutRes int res, @LayoutRes int fall) {
        // An existing view is returned unchanged; otherwise res, or fall when res is 0, is
        // inflated, and null is returned when both are 0. Inflating with a null parent drops the
        // root element's layout_ attributes.
        View view = targetView;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{targetView, new Integer(res), new Integer(fall)}, this, changeQuickRedirect, false, 3665);
        if (result.isSupported) {
            return (View) result.result;
        }

        if (view == null) {
            if (res == 0) {
                res = fall;
            }
            if (res != 0) {
                view = LayoutInflater.from(context).inflate(res, null);
            }
        }
        return view;
    }

    @Override
    @CallSuper
    public void onShow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3666);
        if (result.isSupported) {
            return;
        }

        // Runs on every show, so size, position and the max-height listener are applied again each
        // time the dialog reappears.
        applyWindowLayout();
    }

    @Override
    public void postDismiss(Runnable action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 3667);
        if (result.isSupported) {
            return;
        }

        // The action runs synchronously, and only while the stored dialog exists and is showing;
        // otherwise it is dropped.
        if (this.dialog == null) return;
        if (!dialog.isShowing()) return;
        action.run();
    }

    /**
     * 计算窗口{@link Window}显示宽高
     * <p>
     * 不大于 1 会按指定比例计算,大于 1 会按绝对值计算,不大于 0 时直接使用设置值
     */
    private Size computeSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3668);
        if (result.isSupported) {
            return (Size) result.result;
        }

        // The width ratio uses the shorter screen side, so in landscape 0.8 of a 1920×1080 screen
        // is still 864, not 1536.
        Size size = UiUtils.getScreenSize(this.context);
        float sp = LKUIUtils.dpToPx(this.context, sizePadding);

        // 计算宽度
        float wrapWidth = computeDimension(widthRatio, Math.min(size.getWidth(), size.getHeight()));
        // A positive result has the side padding removed from both edges and is clamped at 0.
        // Example: 864 minus 2 × 16 px is 832; a result of 0 falls back to the raw ratio, such as
        // -1 or -2.
        if (wrapWidth > 0) wrapWidth = Math.max(0, wrapWidth - 2 * sp);
        else wrapWidth = widthRatio;

        // 计算高度
        float wrapHeight = computeDimension(heightRatio, size.getHeight());
        // Same rule for height; the default WRAP_CONTENT (-2) gives 0 here and falls back to -2.
        if (wrapHeight > 0) wrapHeight = Math.max(0, wrapHeight - 2 * sp);
        else wrapHeight = heightRatio;

        return new Size((int) wrapWidth, (int) wrapHeight);
    }

    /**
     * Turns a setting into pixels: values in (0, 1] are a fraction of base, values above 1 are dp,
     * and anything 0 or below gives 0, which callers read as "use the raw value".
     */
    private float computeDimension(float ratio, int base) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(ratio), new Integer(base)}, this, changeQuickRedirect, false, 3669);
        if (result.isSupported) {
            return (Float) result.result;
        }

        float wrapDimension = 0;
        if (ratio > 0) {
            if (ratio <= 1) {
                wrapDimension = base * ratio;
            } else {
                wrapDimension = LKUIUtils.dpToPx(this.context, ratio);
            }
        }
        return wrapDimension;
    }

    /**
     * {@link LKUIDialog}对应的配置回调，用于感知{@link LKUIDialog}的创建时机
     */
    public static abstract class LifecycleCallback<T extends LKUIDialog> {
        /**
         * Separate hook field for this nested class's PatchProxy checks.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 在{@link LKUIDialog}创建前回调
         */
        public void onDialogCreate(T dialog) {}

        /**
         * 在{@link LKUIDialog}内容构建完成后回调
         */
        public void onDialogReady(T dialog) {}
    }

    /**
     * Collects one button's settings; build() passes the whole builder to the ActionButtonInfo
     * constructor, which bindActions later reads.
     */
    public static class ActionBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Must match a TextView id in the footer layout, or bindActions skips the action.
         */
        @IdRes
        int actionId;
        @StringRes
        int textRes;
        CharSequence text;
        int textSize;
        @ColorRes
        int textColorRes;
        @ColorInt
        int textColor;
        @ColorRes
        int backgroundColorRes;
        @ColorRes
        int backgroundRes;
        /**
         * May be null; the button is then still bound and can still dismiss the dialog.
         */
        @Nullable
        DialogInterface.OnClickListener clickListener;

        public ActionBuilder setId(@IdRes int actionId) {
            this.actionId = actionId;
            return this;
        }

        public ActionBuilder setTextRes(@StringRes int textRes) {
            this.textRes = textRes;
            return this;
        }

        public ActionBuilder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public ActionBuilder setClickListener(DialogInterface.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public ActionButtonInfo build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3675);
            if (result.isSupported) {
                return (ActionButtonInfo) result.result;
            }

            // The builder itself is handed over, so values set on it later are read only if
            // ActionButtonInfo keeps a reference to it.
            return new ActionButtonInfo(this);
        }
    }

}
