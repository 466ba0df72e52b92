package com.norriren.meeting.component.banner.base;

import android.view.View;

/**
 * A banner view shown in the home page's banner container.
 */
public interface IBanner {

    View getView();

    void setData(BannerModel model);

    int getBannerId();

    void setOnBannerClickListener(IBannerClickEventListener listener);
}
