/*
 * Drives the host-controls part of an in-meeting dialog. It wraps a view holder, decides whether
 * the invite entry is shown, and wires the lock switch and the mute-all and unmute-all buttons to
 * host-manage requests, each with a toast and a statistics event. Inviting dismisses the dialog
 * and refuses when the meeting is locked. If the invitation URL is missing, it fetches one and
 * delivers the result on the main thread, then shows a menu with SMS, an optional system share and
 * copy link. The mutable inviteUrl is shared state. bindView must run before initListeners, which
 * uses viewHolder without a null check.
 */
package com.norriren.meeting.vc.meetingdialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.norriren.component.ui.dialog.LKUIListItemData;
import com.norriren.component.ui.dialog.LKUIMenuDialogBuilder;
import com.norriren.meeting.component.net.NeoBizSender;
import com.norriren.meeting.component.share.Share;
import com.norriren.meeting.statistics.NeoHitPointEvent;
import com.norriren.meeting.utils.NeoClipUtils;
import com.norriren.meeting.utils.throttle.AbsThrottleClickListener;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.VideoChatModule;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCDeviceUtils;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.ParticipantRole;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatSettings;
import com.ss.android.vc.entity.request.HostManageRequest;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.swipedialog.MeetingBaseDialog;
import com.ss.android.vc.net.service.VideoChatUser;
import com.ss.android.vc.statistics.event.MeetingOnTheCallEvent;
import com.ss.android.vc.statistics.event.MeetingUserListEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class NeoMeetingManagerViewControl {
    /**
     * Selects the branch in shareByType: each value sends its own statistics action name and calls
     * a different Share method.
     */
    public enum NeoShareType {
        SHARE_SYS,
        SHARE_SMS;

    }

    private Activity activity;
    public NeoInMeetingManagerViewHolder viewHolder;
    private Meeting meeting;
    /**
     * May be null or empty at construction. shareInvitation fetches it lazily, onInviteUrlReady
     * overwrites it, and getInviteLink builds a fallback link while it stays empty.
     */
    private String inviteUrl;
    private MeetingBaseDialog dialog;
    public NeoMeetingManagerViewControl(Activity activity, MeetingBaseDialog dialog, Meeting meeting, String inviteUrl) {
        this.activity = activity;
        this.dialog = dialog;
        this.meeting = meeting;
        this.inviteUrl = inviteUrl;
    }

    /**
     * refreshView does nothing and initListeners throws until this has run.
     */
    public void bindView(View parentView) {
        viewHolder = new NeoInMeetingManagerViewHolder(parentView);
    }

    public void refreshView() {
        if (viewHolder != null) {
            // The invite entry qualifies only for MEET-type meetings where this device is the
            // host; the interviewee and landscape flags are passed separately for the holder to
            // combine.
            viewHolder.updateInviteVisibility(meeting.getType() == VideoChat.Type.MEET && isCurrentDeviceHost(), isInterviewee(), VCDeviceUtils.isLandscape(activity));
        }
    }

    public void initListeners() {
        viewHolder.setInviteClickListener(new AbsThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                shareInvitation();
            }
        });

        VideoChatSettings videoChatSettings = meeting.getVideoChat().getVideoChatSettings();
        // The checked state is set before the listener is attached, so syncing the initial state
        // does not reach onLockChanged and send a lock request.
        viewHolder.lockSwitch.setChecked(videoChatSettings.isLocked());
        viewHolder.lockSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onLockChanged(buttonView, isChecked));
        viewHolder.muteAllButton.setOnClickListener(new AbsThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // For MUTE_ALL_MICROPHONE the first boolean carries the mute flag (unmute below
                // passes false); the lock request uses the second boolean instead.
                meeting.getMeetingData().sendManageRequest(HostManageRequest.Action.MUTE_ALL_MICROPHONE, null, null, null, true, false, false, null);
                VCToastUtils.showInMeetingToast(R.string.View_M_YouMutedAll);
                MeetingUserListEvent.sendAllMuteEvent(true, meeting.getVideoChat());
                Logger.i("NeoHostControl", "click mute all button");
            }
        });

        viewHolder.unmuteAllButton.setOnClickListener(new AbsThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                meeting.getMeetingData().sendManageRequest(HostManageRequest.Action.MUTE_ALL_MICROPHONE, null, null, null, false, false, false, null);
                VCToastUtils.showInMeetingToast(R.string.View_M_YouUnmutedAll);
                MeetingUserListEvent.sendAllMuteEvent(false, meeting.getVideoChat());
                Logger.i("NeoHostControl", "click unmute all button");
            }
        });
    }

    /**
     * Runs on every checked change of the switch, sending the new lock state, a statistics event
     * and a toast chosen by the direction of the change.
     */
    private void onLockChanged(CompoundButton buttonView, final boolean isChecked) {
        Logger.i("NeoHostControl", "click lock button: isLocked = " + isChecked);
        meeting.getMeetingData().sendManageRequest(HostManageRequest.Action.LOCK_MEETING, null, null, null, false, isChecked, false, null);
        MeetingOnTheCallEvent.sendLockedEvent(isChecked, meeting.getVideoChat());
        if (isChecked) {
            VCToastUtils.showInMeetingToast(R.string.View_N_IfYouLockMeeting);
        } else {
            VCToastUtils.showInMeetingToast(R.string.View_M_MeetingLockedEveryoneInvite);
        }
    }

    /**
     * Interviewees are never host. Otherwise the device is host only for a MEET-type meeting whose
     * stored host device id is non-empty and equal to this device's id; an empty host id returns
     * false without comparing.
     */
    public boolean isCurrentDeviceHost() {
        if (isInterviewee()) {
            return false;
        }
        if (meeting.getType() == VideoChat.Type.MEET && !TextUtils.isEmpty(meeting.getMeetingData().getHostDeviceId())) {
            return meeting.getMeetingData().getHostDeviceId().equals(VideoChatModuleDependency.getDeviceId());
        } else {
            return false;
        }
    }

    /**
     * Both conditions must hold: the meeting came from an interview and the local role is
     * INTERVIEWEE.
     */
    public boolean isInterviewee() {
        return meeting.getMeetingSource() == VideoChat.MeetingSource.VC_FROM_INTERVIEW && meeting.getParticipantRole() == ParticipantRole.INTERVIEWEE;
    }

    @SuppressLint("CheckResult")
    private void shareInvitation() {
        // Dismissed first, so the dialog closes even when the meeting is locked or its settings
        // are missing.
        dialog.dismiss();

        VideoChat videoChat = meeting.getVideoChat();
        // With no video chat or no settings, nothing happens beyond the dismiss.
        if (videoChat != null && videoChat.getVideoChatSettings() != null) {
            if (videoChat.getVideoChatSettings().isLocked()) {
                Logger.i("NeoHostControl", "meeting locked, can not share");
                VCToastUtils.showToast(R.string.View_M_HostLockedMeeting);
            } else {
                if (TextUtils.isEmpty(inviteUrl)) {
                    Logger.i("NeoHostControl", "meeting invitation url is empty, requesting");
                    // The request is made only when no URL is held. Results are moved to the main
                    // thread because both callbacks build a dialog.
                    NeoBizSender.getMeetingInvitationUrl(meeting.getVideoChat().getMeetNumber())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(url -> onInviteUrlReady(url), error -> onInviteUrlError(error));
                } else {
                    showInviteMenu(activity, meeting);
                }
            }
        }
    }

    private void onInviteUrlReady(String url) throws Exception {
        inviteUrl = url;
        showInviteMenu(activity, meeting);
    }

    /**
     * On failure the menu still opens; inviteUrl stays empty, so the shared link falls back to one
     * built from the meeting number and domain.
     */
    private void onInviteUrlError(Throwable error) throws Exception {
        showInviteMenu(activity, meeting);
        Log.e("NeoHostControl", error.getMessage());
    }

    /**
     * Any other value, including null, matches neither branch and does nothing.
     */
    public void shareByType(NeoShareType type, Activity activity) {
        if (type == NeoShareType.SHARE_SYS) {
            NeoHitPointEvent.create().setActionName("sys_share").put("from_source", "meeting_info_hint").sendAsync("vc_meeting_page_onthecall");
            Share.shareText(activity, getShareText(), getInviteLink());
        } else if (type == NeoShareType.SHARE_SMS) {
            NeoHitPointEvent.create().setActionName("message").put("from_source", "meeting_info_hint").sendAsync("vc_meeting_page_onthecall");
            Share.shareTextToSms(activity, getShareText(), getInviteLink());
        }
    }

    private void showInviteMenu(Activity activity, Meeting meeting) {
        // Returns early when there is no activity to host the menu.
        if (activity == null) {
            return;
        }
        Logger.i("NeoHostControl", "invite menu pop");
        // The flag decides whether the other-apps item is added. The same value is captured for
        // the click handler so its indices match the list built here.
        boolean isNeoFgInviteEnable = VideoChatModule.getDependency().getFeatureGatingDependency().isNeoEnable("neo_fg_invite_join_meeting");
        Logger.i("NeoHostControl", "is enable system share: " + isNeoFgInviteEnable);
        MeetingOnTheCallEvent.sendInviteEvent(meeting.getVideoChat());

        // Order is SMS at 0, other apps at 1 when enabled, and copy link last: index 2 with the
        // flag and 1 without.
        List<LKUIListItemData> listItemDataList = new ArrayList<>();
        listItemDataList.add(new LKUIListItemData(VCCommonUtils.getString(R.string.View_N_InviteViaTextMessage)));
        if (isNeoFgInviteEnable) {
            listItemDataList.add(new LKUIListItemData(VCCommonUtils.getString(R.string.View_N_InviteViaOtherApps)));
        }
        listItemDataList.add(new LKUIListItemData(VCCommonUtils.getString(R.string.View_N_CopyLink)));
        new LKUIMenuDialogBuilder(activity)
                .setItems(listItemDataList)
                .backgroundCorlor(R.color.lkui_transparent)
                .setItemLayoutRes(R.layout.custom_invite_menu_item_layout)
                .footerLayoutRes(R.layout.custom_invite_menu_footer_layout)
                .setOnItemClickListener((dialog, which) -> onInviteMenuClick(activity, isNeoFgInviteEnable, dialog, which))
                .addActionButton(R.id.lkui_dialog_btn_cancel, VCCommonUtils.getString(R.string.View_G_CancelButton), (dialog, which) -> onCancelClick(dialog, which))
                .show();
    }

    // Item indices shift depending on whether the system share entry is shown.
    private void onInviteMenuClick(Activity activity, boolean isNeoFgInviteEnable, DialogInterface dialog, int which) {
        // Example: with the flag off there are two items, so a tap at index 1 copies the link.
        // With the flag on there are three, so index 1 is system share and 2 is copy link.
        switch (which) {
            case 0:
                Logger.i("NeoHostControl", "[invite menu]: 短信。index: " + which);
                shareByType(NeoShareType.SHARE_SMS, activity);
                break;
            case 1:
                if (isNeoFgInviteEnable) {
                    Logger.i("NeoHostControl", "[invite menu]: 系统分享。index: " + which);
                    shareByType(NeoShareType.SHARE_SYS, activity);
                } else {
                    Logger.i("NeoHostControl", "[invite menu]: 剪贴板。index: " + which);
                    copyLink();
                }
                break;
            case 2:
                Logger.i("NeoHostControl", "[invite menu]: 剪贴板。index: " + which);
                copyLink();
                break;
            default:
                break;
        }
    }

    /**
     * Only records a close statistic; both parameters are unused.
     */
    private static void onCancelClick(DialogInterface dialog, int which) {
        NeoHitPointEvent.create().setActionName("close").put("from_source", "meeting_info_hint").sendAsync("vc_meeting_page_onthecall");
    }

    /**
     * A fetched URL takes precedence; otherwise a join link is built from the meeting number and
     * the environment's domain.
     */
    private String getInviteLink() {
        if (TextUtils.isEmpty(inviteUrl)) {
            return Share.buildJoinLink(getMeetingNumber(), getDomain());
        } else {
            return inviteUrl;
        }
    }

    private String getShareText() {
        // The text ends with the link label but no link. Callers supply the link separately: the
        // share methods take both, and copyLink joins them through Share.buildShareText.
        return UIHelper.mustacheFormat(
                R.string.View_M_InvitedToMeetingNameBraces, "name", getLocalUserName()) + "\n\n" +
                VCCommonUtils.getString(R.string.View_M_MeetingIdColon) + getMeetingNumber() + "\n" +
                VCCommonUtils.getString(R.string.View_N_MeetingTopicColon) + getMeetingTopic() + "\n" +
                VCCommonUtils.getString(R.string.View_N_MeetingLinkColon);
    }

    /**
     * Scans every in-meeting participant for one whose device id matches this device. It takes the
     * user's directory name, and a non-empty nickname overrides it. It returns an empty string
     * when the list is null or empty or nothing matches; if several participants match, the last
     * one wins.
     */
    private String getLocalUserName() {
        String name = "";
        List<Participant> participantList = meeting.getMeetingData().getInMeetingParticipants();
        if (participantList != null && participantList.size() > 0) {
            for (Participant participant : participantList) {
                if (participant.getDeviceId().equals(VideoChatModule.getDependency().getDeviceId())) {
                    VideoChatUser videoChatUser = meeting.getMeetingData().getVideoChatUser(participant.getId());
                    if (videoChatUser != null) {
                        name = videoChatUser.getName();
                    }
                    if (!TextUtils.isEmpty(participant.getNickname())) {
                        name = participant.getNickname();
                    }
                }
            }
        }
        return name;
    }

    private String getMeetingTopic() {
        // Dereferences the video chat and its settings without checks; shareInvitation verified
        // both before opening the menu that leads here.
        return meeting.getVideoChat().getVideoChatSettings().getTopic();
    }

    private String getMeetingNumber() {
        return meeting.getVideoChat().getMeetNumber();
    }

    private void copyLink() {
        // Combines the message text and the invite link into one string before placing it on the
        // clipboard.
        String shareText = Share.buildShareText(getShareText(), getInviteLink());
        NeoHitPointEvent.create().setActionName("copy_link").put("from_source", "meeting_info_hint").sendAsync("vc_meeting_page_onthecall");
        NeoClipUtils.setClipText("share_meeting", shareText);
        VCToastUtils.showToast(R.string.View_N_LinkCopied);
    }

    private String getDomain() {
        // The domain depends on whether the app environment reports a Google Play build.
        return VideoChatModule.getDependency().getAppSettingDependency().getDomain(VideoChatModule.getDependency().getAppEnvDependency().isGooglePlay());
    }
}
