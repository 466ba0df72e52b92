package com.ss.android.vc.meeting.module.orientation;

/**
 * 屏幕方向监听接口
 */

public interface IOrientationListener {
    /**
     * 竖屏变横屏，横屏变竖屏
     *
     * @param isPhone          是否为手机
     * @param isForwardLandcap 是否为正向横屏
     */
    void onOrientation(boolean isPhone, boolean isForwardLandcap);
}
