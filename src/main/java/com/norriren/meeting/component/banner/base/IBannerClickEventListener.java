/*
 * Receives the two user actions on a banner, its click and its close, once it is set through
 * IBanner.setOnBannerClickListener.
 */
package com.norriren.meeting.component.banner.base;

public interface IBannerClickEventListener {

    void onBannerClick();

    void onBannerClose();
}
