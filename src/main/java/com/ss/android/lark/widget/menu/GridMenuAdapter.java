package com.ss.android.lark.widget.menu;

import android.view.View;

/**
 * Adapter of the grid menu; a tap on a cell is reported through OnItemClickListener.
 */
public class GridMenuAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
