/*
 * Turns a push payload string into either a system notification or a direct activity launch.
 * parseAndShow parses the JSON into a MessageModel and hands image messages to the subclass's
 * downloadImage; all other messages go straight to showNotification. showNotification asks the
 * subclass for the click Intent, then posts a notification made by buildNotification or starts the
 * Intent itself. buildStyledNotification picks a text, big-picture or large-icon layout from
 * imageType. Each step catches its exceptions and prints them instead of throwing.
 */
package com.ss.android.newmedia.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.push.R;
import com.ss.android.pushmanager.client.NotificationSwitcherActions;

import org.json.JSONObject;

public abstract class MessageShowHandlerService extends MessageReceiverService {

    /**
     * Shared main-looper WeakHandler whose message callback does nothing.
     */
    protected static WeakHandler handler = new WeakHandler(Looper.getMainLooper(), new WeakHandler.IHandler() {

        @Override
        public void handleMsg(Message msg) {

        }
    });
    /**
     * Fetched again from the context on every showNotification call.
     */
    private NotificationManager notificationManager;

    /**
     * parseAndShow calls this only when imageType is non-zero and imageUrl is non-empty.
     */
    public abstract void downloadImage(String imageUrl, ImageDownloadCallback callback);

    /**
     * A null result makes showNotification drop the message without showing anything.
     */
    public abstract Intent createIntent(Context context, MessageModel model);

    public interface ImageDownloadCallback {
    }

    public void parseAndShow(final Context context, int code, String payload, int type, String label) {
        try {
            // Invalid JSON throws here and is caught below, so a malformed payload is logged and
            // ignored.
            final MessageModel model = new MessageModel(new JSONObject(payload));
            if (model.imageType != 0 && !TextUtils.isEmpty(model.imageUrl)) {
                downloadImage(model.imageUrl, new ImageDownloadCallback() {
                });
            } else {
                showNotification(context, model, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNotification(Context context, MessageModel model, Bitmap bmp) {
        try {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = createIntent(context, model);
            if (intent == null) {
                return;
            }

            // passThrough, true by default, posts a notification. When it is false the Intent
            // starts straight away: pass_through 0 opens the page with no notification.
            if (model.passThrough) {
                //创建展示的Notification对象
                Notification notification = buildNotification(context, model, bmp);
                // buildNotification returns null when any step inside it threw.
                if (notification == null) {
                    return;
                }
                //创建点击Notification跳走的页面
                PendingIntent pendingIntent = PendingIntent.getActivity(context, model.notificationId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                // notificationId serves as both the PendingIntent request code and the notify id
                // under tag app_notify. With FLAG_UPDATE_CURRENT, a repeated id updates the
                // existing intent extras and replaces the shown notification instead of adding a
                // second one.
                notification.contentIntent = pendingIntent;
                //展示Notification的消息
                notificationManager.notify("app_notify",
                        model.notificationId, notification);
            } else {
                context.startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if the package lookup or any later step throws. It may also change model.title
     * and, through styling, model.imageType.
     */
    private android.app.Notification buildNotification(Context context, MessageModel model, Bitmap bmp) {
        try {
            android.content.pm.PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            // An empty title is replaced by the app label on the model itself, so the ticker and
            // the chosen layout both use it.
            if (StringUtils.isEmpty(model.title)) {
                model.title = context.getString(pi.applicationInfo.labelRes);
            }
            String channelId = model.getNotifyChannel();
            // When the requested channel is not enabled, the default channel id is used instead.
            if (!NotificationSwitcherActions.isChannelEnabled(context, channelId)) {
                channelId = NotificationSwitcherActions.getDefaultChannelId();
            }

            Notification.Builder builder;
            // From Android O on, the builder takes a channel id; older versions have no channels.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                builder = new Notification.Builder(context, channelId);
            } else {
                builder = new Notification.Builder(context);
            }
            long when = System.currentTimeMillis();
            builder.setTicker(model.title)
                    .setAutoCancel(true);

            builder.setWhen(when);
            // Above KITKAT_WATCH (API 20) a different small icon resource is used.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT_WATCH) {
                builder.setSmallIcon(R.drawable.status_icon_l);
            } else {
                builder.setSmallIcon(R.drawable.status_icon);
            }

            if (model.useLed) {
                // ARGB colour, 1000 ms on and 2500 ms off.
                builder.setLights(0xff00ff00, 1000, 2500);
            }
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT_WATCH) {
                builder.setPriority(Notification.PRIORITY_HIGH);
                long[] vibratePattern = new long[0];
                builder.setVibrate(vibratePattern);
            }
            //获取下展示样式
            android.app.Notification notification = buildStyledNotification(builder, context, model, bmp);
            // Sound and vibration are OR-ed into the built notification's defaults bitmask, so
            // they add to whatever the builder already set.
            if (model.sound) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }
            if(model.useVibrator){
                try {
                    // check the user current ringer mode
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    if (Logger.debug()) {
                        Logger.d("MessageShowHandlerService", "getRingerMode = " + audioManager.getRingerMode());
                    }
                    // Vibration is added only in normal or vibrate ringer mode. Silent mode or any
                    // other value leaves it off, and a failure here keeps the notification without
                    // vibration.
                    switch (audioManager.getRingerMode()) {
                        case AudioManager.RINGER_MODE_VIBRATE:
                        case AudioManager.RINGER_MODE_NORMAL:
                            if (Logger.debug()) {
                                Logger.d("MessageShowHandlerService", "set DEFAULT_VIBRATE ");
                            }
                            notification.defaults |= Notification.DEFAULT_VIBRATE;
                            break;
                        case AudioManager.RINGER_MODE_SILENT:
                        default:
                            break;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            return notification;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据其样式标识，选择通知的展示样式
     */
    public android.app.Notification buildStyledNotification(Notification.Builder builder, Context context, MessageModel model, Bitmap bmp) {
        // A null builder, context or model gives null instead of a notification.
        if (builder == null || context == null || model == null) {
            return null;
        }
        // Without a usable bitmap, imageType is forced to 0 on the model. 1 picks big picture, 2
        // picks large icon, and any other value picks plain text, so imageType 1 with a recycled
        // bitmap ends in buildTextNotification.
        if (bmp == null || bmp.isRecycled()) {
            model.imageType = 0;
        }
        switch (model.imageType) {
            case 1:
                return buildBigPictureNotification(builder, context, model.title, model.text, bmp);
            case 2:
                return buildLargeIconNotification(builder, context, model.title, model.text, bmp);
            default:
                return buildTextNotification(builder, context, model.title, model.text, bmp);
        }
    }

    /**
     * Plain text layout. The app launcher icon, decoded from resources, becomes the large icon
     * when decoding works, and from JELLY_BEAN on the full text is expandable through
     * BigTextStyle.
     */
    public static android.app.Notification buildTextNotification(
            Notification.Builder builder, Context context, String title, String text, Bitmap largeBmp) {
        Bitmap smallBmp = null;
        try {
            android.content.pm.PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A failed lookup is ignored and smallBmp stays null, so the notification simply has
            // no large icon.
            smallBmp = BitmapFactory.decodeResource(context.getResources(), pi.applicationInfo.icon);
        } catch (Exception e) {
        }

        Notification.Builder bd = builder.setContentTitle(title).setContentText(text);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            bd.setStyle(new Notification.BigTextStyle().bigText(text));
        }
        if (smallBmp != null && !smallBmp.isRecycled()) {
            bd = bd.setLargeIcon(smallBmp);
        }
        // build exists from API 16; getNotification is the older way to produce the same object.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            return bd.build();
        } else {
            return bd.getNotification();
        }
    }

    /**
     * Big picture layout. From JELLY_BEAN on, the given bitmap fills BigPictureStyle with the text
     * as summary, and it is also the collapsed large icon. The app icon becomes the expanded large
     * icon when it decodes. Older versions show only title and text.
     */
    public static android.app.Notification buildBigPictureNotification(
            Notification.Builder builder, Context context, String title, String text, Bitmap largeBmp) {
        Bitmap smallBmp = null;
        try {
            android.content.pm.PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            smallBmp = BitmapFactory.decodeResource(context.getResources(), pi.applicationInfo.icon);
        } catch (Exception e) {
        }

        Notification.Builder bd = builder.setContentTitle(title).setContentText(text);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            Notification.BigPictureStyle style = new Notification.BigPictureStyle()
                    .bigPicture(largeBmp)
                    .setSummaryText(text)
                    .setBigContentTitle(title);

            if (smallBmp != null && !smallBmp.isRecycled()) {
                style = style.bigLargeIcon(smallBmp);
            }
            bd.setStyle(style).setLargeIcon(largeBmp);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            return bd.build();
        } else {
            return bd.getNotification();
        }
    }

    /**
     * Large icon layout: title, text and the given bitmap as large icon, with no extra style.
     */
    public static android.app.Notification buildLargeIconNotification(
            Notification.Builder builder, Context context, String title, String text, Bitmap largeBmp) {

        builder.setContentTitle(title).setContentText(text).setLargeIcon(largeBmp);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            return builder.build();
        } else {
            return builder.getNotification();
        }
    }

}
