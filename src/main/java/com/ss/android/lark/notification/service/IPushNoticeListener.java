/*
 * Callback that NoticePushDispatcher invokes with each parsed notice.
 */
package com.ss.android.lark.notification.service;

import com.ss.android.lark.notification.export.entity.Notice;

public interface IPushNoticeListener {
    void onNotice(Notice notice);
}
