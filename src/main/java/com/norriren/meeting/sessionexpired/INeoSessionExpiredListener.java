package com.norriren.meeting.sessionexpired;

/**
 * session失效后的回调接口
 */
public interface INeoSessionExpiredListener {
    /**
     * session失效时回调
     */
    void onSessionExpired();
}
