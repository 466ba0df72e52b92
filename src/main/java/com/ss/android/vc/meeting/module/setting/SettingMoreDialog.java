/*
 * Builds the in-meeting "more settings" dialog, whose subtitle, recording, shared-document,
 * meeting-space and host-control sections each appear only when the matching flag on the meeting's
 * setting-more control is set. Construction runs init once; each enabled section gets a holder
 * bound to views in the inflated layout, and listeners that change meeting state, send requests
 * through the meeting data or VcBizSender, record statistics events and usually dismiss the
 * dialog. openDialog shows the enabled items and then the dialog. onInMeetingInfoUpdate can add
 * host controls later and resize. customDialogHeight adds fixed dp sizes for the visible sections,
 * and the ScrollView from createContentView decides when the dialog may take a touch.
 */
package com.ss.android.vc.meeting.module.setting;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norriren.component.ui.button.LKUISwitchButton;
import com.ss.android.floatbubble.FloatBubblePermission;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatInMeetingInfo;
import com.ss.android.vc.entity.VideoChatSettings;
import com.ss.android.vc.entity.request.HostManageRequest;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.base.IMeetingCallPresent;
import com.ss.android.vc.meeting.module.follow.share.ShareDocView;
import com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceActivity;
import com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceEntryParameter;
import com.ss.android.vc.meeting.module.meetingspace.reddot.MeetingSpaceRedDotViewControl;
import com.ss.android.vc.meeting.module.record.RecordItemHolder;
import com.ss.android.vc.meeting.swipedialog.MeetingBaseDialog;
import com.ss.android.vc.net.request.VcBizSender;
import com.ss.android.vc.statistics.event.CallOnTheCallEvent;
import com.ss.android.vc.statistics.event.MeetingMuteOnEntryEvent;
import com.ss.android.vc.statistics.event.MeetingOnTheCallEvent;
import com.ss.android.vc.statistics.event.MeetingUserListEvent;

import java.util.concurrent.atomic.AtomicBoolean;

public class SettingMoreDialog extends MeetingBaseDialog {
    private static final String TAG = "SettingMoreDialog";
    private final IMeetingCallPresent mPresent;
    private SubtitleViewHolder mSubtitleViewHolder;
    private RecordItemHolder mRecordItemHolder;
    private FollowViewHolder mFollowViewHolder;
    private HostControlsViewHolder mHostControlsViewHolder;
    private MeetingSpaceViewHolder mMeetingSpaceViewHolder;
    private ScrollView mScrollContainer;

    /**
     * Guards the mute-all button: a click sets it and a Handler clears it 1000 ms later, so clicks
     * in that window are dropped and rapid taps send at most one mute-all request per second.
     */
    private AtomicBoolean muteMutex = new AtomicBoolean(false);
    /**
     * Same one-second guard as muteMutex, kept separate so a recent mute-all click does not block
     * an unmute-all click.
     */
    private AtomicBoolean unmuteMutex = new AtomicBoolean(false);


    /**
     * The dialog is created on the activity found from the presenter's context. mPresent is
     * assigned before init because the listeners set up there call it.
     */
    public SettingMoreDialog(IMeetingCallPresent present) {
        super(VCCommonUtils.getActivity(present.getVcContext()), present.getVcMeeting());
        mPresent = present;
        init();
    }

    /**
     * Holders for disabled sections stay null. openDialog and initSubtitleOnOffStatus read the
     * same flags and holders, so they rely on the flags matching what was built here.
     */
    private void init() {
        if (getMeeting().getSettingMoreControl().isSubtitleFg()) {
            initSubtitle();
        }

        if (getMeeting().getSettingMoreControl().isRecordFg()) {
            initRecord();
        }

        if (getMeeting().getSettingMoreControl().isFollowFg()) {
            initFollow();
        }

        if (getMeeting().getSettingMoreControl().isMeetingSpaceFg()) {
            initMeetingSpace();
        }

        if (getMeeting().getSettingMoreControl().needShowControl()) {
            initHostControls();
        }
    }

    /**
     * The meeting-space row is made visible here and not in openDialog. A click always dismisses
     * the dialog and asks the presenter to go to the floating window.
     */
    private void initMeetingSpace() {
        mMeetingSpaceViewHolder = new MeetingSpaceViewHolder();
        mMeetingSpaceViewHolder.bind();
        // The holder was just created, so this branch creates the red-dot control bound to the
        // meeting and the decor view and initialises it.
        if (mMeetingSpaceViewHolder.redDotViewControl == null) {
            mMeetingSpaceViewHolder.redDotViewControl = new MeetingSpaceRedDotViewControl(meeting, getDecorView());
            mMeetingSpaceViewHolder.redDotViewControl.init();
        }
        mMeetingSpaceViewHolder.mMeetingSpaceItem.setVisibility(View.VISIBLE);
        mMeetingSpaceViewHolder.mMeetingSpaceItem.setOnClickListener(view -> {
            // A click on a dialog with no meeting or no meeting type does nothing, and the dialog
            // stays open.
            if (meeting == null || meeting.mMeetingType == null) {
                return;
            }

            // The meeting space page opens only when FloatBubblePermission.hasPermission returns true. The
            // dialog is dismissed and gotoFloatWindow is called either way.
            if (FloatBubblePermission.hasPermission(getActivity())) {
                // This local shadows the meeting field with getMeeting(). Missing data falls back
                // to defaults: groupId and title null, calendarStartTime 0, msMeetingType null.
                Meeting meeting = getMeeting();
                String groupId = null;
                String title = null;
                long calendarStartTime = 0L;
                MeetingSpaceEntryParameter.MSMeetingType msMeetingType = null;
                if (meeting != null) {
                    if (meeting.getVideoChat() != null) {
                        groupId = meeting.getVideoChat().getGroudId();
                        if (meeting.getVideoChat().getVideoChatSettings() != null) {
                            title = meeting.getVideoChat().getVideoChatSettings().getTopic();
                        }
                        // Only meetings whose source is a calendar get the Calendar type; for any
                        // other source the type stays null.
                        if (meeting.getVideoChat().getMeetingSource() == VideoChat.MeetingSource.VC_FROM_CALENDAR) {
                            msMeetingType = MeetingSpaceEntryParameter.MSMeetingType.Calendar;
                        }
                    }
                    if (meeting.getMeetingData() != null && meeting.getMeetingData().getCalendarInfo() != null) {
                        calendarStartTime = meeting.getMeetingData().getCalendarInfo().getTheEventStartTime();
                    }
                }
                // The associated id is the meeting id. The page source is marked as in-meeting
                // with hasMeeting true, so the page knows it was opened from a running meeting.
                MeetingSpaceEntryParameter params = new MeetingSpaceEntryParameter.Builder()
                        .setAssociatedId(meeting.getMeetingId())
                        .setPageFrom(MeetingSpaceEntryParameter.MSPageSource.InMeeting)
                        .setGroupId(groupId)
                        .setTitle(title)
                        .setCalendarStartTime(calendarStartTime)
                        .setHasMeeting(true)
                        .setMsMeetingType(msMeetingType)
                        .build();
                MeetingSpaceActivity.startMe(view.getContext(), params);
                // The meeting-space statistics event is sent only for MEET meetings; CALL meetings
                // open the page without it.
                if (meeting.mMeetingType == VideoChat.Type.MEET) {
                    MeetingOnTheCallEvent.sendMeetingSpaceExtended(meeting.getVideoChat(), true);
                }
                meeting.getMeetingSpaceControl().updateReadCursor();
            }

            dismiss();
            mPresent.gotoFloatWindow(500L, true);
        });
    }

    /**
     * The label switches to the share-new text only if a document is being shared when the dialog
     * is built; it is not refreshed later.
     */
    private void initFollow() {
        mFollowViewHolder = new FollowViewHolder();
        mFollowViewHolder.bind();

        if (getMeeting().getFollowControl().isDocSharing()) {
            mFollowViewHolder.mFollowText.setText(R.string.View_VM_ShareNew);
        }

        mFollowViewHolder.mFollowItem.setOnClickListener( view -> {
            if (meeting == null || meeting.mMeetingType == null) {
                return;
            }

            // A click opens the share-document view for this meeting, then logs a call or meeting
            // event by type and dismisses the dialog.
            new ShareDocView(getActivity(), meeting).show();
            VideoChat videoChat = meeting.getVideoChat();

            // Types other than CALL and MEET send no event but still open the view.
            if (meeting.mMeetingType == VideoChat.Type.CALL) {
                CallOnTheCallEvent.sendFollowShareNew(videoChat);
            } else if (meeting.mMeetingType == VideoChat.Type.MEET) {
                MeetingOnTheCallEvent.sendFollowShareNew(videoChat);
            }
            dismiss();
        });
    }

    /**
     * The row is shown and its label set from the current subtitle state before the click listener
     * is attached.
     */
    private void initSubtitle() {
        mSubtitleViewHolder = new SubtitleViewHolder();
        mSubtitleViewHolder.bind();
        mSubtitleViewHolder.mSubtitleItem.setVisibility(View.VISIBLE);
        initSubtitleOnOffStatus();

        mSubtitleViewHolder.mSubtitleItem.setOnClickListener(view -> {
            // The event is sent before the toggle, so it carries the negated current value, which
            // is the new state: with subtitles off it reports true.
            if (meeting.mMeetingType == VideoChat.Type.CALL) {
                CallOnTheCallEvent.sendSubtitleEvent(!meeting.getSubtitleControl().isSubtitleOn(), meeting.getVideoChat());
            } else if (meeting.mMeetingType == VideoChat.Type.MEET) {
                MeetingOnTheCallEvent.sendSubtitleEvent(!meeting.getSubtitleControl().isSubtitleOn(), meeting.getVideoChat());
            }
            // Order matters here: flip the state, refresh the label, send the settings request
            // with the updated value, tell the setting presenter, then dismiss. Each step after
            // the flip reads the new value.
            meeting.getSubtitleControl().setSubtitleOn(!meeting.getSubtitleControl().isSubtitleOn());
            initSubtitleOnOffStatus();

            VcBizSender.subtitleChangeSettings(mPresent.getVcMeeting().getMeetingId(), meeting.getSubtitleControl().isSubtitleOn(), null, null).start();
            mPresent.getSettingPresent().onSubtitleOnOff(meeting.getSubtitleControl().isSubtitleOn());
            dismiss();
        });
    }

    /**
     * Returns false if the holder already exists, so repeated calls from onInMeetingInfoUpdate
     * neither rebind views nor add duplicate listeners. It returns true only on the first build,
     * which is the signal to resize.
     */
    private boolean initHostControls() {
        if (mHostControlsViewHolder != null) {
            return false;
        }
        mHostControlsViewHolder = new HostControlsViewHolder();
        mHostControlsViewHolder.bind();
        mHostControlsViewHolder.mControlLayout.setVisibility(View.VISIBLE);
        // The divider follows isSettingMoreFg, the same flag customDialogHeight uses to choose
        // between the item-based height and the fixed host-only height.
        if (getMeeting().getSettingMoreControl().isSettingMoreFg()) {
            mHostControlsViewHolder.mDividerView.setVisibility(View.VISIBLE);
        } else {
            mHostControlsViewHolder.mDividerView.setVisibility(View.GONE);
        }
        VideoChatSettings videoChatSettings = getMeeting().getVideoChat().getVideoChatSettings();
        // The switch is set before its listener is registered, so loading the current lock state
        // sends no request.
        mHostControlsViewHolder.mLockSwitcher.setChecked(videoChatSettings.isLocked());
        mHostControlsViewHolder.mLockSwitcher.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Logger.i(TAG, "click lock button: isLocked = " + isChecked);
            // The new lock state goes in the sixth argument of sendManageRequest; the mute-all and
            // mute-on-entry slots are false and the rest null.
            meeting.getMeetingData().sendManageRequest(
                    HostManageRequest.Action.LOCK_MEETING, null, null, null, false, isChecked, false, null);
            MeetingOnTheCallEvent.sendLockedEvent(isChecked, getMeeting().getVideoChat());
            if (isChecked) {
                VCToastUtils.showInMeetingToast(R.string.View_N_IfYouLockMeeting);
            }else{
                VCToastUtils.showInMeetingToast(R.string.View_M_MeetingLockedEveryoneInvite);
            }

        });


        // When the flag is off only the row is hidden; the switch is still initialised and wired
        // below.
        if (!getMeeting().getSettingMoreControl().isMuteOnEntryFg()) {
            mHostControlsViewHolder.mMuteOnEntryView.setVisibility(View.GONE);
        }
        // As with the lock switch, the state is set before the listener exists, so setup sends no
        // request.
        mHostControlsViewHolder.mMuteOnEntrySwitcher.setChecked(videoChatSettings.isMuteOnEntry());
        mHostControlsViewHolder.mMuteOnEntrySwitcher.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Logger.i(TAG, "click lock button: is mute on entry = " + isChecked);
            // The mute-on-entry state goes in the seventh argument; the lock slot is false.
            meeting.getMeetingData().sendManageRequest(
                    HostManageRequest.Action.MUTE_ON_ENTRY, null, null, null, false, false, isChecked, null);
            MeetingMuteOnEntryEvent.sendMuteOnEntryEvent(isChecked, getMeeting().getVideoChat());
            if (isChecked) {
                VCToastUtils.showInMeetingToast(R.string.View_M_MutedOnEntryHost);
            }else{
                VCToastUtils.showInMeetingToast(R.string.View_M_UnmutedOnEntryHost);
            }

        });


        mHostControlsViewHolder.mMuteAllBtn.setOnClickListener(view -> {
            if(muteMutex.get()){
                return;
            }

            muteMutex.set(true);
            // The Handler is created on the clicking thread's looper. Clearing the flag there
            // after 1000 ms re-enables the button.
            new Handler().postDelayed(() -> muteMutex.set(false), 1000);


            // Mute all and unmute all use the same MUTE_ALL_MICROPHONE action and differ only in
            // the fifth argument: true here, false in the unmute handler.
            meeting.getMeetingData().sendManageRequest(
                    HostManageRequest.Action.MUTE_ALL_MICROPHONE, null, null, null, true, false, false, null);
            VCToastUtils.showInMeetingToast(R.string.View_M_YouMutedAll);
            MeetingUserListEvent.sendAllMuteEvent(true, getMeeting().getVideoChat());
            Logger.i(TAG, "click mute all button");
        });
        mHostControlsViewHolder.mUnmuteAllBtn.setOnClickListener(view -> {
            if(unmuteMutex.get()){
                return;
            }
            unmuteMutex.set(true);
            new Handler().postDelayed(() -> unmuteMutex.set(false), 1000);
            meeting.getMeetingData().sendManageRequest(
                    HostManageRequest.Action.MUTE_ALL_MICROPHONE, null, null, null, false, false, false, null);
            VCToastUtils.showInMeetingToast(R.string.View_M_YouUnmutedAll);
            MeetingUserListEvent.sendAllMuteEvent(false, getMeeting().getVideoChat());
            Logger.i(TAG, "click unmute all button");
        });
        return true;
    }

    /**
     * The label names the opposite action: with subtitles on it offers turning them off. This
     * needs mSubtitleViewHolder, which exists only when the subtitle flag was set in init.
     */
    public void initSubtitleOnOffStatus() {
        if (meeting.getSubtitleControl().isSubtitleOn()) {
            mSubtitleViewHolder.mSubtitleStatusText.setText(R.string.View_G_TurnSubtitlesOff);
        } else {
            mSubtitleViewHolder.mSubtitleStatusText.setText(R.string.View_G_TurnSubtitlesOn);
        }
    }

    /**
     * Both the record item holder and the presenter's record view control are bound to this
     * dialog's decor view, so the record row's views come from this layout.
     */
    private void initRecord() {
        mRecordItemHolder = new RecordItemHolder();
        mRecordItemHolder.bind(getDecorView());
        mPresent.getRecordViewControl().bind(getDecorView());
    }

    /**
     * Counts only the optional item rows, at most 4; host controls are not counted. With record
     * and subtitle enabled and the rest off the result is 2.
     */
    public int getItemCount() {
        int item = 0;
        if (getMeeting().getSettingMoreControl().isRecordFg()) {
            item++;
        }
        if (getMeeting().getSettingMoreControl().isSubtitleFg()) {
            item++;
        }
        if (getMeeting().getSettingMoreControl().isFollowFg()) {
            item++;
        }
        if (getMeeting().getSettingMoreControl().isMeetingSpaceFg()) {
            item++;
        }
        return item;
    }

    @Override
    public View createContentView(Activity activity) {
        // The layout is inflated with no parent. Its root is the ScrollView kept for the
        // touch-intercept check.
        mScrollContainer = (ScrollView) LayoutInflater.from(activity).inflate(R.layout.dialog_settingmore, null);
        return mScrollContainer;
    }

    @Override
    public boolean containEditText() {
        return false;
    }

    /**
     * Only x is used, as a direction selector. When x is 0 the dialog may intercept only once the
     * content cannot scroll further down; any other x allows it only when the content is at its
     * top.
     */
    @Override
    public boolean couldDialogInterceptTouchEvent(int x, int y) {
        if (x == 0) {
            return !mScrollContainer.canScrollVertically(1);
        }
        else {
            return !mScrollContainer.canScrollVertically(-1);
        }
    }

    @Override
    public int customDialogHeight(boolean isLandscape) {
        // The base class height is the upper bound; the total computed below is clamped to it.
        int dialogMaxHeight = super.customDialogHeight(isLandscape);
        int margin = isLandscape ? VCCommonUtils.dp2px(16.0) : VCCommonUtils.dp2px(36.0);
        int heightMargin = margin + VCCommonUtils.dp2px(16.0); //整个dialog margin + 标题的上padding 16
        int titleHeight = VCCommonUtils.dp2px(245.0);
        // 245 dp covers the host controls with the mute-on-entry row and 193 dp covers them
        // without it.
        if (!getMeeting().getSettingMoreControl().isMuteOnEntryFg()) {
            titleHeight = VCCommonUtils.dp2px(193.0);
        }
        int dialogHeight;
        // Worked example, portrait with host controls, isSettingMoreFg and mute-on-entry on, and 2
        // items: 36+16+245+2×52 = 401 dp. With host controls only and mute-on-entry off:
        // 36+16+212−52 = 212 dp. In landscape with no controls and 3 items: 16+16+3×52 = 188 dp.
        if (getMeeting().getSettingMoreControl().needShowControl()) {
            if (getMeeting().getSettingMoreControl().isSettingMoreFg()) {
                dialogHeight = heightMargin + titleHeight + getItemCount() * VCCommonUtils.dp2px(52.0);
            } else {
                dialogHeight = heightMargin + VCCommonUtils.dp2px(212.0);
                if (!getMeeting().getSettingMoreControl().isMuteOnEntryFg()) {
                    dialogHeight = dialogHeight - VCCommonUtils.dp2px(52.0);
                }
            }
        } else {
            dialogHeight = heightMargin + getItemCount() * VCCommonUtils.dp2px(52.0);
        }
        // Each term is converted with dp2px separately, so the pixel total can differ slightly
        // from converting the dp sum once.
        return Math.min(dialogMaxHeight, dialogHeight);
    }

    /**
     * This re-shows the subtitle, record and follow rows for their flags; the meeting-space row
     * was already made visible in init.
     */
    public void openDialog() {
        if (getMeeting().getSettingMoreControl().isSubtitleFg()) {
            mSubtitleViewHolder.mSubtitleItem.setVisibility(View.VISIBLE);
        }
        if (getMeeting().getSettingMoreControl().isRecordFg()) {
            mRecordItemHolder.mRecordItem.setVisibility(View.VISIBLE);
        }
        if (getMeeting().getSettingMoreControl().isFollowFg()) {
            mFollowViewHolder.mFollowItem.setVisibility(View.VISIBLE);
        }
        show();
    }

    /**
     * The info argument is unused. Host controls appear here once needShowControl becomes true
     * after construction, and the content height is reset only on the first successful build.
     */
    public void onInMeetingInfoUpdate(VideoChatInMeetingInfo info) {
        if (getMeeting().getSettingMoreControl().needShowControl()) {
            if (initHostControls()) {
                setContentLayout(customDialogHeight(isLandscape()));
            }
        }
    }

    /**
     * Left empty, so a rotation does not recompute the height.
     */
    @Override
    public void onOrientationChanged(boolean isLandscape) {
    }

    /**
     * As an inner class, each holder looks views up through the enclosing dialog's findViewById,
     * so bind needs the dialog's content view to be in place.
     */
    public class MeetingSpaceViewHolder {
        public View mMeetingSpaceItem;
        public TextView mMeetingSpaceText;
        public MeetingSpaceRedDotViewControl redDotViewControl;

        MeetingSpaceViewHolder() {
        }

        public void bind() {
            mMeetingSpaceItem = findViewById(R.id.setting_more_meeting_space);
            mMeetingSpaceText = findViewById(R.id.meeting_space_text);
        }
    }

    public class FollowViewHolder {
        public View mFollowItem;
        private ImageView mFollowImage;
        private TextView mFollowText;

        FollowViewHolder() {
        }

        public void bind() {
            mFollowItem = findViewById(R.id.setting_more_follow);
            mFollowImage = findViewById(R.id.follow_icon);
            mFollowText = findViewById(R.id.follow_text);
        }
    }

    public class SubtitleViewHolder {
        public View mSubtitleItem;
        public TextView mSubtitleStatusText;
        SubtitleViewHolder() {}
        public void bind() {
            mSubtitleItem = findViewById(R.id.setting_more_subtitle);
            mSubtitleStatusText = findViewById(R.id.subtitle_status_text);
        }
    }

    /**
     * The lock and mute-on-entry switches, the mute-on-entry row, the two mute buttons, the
     * control container and the divider all come from the dialog layout and are wired only by
     * initHostControls.
     */
    public class HostControlsViewHolder {

        public LKUISwitchButton mLockSwitcher;
        public LKUISwitchButton mMuteOnEntrySwitcher;
        public View mMuteOnEntryView;
        public View mMuteAllBtn;
        public View mUnmuteAllBtn;
        public View mControlLayout;
        public View mDividerView;

        HostControlsViewHolder() {
        }

        public void bind() {
            mControlLayout = findViewById(R.id.layout_host_control);
            mDividerView = findViewById(R.id.divider_view);
            mLockSwitcher = findViewById(R.id.switcher_lock);
            mMuteOnEntryView = findViewById(R.id.layout_muteonentry);
            mMuteOnEntrySwitcher = findViewById(R.id.switcher_mute_on_entry);
            mMuteAllBtn = findViewById(R.id.btn_mute_all);
            mUnmuteAllBtn = findViewById(R.id.btn_unmute_all);
        }
    }
}
