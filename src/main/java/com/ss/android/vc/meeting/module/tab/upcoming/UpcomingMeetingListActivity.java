/*
 * Screen listing upcoming meetings. The presenter supplies the data and calls onDataChanged to
 * refresh the adapter. Rows open a meeting space when tapped, and the join button goes through the
 * calendar-meeting join checks. onCreate builds the presenter before the view, because the adapter
 * is constructed with it. Loading starts only once the adapter is attached.
 */
package com.ss.android.vc.meeting.module.tab.upcoming;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.lark.base.fragment.BaseFragmentActivity;
import com.ss.android.vc.R;
import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCDebugUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.VCEventAbbrInfo;
import com.ss.android.vc.entity.VCMeetingAbbrInfo;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceActivity;
import com.ss.android.vc.meeting.module.preview.calender.MeetingPreviewCalendarActivity;
import com.ss.android.vc.meeting.module.tab.interfaces.AbstractVcTabItemClickListener;
import com.ss.android.vc.meeting.module.tab.interfaces.IUpcomingView;
import com.ss.android.vc.meeting.module.tab.interfaces.IVcTabMainRvClickListener;
import com.ss.android.vc.meeting.module.tab.main.VcMainTabItemModel;
import com.ss.android.vc.meeting.utils.MeetingCheckUtils;

import java.util.UUID;

public class UpcomingMeetingListActivity extends BaseFragmentActivity implements IUpcomingView {

    private static final String TAG = "UpcomingMeetingListActi";

    private RecyclerView mRv;
    private UpcomingMeetingPresenter mPresenter;
    private VcUpcomingMeetingAdapter mUpcomingMeetingAdapter;

    /**
     * Click handler shared with the adapter. The adapter calls it from row taps and from each
     * row's join button.
     */
    private IVcTabMainRvClickListener mRvClickListener = new AbstractVcTabItemClickListener() {
        @Override
        public void onItemClick(VcMainTabItemModel model) {
            // Rows that need a refresh only show a placeholder, so taps on them are logged and
            // ignored.
            if (model.isNeedRefresh()) {
                Logger.e(TAG, "[Goto meeting space] return for need refresh");
                return;
            }
            MeetingSpaceActivity.startMe(UpcomingMeetingListActivity.this, model.buildMeetingSpaceEntryParameter());
        }

        @Override
        public void onJoinMeeting(VcMainTabItemModel model) {
            super.onJoinMeeting(model);

            // A fresh random id for each join attempt, passed as a string to the local pre-join
            // check.
            final UUID memoryId = UUID.randomUUID();

            VCEventAbbrInfo event = model.getCalendarEventInfo();
            VCMeetingAbbrInfo meeting = model.getVcMeetingAbbrInfo();

            // Both calendar event and meeting info are required. Without either, the join is
            // logged and flagged as a debug error, and nothing else happens.
            if (event != null && meeting != null) {
                String uniqueId = event.getUniqueId();
                Logger.i(TAG, "joinCalendarGroupMeeting, uniqueId = " + uniqueId + ", title = " + meeting.getTopic());
                // If this calendar event's unique id is already in a call, that meeting is fetched
                // and its in-call view reopened instead of joining again.
                if (MeetingPreviewCalendarActivity.isUniqueIdAlreadyOnTheCall(uniqueId)) {
                    String meetingId = MeetingPreviewCalendarActivity.getMeetingId(uniqueId);
                    Meeting existMeeting = MeetingManager.getInstance().getMeeting(meetingId);
                    Logger.i(TAG, "reopen meeting from tab");
                    ByteRTCMeetingActivity.showExistOnTheCallView(existMeeting);
                    return;
                }
                // A failed local check ends the join attempt here.
                if (!MeetingCheckUtils.localCheck(UpcomingMeetingListActivity.this, "upcoming_join_room", memoryId.toString())) {
                    return;
                }
                boolean isCreator = TextUtils.equals(meeting.getHostUser().getUserId(), VideoChatModuleDependency.getUserId());
            } else {
                Logger.e(TAG, "event or meeting is null");
                VCDebugUtils.assertDebugError("event or meeting is null");
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.tab.upcoming.UpcomingMeetingListActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_list);
        // The presenter must exist before initView, because the adapter is constructed with it.
        mPresenter = new UpcomingMeetingPresenter(this);
        initView();
        // The presenter's onCreate runs and the list loads after initView, so the adapter is in
        // place when onDataChanged is called.
        mPresenter.onCreate();
        mPresenter.loadUpcomingList();
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.tab.upcoming.UpcomingMeetingListActivity", "onCreate", false);
    }

    private void initView() {
        mRv = this.findViewById(R.id.rv_upcoming_list);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mUpcomingMeetingAdapter = new VcUpcomingMeetingAdapter(mPresenter, mRvClickListener);
        mRv.setAdapter(mUpcomingMeetingAdapter);
    }

    @Override
    public void onDataChanged() {
        // Rebinds every row, since no range of changed items is passed on.
        mUpcomingMeetingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the activity's own destroy runs.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The tracing agent marks the start and end of this callback around the super call.
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.tab.upcoming.UpcomingMeetingListActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.tab.upcoming.UpcomingMeetingListActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.tab.upcoming.UpcomingMeetingListActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
