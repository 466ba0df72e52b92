/*
 * Creates the app's notification channels. createChannels registers "normal_v2" with a localized
 * name and description, the raw notification sound and the important flag, and then
 * "vc_foreground" with a name only, no description, no sound and not important. Both calls go
 * through registerChannel, which creates a channel only on API 26 or later and only when no
 * channel with that id exists yet, and then returns the channel it was given.
 */
package com.norriren.meeting.app.initiator;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.notification.R;
import com.ss.android.lark.notification.frame.LKNotificationChannel;
import com.ss.android.lark.utils.notification.NotificationUtil;
import com.ss.android.util.UIUtils;

/**
 * 全局创建推送分组管理
 */
public class NotificationInitor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void createChannels(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7497).isSupported) {
            return;
        }
        // ensureChannel only delegates to registerChannel with isEnsure set to true.
        ensureChannel(context, new LKNotificationChannel("normal_v2",
                UIUtils.getString(context, R.string.Lark_Notification_MessageNormal),
                UIUtils.getString(context, R.string.Lark_Notification_MessageNormalDescription),
                getRawSoundUri(context, R.raw.notification),
                true));

        // 添加通话server组件使用的通知渠道
        registerChannel(context, new LKNotificationChannel("vc_foreground",
                UIUtils.getString(context, R.string.Lark_Notification_MessageOngoingCalls),
                null,
                null,
                false), false);
    }

    private static LKNotificationChannel ensureChannel(Context context, final LKNotificationChannel channel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, channel}, null, changeQuickRedirect, true,
                7498);
        if (result.isSupported) {
            return (LKNotificationChannel) result.result;
        }
        return registerChannel(context, channel, true);
    }

    private static LKNotificationChannel registerChannel(Context context, final LKNotificationChannel
            channel, boolean isEnsure) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, in the patch proxy's
        // argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, channel, new Byte(isEnsure ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 7499);
        if (result.isSupported) {
            return (LKNotificationChannel) result.result;
        }
        // 8.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && NotificationUtil.inst(context).getNotificationChannel(channel.getChannelId()) == null) {
            final boolean isImportance = channel.isImportant();
            NotificationUtil.inst(context).createNotificationChannel(
                    channel.getChannelId(),
                    channel.getChannelName(),
                    channel.getDescription(),
                    channel.getSound(),
                    isImportance);
        }
        // The given channel is returned whether or not one was created.
        return channel;
    }

    private static Uri getRawSoundUri(Context context, int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect,
                true, 7500);
        if (result.isSupported) {
            return (Uri) result.result;
        }
        return Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + context.getResources().getResourceEntryName(resId));
    }
}
