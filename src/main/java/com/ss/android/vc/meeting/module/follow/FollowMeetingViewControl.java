/*
 * Drives the in-meeting banner that offers to follow a shared document. On construction it
 * registers itself as the FollowControl's view listener, which destroy clears. It then picks a
 * layout by followControl.isEnableFG(). The newer layout inflates a ViewStub once and shows a
 * clickable container that opens the doc page through setupDocPage. The legacy layout toggles
 * between a tips bar and a collapsed bar, and its tips button opens the URL in a browser and then
 * moves to the float window. Both layouts copy topContainer's margin params at init and on
 * orientation change, and in-meeting info pushes rerun the same update. A float-window permission
 * request sets a flag that openFollowOnStart consumes to open the doc once permission is granted.
 */
package com.ss.android.vc.meeting.module.follow;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.ss.android.floatbubble.FloatBubblePermission;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.FollowInfo;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.ParticipantType;
import com.ss.android.vc.entity.VideoChatInMeetingInfo;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.base.BaseViewControl;
import com.ss.android.vc.meeting.module.base.IMeetingCallPresent;
import com.ss.android.vc.net.service.UserInfoService;
import com.ss.android.vc.net.service.VideoChatUser;

import java.util.concurrent.atomic.AtomicBoolean;

public class FollowMeetingViewControl extends BaseViewControl implements IMeetingFollowViewControlListener {

    private static final String TAG = "FollowLog_" + FollowMeetingViewControl.class.getSimpleName();

    private FollowControl followControl;
    /**
     * Debounce flag for the new layout's container click; it is cleared one second after each
     * accepted click.
     */
    private AtomicBoolean isClicked = new AtomicBoolean(false);
    /**
     * Once true, later clicks on followClick skip the browser and only go to the float window;
     * nothing in this class resets it.
     */
    private boolean hasClickFollowBtn = false;
    /**
     * Set after a permission request is shown and cleared by openFollowOnStart, which pairs a
     * permission grant with that earlier request.
     */
    private boolean hasShowFloatPermission = false;

    public FollowMeetingViewControl(IMeetingCallPresent call) {
        super(call);
        init();
    }


    @Override
    public void init() {
        // With no FollowControl, init returns before registering the listener and before the
        // orientation layout runs.
        followControl = getMeeting().getFollowControl();
        if (followControl == null) {
            return;
        }
        followControl.setFollowViewControlListener(this);
        // 新版本
        if (followControl.isEnableFG()) {
            // A ViewStub leaves the hierarchy after its first inflate, so it is inflated only
            // while the inflated container is still absent.
            if (getRootView().findViewById(R.id.followContainerNew) == null) {
                ViewStub viewStub = getRootView().findViewById(R.id.meeting_follow_tips_new);
                viewStub.inflate();
            }
            // When the screen is not being restored from the float window and follow info already
            // exists, isFirstEntry is reset to true and followChanged is replayed, so first-entry
            // handling runs again for this activity.
            if (!isFromFloat() && followControl.getFollowConfig().mFollowInfo != null) {
                followControl.getFollowConfig().isFirstEntry = true;
                followControl.followChanged(followControl.getFollowConfig().mFollowInfo, getActivity());
            }
            // The container receives the same params instance as topContainer, so it lines up with
            // the top bar's margins.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getRootView().findViewById(R.id.topContainer).getLayoutParams();
            View followTipsView = getRootView().findViewById(R.id.followContainerNew);
            if (followTipsView != null) {
                followTipsView.setLayoutParams(marginLayoutParams);
                updateFollowTipsViewNew(followTipsView, getMeeting(), followControl.getFollowConfig().mFollowInfo, getActivity());
            }
        } else {
            updateFollowTipsViewNormal(followControl.getFollowConfig().mFollowInfo);
        }
        // Runs the portrait layout once at init; later rotations call onOrientation with the real
        // orientation.
        onOrientation(false, false);
    }

    @Override
    public void destroy() {
        if (followControl != null) {
            followControl.setFollowViewControlListener(null);
        }
        super.destroy();
    }

    @Override
    public void onOrientation(boolean landscape, boolean bySystem) {
        super.onOrientation(landscape, bySystem);
        Logger.i(TAG, "[onOrientation] isLandscape: " + landscape);
        processLayoutWithOrientation(landscape);
    }

    private void processLayoutWithOrientation(boolean isLandscape) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getRootView().findViewById(R.id.topContainer).getLayoutParams();
        // In the new layout, tip content is refreshed here only in ACTIVITY_SINGLE display mode;
        // in other modes only the margins are reapplied.
        if (followControl.isEnableFG()) {
            View followTipsView = getRootView().findViewById(R.id.followContainerNew);
            if(followTipsView != null) {
                followTipsView.setLayoutParams(marginLayoutParams);
                if (getMeeting().getDisplayMode() == Meeting.DisplayMode.ACTIVITY_SINGLE) {
                    updateFollowTipsViewNew(followTipsView, getMeeting(), followControl.getFollowConfig().mFollowInfo, getActivity());
                }
            }
        } else {
            getRootView().findViewById(R.id.followContainer).setLayoutParams(marginLayoutParams);
            ViewGroup.MarginLayoutParams followLayoutParams = (ViewGroup.MarginLayoutParams) getRootView().findViewById(R.id.followTipsContainer).getLayoutParams();
            // Landscape limits the tips bar to 420 dp converted to pixels by dp2px; portrait
            // stretches it to MATCH_PARENT.
            followLayoutParams.width = isLandscape ? VCCommonUtils.dp2px(420.0) : ViewGroup.LayoutParams.MATCH_PARENT;
            getRootView().findViewById(R.id.followTipsContainer).setLayoutParams(followLayoutParams);
        }
    }

    @Override
    public void onShowPermissionDialog(Context context) {
        Logger.i(TAG, "[onShowPermissionDialog]");
        // Returns only when neither an Activity context nor a current activity exists. The current
        // activity is preferred as the dialog host, while the title and cancel strings come from
        // the passed context and the confirm string from the app context.
        if (!(context instanceof Activity) && getActivity() == null) {
            return;
        }
        FloatBubblePermission.requestPermission((getActivity() != null) ? getActivity() : (Activity) context
                , new FloatBubblePermission.FloatPerssionText()
                        .setMessage(UIHelper.mustacheFormat(R.string.View_G_PopupPermissionSharedDocs
                                , "appName"
                                , VideoChatModuleDependency.getLarkAppDependency().getLarkAppName()))
                        .setTitle(context.getString(R.string.View_N_FloatingWindowPermission))
                        .setConfirmText(getAppContext().getString(R.string.View_G_ConfirmButton))
                        .setCancelText(context.getString(R.string.View_G_CancelButton))
        );
        // Set once the request is issued, whatever the user then chooses; openFollowOnStart checks
        // the actual grant later.
        hasShowFloatPermission = true;
    }

    @Override
    public void onPushWithInMeetingInfoUpdate(VideoChatInMeetingInfo info) {
        // The push's follow info can be null or have an empty URL, which hides the follow views in
        // either layout.
        if (followControl.isEnableFG()) {
            updateFollowTipsViewNew(getRootView().findViewById(R.id.followContainerNew), getMeeting(), info.getFollowInfo(), getActivity());
        } else {
            updateFollowTipsViewNormal(info.getFollowInfo());
        }
    }

    @Override
    public void gotoFloatWindow(long delayMs, boolean addFollowFlag) {
        super.gotoFloatWindow(delayMs, addFollowFlag);
    }

    private void updateFollowTipsViewNew(View view, Meeting meeting, FollowInfo info, Context context) {
        if (null == view || null == meeting) {
            return;
        }
        View followHideContainer = view.findViewById(R.id.followHideContainerNew);
        if (followHideContainer == null) {
            return;
        }
        // With no info or an empty URL the container is hidden; otherwise a new click listener
        // replaces the old one and captures this call's info and context.
        if (info == null || TextUtils.isEmpty(info.getUrl())) {
            followHideContainer.setVisibility(View.GONE);
        } else {
            followHideContainer.setVisibility(View.VISIBLE);
            followHideContainer.setOnClickListener((v) -> {
                // Only a click while the flag is clear reaches setupDocPage; clicks within the
                // next 1000 ms on mH() are dropped.
                if (!isClicked.get()) {
                    isClicked.set(true);
                    mH().postDelayed(() -> {
                        // 一秒钟后放开点击，防止重复点击
                        isClicked.set(false);
                    }, 1000);
                    followControl.setupDocPage(info, context);
                }
            });
        }
    }

    /**
     * Hides both bars when there is no URL. Otherwise it stores the info in the config and
     * compares the URL with the one remembered in meeting-specific data. For example, the same URL
     * with the hide flag true keeps the collapsed bar, while a new URL shows the full tips even if
     * the hide flag was set.
     */
    private void updateFollowTipsViewNormal(FollowInfo info) {
        if (info == null || TextUtils.isEmpty(info.getUrl())) {
            Logger.i(TAG, "updateFollowTipsViewNormal: null");
            getRootView().findViewById(R.id.followTipsContainer).setVisibility(View.GONE);
            getRootView().findViewById(R.id.followHideContainer).setVisibility(View.GONE);
        } else {
            Logger.i(TAG, "updateFollowTipsViewNormal: $info");
            followControl.getFollowConfig().mFollowInfo = info;
            if (info.getUrl().equals(getMeeting().getMeetingSpecificData().getMFollowUrl())
                    && getMeeting().getMeetingSpecificData().getMFollowHide()) {
                showFollowHide(info);
            } else {
                showFollowTips(info);
            }
        }
    }

    private void showFollowTips(FollowInfo info) {
        Logger.i(TAG, "showFollowTips: $info");
        // Records hide=false and the URL so that the next update keeps the tips bar for this
        // document.
        getMeeting().getMeetingSpecificData().setMFollowHide(false);
        getMeeting().getMeetingSpecificData().setMFollowUrl(info.getUrl());
        getRootView().findViewById(R.id.followTipsContainer).setVisibility(View.VISIBLE);
        getRootView().findViewById(R.id.followHideContainer).setVisibility(View.GONE);
        getRootView().findViewById(R.id.followClick).setOnClickListener((v) -> {

            // The browser opens only on the first click and only with float permission. The float
            // window is entered on every click, after 1500 ms below Android O and 800 ms from O
            // on.
            boolean permissionGranted = FloatBubblePermission.hasPermission(getActivity());
            if (permissionGranted && !hasClickFollowBtn) {
                VideoChatModuleDependency.getBrowserDependency().openUrlBrowser(getActivity(), info.getUrl());
                hasClickFollowBtn = true;
            }
            long delayMs = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 1500L : 800L;
            gotoFloatWindow(delayMs, false);
        });
        getRootView().findViewById(R.id.followHide).setOnClickListener((v) -> showFollowHide(info));
        // 获取用户信息更新 UI
        VideoChatUser videoChatUser = getMeeting().getMeetingData().getVideoChatUser(info.getUserId());
        // Without a cached user, the participant type comes from the device id, defaulting to
        // LARK_USER when no participant matches, and the user is fetched by id.
        if (videoChatUser == null) {
            Participant participant = getMeeting().getMeetingData().getParticipant(info.getDeviceId());
            ParticipantType participantType = (participant == null) ? ParticipantType.LARK_USER:participant.getParticipantType();
            UserInfoService.getUserInfoById(info.getUserId(), participantType, (user) -> {
                // The reply is used only if its id matches the requested user; it is cached in
                // meeting data and the tips text is set if the view still exists.
                if (user != null && user.getId().equals(info.getUserId())) {
                    getMeeting().getMeetingData().setVideoChatUser(user);
                    TextView followTips = getRootView().findViewById(R.id.followTipsText);
                    if (followTips != null) {
                        followTips.setText(UIHelper.mustacheFormat(R.string.View_VM_SharingDocNameBraces, "name", user.getName()));
                    }
                }
            });
        } else {
            TextView followTips = getRootView().findViewById(R.id.followTipsText);
            if (followTips != null) {
                followTips.setText(UIHelper.mustacheFormat(R.string.View_VM_SharingDocNameBraces, "name", videoChatUser.getName()));
            }
        }
    }

    private void showFollowHide(FollowInfo info) {
        Logger.i(TAG, "showFollowHide: $info");
        // Records hide=true for this URL; tapping the collapsed bar calls showFollowTips, so the
        // two methods toggle each other.
        getMeeting().getMeetingSpecificData().setMFollowHide(true);
        getMeeting().getMeetingSpecificData().setMFollowUrl(info.getUrl());
        getRootView().findViewById(R.id.followTipsContainer).setVisibility(View.GONE);
        getRootView().findViewById(R.id.followHideContainer).setVisibility(View.VISIBLE);
        getRootView().findViewById(R.id.followHideContainer).setOnClickListener((v) -> showFollowTips(info));
    }

    public void openFollowOnStart(Context context) {
        boolean permissionGranted = FloatBubblePermission.hasPermission(context);
        // Acts only when permission is now granted and a request was shown earlier. Clearing the
        // flag first makes one request lead to at most one doc open.
        if (permissionGranted && hasShowFloatPermission) {
            hasShowFloatPermission = false;
            Logger.i(TAG, "[openFollowOnStart] permissionGranted");
            // Only the new layout opens the doc page here, and only when follow info exists.
            if (followControl.isEnableFG() && followControl.getFollowConfig().mFollowInfo != null) {
                followControl.setupDocPage(followControl.getFollowConfig().mFollowInfo, context);
            }
        }
    }

}
