package com.ss.android.lark.widget.crumbs;

/**
 * Told which breadcrumb (and its index among the items) was tapped.
 */
public interface IBreadcrumbsListener {
    void onItemClick(BreadcrumbsItem item, int index);
}
