package com.ss.android.lark.ui;

import android.view.View;

/**
 * Adapter of the common list popup; its rows report clicks through OnItemClickListener.
 */
public class CommonPopupRecycleAdapter {

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
