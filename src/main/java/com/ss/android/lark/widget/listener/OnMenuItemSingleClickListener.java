/*
 * Abstract menu-item click listener for MenuUtils dialogs, holding a click interval field set to
 * 600.
 */
package com.ss.android.lark.widget.listener;

import com.ss.android.lark.widget.menu.MenuUtils;

public abstract class OnMenuItemSingleClickListener implements MenuUtils.DialogItemClickListener {
    private long clickInterval = 600L;

    public OnMenuItemSingleClickListener() {
        clickInterval = 600;
    }
}
