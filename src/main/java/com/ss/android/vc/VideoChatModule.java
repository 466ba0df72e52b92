/*
 * The host's dependency lives in a static field that the module reads through getDependency. Each
 * module instance owns one listener manager and the traffic numbers the engine reported last. The
 * service comes from VideoChatService.inst(), not from the instance. getAppLinkHandlers builds a
 * fresh map with one handler, keyed by the meeting-join path, which reads the number from the link
 * and opens the preview page.
 */
package com.ss.android.vc;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ss.android.lark.applink.AppLink;
import com.ss.android.lark.applink.AppLinkHandler;
import com.ss.android.lark.notification.export.AbstractNotification;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.IVideoChatDependency;
import com.ss.android.vc.lark.notification.VCRingNotification;
import com.ss.android.vc.meeting.module.preview.MeetingPreviewBaseActivity;
import com.ss.android.vc.service.IVideoChatService;
import com.ss.android.vc.service.VideoChatListenerManager;
import com.ss.android.vc.service.impl.VideoChatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry of the video chat module. The host installs its IVideoChatDependency with setDependency
 * before creating the module; the module then hands out the video chat service, the listener
 * manager that the host's events reach, its notifications and its app link handlers.
 */
public class VideoChatModule {
    private static final String TAG = "VideoChatModule";
    public static final String PATH_MEETING_JOIN = "/applink/meeting/join";

    /**
     * Volatile, so a dependency set on one thread is seen by every reader. Null until
     * setDependency runs.
     */
    private static volatile IVideoChatDependency sDependency;

    private final VideoChatListenerManager mListenerManager = new VideoChatListenerManager();
    /**
     * Overwritten by each onRtcStats call; the numbers are not summed.
     */
    private long mRtcTxBytes;
    private long mRtcRxBytes;

    public static void setDependency(IVideoChatDependency dependency) {
        sDependency = dependency;
    }

    public static IVideoChatDependency getDependency() {
        return sDependency;
    }

    public static IVideoChatService getVideoChatService() {
        return VideoChatService.inst();
    }

    public VideoChatListenerManager getListenerManager() {
        return mListenerManager;
    }

    /**
     * Traffic of the media engine, as the engine reports it for the current call.
     */
    public void onRtcStats(long txBytes, long rxBytes) {
        mRtcTxBytes = txBytes;
        mRtcRxBytes = rxBytes;
        Logger.d(TAG, "[onRtcStats] txBytes = " + mRtcTxBytes + ", rxBytes = " + mRtcRxBytes);
    }

    public List<AbstractNotification> provideNotificationImpls() {
        List<AbstractNotification> notifications = new ArrayList<>();
        notifications.add(new VCRingNotification());
        return notifications;
    }

    /**
     * A meeting link, e.g. larkm://.../applink/meeting/join?no=123, opens the join-by-number page
     * with the number filled in.
     */
    public Map<String, AppLinkHandler> getAppLinkHandlers(Context context) {
        Map<String, AppLinkHandler> handlers = new HashMap<>();
        handlers.put(PATH_MEETING_JOIN, new AppLinkHandler() {
            @Override
            public boolean canOpen(@Nullable Context handlerContext, AppLink appLink) {
                // Only checks that the link carries a uri; the meeting number is not required
                // here.
                return appLink != null && appLink.getUri() != null;
            }

            @Override
            public boolean handle(@Nullable Context handlerContext, AppLink appLink) {
                // The context passed with the link wins. The context captured when the map was
                // built is the fallback.
                Context ctx = handlerContext != null ? handlerContext : context;
                Uri uri = appLink.getUri();
                if (ctx == null || uri == null) {
                    return false;
                }
                // The number comes from the "no" query parameter. A missing or empty value becomes
                // "", so the page opens with the field blank: "?no=" gives "".
                String meetingNumber = uri.getQueryParameter("no");
                Logger.i(TAG, "[handle] join meeting link, number = " + meetingNumber);
                MeetingPreviewBaseActivity.showMeetingNumberPreviewPage(ctx,
                        TextUtils.isEmpty(meetingNumber) ? "" : meetingNumber, "");
                return true;
            }

            @Override
            public boolean needBackToLark() {
                return true;
            }
        });
        return handlers;
    }
}
