/*
 * Adapts an original object of type T into notification data of type R. Subclasses supply each
 * display field through the abstract getters, and buildBaseData copies all of them into a given
 * data object.
 */
package com.ss.android.lark.notification.export.entity;

import android.app.PendingIntent;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class BaseNotificationDataPacker<T, R extends BaseNotificationData> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private T mOriData;

    public abstract R buildShowUnitData();

    public abstract String getChannelId();

    public abstract String getContent();

    public abstract int getLargeIconRes();

    public abstract int getNotificationId();

    public abstract String getNotificationTag();

    public abstract int getNotifyMode();

    public abstract PendingIntent getPendingIntent();

    public abstract int getSmallIcon();

    public abstract Uri getSoundUri();

    public abstract String getTicker();

    public abstract String getTitle();

    public abstract void initData();

    public abstract boolean isVibrate();

    public BaseNotificationDataPacker(T oriData) {
        this.mOriData = oriData;
        // Runs after mOriData is set, so initData can use getOriData. It runs inside the
        // superclass constructor, though, so subclass field initializers have not run yet and
        // their values are still defaults.
        initData();
    }

    public T getOriData() {
        return this.mOriData;
    }

    /**
     * The method's own R shadows the class's R, so it accepts any BaseNotificationData subtype. It
     * fills the object it is given and returns that same object, overwriting every field,
     * including the tag and isVibrate defaults.
     */
    public <R extends BaseNotificationData> R buildBaseData(R data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14102);
        if (proxy.isSupported) {
            return (R) proxy.result;
        }
        data.notificationId = getNotificationId();
        data.pendingIntent = getPendingIntent();
        data.title = getTitle();
        data.content = getContent();
        data.smallIcon = getSmallIcon();
        data.soundUri = getSoundUri();
        data.isVibrate = isVibrate();
        data.ticker = getTicker();
        data.largeIconRes = getLargeIconRes();
        data.tag = getNotificationTag();
        data.mode = getNotifyMode();
        data.channelId = getChannelId();
        return data;
    }
}
