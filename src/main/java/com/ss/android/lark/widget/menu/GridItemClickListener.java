/*
 * Grid menu click handler that runs the clicked DialogItem's listener, then dismisses the dialog
 * if it is showing; items and dialog must be assigned first.
 */
package com.ss.android.lark.widget.menu;

import android.app.Dialog;
import android.view.View;

import java.util.List;

/**
 * Grid类型的选择点击Listener
 */
public final class GridItemClickListener implements GridMenuAdapter.OnItemClickListener {
    List items;
    Dialog dialog;


    /**
     * 当选择子条目的时候的回调
     */
    @Override
    public void onItemClick(View view, int position) {
        ((MenuUtils.DialogItem) items.get(position)).clickListener.onMenuItemClick();
        //系统的Dialog对象自动取消
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
