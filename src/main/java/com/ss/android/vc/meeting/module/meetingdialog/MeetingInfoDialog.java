/*
 * Bottom-sheet dialog that shows the current meeting's topic and, when allowed, its meeting number
 * with a copy button. createContentView inflates the layout, binds the annotated views, then runs
 * initViews, which reads the topic and number from the meeting's VideoChat. For an interviewee in
 * an interview meeting, or when the feature flag is off, the number row is hidden. Otherwise the
 * number is shown in groups of three, and the same spaced text is copied to the clipboard on tap.
 */
package com.ss.android.vc.meeting.module.meetingdialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.entity.ParticipantRole;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatSettings;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.swipedialog.MeetingBaseDialog;
import com.ss.android.vc.service.VideoChatFeatureGatingConfig;
import com.ss.android.vc.statistics.event.MeetingOnTheCallEvent;

import java.util.HashMap;
import java.util.Map;

public class MeetingInfoDialog extends MeetingBaseDialog {
    private final static String TAG = "MeetingInfoDialog";

    @BindView(R.id.meeting_info_dialog_title)
    TextView titleView;
    @BindView(R.id.meeting_info_dialog_meetingid)
    TextView meetingIdView;
    @BindView(R.id.meeting_info_dialog_copyid)
    View copyView;
    @BindView(R.id.meeting_info_dialog_id_label)
    View idLabelView;

    public MeetingInfoDialog(Activity activity, Meeting meeting) {
        super(activity, meeting);
    }

    @Override
    public View createContentView(Activity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.meeting_info_dialog_layout, null);
        // Binding must happen before initViews, which writes to the bound view fields.
        ButterKnife.bind(this, contentView);

        initViews();

        return contentView;
    }

    @Override
    public boolean containEditText() {
        return false;
    }

    @Override
    public int customDialogHeight(boolean isLandscape) {
        // Fixed 150 dp height in both orientations; the isLandscape flag is not read.
        return VCCommonUtils.dp2px(150.0);
    }

    private void initViews() {
        // With no meeting or no VideoChat, the inflated layout is returned untouched, so the title
        // and number views keep their layout defaults.
        if (getMeeting() == null) {
            return;
        }

        VideoChat videoChat = getMeeting().getVideoChat();
        if (videoChat == null) {
            return;
        }

        VideoChatSettings videoChatSettings = videoChat.getVideoChatSettings();

        if (videoChatSettings != null && videoChatSettings.getTopic() != null) {
            // Interview meetings wrap the topic in a localized template whose placeholder key is
            // name.
            if (getMeeting().getMeetingSource() == VideoChat.MeetingSource.VC_FROM_INTERVIEW) {
                // 直播面试
                Map<String, String> data = new HashMap<>();
                data.put("name", videoChatSettings.getTopic());
                String formatName = UIHelper.mustacheFormat(R.string.View_M_VideoInterviewNameBraces, data);
                titleView.setText(formatName);
            } else {
                titleView.setText(videoChatSettings.getTopic());
            }
        }

        // Three outcomes: an interviewee in an interview hides the id row, the flag on fills it
        // in, and the flag off hides it; when hidden, the id, copy button and label go together.
        if (getMeeting().getMeetingSource() == VideoChat.MeetingSource.VC_FROM_INTERVIEW && getMeeting().getParticipantRole() == ParticipantRole.INTERVIEWEE) {
            // 直播面试中被面试人不需要显示meeting number
            meetingIdView.setVisibility(View.GONE);
            copyView.setVisibility(View.GONE);
            idLabelView.setVisibility(View.GONE);
        } else if (VideoChatFeatureGatingConfig.isEnable("byteview.meeting.android.plusiconjoin")) {
            // Computed once and captured by the click handler, so the clipboard receives the
            // spaced form rather than the raw number.
            String formatId = formatMeetNumber(videoChat.getMeetNumber());
            meetingIdView.setText(formatId);
            copyView.setOnClickListener((view) -> {
                MeetingOnTheCallEvent.sendCopyMeetingNum(videoChat);
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("meetNum", formatId));
                VCToastUtils.showToast(R.string.View_M_MeetingIdCopied);
                Logger.i(TAG, "copy button clicked");
            });
        } else {
            meetingIdView.setVisibility(View.GONE);
            copyView.setVisibility(View.GONE);
            idLabelView.setVisibility(View.GONE);
        }
    }

    /**
     * Splits the number into groups of three separated by spaces, and a null or empty number gives
     * an empty string. Example: 12345678 has 8/3 = 2 full groups, giving "123 456 ", and then the
     * remainder 78 is appended to make "123 456 78".
     */
    private String formatMeetNumber(String meetNumber) {
        if (TextUtils.isEmpty(meetNumber)) {
            return "";
        }
        int index = 0;
        StringBuffer sb = new StringBuffer();
        while (index < meetNumber.length() / 3) {
            sb.append(meetNumber, index * 3, (index + 1) * 3);
            sb.append(" ");
            index++;
        }
        // Only a tail shorter than three digits gets here; when the length is a multiple of three
        // the loop has already consumed everything, and the result ends with the space after the
        // last group.
        if (index * 3 < meetNumber.length()) {
            sb.append(meetNumber, index * 3, meetNumber.length());
        }
        return sb.toString();
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {

    }
}
