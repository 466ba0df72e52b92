package com.ss.android.vc.meeting.framework.meeting;

/**
 * Error codes the RTC engine reports through onError, named for the logs by KvParser.
 */
public interface IByteRtcError {
    @Description(desc = "Token 无效或已过期")
    int ERROR_CODE_INVALID_TOKEN = -1000;
    @Description(desc = "加入房间失败")
    int ERROR_CODE_JOIN_ROOM = -1001;
    @Description(desc = "没有发布音视频流的权限")
    int ERROR_CODE_NO_PUBLISH_PERMISSION = -1002;
    @Description(desc = "没有订阅音视频流的权限")
    int ERROR_CODE_NO_SUBSCRIBE_PERMISSION = -1003;
    @Description(desc = "同一用户在别处加入了房间")
    int ERROR_CODE_DUPLICATE_LOGIN = -1004;
}
