package com.norriren.meeting.component.banner.base;

/**
 * Told by BannerManager when a pull left banners to show.
 */
public interface IBannerListener {

    void onBanner();
}
