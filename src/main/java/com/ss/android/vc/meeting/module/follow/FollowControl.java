/*
 * Holds the follow state of one meeting in a FollowConfig and drives FollowService from it.
 * Meeting info pushes update the stored FollowInfo and force flag, forward the info to the
 * view-control listener and tell each exit listener either of an ended share or of a plain update;
 * an ended share then runs destroyFollow. setupDocPage starts the document service and
 * FollowOperationActivity, whose service callbacks set the stopped, paused and destroyed flags and
 * notify the InMeetingDep pages. isDestroyed lets the destroy notice go out once until a new setup
 * or page create resets it, and reaching IDLE tears down and drops every listener.
 */
package com.ss.android.vc.meeting.module.follow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.FollowAction;
import com.ss.android.vc.entity.FollowInfo;
import com.ss.android.vc.entity.VideoChatInMeetingInfo;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.State;
import com.ss.android.vc.meeting.module.base.BaseControl;
import com.ss.android.vc.meeting.module.follow.activity.FollowOperationActivity;
import com.ss.android.vc.meeting.module.follow.service.FollowService;
import com.ss.android.vc.meeting.module.follow.service.IFollowAPICallBack;
import com.ss.android.vc.service.VideoChatFeatureGatingConfig;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follow (present a document and follow the presenter) in one meeting. Takes the shared
 * document from the meeting info pushes, opens the document page, changes the local follow state
 * through FollowService, and tells the meeting pages (InMeetingDep) and the document page
 * (OnFollowExitListener) how the document page lives and when the sharing ends.
 */
public class FollowControl extends BaseControl implements IFollowAPICallBack {
    private static final String TAG = FollowConfig.TAG + "FollowControl";
    /**
     * Intent extra key that carries the meeting id to FollowOperationActivity.
     */
    public static final String KEY_MEETING_ID = "key_meeing_id";

    /**
     * A meeting page that hides or shows itself while the document page is in front.
     */
    public interface InMeetingDep {
        void onFollowActivityStart();

        void onFollowActivityStop();

        void onFollowActivityResume();

        /**
         * isFollowEnded is true from destroyFollow, and from a page destroy only when no share is
         * active any more.
         */
        void onFollowActivityDestroy(boolean isFollowEnded);
    }

    /**
     * The document page: closes when the sharing ends, refreshes on each meeting info.
     */
    public interface OnFollowExitListener {
        /**
         * Called instead of onMeetingInfoUpdate on the push that ends the share.
         */
        void onFollowExist();

        void onMeetingInfoUpdate();
    }

    /**
     * All follow state lives here; DocListAdapter also writes docToken and reads isForceFollow
     * through getFollowConfig.
     */
    private final FollowConfig mFollowConfig = new FollowConfig();
    /**
     * Copy-on-write lists let a page unregister while a notify loop runs, since each loop walks a
     * snapshot.
     */
    private final CopyOnWriteArrayList<InMeetingDep> mMeetingDeps = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OnFollowExitListener> mExitListeners = new CopyOnWriteArrayList<>();
    private IMeetingFollowViewControlListener mFollowViewControlListener;
    /**
     * Built lazily by getFollowViewControl on the first callback that needs it.
     */
    private FollowViewControl mFollowViewControl;

    public FollowControl(Meeting meeting) {
        super(meeting);
    }

    public FollowConfig getFollowConfig() {
        return mFollowConfig;
    }

    public boolean isEnableFG() {
        return VideoChatFeatureGatingConfig.isEnable("byteview.meeting.android.follow");
    }

    public void setFollowViewControlListener(IMeetingFollowViewControlListener listener) {
        mFollowViewControlListener = listener;
    }

    private FollowViewControl getFollowViewControl() {
        if (mFollowViewControl == null) {
            mFollowViewControl = new FollowViewControl(this);
        }
        return mFollowViewControl;
    }

    public void registerMeetingDep(InMeetingDep dep) {
        // Null and duplicates are ignored, so each page hears each event once.
        if (dep != null && !mMeetingDeps.contains(dep)) {
            mMeetingDeps.add(dep);
        }
    }

    public void unregisterMeetingDep(InMeetingDep dep) {
        mMeetingDeps.remove(dep);
    }

    public void addOnFollowExitListener(OnFollowExitListener listener) {
        if (listener != null && !mExitListeners.contains(listener)) {
            mExitListeners.add(listener);
        }
    }

    public void removeOnFollowExitListener(OnFollowExitListener listener) {
        mExitListeners.remove(listener);
    }

    /**
     * The device that shares the document now, or null.
     */
    public String getDeviceId() {
        // Read from the last stored FollowInfo, which is null when no share is active.
        FollowInfo info = mFollowConfig.mFollowInfo;
        return info == null ? null : info.getDeviceId();
    }

    public boolean isDocSharing() {
        FollowInfo info = mFollowConfig.mFollowInfo;
        // A share counts only with a non-empty url.
        return info != null && !TextUtils.isEmpty(info.getUrl());
    }

    /**
     * This device shares the document.
     */
    public boolean isSharingDevice() {
        // Matches on device id, so the same user on another device counts as a follower.
        return isDocSharing() && TextUtils.equals(getDeviceId(), VideoChatModuleDependency.getDeviceId());
    }

    public boolean isForceFollow() {
        return mFollowConfig.isForceFollow;
    }

    public boolean getFollowState() {
        return mFollowConfig.isFollow;
    }

    public boolean isDestroy() {
        return mFollowConfig.isDestroyed.get();
    }

    public boolean isStop() {
        return mFollowConfig.isStopped.get();
    }

    /**
     * Only a follower may send actions of its own to the document while it is not forced to follow.
     */
    public boolean supportSendDocAction() {
        // Example: a share from another device with force off gives true; force on, or the share
        // coming from this device, gives false.
        return isDocSharing() && !isSharingDevice() && !isForceFollow();
    }

    public void setUserSelectedFollow(boolean follow) {
        mFollowConfig.userSelectedFollow = follow;
    }

    /**
     * The old info is read before it is replaced, since both the end check and the share-id check
     * need it.
     */
    public void onPushWithInMeetingInfoUpdate(VideoChatInMeetingInfo info) {
        FollowInfo followInfo = info == null ? null : info.getFollowInfo();
        FollowInfo old = mFollowConfig.mFollowInfo;
        // An end needs a known share plus a push with no info or an empty url; a push without a
        // share while none was known is not an end.
        boolean ended = old != null && (followInfo == null || TextUtils.isEmpty(followInfo.getUrl()));
        // Url-less info is stored as null, which makes isDocSharing false.
        mFollowConfig.mFollowInfo = (followInfo == null || TextUtils.isEmpty(followInfo.getUrl())) ? null : followInfo;
        // The force flag only changes when the push carries options; otherwise it keeps its last
        // value.
        if (followInfo != null && followInfo.getOptions() != null) {
            mFollowConfig.isForceFollow = followInfo.getOptions().isForceFollow();
        }
        // A different share id means a new share, so followChanged may open the document page
        // again for it.
        if (old != null && followInfo != null && !TextUtils.equals(old.getShareId(), followInfo.getShareId())) {
            mFollowConfig.isFirstEntry = true;
        }
        if (mFollowViewControlListener != null) {
            mFollowViewControlListener.onPushWithInMeetingInfoUpdate(info);
        }
        // Each exit listener gets exactly one of the two calls per push.
        for (OnFollowExitListener listener : mExitListeners) {
            if (ended) {
                listener.onFollowExist();
            } else {
                listener.onMeetingInfoUpdate();
            }
        }
        // Runs after the listeners were told, so the document page hears of the end before the
        // service is torn down.
        if (ended) {
            Logger.i(TAG, "[onPushWithInMeetingInfoUpdate] sharing ended");
            destroyFollow();
        }
    }

    /**
     * The server asks for a new follow token: the shared document is set up again.
     */
    public void onPushWithRequestFollowToken() {
        Logger.i(TAG, "[onPushWithRequestFollowToken]");
        FollowInfo info = mFollowConfig.mFollowInfo;
        // With no stored share, or after a destroy, nothing is refreshed.
        if (info != null && !isDestroy()) {
            FollowService.getInstance().refresh();
        }
    }

    /**
     * A (new) shared document: on first entry the document page opens right away for a forced
     * or default follow.
     */
    public void followChanged(FollowInfo info, Activity activity) {
        if (info == null) {
            return;
        }
        // The info is stored even when the page is not opened.
        mFollowConfig.mFollowInfo = info;
        // Example: defaultFollow false with forceFollow true still opens the page; null options
        // never do.
        boolean followNow = info.getOptions() != null && (info.getOptions().isDefaultFollow() || info.getOptions().isForceFollow());
        // isFirstEntry is cleared before opening so later calls for the same share do not reopen
        // it; a new share id sets it again.
        if (mFollowConfig.isFirstEntry && followNow && activity != null) {
            mFollowConfig.isFirstEntry = false;
            setupDocPage(info, activity);
        }
    }

    /**
     * Opens the document page over the meeting; without the floating-window permission the view
     * control asks for it first.
     */
    public void setupDocPage(FollowInfo info, Context context) {
        if (info == null || context == null || getMeeting() == null) {
            return;
        }
        // From Android M drawing over other apps needs a runtime grant; without it nothing is set
        // up and the listener, if any, gets the chance to ask.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            if (mFollowViewControlListener != null) {
                mFollowViewControlListener.onShowPermissionDialog(context);
            }
            return;
        }
        mFollowConfig.mFollowInfo = info;
        mFollowConfig.curDocUrl = info.getUrl();
        // Reset so the next teardown notifies the meeting pages again.
        mFollowConfig.isDestroyed.set(false);
        FollowService.getInstance().setup(info.getUrl(), this, null);
        Intent intent = new Intent(context, FollowOperationActivity.class);
        intent.putExtra(KEY_MEETING_ID, getMeeting().getMeetingId());
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void changeFollowState(boolean follow, boolean byUser) {
        // The url of the opened page, which is null after destroyFollow; byUser only reaches the
        // log.
        String url = mFollowConfig.curDocUrl;
        Logger.i(TAG, "[changeFollowState] follow = " + follow + " byUser = " + byUser);
        FollowService.getInstance().changeFollowState(url, follow, null);
        mFollowConfig.isFollow = follow;
    }

    /**
     * The sharer lets the followers view on their own (false) or not (true).
     */
    public void forceFollow(boolean force) {
        // localForceFollow keeps the local choice, while isForceFollow may be overwritten by the
        // options of the next info push.
        mFollowConfig.localForceFollow = force;
        mFollowConfig.isForceFollow = force;
        FollowService.getInstance().forceFollow(VideoChatModuleDependency.getUserId(), mFollowConfig.curDocUrl, force);
    }

    public void refresh() {
        FollowService.getInstance().refresh();
    }

    /**
     * The sharer stops sharing: the document page goes.
     */
    public void stopFollow() {
        Logger.i(TAG, "[stopFollow]");
        // Remembers which share this device stopped.
        mFollowConfig.lastStopShareId = mFollowConfig.mFollowInfo == null ? null : mFollowConfig.mFollowInfo.getShareId();
        // Recording stops before destroyFollow tears down the page.
        FollowService.getInstance().stopRecord();
        destroyFollow();
    }

    public void destroyFollow() {
        Logger.i(TAG, "[destroyFollow]");
        // The service is destroyed only when a page was set up; clearing curDocUrl makes a second
        // call skip it.
        if (!TextUtils.isEmpty(mFollowConfig.curDocUrl)) {
            FollowService.getInstance().destroy(mFollowConfig.curDocUrl);
        }
        mFollowConfig.curDocUrl = null;
        // The view control is only torn down if a callback ever built it.
        if (mFollowViewControl != null) {
            mFollowViewControl.destroyFollowWindow();
        }
        // getAndSet lets the destroy notice go out once, even if onFragmentDestroy or another
        // destroyFollow comes later.
        if (!mFollowConfig.isDestroyed.getAndSet(true)) {
            for (InMeetingDep dep : mMeetingDeps) {
                dep.onFollowActivityDestroy(true);
            }
        }
    }

    @Override
    public void onTransform(int from, int to, int reason) {
        // destroyFollow runs before the lists are cleared, so the meeting pages still get the
        // destroy notice.
        if (to == State.SmState.IDLE) {
            destroyFollow();
            mMeetingDeps.clear();
            mExitListeners.clear();
            mFollowViewControlListener = null;
        }
    }

    //region IFollowAPICallBack
    @Override
    public void onKeyboardStateChanged(boolean visibility, String params) {
        getFollowViewControl().onKeyboardStateChanged(visibility);
    }

    @Override
    public void onTitleBarStateChanged(float level, String params) {
        getFollowViewControl().onTitleBarStateChanged(level);
    }

    @Override
    public boolean onBackKeyPressed(String params) {
        // The back key is never reported as handled here.
        return false;
    }

    @Override
    public void onFollow(String timestamp, String uid, FollowAction[] actions, String params) {
        // Only the sharing device passes its actions to the service for the followers, using the
        // docToken set when the share began; followers ignore this callback.
        if (isSharingDevice() && actions != null) {
            FollowService.getInstance().syncFollowActions(mFollowConfig.docToken, mFollowConfig.curDocUrl, Arrays.asList(actions), false);
        }
    }

    @Override
    public void onSetupResult(String code, boolean success, String msg) {
        Logger.i(TAG, "[onSetupResult] code = " + code + " success = " + success + " msg = " + msg);
    }

    @Override
    public void onFragmentStart(String fragmentId, String params) {
        // Cleared here and set in onFragmentStop, so isStop reflects the last of the two.
        mFollowConfig.isStopped.set(false);
        for (InMeetingDep dep : mMeetingDeps) {
            dep.onFollowActivityStart();
        }
    }

    @Override
    public void onFragmentPause(String fragmentId, String params) {
        // Only the flag changes; no page is told of a pause.
        mFollowConfig.isPaused.set(true);
    }

    @Override
    public void onFragmentStop(String fragmentId, String params) {
        mFollowConfig.isStopped.set(true);
        for (InMeetingDep dep : mMeetingDeps) {
            dep.onFollowActivityStop();
        }
    }

    @Override
    public void onFragmentCreate(String fragmentId, String params) {
        // A new page re-arms the one-time destroy notice.
        mFollowConfig.isDestroyed.set(false);
    }

    @Override
    public void onFragmentResume(String fragmentId, String params) {
        mFollowConfig.isPaused.set(false);
        for (InMeetingDep dep : mMeetingDeps) {
            dep.onFollowActivityResume();
        }
    }

    @Override
    public void onFragmentDestroy(String fragmentId, String params) {
        // True when the share is already gone, so the pages can tell a finished share from a page
        // closed while the share goes on.
        boolean ended = !isDocSharing();
        // Same once-only guard as in destroyFollow.
        if (!mFollowConfig.isDestroyed.getAndSet(true)) {
            for (InMeetingDep dep : mMeetingDeps) {
                dep.onFollowActivityDestroy(ended);
            }
        }
    }

    @Override
    public void onFollowCrashed() {
        // A crashed document page is handled as a full teardown.
        Logger.e(TAG, "[onFollowCrashed]");
        destroyFollow();
    }
    //endregion
}
