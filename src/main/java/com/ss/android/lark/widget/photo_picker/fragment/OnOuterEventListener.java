package com.ss.android.lark.widget.photo_picker.fragment;

import com.ss.android.lark.widget.photo_picker.entity.PhotoItem;

/**
 * Callbacks for finishing the activity, reporting a page-scroll offset and refreshing the current
 * page with a photo item.
 */
public interface OnOuterEventListener {
    void onActivityFinish();

    void onPageScrolled(float positionOffset);

    void onRefreshCurrentPage(PhotoItem item);
}
