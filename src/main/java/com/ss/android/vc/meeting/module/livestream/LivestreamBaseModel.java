/*
 * Base model for livestream features that wraps one Meeting and answers role and live-state
 * questions from that meeting's data. Subclasses reach the meeting through getMeeting, and
 * isMeetHost combines the meeting-type check with a host check that compares the meeting's host
 * device id to this device's id. Each method except getMeeting first asks the patch proxy and
 * returns the patched result when one is supported. init and destroy are empty lifecycle hooks
 * here.
 */
package com.ss.android.vc.meeting.module.livestream;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.livestream.LiveInfo;
import com.ss.android.vc.meeting.framework.meeting.Meeting;

public abstract class LivestreamBaseModel {
    // Robust hot-patch hook; each method returns the patched result when a patch supports it.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor and never null-checked, so the getters that read meeting data
     * throw if a null meeting was passed.
     */
    private Meeting mMeeting;

    public LivestreamBaseModel(Meeting meeting) {
        mMeeting = meeting;
    }

    public boolean isMeetHost() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29383);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Short-circuits, so the host-device comparison runs only for meetings of type MEET.
        return isMeetType() && isHost();
    }

    public Context getContext() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29384);
        if (proxyResult.isSupported) {
            return (Context) proxyResult.result;
        }
        return VcContextDeps.getAppContext();
    }

    public Meeting getMeeting() {
        return mMeeting;
    }

    public boolean isHost() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29385);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // A null or empty host device id means no host can match, and this guard also keeps equals
        // from being called on null.
        if (!TextUtils.isEmpty(getMeeting().getMeetingData().getHostDeviceId())) {
            return getMeeting().getMeetingData().getHostDeviceId().equals(VideoChatModuleDependency.getDeviceId());
        }
        return false;
    }

    public boolean isLiving() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29386);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        LiveInfo liveInfo = getMeeting().getMeetingData().getLiveInfo();
        // A meeting without LiveInfo counts as not living.
        return liveInfo != null && liveInfo.isLiving();
    }

    public boolean isMeetType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29387);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return getMeeting().getMeetingType() == VideoChat.Type.MEET;
    }

    /**
     * No-op here; called to release resources.
     */
    public void destroy() {
    }


    /**
     * No-op here; called to start the model.
     */
    public void init() {
    }
}
