/*
 * Shows the video-chat tab as a RecyclerView list whose rows and positions come from a
 * VideoChatMainTabPresenter, which the fragment drives through its own lifecycle. A separate
 * pinned history header, bound to the presenter's history entry item, is shown or hidden as the
 * list scrolls past the history row, and the host title bar hides or shows with the scroll
 * direction. Clicks from the adapter and header come back through the listener callbacks, which
 * open other screens or a bottom-sheet filter that changes the presenter's history type. A
 * network-level listener, registered with the view, toggles the offline view in the first row and
 * triggers a refresh when the connection returns.
 */
package com.ss.android.vc.meeting.module.tab.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.lark.base.fragment.BaseFragment;
import com.ss.android.lark.maincore.ITitleController;
import com.ss.android.lark.widget.menu.CustomDialogItem;
import com.ss.android.lark.widget.menu.MenuUtils;
import com.ss.android.vc.R;
import com.ss.android.vc.VideoChatModule;
import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCDebugUtils;
import com.ss.android.vc.dependency.IWschannelDependency;
import com.ss.android.vc.dependency.VCNetworkLevel;
import com.ss.android.vc.dependency.VCNetworkLevelListener;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.VCEventAbbrInfo;
import com.ss.android.vc.entity.VCHistoryType;
import com.ss.android.vc.entity.VCMeetingAbbrInfo;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceActivity;
import com.ss.android.vc.meeting.module.preview.calender.MeetingPreviewCalendarActivity;
import com.ss.android.vc.meeting.module.tab.chathistory.VideoChatHistoryActivity;
import com.ss.android.vc.meeting.module.tab.interfaces.ITabListView;
import com.ss.android.vc.meeting.module.tab.interfaces.IVcTabMainRvClickListener;
import com.ss.android.vc.meeting.module.tab.main.viewholder.HistoryHeaderViewHolder;
import com.ss.android.vc.meeting.module.tab.main.viewholder.PlaceHolderViewHolder;
import com.ss.android.vc.meeting.module.tab.main.viewholder.ViewHolderFactory;
import com.ss.android.vc.meeting.module.tab.upcoming.UpcomingMeetingListActivity;
import com.ss.android.vc.meeting.utils.MeetingCheckUtils;
import com.ss.android.vc.service.impl.VideoChatService;
import com.ss.android.vc.statistics.event.MeetingSpaceEvent;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class VideoChatMainTabFragment extends BaseFragment implements ITabListView, IVcTabMainRvClickListener {
    private static final String TAG = "VideoChatMainTabFragmen";
    private View mRootView;

    private HistoryHeaderViewHolder mHistoryHolder;

    RecyclerView mRv;
    private VcMainTabAdapter mMainTabAdapter;
    private ITitleController mTitleController;
    LinearLayoutManager mLinearLayoutManager;
    VideoChatMainTabPresenter mTabPresenter;
    /**
     * Fetched once, so the same dependency instance registers and unregisters mNetListener and the
     * pair always matches.
     */
    private IWschannelDependency mWschannelDependency = VideoChatModule.getDependency().getWschannelDependency();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView, because initView reads its history entry
        // item and hands it to the adapter.
        mTabPresenter = new VideoChatMainTabPresenter(this);
        mTabPresenter.onCreate();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.tab_vc_fragment_layout, container, false);
        initView();
        // Paired with the unregister in onDestroyView, so the listener, which touches mRv, does
        // not outlive the view it updates.
        mWschannelDependency.registerNetworkLevelListener(mNetListener);
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        mTabPresenter.onStart();
    }

    @Override
    public void onStop() {
        // The presenter is stopped before the base class, mirroring onStart where it is started
        // after.
        mTabPresenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mTabPresenter.onDestroy();
        super.onDestroy();
    }

    private void initView() {
        // This header is a standalone view in the layout, outside the RecyclerView, acting as a
        // pinned copy of the list's own history header row.
        mHistoryHolder = new HistoryHeaderViewHolder(mRootView.findViewById(R.id.sticky_header_history));
        mHistoryHolder.bindData(mTabPresenter.getHistoryEntryItem(), this);
        ((HistoryHeaderViewHolder) mHistoryHolder).updateForHeaderStickView();

        mRv = (RecyclerView) mRootView.findViewById(R.id.tab_vc_rv);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(mLinearLayoutManager);
        mMainTabAdapter = new VcMainTabAdapter(mTabPresenter, this);
        mRv.setAdapter(mMainTabAdapter);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With the history row at position 3, the pinned header becomes visible once the
                // first visible position is 3 or more, so it covers the list's header as that row
                // reaches the top; at 2 or less it is gone.
                if (mLinearLayoutManager.findFirstVisibleItemPosition() >= mTabPresenter.getHistoryItemPosition()) {
                    ((HistoryHeaderViewHolder) mHistoryHolder).itemView.setVisibility(View.VISIBLE);
                } else {
                    ((HistoryHeaderViewHolder) mHistoryHolder).itemView.setVisibility(View.GONE);
                }
                //上滑，且滑倒到计划会议item 才隐藏顶部栏
                if (dy > 0) {
                    // A positive dy means the content moved up; any dy of zero or less, including
                    // a scroll that did not move vertically, shows the title bar again.
                    if (mLinearLayoutManager.findFirstVisibleItemPosition() >= mTabPresenter.getMeetingEntryItemPosition()) {
                        hideTitleBar();
                    }
                } else {
                    showTitleBar();
                }
            }
        });
    }

    public void setTitleController(ITitleController titleController) {
        mTitleController = titleController;
        // Writes into a static field shared by every holder the factory builds later;
        // titleController must be non-null because its height is read without a check.
        ViewHolderFactory.TITLE_BAR_HEIGHT = mTitleController.getTitleBarHeight();
    }

    /**
     * When the bar is shown, the pinned header gets top padding equal to the bar height so it sits
     * below the bar instead of under it; hideTitleBar removes that padding.
     */
    private void showTitleBar() {
        if (mTitleController != null)
            mTitleController.showTitleBar(true);

        // Re-shows the header in a case onScrolled just hid: with the history row at 3, row 2
        // partly visible and row 3 fully visible, the first visible position 2 is below 3, yet the
        // header belongs on screen.
        if (mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() == mTabPresenter.getHistoryItemPosition()) {
            ((HistoryHeaderViewHolder) mHistoryHolder).itemView.setVisibility(View.VISIBLE);
        }
        if (mTitleController != null
                && ((HistoryHeaderViewHolder) mHistoryHolder).itemView.getVisibility() == View.VISIBLE) {
            ((HistoryHeaderViewHolder) mHistoryHolder).itemView.setPadding(0, mTitleController.getTitleBarHeight(), 0, 0);
        }
    }

    private void hideTitleBar() {
        if (mTitleController != null)
            mTitleController.hideTitleBar(true);
        // Padding is only reset while the header is visible; a hidden header keeps whatever
        // padding it last had.
        if (((HistoryHeaderViewHolder) mHistoryHolder).itemView.getVisibility() == View.VISIBLE) {
            ((HistoryHeaderViewHolder) mHistoryHolder).itemView.setPadding(0, 0, 0, 0);
        }
    }

    public void scrollToHeader() {
        mRv.smoothScrollToPosition(0);
    }

    @Override
    public void onJoinMeetingById() {
        // The string marks the entry point for the join page opened from the tab's top bar.
        VideoChatService.inst().openJoinMeetingPage(getContext(), "tab_top_join_room");
    }

    @Override
    public void onJoinMeeting(VcMainTabItemModel model) {
        VCEventAbbrInfo eventInfo = model.getCalendarEventInfo();
        VCMeetingAbbrInfo meetingInfo = model.getVcMeetingAbbrInfo();
        // Both the calendar event and its meeting info are needed; missing either logs, asserts in
        // debug builds and stops.
        if (eventInfo == null || meetingInfo == null) {
            Logger.e(TAG, "event or meeting is null");
            VCDebugUtils.assertDebugError("event or meeting is null");
            return;
        }
        String uniqueId = eventInfo.getUniqueId();
        Logger.i(TAG, "joinCalendarGroupMeeting, uniqueId = " + uniqueId
                + ", title = " + meetingInfo.getTopic());

        // If this calendar event is already in a call, the existing meeting is reopened by its
        // stored id rather than joining a second time.
        if (MeetingPreviewCalendarActivity.isUniqueIdAlreadyOnTheCall(uniqueId)) {
            String meetingId = MeetingPreviewCalendarActivity.getMeetingId(uniqueId);
            Meeting meeting = MeetingManager.getInstance().getMeeting(meetingId);
            Logger.i(TAG, "reopen meeting from tab");
            ByteRTCMeetingActivity.showExistOnTheCallView(meeting);
            return;
        }
        // A fresh random id is made for each attempt and passed, with the source tag, to the local
        // pre-join check, which can stop the flow.
        String joinMeetingId = UUID.randomUUID().toString();
        if (!MeetingCheckUtils.localCheck(getContext(), "upcoming_join_room", joinMeetingId)) {
            return;
        }
        TextUtils.equals(meetingInfo.getHostUser().getUserId(), VideoChatModuleDependency.getUserId());
    }

    @Override
    public void onCreateMeeting() {
        // Same pattern as onJoinMeeting: a new random id per attempt and a local check tagged with
        // this entry point.
        String meetingId = UUID.randomUUID().toString();
        if (!MeetingCheckUtils.localCheck(getContext(), "tab_top_meet_now", meetingId)) {
            return;
        }
    }

    @Override
    public void onUpComingShowAllClicked() {
        Intent intent = new Intent(getActivity(), UpcomingMeetingListActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void onHistotyHeaderClicked() {
        showHistoryFilterDialog();
    }

    @Override
    public void onItemClick(VcMainTabItemModel model) {
        // Only normal items with complete info open a screen; call items open the chat history
        // with the other user, every other item opens the meeting space with parameters built from
        // the model.
        if (!model.isNormalItem()) {
            Logger.e(TAG, "[Goto meeting space] error model: " + model.toString());
            return;
        }
        if (model.isNeedRefresh()) {
            Logger.e(TAG, "[Goto meeting space] return because of need refresh（has no enough info）");
            return;
        }
        if (model.isCall()) {
            VideoChatHistoryActivity.start(getContext(), model.getChatOtherUser());
        } else {
            MeetingSpaceActivity.startMe(getContext(), model.buildMeetingSpaceEntryParameter());
        }
    }

    private void showHistoryFilterDialog() {
        // Builds four entries in a fixed order, All, Calls, Instant meetings, Scheduled meetings;
        // the entry equal to the presenter's current type is drawn in the highlight color, and
        // tapping any entry passes its type to changeHistoryListType.
        List<MenuUtils.DialogItem> items = new LinkedList<>();

        boolean checkAll = VCHistoryType.ALL == mTabPresenter.getHistoryType();
        CharSequence title = getResources().getText(R.string.View_VM_All);
        items.add(getHistoryFilterItem(checkAll, title, () -> {
            changeHistoryListType(VCHistoryType.ALL);
        }));

        boolean checkCall = VCHistoryType.CALL == mTabPresenter.getHistoryType();
        CharSequence callTitle = getResources().getText(R.string.View_T_Calls);
        items.add(getHistoryFilterItem(checkCall, callTitle, () -> {
            changeHistoryListType(VCHistoryType.CALL);
        }));

        boolean checkMeeting = VCHistoryType.MEETING == mTabPresenter.getHistoryType();
        CharSequence meetingTitle = getResources().getText(R.string.View_T_InstantMeetings);
        items.add(getHistoryFilterItem(checkMeeting, meetingTitle, () -> {
            changeHistoryListType(VCHistoryType.MEETING);
        }));

        boolean checkEvent = VCHistoryType.EVENT == mTabPresenter.getHistoryType();
        CharSequence eventTitle = getResources().getText(R.string.View_T_ScheduledMeetings);
        items.add(getHistoryFilterItem(checkEvent, eventTitle, () -> {
            changeHistoryListType(VCHistoryType.EVENT);
        }));
        MenuUtils.showBottomMenu(getActivity(), items, false);
    }

    private MenuUtils.DialogItem getHistoryFilterItem(boolean selected, CharSequence title,
                                                      MenuUtils.DialogItemClickListener clickListener) {
        // The selected flag only changes the text color; every item gets the same divider and its
        // own click action.
        return new CustomDialogItem.Builder()
                .setDividerBackgroundRes(R.color.lkui_N300)
                .setText(title.toString())
                .setTextColorRes(selected? R.color.lkui_B500: R.color.lkui_N900)
                .setClickListener(clickListener)
                .build();
    }

    private void changeHistoryListType(VCHistoryType type) {
        // When the presenter reports no change, nothing is redrawn and no filter event is sent.
        boolean dataChanged = mTabPresenter.updateHistoryType(type);
        if (dataChanged) {
            mMainTabAdapter.notifyDataSetChanged();
            ((HistoryHeaderViewHolder) mHistoryHolder).bindData(mTabPresenter.getHistoryEntryItem(), this);
            // Maps the chosen type to the name sent with the filter event; ALL and any unlisted
            // type both send "all".
            String tabFilterType = "all";
            switch (type) {
                case MEETING:
                    tabFilterType = "instant_meetings";
                    break;
                case EVENT:
                    tabFilterType = "scheduled_meetings";
                    break;
                case CALL:
                    tabFilterType = "calls";
                    break;
                case ALL:
                default:
                    tabFilterType = "all";
                    break;
            }
            MeetingSpaceEvent.sendTabFilterEvent(tabFilterType);
        }
    }

    VCNetworkLevelListener mNetListener = new VCNetworkLevelListener() {

        // Captured when the fragment instance is created, so a first callback reporting the same
        // state as at start does nothing.
        boolean isNetConnected = VideoChatModule.getDependency().getWschannelDependency().getCurNetWorkLevel() !=
                VCNetworkLevel.NET_UNAVAILABLE;

        @Override
        public void onNetworkLevelChanged(VCNetworkLevel level) {
            // Posted to the RecyclerView so the checks and view updates run on the main thread in
            // order with layout work.
            mRv.post(() -> {
                boolean isConnected = (level != VCNetworkLevel.NET_UNAVAILABLE);
                // Only transitions count: two NET_UNAVAILABLE reports in a row cause one update,
                // not two.
                if (isNetConnected == isConnected) {
                    return;
                }

                isNetConnected = isConnected;
                // Row 0 is treated as the placeholder that holds the offline view; it is updated
                // only while on screen, and a null view or holder skips the update.
                if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    View view = mLinearLayoutManager.findViewByPosition(0);
                    if (view != null) {
                        PlaceHolderViewHolder holder = (PlaceHolderViewHolder) mRv.getChildViewHolder(view);
                        if (holder != null){
                            ((PlaceHolderViewHolder) holder).updateNetViewVisibility(!isNetConnected);
                        }
                    }
                }

                // Data is reloaded only when going from offline to online, not when the connection
                // drops.
                if (isNetConnected) {
                    mTabPresenter.refreshPageData();
                }
            });
        }
    };

    @Override
    public void onDestroyView() {
        // Unregistered before the base class tears down the view, so no later callback posts work
        // to a destroyed RecyclerView.
        mWschannelDependency.unRegisterNetworkLevelListener(mNetListener);
        super.onDestroyView();
    }

    @Override
    public void onDataChanged() {
        // The adapter first re-reads its rows from the presenter, then redraws every row.
        mMainTabAdapter.refreshData();
        mMainTabAdapter.notifyDataSetChanged();
    }
}
