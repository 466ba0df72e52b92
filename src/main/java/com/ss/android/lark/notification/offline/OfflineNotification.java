/*
 * Shows a notification built from a pushed JSON payload, but only while a user id is present. show
 * builds the data on the io scheduler from the payload's msg object (title, text, optional id). It
 * wraps an intent from the main dependency in a PendingIntent, then delivers the result on the
 * main thread. There the observer turns the data into a NotificationParam and posts it through
 * NotificationUtil. Exceptions thrown while building are passed by Observable.create to the
 * observer as errors and logged. The observable emits one item and does not signal completion.
 */
package com.ss.android.lark.notification.offline;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.norriren.meeting.neo_resource_global.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.notification.NotificationModule;
import com.ss.android.lark.notification.dependency.INotificationModuleDependency;
import com.ss.android.lark.notification.export.entity.NotificationParam;
import com.ss.android.lark.utils.LarkRxSchedulers;
import com.ss.android.lark.utils.notification.NotificationUtil;
import com.ss.android.lark.utils.rxjava.ReportErrorObserver;
import com.ss.android.util.OsVersionUtils;
import com.ss.android.util.UIUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class OfflineNotification {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both dependencies are read once in the constructor, so NotificationModule's dependency must
     * be set before an instance is created.
     */
    private INotificationModuleDependency.ILoginDependency loginDependency;
    private INotificationModuleDependency.IMainDependency mainDependency;

    public OfflineNotification() {
        loginDependency = NotificationModule.getDependency().getLoginDependency();
        mainDependency = NotificationModule.getDependency().getMainDependency();
    }

    /**
     * Does nothing when the login dependency gives a null or empty user id. Otherwise the work is
     * asynchronous, and show returns before anything is displayed.
     */
    public void show(final Context context, final JSONObject data) {
        if (PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 14160).isSupported) {
            return;
        }
        String userId = loginDependency.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Parsing and intent building run on the io scheduler. The observer runs on the main
        // thread, where the notification is posted.
        buildNotificationObservable(context, data)
                .subscribeOn(LarkRxSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver(context));
    }

    private Observable<NotificationData> buildNotificationObservable(final Context context,
                                                                     final JSONObject data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 14161);
        if (result.isSupported) {
            return (Observable<NotificationData>) result.result;
        }
        return io.reactivex.Observable.create(new ObservableOnSubscribe<NotificationData>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void subscribe(final ObservableEmitter<NotificationData> observableEmitter) throws Exception {
                if (PatchProxy.proxy(new Object[]{observableEmitter}, this, changeQuickRedirect, false, 14166).isSupported) {
                    return;
                }
                // data must contain a msg object. If it is missing, msg is null and the next call
                // throws inside subscribe, and the observer receives that as an error.
                JSONObject msg = data.getJSONObject("msg");
                String title = msg.getString("title");
                String text = msg.getString("text");
                // When msg has no id key, id stays 0, so the notification id also becomes 0.
                int id = 0;
                if (msg.containsKey("id")) {
                    id = msg.getIntValue("id");
                }
                final Intent intent = buildIntent(context, data);
                Bundle bundle = new Bundle();
                // The default tab's name is used as a boolean extra key. Those extras are merged
                // into the intent returned by buildIntent.
                bundle.putBoolean(mainDependency.getDefaultTab(), true);
                intent.putExtras(bundle);

                // Casting uptimeMillis to int keeps its low 32 bits. This gives a request code
                // that differs between calls, so FLAG_UPDATE_CURRENT does not replace the extras
                // of an earlier pending intent.
                final int uniqueId = (int) SystemClock.uptimeMillis();

                PendingIntent pi = PendingIntent.getActivity(
                        context,
                        uniqueId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
                OfflineTextNotificationData notificationData = new OfflineTextNotificationData();
                // The msg id is scaled by 10000: an id of 3 gives notification id 30000, and a
                // missing id gives 0.
                notificationData.id = id * 10000;
                notificationData.pendingIntent = pi;
                notificationData.dismissible = false;
                notificationData.title = title;
                notificationData.text = text;
                notificationData.iconRes = R.drawable.neo_stat_icon;
                notificationData.ticker = UIUtils.getString(
                        context, com.ss.android.lark.notification.R.string.Lark_Legacy_NotificationNewTicker);
                observableEmitter.onNext(notificationData);
            }
        });
    }

    /**
     * Adds the ticker text. The observer casts every item it receives to this subclass, so only
     * this type is expected to flow through the observable.
     */
    public static class OfflineTextNotificationData extends NotificationData {
        public String ticker;

        protected OfflineTextNotificationData() {}
    }

    /**
     * Fields read by the observer when it builds the NotificationParam: id, iconRes, title, text
     * and pendingIntent.
     */
    public static class NotificationData {
        public int id;
        public int iconRes;
        public String title;
        public String text;
        public boolean dismissible;
        public PendingIntent pendingIntent;

        protected NotificationData() {}
    }

    /**
     * Delegates to the main dependency, passing an empty string and the whole payload. The
     * returned intent must be non-null, because extras are put on it right away.
     */
    private Intent buildIntent(Context context, JSONObject data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 14162);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return mainDependency.createIntent(context, "", data);
    }

    /**
     * Returns an observer that posts each emitted item as a notification and logs errors.
     * onSubscribe and onComplete do nothing.
     */
    private Observer<NotificationData> createObserver(final Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 14163);
        if (result.isSupported) {
            return (Observer<NotificationData>) result.result;
        }
        return new ReportErrorObserver() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNext(Object notificationData) {
                showNotification((NotificationData) notificationData);
            }

            public void showNotification(NotificationData notificationData) {
                if (PatchProxy.proxy(new Object[]{notificationData}, this, changeQuickRedirect, false, 14167).isSupported) {
                    return;
                }
                // A null item, or one without a pending intent, is dropped silently.
                if (notificationData == null) {
                    return;
                }
                if (notificationData.pendingIntent == null) {
                    return;
                }
                // The cast throws for any NotificationData that is not an
                // OfflineTextNotificationData.
                OfflineTextNotificationData offlineData = (OfflineTextNotificationData) notificationData;
                // The sound URI names the raw notification resource by package and numeric
                // resource id.
                final Uri uri = Uri.parse("android.resource://com.ss.android.lark/" + com.ss.android.lark.notification.R.raw.notification);
                NotificationParam notificationParam =
                        new NotificationParam.Builder(notificationData.id, null)
                                .setPendingIntent(notificationData.pendingIntent)
                                .setSmallIcon(notificationData.iconRes)
                                .setLargeIcon(context, com.ss.android.lark.notification.R.mipmap.neo_app_launcher_foreground)
                                .setTicker(offlineData.ticker)
                                .setTitle(notificationData.title)
                                .setContent(notificationData.text)
                                .setAutoCancel(true)
                                .setVibrate(true)
                                .setSound(uri)
                                .setChannelId(getChannelId())
                                .build();
                // The built parameters are handed to NotificationUtil's notifyMailBox path, under
                // the id computed earlier.
                NotificationUtil.inst(context).notifyMailBox(notificationParam);
            }

            @Override
            public void error(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 14168).isSupported) {
                    return;
                }
                Log.e(throwable.getMessage(), throwable);
            }

            @Override
            public void onComplete() {}

            @Override
            public void onSubscribe(Disposable disposable) {}
        };
    }

    /**
     * Returns null where notification channels are not supported, so no channel is set. Otherwise
     * it returns the fixed id normal_v2.
     */
    public String getChannelId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14164);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!OsVersionUtils.supportsNotificationChannels()) {
            return null;
        }
        return "normal_v2";
    }
}
