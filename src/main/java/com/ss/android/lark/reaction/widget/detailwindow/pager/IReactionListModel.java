/*
 * Marker type for the data source of a reaction list; it declares no methods.
 */
package com.ss.android.lark.reaction.widget.detailwindow.pager;

public interface IReactionListModel {
}
