package com.ss.android.lark.widget.photo_picker.entity;

import com.ss.android.lark.chat.entity.media.MediaExtra;
import com.ss.android.lark.chat.entity.message.MessageIdentity;

/**
 * One page of the picker's pager: the picture (or video cover) it shows; for a video of a message,
 * the video and the message it comes from.
 */
public class PhotoItem {
    private final String path;
    private MediaExtra mediaExtra;
    private MessageIdentity messageIdentity;

    public PhotoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public MediaExtra getMediaExtra() {
        return mediaExtra;
    }

    public void setMediaExtra(MediaExtra mediaExtra) {
        this.mediaExtra = mediaExtra;
    }

    public MessageIdentity getMessageIdentity() {
        return messageIdentity;
    }

    public void setMessageIdentity(MessageIdentity messageIdentity) {
        this.messageIdentity = messageIdentity;
    }
}
