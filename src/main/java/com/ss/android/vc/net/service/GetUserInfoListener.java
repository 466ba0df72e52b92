package com.ss.android.vc.net.service;

/**
 * Answer of UserInfoService.getUserInfoById; the user is null when it could not be found.
 */
public interface GetUserInfoListener {
    void onGetUserInfo(VideoChatUser user);
}
