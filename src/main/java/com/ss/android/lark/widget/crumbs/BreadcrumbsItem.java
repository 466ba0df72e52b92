/*
 * Value holder for one breadcrumb, with a title and a selected flag that are fixed at construction
 * because neither field has a setter. BreadcrumbsAdapter colors each text cell by this flag.
 */
package com.ss.android.lark.widget.crumbs;

import com.meituan.robust.ChangeQuickRedirect;

public class BreadcrumbsItem {

    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean selected;
    private String title;

    public BreadcrumbsItem(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }
}
