/*
 * Immutable snapshot of one dialog action button, copied field by field from an ActionBuilder when
 * it is constructed. Later changes to the builder's primitive settings do not reach an existing
 * instance. The text and listener are shared references, not copies.
 */
package com.bytedance.ee.android.larkui.dialog;

import android.content.DialogInterface;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

public class ActionButtonInfo {
    @IdRes
    public final int buttonId;
    @StringRes
    public final int textResId;
    public final CharSequence text;
    /**
     * May be null when the action was built without a click handler, so callers must check it
     * before invoking.
     */
    @Nullable
    public final DialogInterface.OnClickListener listener;
    @ColorRes
    public final int textColorRes;
    @ColorInt
    public final int textColor;
    public final int textStyle;
    @ColorRes
    public final int backgroundColorRes;
    @ColorRes
    public final int pressedColorRes;

    public ActionButtonInfo(LKUIDialogBuilder.ActionBuilder builder) {
        this.buttonId = builder.actionId;
        this.textResId = builder.textRes;
        this.text = builder.text;
        this.listener = builder.clickListener;
        this.textColorRes = builder.textColorRes;
        this.textColor = builder.textColor;
        // The text style is taken from the builder's textSize field, and pressedColorRes below
        // from its backgroundRes field.
        this.textStyle = builder.textSize;
        this.backgroundColorRes = builder.backgroundColorRes;
        this.pressedColorRes = builder.backgroundRes;
    }
}
