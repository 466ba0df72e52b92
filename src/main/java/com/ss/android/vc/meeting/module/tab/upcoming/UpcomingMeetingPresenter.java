/*
 * Keeps the list of upcoming and ongoing meetings behind the upcoming tab and merges server push
 * updates into it. The adapter gets this same list object from loadUpcomingList, so every change
 * is made to the list in place and then reported through IUpcomingView.onDataChanged. The listener
 * must be added in onCreate and removed in onDestroy. Push callbacks are posted to the main
 * looper, so the list is only changed on the thread that binds rows. getLoadTime gives the paging
 * cursor: the synced time when the list is empty, otherwise the start time of the last item.
 */
package com.ss.android.vc.meeting.module.tab.upcoming;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ss.android.util.CollectionUtils;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.MathUtils;
import com.ss.android.vc.common.utils.VCDebugUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.GetUpcomingEventsResponse;
import com.ss.android.vc.entity.UpcomingEvent;
import com.ss.android.vc.entity.UpdateUpcomingEvents;
import com.ss.android.vc.meeting.module.tab.interfaces.IUpcomingView;
import com.ss.android.vc.meeting.module.tab.main.VcMainTabItemModel;
import com.ss.android.vc.net.push.VideoChatPush;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 待开始会议代码逻辑处理
 */
public class UpcomingMeetingPresenter implements VideoChatPush.IPushUpdateUpcomingEventsListener {
    private static final String TAG = "UpcomingMeetingPresenter";
    //分页加载一次加载多少条数据
    private static final int PAGE_COUNT = 20;
    private IUpcomingView mUpcomingView;
    //待加入的数据List
    private List<VcMainTabItemModel> mUpcomingMeetingList = new LinkedList<>();
    /**
     * While true, pushed additions later than the last loaded item are left for later pages; once
     * false, every new pushed event is appended.
     */
    private boolean mHasMore = true;
    /**
     * Bound to the main looper so push work runs on the UI thread, the same thread that reads the
     * list.
     */
    private Handler mHandler;

    public UpcomingMeetingPresenter(IUpcomingView upcomingView) {
        // The handler is created from Looper.getMainLooper(), so the constructor may run on any
        // thread.
        mHandler = new Handler(Looper.getMainLooper());
        this.mUpcomingView = upcomingView;
    }

    /**
     * 尝试加载更多待开始会议，并返回当前的数据List
     */
    public List<VcMainTabItemModel> loadUpcomingList() {
        // The list comes back even when no page is requested, so the caller always holds the live
        // list.
        loadMoreUpcomingMeetings();
        return mUpcomingMeetingList;
    }

    public void onCreate() {
        // Registers with the push singleton, which then holds this presenter until onDestroy
        // removes it.
        VideoChatPush.getInstance().addPushUpdateUpcomingEventsListener(this);
    }

    public void onDestroy() {
        // Without this call, the singleton keeps the presenter and its view alive and keeps
        // posting updates to them.
        VideoChatPush.getInstance().removePushUpdateUpcomingEventsListener(this);
    }

    /**
     * 加载更多的即将开始/进行中的会议
     */
    private void loadMoreUpcomingMeetings() {
        // Once mHasMore is false, each call, including the adapter's call at the last row, only
        // logs and returns.
        if (!mHasMore) {
            Logger.d(TAG, "[loadMoreUpcomingMeetings] No more data.");
            return;
        }
        Logger.d(TAG, "[loadMoreUpcomingMeetings] Load time = " + getLoadTime());
    }

    /**
     * 获取加载数据统计时间戳
     */
    private long getLoadTime() {
        // With no loaded items, the synced time is used as the starting cursor.
        if (CollectionUtils.isEmpty(mUpcomingMeetingList)) {
            return VideoChatModuleDependency.getSettingDependency().getSyncNtpTimeMillis();
        }
        // Otherwise the cursor is the start time of the last item, so the next page continues
        // after what is already shown.
        return mUpcomingMeetingList.get(mUpcomingMeetingList.size() - 1).getUpcomingEvent().getEventInfo().getStartTime();
    }

    /**
     * 即将开始会议的分页加载新数据到List
     *
     * @param data 数据
     */
    private void appendUpcomingDataToList(@Nullable GetUpcomingEventsResponse data) {
        // A null response or an empty event list leaves the list unchanged and does not notify the
        // view.
        if (data == null || CollectionUtils.isEmpty(data.getEvents())) {
            return;
        }
        //按本地已有数据的id去重
        Set<String> upcomingKeySet = new HashSet<>();
        for (VcMainTabItemModel model : mUpcomingMeetingList) {
            String id = model.getUpcomingEvent().getId();
            VCDebugUtils.assertDebug(!TextUtils.isEmpty(id), "[appendUpcomingDataToList]Id is empty.");
            upcomingKeySet.add(id);
        }
        for (UpcomingEvent upcomingEvent : data.getEvents()) {
            VcMainTabItemModel model = VcMainTabItemModel.newUpComingModel(upcomingEvent);
            // An incoming event whose id is already in the list is dropped, so the local copy
            // stays as it is.
            if (upcomingKeySet.contains(model.getUpcomingEvent().getId())) {
                continue;
            }
            mUpcomingMeetingList.add(model);
        }
        // The view is notified after a non-empty page even when every event was a duplicate.
        if (null != mUpcomingView) {
            mUpcomingView.onDataChanged();
        }
    }

    /**
     * 直接修改服务器push的数据结构，和当前UI的ModelList的合并
     *
     * @param push push下来的数据结构模型
     */
    private void dealWithUpcomingPush(UpdateUpcomingEvents push) {
        if (push == null) {
            return;
        }
        // An explicit iterator is used so that deleted items can be removed while the list is
        // walked.
        Iterator<VcMainTabItemModel> iterator = mUpcomingMeetingList.iterator();
        //去重以本地的数据为准
        Set<String> upcomingKeySet = new HashSet<>();
        while (iterator.hasNext()) {
            VcMainTabItemModel model = iterator.next();
            String id = model.getUpcomingEvent().getId();
            VCDebugUtils.assertDebug(!TextUtils.isEmpty(id), "[dealWithUpcomingPush]Upcoming meeting's id is null");
            // The id is recorded before the delete check, so a pushed addition that reuses a
            // just-deleted id is also skipped.
            upcomingKeySet.add(id);
            if (push.getDeleteEventIds().contains(id)) {
                iterator.remove();
                continue;
            }
            if (push.getUpdatedEvents().containsKey(id)) {
                // The item keeps its position and only its event is replaced, so the list order is
                // fixed by the sort at the end.
                model.setUpcomingEvent(push.getUpdatedEvents().get(id));
            }
        }
        if (!CollectionUtils.isEmpty(push.getAddedEvents())) {
            for (UpcomingEvent event : push.getAddedEvents()) {
                VcMainTabItemModel model = VcMainTabItemModel.newUpComingModel(event);
                String id = model.getUpcomingEvent().getId();
                if (upcomingKeySet.contains(id)) {
                    continue;
                }
                // With no more pages, the end of the list is the end of the data, so any new event
                // belongs here.
                if (!mHasMore) {
                    mUpcomingMeetingList.add(model);
                } else if (!CollectionUtils.isEmpty(mUpcomingMeetingList)) {
                    long modelTime = model.getSortTime();
                    long listLastTime = mUpcomingMeetingList.get(mUpcomingMeetingList.size() - 1).getSortTime();
                    // With more pages pending, an event later than the last loaded one is skipped
                    // so it arrives in order with its page; for example, with the last sort time
                    // at 1000, an event at 1500 is dropped and one at 800 is added. If the list is
                    // empty, nothing is added.
                    if (modelTime > listLastTime) {
                        continue;
                    }
                    mUpcomingMeetingList.add(model);
                }
            }
        }
        // The whole list is reordered by getSortTime, so additions and updated events end up in
        // their proper positions.
        Collections.sort(mUpcomingMeetingList, (lhs, rhs) ->
                -MathUtils.compareLong(rhs.getSortTime(), lhs.getSortTime()));

    }

    @Override
    public void onPushUpdateUpcomingEvents(UpdateUpcomingEvents info) {
        // The push object must not be null here, because toString runs before the work is posted.
        Logger.i(TAG, "[onPushUpdateUpcomingEvents]" + info.toString());
        //所有更新都post到主线程处理
        mHandler.post(() -> {
            // The merge and the notification run together in one posted task, so the view never
            // sees a half-merged list.
            dealWithUpcomingPush(info);
            if (null != mUpcomingView) {
                mUpcomingView.onDataChanged();
            }
        });
    }
}
