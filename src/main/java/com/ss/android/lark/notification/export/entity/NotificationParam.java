/*
 * Describes one notification as immutable data. The Builder takes id and tag as required
 * constructor arguments, and each setter stores one field and returns the builder for chaining.
 * build copies every field into a new NotificationParam through the private constructor. Fields
 * that are never set keep Java defaults: null references, 0 for smallIcon, and false for
 * autoCancel and vibrate.
 */
package com.ss.android.lark.notification.export.entity;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Everything one posted notification shows: built with a Builder from its id and tag.
 */
public class NotificationParam {
    public final int id;
    public final String tag;
    public final PendingIntent pendingIntent;
    public final int smallIcon;
    public final Bitmap largeIcon;
    public final String ticker;
    public final String title;
    public final String content;
    public final boolean autoCancel;
    public final boolean vibrate;
    public final Uri sound;
    public final String channelId;

    /**
     * Private, so the Builder is the only way to make an instance. Each field is copied once here,
     * so later setter calls on the same builder don't change a param that was already built;
     * referenced objects such as the Bitmap are shared, not copied.
     */
    private NotificationParam(Builder builder) {
        id = builder.id;
        tag = builder.tag;
        pendingIntent = builder.pendingIntent;
        smallIcon = builder.smallIcon;
        largeIcon = builder.largeIcon;
        ticker = builder.ticker;
        title = builder.title;
        content = builder.content;
        autoCancel = builder.autoCancel;
        vibrate = builder.vibrate;
        sound = builder.sound;
        channelId = builder.channelId;
    }

    public static class Builder {
        /**
         * id and tag are final and set only by the constructor, so no setter can change them.
         */
        private final int id;
        private final String tag;
        private PendingIntent pendingIntent;
        private int smallIcon;
        private Bitmap largeIcon;
        private String ticker;
        private String title;
        private String content;
        private boolean autoCancel;
        private boolean vibrate;
        private Uri sound;
        private String channelId;

        public Builder(int id, String tag) {
            this.id = id;
            this.tag = tag;
        }

        public Builder setPendingIntent(PendingIntent pendingIntent) {
            this.pendingIntent = pendingIntent;
            return this;
        }

        public Builder setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        /** The large icon is decoded from the resource now; none if it can't be. */
        public Builder setLargeIcon(Context context, int resId) {
            // Decoding runs right here on the calling thread, so its cost falls on this setter
            // call rather than on build or display. A second call replaces the earlier bitmap.
            this.largeIcon = BitmapFactory.decodeResource(context.getResources(), resId);
            return this;
        }

        public Builder setTicker(String ticker) {
            this.ticker = ticker;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Stays false unless this is called.
         */
        public Builder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        public Builder setVibrate(boolean vibrate) {
            this.vibrate = vibrate;
            return this;
        }

        public Builder setSound(Uri sound) {
            this.sound = sound;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        /**
         * Can be called more than once; each call returns a new snapshot of the builder's current
         * values.
         */
        public NotificationParam build() {
            return new NotificationParam(this);
        }
    }
}
