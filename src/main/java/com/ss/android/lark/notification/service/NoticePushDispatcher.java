/*
 * Runnable that converts its stored protobuf notice and delivers it to every listener of its
 * NoticePush; pusher and notice must be set before run.
 */
package com.ss.android.lark.notification.service;

import com.bytedance.lark.pb.basic.v1.Notice;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoticePushDispatcher implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    NoticePush pusher;
    Notice notice;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14175).isSupported) {
            return;
        }
        // Parsing happens inside the loop, so each listener gets its own Notice object.
        for (IPushNoticeListener pushListener : pusher.listeners) {
            pushListener.onNotice(ModelParserNotice.parseNotice(notice));
        }
    }
}
