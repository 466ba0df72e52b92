/*
 * Bottom-anchored dialog offering cancel, leave and end choices for the current Meeting. onCreate
 * inflates the layout, wires a click listener to each button, then calls setLayout to size and
 * place the window. Each choice sends a leave-meeting statistics event tagged with its button name
 * and dismisses the dialog when its context allows it. Leave and end also set willLeaveMeeting and
 * post a dialog-sourced message to the meeting. Every method first lets PatchProxy handle the call
 * and returns early if it does.
 */
package com.ss.android.vc.meeting.module.multi;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.meeting.framework.meeting.EventSource;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.MessageArgs;
import com.ss.android.vc.meeting.utils.MeetingTipTonePlayer;
import com.ss.android.vc.statistics.event.MeetingOnTheCallEvent;

public class InMeetingHangupDialog extends Dialog {

    private static final String TAG = "InMeetingHangupDialog";
    private Meeting myMeeting;
    /**
     * Starts false and becomes true once leave or end is tapped. Nothing resets it, so it stays
     * true for the rest of this dialog instance.
     */
    private boolean willLeaveMeeting = false;
    private Activity mActivity;

    /**
     * The meeting must be non-null before any button is tapped, because every handler reads it
     * first.
     */
    public InMeetingHangupDialog(Activity context, Meeting myMeeting) {
        super(context);
        this.mActivity = context;
        this.myMeeting = myMeeting;
    }
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 30078).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, or Android rejects the window feature
        // request.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the layout's root params are ignored; setLayout decides
        // the window size instead.
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_hangup, null);
        setContentView(customView);

        View cancelBtn = customView.findViewById(R.id.cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30080).isSupported) {
                    return;
                }
                // Cancel only records the choice and closes the dialog. willLeaveMeeting stays
                // false.
                MeetingOnTheCallEvent.sendLeaveMeetingEvent("cancel", myMeeting.getVideoChat());
                // Dismisses only when checkDialogContext accepts the context; the statistics event
                // above is sent either way.
                if (VCCommonUtils.checkDialogContext(getContext())) {
                    InMeetingHangupDialog.this.dismiss();
                }
            }
        });

        View leaveBtn = customView.findViewById(R.id.leave_meeting);
        leaveBtn.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30081).isSupported) {
                    return;
                }

                MeetingOnTheCallEvent.sendLeaveMeetingEvent("leave_meeting", myMeeting.getVideoChat());
                if (VCCommonUtils.checkDialogContext(getContext())) {
                    InMeetingHangupDialog.this.dismiss();
                }
                // Marks the exit so that isWillLeaveMeeting reports true from here on.
                willLeaveMeeting = true;

                Logger.iv(myMeeting.getVideoChat(), "UI", "StateEngine", "clickLeftMeeting", TAG, "clickLeftMeetingButton");

                if (myMeeting != null) {
                    // Posts event 103 with EVENT_DIALOG as its source. The end button posts a
                    // different code through the same route.
                    MessageArgs messageArgs = MessageArgs.create().setEvent(103).setEventSource(EventSource.EVENT_DIALOG);
                    myMeeting.sendMessage(messageArgs);
                }
                // Unlike the end button, leave plays this tip without checking the participant
                // count.
                MeetingTipTonePlayer.playOutMeetingTip(false , myMeeting.getMeetingSpecificData().isPlayInOutMeetingTone());
            }
        });

        View endBtn = customView.findViewById(R.id.end_meeting);
        endBtn.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30082).isSupported) {
                    return;
                }

                MeetingOnTheCallEvent.sendLeaveMeetingEvent("end_meeting", myMeeting.getVideoChat());
                if (VCCommonUtils.checkDialogContext(getContext())) {
                    InMeetingHangupDialog.this.dismiss();
                }
                willLeaveMeeting = true;

                Logger.iv(myMeeting.getVideoChat(), "UI", "StateEngine", "clickEndMeeting", TAG, "clickEndMeetingButton");

                // The tip depends on the on-the-call count. With 2 participants it plays; with 1
                // or 0 it is skipped.
                final int onTheCallParticipantCount = myMeeting.getMeetingData().getOnTheCallParticipantNumber();
                if (onTheCallParticipantCount > 1) {
                    MeetingTipTonePlayer.playOutMeetingTip(false , myMeeting.getMeetingSpecificData().isPlayInOutMeetingTone());
                }
                // The toast is shown whatever the participant count, before the end message is
                // posted.
                VCToastUtils.showToast(R.string.View_M_YouEndedMeeting, 1000L);
                if (myMeeting != null) {
                    // Posts event 99 with the dialog as its source. This is the same routing as
                    // leave, with a different event code.
                    MessageArgs messageArgs = MessageArgs.create().setEvent(99).setEventSource(EventSource.EVENT_DIALOG);
                    myMeeting.sendMessage(messageArgs);
                }
            }
        });

        //设置宽度
        setLayout();
    }

    /**
     * False after cancel or a plain dismiss. True only after leave or end was tapped.
     */
    public boolean isWillLeaveMeeting() {
        return willLeaveMeeting;
    }

    /**
     * Makes the window span the full width, wrap its content in height, and sit at the bottom of
     * the screen.
     */
    private void setLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30079).isSupported) {
            return;
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(0x99000000));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Window window = getWindow();
        // Zeroing the decor padding removes the default window inset, so the content really fills
        // the MATCH_PARENT width set above.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The attributes are a copy that must be written back with setAttributes for the bottom
        // gravity to apply.
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }
}
