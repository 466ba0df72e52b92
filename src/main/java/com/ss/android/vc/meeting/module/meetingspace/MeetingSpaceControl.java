/*
 * Tracks meeting-space state for one meeting: a local read-cursor version, a red-dot flag, a set
 * of page listeners, and a server channel that can be opened or closed for a space. Construction
 * runs init, which creates the listener list and subscribes this object to VideoChatPush.
 * Read-cursor pushes then raise the version and hide the red dot through showRedDot, which stores
 * the flag and forwards it to the registered view listener on the UI thread. When the meeting
 * state machine reaches IDLE, onTransform tears everything down in a fixed order. Most methods
 * first ask the Robust PatchProxy whether a loaded patch handles the call, and return early if it
 * does.
 */
package com.ss.android.vc.meeting.module.meetingspace;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.desktopmode.utils.DesktopUtil;
import com.ss.android.lark.pb.videoconference.v1.CloseGrootChannelResponse;
import com.ss.android.lark.pb.videoconference.v1.GrootChannel;
import com.ss.android.lark.pb.videoconference.v1.OpenGrootChannelResponse;
import com.ss.android.lark.pb.videoconference.v1.PushGrootChannelStatus;
import com.ss.android.util.CollectionUtils;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.entity.MeetingSpaceInfo;
import com.ss.android.vc.entity.MeetingSpaceMetadata;
import com.ss.android.vc.entity.PushGrootCells;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.State;
import com.ss.android.vc.meeting.module.base.BaseControl;
import com.ss.android.vc.meeting.module.follow.FollowControl;
import com.ss.android.vc.meeting.module.meetingspace.reddot.IMeetingSpaceRedViewControlListener;
import com.ss.android.vc.net.push.VideoChatPush;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcErrorResult;
import com.ss.android.vc.net.service.VcBizService;
import com.ss.android.vc.service.VideoChatFeatureGatingConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements both push listener interfaces so VideoChatPush can call this object directly. It is
 * registered in registerListener and removed only in onTransform on IDLE.
 */
public class MeetingSpaceControl extends BaseControl implements IMeetingSpaceInfoPushListener, VideoChatPush.IPushGrootCellsListener {
    private static final String TAG = "MeetingSpaceControl";
    /**
     * Handed to each PatchProxy.proxy call in this class. When the proxy reports isSupported, the
     * patched result replaces the rest of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Highest read-cursor version accepted from pushes. It starts at 0 and can only rise or stay
     * the same, because onPushMeetingSpaceInfo accepts only versions >= the current one.
     * openChannel sends it to the server.
     */
    private int mLocalSpaceVersion;

    /**
     * Copy-on-write, so the loop in closeMeetingSpacePage runs over a snapshot. A listener may
     * remove itself inside onCloseMeetingSpacePage without a ConcurrentModificationException.
     */
    private List<IMeetingSpaceListener> meetingSpaceListeners;
    /**
     * Single view callback, replaced by each setRedDotViewControlListener call and nulled on IDLE.
     * showRedDot checks it for null inside the UI-thread task, so a listener cleared before the
     * task runs gets no call.
     */
    private IMeetingSpaceRedViewControlListener mRedDotViewControlListener;
    /**
     * onTransform reads this for the space id passed to closeChannel; while it is null, the
     * channel close is skipped.
     */
    private MeetingSpaceMetadata mMeetingSpaceMetadata;
    // 是否应该展示小红点
    private boolean mShouldShowRedDot;

    public boolean isMeetingSpaceOpen = false;

    public MeetingSpaceControl(Meeting meeting) {
        super(meeting);
        // Runs from the constructor, so push callbacks can arrive before any caller has set the
        // red-dot listener. Until one is set, showRedDot only updates the flag.
        init();
    }

    private void init() {
        // If a loaded patch reports it handles this call, the patched code replaces the whole
        // init.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29599).isSupported) {
            return;
        }
        Logger.i(TAG, "init");
        // The list is null until this line runs; addMeetingSpaceListener,
        // removeMeetingSpaceListener and closeMeetingSpacePage all depend on it.
        meetingSpaceListeners = new CopyOnWriteArrayList<>();
        sendMeetingSpaceMetaDataRequest();

        registerListener();
    }

    private void sendMeetingSpaceMetaDataRequest() {
    }

    private void registerListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29600).isSupported) {
            return;
        }
        // Registration is on the process-wide VideoChatPush singleton. It is undone only when
        // onTransform sees IDLE, so this control keeps receiving pushes until then.
        VideoChatPush.getInstance().addPushGrootCellsListener(this);
        VideoChatPush.getInstance().addMeetingSpacePushListener(this);
    }

    @Override
    public void onPushGrootCells(PushGrootCells pushGrootCells) {
    }

    @Override
    public void onPushMeetingSpaceInfo(MeetingSpaceInfo meetingSpaceInfo) {
        if (PatchProxy.proxy(new Object[]{meetingSpaceInfo}, this, changeQuickRedirect, false, 29601).isSupported) {
            return;
        }
        Logger.i(TAG, "[onPushMeetingSpaceVersion] spaceInfo: " + meetingSpaceInfo);
        // A null push is logged above and then ignored, leaving version and red dot unchanged.
        if(meetingSpaceInfo == null) {
            return;
        }
        // Only READ_CURSOR pushes change state; pushes of any other type are only logged.
        if (meetingSpaceInfo.type == MeetingSpaceInfo.Type.READ_CURSOR) {
            if(meetingSpaceInfo.read_cursor == null) {
                Logger.i(TAG, "[onPushMeetingSpaceVersion] read_cursor is null");
                return;
            }
            Logger.i(TAG, "[onPushMeetingSpaceVersion] lastVersion: " + meetingSpaceInfo.read_cursor.version + " LocalVersion: " + mLocalSpaceVersion);
            int version = meetingSpaceInfo.read_cursor.version;
            // With local version 5: a push of 7 sets it to 7 and hides the dot; a push of 5 keeps
            // 5 and still hides the dot; a push of 3 is ignored and the dot is left as it was.
            if(version >= mLocalSpaceVersion) {
                mLocalSpaceVersion = version;
                showRedDot(false);
            }
        }
    }

    /**
     * Returns true only when a follow control exists, both tokens are non-empty, and they are
     * equal. For example, "abc" against a followed "abc" gives true, while "" against anything
     * gives false.
     */
    private boolean isSharingDoc(String documentToken) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{documentToken}, this, changeQuickRedirect, false, 29602);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        FollowControl followControl = mMeeting.getFollowControl();
        if (followControl == null) {
            return false;
        }

        // Assumes getFollowConfig() returns non-null whenever a follow control exists.
        String docToken = followControl.getFollowConfig().docToken;
        if (TextUtils.isEmpty(documentToken) || TextUtils.isEmpty(docToken)) {
            return false;
        }
        return docToken.equals(documentToken);
    }


    /**
     * Clears the red dot locally only; mLocalSpaceVersion is not changed and nothing is sent to
     * the server.
     */
    public void updateReadCursor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29603).isSupported) {
            return;
        }
        Logger.i(TAG, "[updateReadCursor]");
        showRedDot(false);
    }

    public MeetingSpaceMetadata getMeetingSpaceMetadata() {
        return mMeetingSpaceMetadata;
    }

    public void showRedDot(boolean showRedDot) {
        // PatchProxy takes Object arguments, so the boolean is boxed as Byte 1 or 0.
        if (PatchProxy.proxy(new Object[]{new Byte(showRedDot ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29604).isSupported) {
            return;
        }
        // Set before posting, so getShouldShowRedDot reflects the new value at once, even before
        // the view is updated.
        mShouldShowRedDot = showRedDot;
        // The lambda captures the argument rather than the field. Several queued calls therefore
        // each deliver their own value to the view, in posting order.
        runOnUiThread(() -> {
            if (PatchProxy.proxy(new Object[]{new Byte(showRedDot ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29612).isSupported) {
                return;
            }
            if(mRedDotViewControlListener != null) {
                mRedDotViewControlListener.showRedDot(showRedDot);
            }
        });
    }

    public int getMeetingSpaceVersion() {
        return mLocalSpaceVersion;
    }

    public boolean getShouldShowRedDot() {
        return mShouldShowRedDot;
    }

    public void setRedDotViewControlListener(IMeetingSpaceRedViewControlListener mRedDotViewControlListener) {
        this.mRedDotViewControlListener = mRedDotViewControlListener;
    }

    /**
     * Duplicates are not filtered. A listener added twice is notified twice, and a single remove
     * call drops only its first entry.
     */
    public void addMeetingSpaceListener(IMeetingSpaceListener meetingSpaceListener) {
        if (PatchProxy.proxy(new Object[]{meetingSpaceListener}, this, changeQuickRedirect, false, 29605).isSupported) {
            return;
        }
        meetingSpaceListeners.add(meetingSpaceListener);
        Logger.i(TAG, "addListener: " + meetingSpaceListener + ", size = " + meetingSpaceListeners.size());
    }

    public void removeMeetingSpaceListener(IMeetingSpaceListener meetingSpaceListener) {
        if (PatchProxy.proxy(new Object[]{meetingSpaceListener}, this, changeQuickRedirect, false, 29606).isSupported) {
            return;
        }
        meetingSpaceListeners.remove(meetingSpaceListener);
        Logger.i(TAG, "removeListener: " + meetingSpaceListener + ", size = " + meetingSpaceListeners.size());
    }

    /**
     * Notifies each listener but keeps it registered; only onTransform clears the list.
     */
    public void closeMeetingSpacePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29607).isSupported) {
            return;
        }
        Logger.i(TAG, "closeMeetingSpacePage: size = " + meetingSpaceListeners.size());
        for (IMeetingSpaceListener listener : meetingSpaceListeners) {
            listener.onCloseMeetingSpacePage();
        }
    }

    public void clearRedDotListener() {
        mRedDotViewControlListener = null;
    }

    /**
     * True only when all three hold: the meeting_space feature gate is on, the app is not in
     * desktop mode, and the meeting did not come from an interview.
     */
    public boolean isEnableFG() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29608);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return VideoChatFeatureGatingConfig.isEnable("byteview.meeting.android.meeting_space")
                && !DesktopUtil.isDesktopMode(VcContextDeps.getAppContext()) && mMeeting.getMeetingSource() != VideoChat.MeetingSource.VC_FROM_INTERVIEW;
    }


    public void openChannel(String spaceId) {
        if (PatchProxy.proxy(new Object[]{spaceId}, this, changeQuickRedirect, false, 29609).isSupported) {
            return;
        }
        // Sends the current local version along with the space id. Success and error are only
        // logged, and no field changes either way.
        VcBizService.meetingSpaceOpenChannel(GrootChannel.MEETING_SPACE, spaceId, mLocalSpaceVersion,
                new IVcGetDataCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 29613).isSupported) {
                            return;
                        }
                        OpenGrootChannelResponse openGrootChannelResponse = (OpenGrootChannelResponse) response;
                        Logger.i(TAG, "[meetingSpaceOpenChannel] onSuccess response=" + openGrootChannelResponse);
                    }

                    @Override
                    public void onError(VcErrorResult e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 29614).isSupported) {
                            return;
                        }
                        Logger.i(TAG, "[meetingSpaceOpenChannel] onError" + e);
                    }
                });
    }

    public void closeChannel(String spaceId) {
        if (PatchProxy.proxy(new Object[]{spaceId}, this, changeQuickRedirect, false, 29610).isSupported) {
            return;
        }
        // The success path reads response.status.status to log it. As with openChannel, neither
        // path changes any state here.
        VcBizService.meetingSpaceCloseChannel(GrootChannel.MEETING_SPACE, spaceId,
                new IVcGetDataCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 29615).isSupported) {
                            return;
                        }
                        CloseGrootChannelResponse response = (CloseGrootChannelResponse) o;
                        PushGrootChannelStatus status = response.status;
                        Logger.i(TAG, "[closeChannel] success status: " + status.status);
                    }

                    @Override
                    public void onError(VcErrorResult e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 29616).isSupported) {
                            return;
                        }
                        Logger.i(TAG, "[closeChannel] onError" + e);
                    }
                });
    }

    /**
     * Implemented by meeting-space page owners so that closeMeetingSpacePage and teardown on IDLE
     * can close their pages.
     */
    public interface IMeetingSpaceListener {
        /**
         * 关闭 meetingSpace 的页面
         */
        void onCloseMeetingSpacePage();
    }

    @Override
    public void onTransform(int fromState, int toState, int reason) {
        if (PatchProxy.proxy(new Object[]{fromState, toState, reason}, this, changeQuickRedirect, false, 29611).isSupported) {
            return;
        }
        // Only the IDLE transition does work; all other transitions are ignored. The red-dot
        // listener is dropped first, so red-dot tasks still queued find it null. Page listeners
        // are notified before the list is cleared, so each still gets its close callback.
        if (toState == State.SmState.IDLE) {
            Logger.i(TAG, "onTransform: State.SmState.IDLE");
            clearRedDotListener();
            closeMeetingSpacePage();
            if (!CollectionUtils.isEmpty(meetingSpaceListeners)) {
                meetingSpaceListeners.clear();
            }
            if (mMeetingSpaceMetadata != null) {
                closeChannel(mMeetingSpaceMetadata.meetingSpaceId);
            }

            // Unsubscribing last means pushes arriving during teardown can still reach this
            // object.
            VideoChatPush.getInstance().removePushGrootCellsListener(this);
            VideoChatPush.getInstance().removeMeetingSpacePushListener(this);
        }
    }
}
