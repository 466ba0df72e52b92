/*
 * Horizontal RecyclerView that shows the breadcrumb items through a BreadcrumbsAdapter it owns.
 * Setting the items replaces the adapter's list, refreshes every row and scrolls to the last one.
 * Taps go to the listener stored on the adapter.
 */
package com.ss.android.lark.widget.crumbs;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * The department path above a department list: the names in one scrolling row, separated by
 * arrows. The last level is kept in view.
 */
public class DepartmentBreadcrumbsView extends RecyclerView {
    private final BreadcrumbsAdapter adapter;

    public DepartmentBreadcrumbsView(Context context) {
        this(context, null);
    }

    public DepartmentBreadcrumbsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal and not reversed, so the first item sits at the left.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new BreadcrumbsAdapter(this);
        setAdapter(adapter);
    }

    public ArrayList<BreadcrumbsItem> getItems() {
        return adapter.getItems();
    }

    public void setItems(ArrayList<BreadcrumbsItem> items) {
        adapter.setItems(items);
        // A full refresh, since the whole list is replaced at once.
        adapter.notifyDataSetChanged();
        // The check skips scrolling to position -1 when the list is empty.
        if (adapter.getItemCount() > 0) {
            scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void setListener(IBreadcrumbsListener listener) {
        adapter.setListener(listener);
    }
}
