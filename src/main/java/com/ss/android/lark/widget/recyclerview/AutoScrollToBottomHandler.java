/*
 * Holds only the static patch redirect field and has no behavior of its own.
 */
package com.ss.android.lark.widget.recyclerview;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 这个是用来处理自动滚动到底部的规则
 */
public class AutoScrollToBottomHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
}
