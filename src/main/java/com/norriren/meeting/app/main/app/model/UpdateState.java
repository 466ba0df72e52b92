package com.norriren.meeting.app.main.app.model;

/**
 * Only UPDATE_NEW_APP_VERSION_NORMAL counts as a new version for HomeViewModel.hasNewVersion;
 * every other state, FORCE included, reads false there.
 */
public enum UpdateState {
    //检查到新版本，没下载
    UPDATE_NEW_APP_VERSION_NORMAL,  // 检查到新版本，允许用户取消
    UPDATE_NEW_APP_VERSION_FORCE,   // 检查到新版本，不允许用户取消
    //-----------------------------
    //下载中，下载完成等待安装
    UPDATE_APP_DOWNLOADING,         // 正在下载新版本
    UPDATE_APP_READY_TO_INSTALL,    // 新版本下载完成，等待安装
    //-----------------------------
    //用户取消或者用户点击立即更新时，切换到这两种状态
    UPDATE_APP_USER_CANCEL,         // 用户取消了本次更新
    UPDATE_APP_USER_UPDATE,         // 用户点击了 已下载完成，请立即更新
    //-----------------------------
    //出错
    UPDATE_APP_DOWNLOAD_ERROR,      // 下载失败
    UPDATE_CHECK_ERROR,             // 检测新版本失败
}
