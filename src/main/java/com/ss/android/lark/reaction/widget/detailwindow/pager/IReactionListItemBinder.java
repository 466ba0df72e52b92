/*
 * Marker type tying a RecyclerView holder type to the data type it displays; it declares no
 * methods.
 */
package com.ss.android.lark.reaction.widget.detailwindow.pager;

import android.support.v7.widget.RecyclerView;

public interface IReactionListItemBinder<VH extends RecyclerView.ViewHolder, D>{
}
