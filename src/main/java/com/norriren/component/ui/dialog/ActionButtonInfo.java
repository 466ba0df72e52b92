/*
 * Holds one dialog action button's settings as final fields, read from an
 * LKUIDialogBuilder.ActionBuilder in the constructor. The int fields are copied values, while text
 * and listener keep the same objects the builder referenced. Changing the builder afterwards
 * therefore leaves this info's ints as they were.
 */
package com.norriren.component.ui.dialog;

import android.content.DialogInterface;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

public class ActionButtonInfo {

    // button 属性
    /**
     * 按钮的id
     */
    @IdRes
    public final int buttonIdRes;

    //文案和字符串
    @StringRes
    public final int textResId;

    //字符串
    public final CharSequence text;

    //点击事件
    @Nullable
    public final DialogInterface.OnClickListener listener;

    // 文本的颜色
    @ColorRes
    public final int textColorRes;
    /**
     * Kept alongside textColorRes; both are copied as given, and neither is resolved here.
     */
    @ColorInt
    public final int textColor;

    // 按钮样式
    public final int buttonType;


    @ColorRes
    public final int pressedColorRes;
    @ColorRes
    public final int disabledColorRes;

    /**
     * 从Builder中构建
     * @param builder ActionButtonBuilder
     */
    public ActionButtonInfo(LKUIDialogBuilder.ActionBuilder builder) {
        this.buttonIdRes = builder.buttonIdRes;
        this.textResId = builder.textResId;
        this.text = builder.text;
        this.listener = builder.listener;

        this.textColorRes = builder.textColorRes;
        this.textColor = builder.textColor;
        this.buttonType = builder.buttonType;

        this.pressedColorRes = builder.pressedColorRes;
        this.disabledColorRes = builder.disabledColorRes;
    }
}
