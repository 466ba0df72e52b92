package com.ss.android.lark.notification.service;

import java.util.List;

/**
 * 消息通知相关接口
 */
public interface INoticeService {
    /**
     * 拉取packet
     */
    void fetchPackets(List<String> sids);
}
