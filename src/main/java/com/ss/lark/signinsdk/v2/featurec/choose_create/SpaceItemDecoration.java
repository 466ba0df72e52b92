/*
 * Adds a fixed gap, in the pixels given to the constructor, below every RecyclerView item and no
 * other offset.
 */
package com.ss.lark.signinsdk.v2.featurec.choose_create;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 项目间的间距
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;

    public SpaceItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        //设置 下边 的间距
        outRect.bottom = mSpace;
    }
}
