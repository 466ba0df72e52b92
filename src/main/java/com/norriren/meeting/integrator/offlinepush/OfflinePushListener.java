/*
 * Receives offline push messages and turns each one into either a shown notification or a packet
 * fetch. Messages are dropped when there is no login session, when the message is null, or when
 * text or title is empty. A message without extra_str is shown directly, wrapped with its message
 * body, type and sourceToken. Otherwise its Sid is used to fetch packets, unless its nonzero Time
 * is more than 1800 seconds old. Any exception during parsing or dispatch is logged and swallowed,
 * so a bad payload never propagates to the push SDK.
 */
package com.norriren.meeting.integrator.offlinepush;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.norriren.meeting.integrator.provider.LoginModuleProvider;
import com.norriren.meeting.integrator.provider.NotificationModuleProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.log.Log;
import com.ss.android.util.DateTimeUtils;
import com.ss.lark.android.module.offlinepush.OfflinePush;

import java.util.ArrayList;
import java.util.Collections;

public final class OfflinePushListener implements OfflinePush.OffLinePushListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onPushReceived(Context context, String rawMessage, int type, String sourceToken) {
        if (PatchProxy.proxy(new Object[]{context, rawMessage, type, sourceToken}, this, changeQuickRedirect, false, 9440).isSupported) {
            return;
        }
        Log.d("OfflinePushListener", "Packet received! " + rawMessage);

        // The login check runs before any parsing, so a logged-out device neither shows nor
        // fetches anything; the raw message has only been logged at this point.
        if (!LoginModuleProvider.getLoginModule().getAccountManager().hasLoginSession()) {
            Log.e("收到离线推送时，手机已经处于未登录状态！");
            return;
        }

        if (rawMessage == null) {
            return;
        }

        try {
            JSONObject msg = JSONObject.parseObject(rawMessage);
            JSONObject bodyMsg = JSONObject.parseObject(rawMessage);
            String text = bodyMsg.getString("text");
            String title = bodyMsg.getString("title");

            // Both text and title must be non-empty; otherwise the push is dropped before
            // extra_str is looked at.
            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(title)) {
                return;
            }

            String extraString = msg.getString("extra_str");

            Log.d("extra_str = " + extraString);

            // The extras bundle carries the whole parsed message under "msg", the push type under
            // "from" and sourceToken under "extra" for the notification controller.
            JSONObject extras = new JSONObject();
            extras.put("msg", msg);
            extras.put("from", type);
            extras.put("extra", sourceToken);

            // With no extra_str there is no sid to fetch, so the push's own payload is shown as
            // the notification.
            if (TextUtils.isEmpty(extraString)) {
                NotificationModuleProvider.getNotificationModule().createNotificationController().showNotification(context, extras);
                return;
            }

            JSONObject extraJson = JSONObject.parseObject(extraString);
            String sid = extraJson.getString("Sid");
            String pkt = extraJson.getString("Packet");
            // getLongValue returns 0 when Time is absent, and the check below treats 0 as "no
            // timestamp" and skips the age test.
            long extraTime = extraJson.getLongValue("Time");

            Log.d("sid = " + sid);
            Log.d("packet = " + pkt);

            // 超过 30 分钟的推送不再处理
            if (extraTime != 0) {
                // Time is in seconds. A push with Time 1000 received at 2801 gives 1801, which is
                // over 1800, so it is dropped; received at 2800 it is still processed.
                if (DateTimeUtils.getCurrentTimeSeconds() - extraTime > 1800) {
                    Log.e("offline push tool late -- sid = " + sid);
                    return;
                }
            }

            if (sid != null) {
                // A missing Sid ends the handling silently; fetchPackets takes a list, so the
                // single sid is wrapped in one.
                NotificationModuleProvider.getNotificationModule().createNoticeService().fetchPackets(new ArrayList<String>(Collections.singletonList(sid)));
            }
        } catch (Exception e) {
            Log.e(e.getMessage(), e);
        }
    }

}
