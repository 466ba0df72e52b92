/*
 * Converts a protobuf Notice from the basic v1 schema into the exported Notice entity, copying the
 * top-level fields and, when the proto has one, the nested extra block. Most proto enums are
 * stored as their integer values; chat type and chat mode are instead mapped into Notice.Extra's
 * own enums by number.
 */
package com.ss.android.lark.notification.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.notification.export.entity.Notice;

public class ModelParserNotice {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Notice parseNotice(com.bytedance.lark.pb.basic.v1.Notice pbNotice) {
        // When a Robust patch is installed for this method, its result is returned and the
        // conversion below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pbNotice}, null, changeQuickRedirect, true, 14169);
        if (result.isSupported) {
            return (Notice) result.result;
        }
        // A null proto yields null, not an empty Notice.
        if (pbNotice == null) {
            return null;
        }

        Notice notice = new Notice();
        notice.messageId = pbNotice.message_id;
        // state and type are read without null checks, so the proto must carry both enums.
        notice.state = pbNotice.state.getValue();
        notice.content = pbNotice.content;
        notice.title = pbNotice.title;
        notice.type = pbNotice.type.getValue();
        notice.key = pbNotice.key;
        notice.createTime = pbNotice.create_time;
        notice.shouldNotify = pbNotice.should_notify;
        notice.position = pbNotice.position;

        // Without extra, notice.extra stays unassigned instead of holding an empty Extra.
        if (pbNotice.extra != null) {
            notice.extra = new Notice.Extra();
            notice.extra.rootId = pbNotice.extra.root_id;
            notice.extra.urgentId = pbNotice.extra.urgent_id;
            notice.extra.chatId = pbNotice.extra.chat_id;
            notice.extra.chatType = Notice.Extra.ChatType.valueOf(pbNotice.extra.chat_type.getValue());
            notice.extra.fromChatterId = pbNotice.extra.from_chatter_id;
            // addAll copies the URLs into Extra's own list, so later additions or removals on
            // either list do not reach the other.
            notice.extra.imageUrls.addAll(pbNotice.extra.image_urls);
            // Channel is optional; when it is absent, channelType and channelId are not assigned.
            if (pbNotice.extra.channel != null) {
                notice.extra.channelType = pbNotice.extra.channel.type.getValue();
                notice.extra.channelId = pbNotice.extra.channel.id;
            }
            notice.extra.chatMode = Notice.Extra.ChatMode.forNumber(pbNotice.extra.chat_mode.getValue());
            notice.extra.threadId = pbNotice.extra.thread_id;
            notice.extra.isCrypto = pbNotice.extra.is_crypto;
            notice.extra.avatarKey = pbNotice.extra.avatar_key;
            notice.extra.newMessageCount = pbNotice.extra.new_message_count;
            notice.extra.recallerId = pbNotice.extra.recaller_id;
            notice.extra.meRead = pbNotice.extra.me_read;
            notice.extra.threadId = pbNotice.extra.thread_id;
            notice.extra.threadMessagePosition = pbNotice.extra.thread_message_position;
            notice.extra.channelThreadPosition = pbNotice.extra.channel_thread_position;
            notice.extra.docImageReplyBody = pbNotice.extra.doc_image_reply_body;
            notice.extra.androidSchema = pbNotice.extra.android_schema;
            notice.extra.lastNotificationSeqId = pbNotice.extra.last_notification_seq_id;
        }
        return notice;
    }
}
