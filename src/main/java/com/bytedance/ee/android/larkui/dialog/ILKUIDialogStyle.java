package com.bytedance.ee.android.larkui.dialog;

import android.support.annotation.LayoutRes;

/**
 * Dialog的样式
 */
public interface ILKUIDialogStyle {
    /**
     * 标题样式布局
     */
    @LayoutRes
    int getTitleLayout();

    /**
     * Dialog内容部分样式布局
     */
    @LayoutRes
    int getContentLayout();

    /**
     * Dialog按钮部分样式布局
     */
    @LayoutRes
    int getButtonLayout();

    /**
     * Dialog最底部的样式布局
     */
    @LayoutRes
    int getFooterLayout();
}
