package com.ss.lark.signinsdk.base.widget.menu;

/**
 * One row of a list menu: how it looks and what a tap does.
 */
public interface IMenuAction {
    OnMenuActionClickListener getClickListener();

    MenuItem getMenuItem();

    interface OnMenuActionClickListener {
        void onActionClick();
    }
}
