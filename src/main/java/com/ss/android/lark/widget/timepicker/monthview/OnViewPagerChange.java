package com.ss.android.lark.widget.timepicker.monthview;

import android.view.View;

/**
 * 月历的页面切换回调接口
 */
public interface OnViewPagerChange<T extends View> {
    /**
     * 由页面切换更改月历
     * @param recycledView 被回收的表格
     * @param curView 当前选中的表格
     */
    void onPageSwitched(T recycledView, T curView);

    /**
     * 由数据更改月历
     * @param recycledView 被回收的表格
     * @param updatedView 要更新的表格
     */
    void onPageReplaced(T recycledView, T updatedView);

    /**
     * 页面选中回调
     */
    void onPageSelected(int position);

    /**
     * The int is whatever the caller reports for a scroll-state change. onRefresh carries no page.
     */
    void onPageScrollStateChanged(int position);

    void onRefresh();
}
