/*
 * Binds the entry row that holds the create-meeting and join-meeting buttons, logging each tap and
 * forwarding it to the matching listener callback.
 */
package com.ss.android.vc.meeting.module.tab.main.viewholder;

import android.view.View;

import com.ss.android.lark.widget.listener.OnSingleClickListener;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.module.tab.interfaces.IVcTabMainRvClickListener;
import com.ss.android.vc.meeting.module.tab.main.VcMainTabItemModel;

/**
 * 会议首页入口:包括新建和加入会议
 */
public class MeetingEntryViewHolder extends AbstractVcViewHolder {

    private static final String TAG = "MeetingEntryViewHolder";

    private View mCreateMeetingView;
    private View mJoinMeetingView;

    public MeetingEntryViewHolder(View itemView) {
        super(itemView);
        mCreateMeetingView = itemView.findViewById(R.id.entry_new_meeting);
        mJoinMeetingView = itemView.findViewById(R.id.entry_join_meeting);
    }

    /**
     * The model is not read, since this row has no data of its own; only the listener is used.
     */
    @Override
    public void bindData(VcMainTabItemModel model, IVcTabMainRvClickListener listener) {
        // Listeners are set again on every bind so a reused holder calls the listener from its
        // latest bind, not an earlier one.
        mCreateMeetingView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Logger.i(TAG, "Create meeting.");
                // With a null listener the tap is still logged but otherwise ignored.
                if (listener != null) {
                    listener.onCreateMeeting();
                }
            }
        });

        mJoinMeetingView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Logger.i(TAG, "Join meeting.");
                if (listener != null) {
                    listener.onJoinMeetingById();
                }
            }
        });
    }
}
