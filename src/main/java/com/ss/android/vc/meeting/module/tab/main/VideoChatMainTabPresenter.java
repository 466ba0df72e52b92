/*
 * Keeps the data behind a video meeting tab list and turns it into one flat list for the view to
 * render. Lifecycle calls drive it: onCreate and onDestroy add and remove this object as a
 * listener for upcoming-event and history-meeting pushes, and onStart marks it alive and refreshes
 * while onStop clears that flag. History pushes are replayed on the main thread, merged into the
 * held history items and sorted newest first, and then the view is told through onDataChanged.
 * loadTabList must run before the position getters, since they search the list it builds.
 */
package com.ss.android.vc.meeting.module.tab.main;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ss.android.util.CollectionUtils;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.MathUtils;
import com.ss.android.vc.common.utils.VCDebugUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.GetHistoryMeetingListResponse;
import com.ss.android.vc.entity.HistoryMeeting;
import com.ss.android.vc.entity.UpdateHistoryMeetings;
import com.ss.android.vc.entity.UpdateUpcomingEvents;
import com.ss.android.vc.entity.VCHistoryType;
import com.ss.android.vc.meeting.module.tab.interfaces.ITabListView;
import com.ss.android.vc.net.push.VideoChatPush;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 视频会议的TAB的展示逻辑，回调等会放在这个类中
 */
public class VideoChatMainTabPresenter implements VideoChatPush.IPushUpdateHistoryMeetingsListener,
        VideoChatPush.IPushUpdateUpcomingEventsListener {

    private static final String TAG = "VideoChatMainTabPresent";

    /**
     * 列表渲染需要的数据集合
     */
    private VcMainTabItemModel mPlaceHolderItem = new VcMainTabItemModel(VcMainTabItemModel.ItemType.HEADER_PLACEHOLDER);
    private VcMainTabItemModel mMeetingEntryItem = new VcMainTabItemModel(VcMainTabItemModel.ItemType.HEARER_MEETING_ENTRY);
    private VcMainTabHeaderModel mUpcomingEntryItem = new VcMainTabHeaderModel(
            VcMainTabItemModel.ItemType.HEADER_UPCOMING);
    private VcMainTabHeaderModel mHistoryEntryItem = new VcMainTabHeaderModel(
            VcMainTabItemModel.ItemType.HEADER_HISTORY);
    /**
     * Upcoming and history items are held separately. mRenderList is rebuilt from them on each
     * loadTabList call and the same instance is returned, so a caller holding it sees it rebuilt
     * on the next call.
     */
    private List<VcMainTabItemModel> mUpcomingMeetingList = new LinkedList<>();
    private List<VcMainTabItemModel> mHistoryMeetingList = new LinkedList<>();
    private List<VcMainTabItemModel> mRenderList = new LinkedList<>();

    //历史会议的筛选条件，默认是all
    private VCHistoryType mHistoryType = VCHistoryType.ALL;

    //Activity/Fragment的生命周期中标识
    private boolean mIsAlive = false;

    //历史会议是否可以继续刷新
    private boolean mHasMore = true;

    //拉取列表的每页大小
    private static final int PAGE_COUNT = 20;

    //上下文通信的接口
    private ITabListView mTabView;

    /**
     * Bound to the main looper, so push callbacks posted here run on the main thread whatever
     * thread delivered them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Copies the default ALL filter into the history header so the header shows the current filter
     * from the start.
     */
    VideoChatMainTabPresenter(ITabListView tabView) {
        mHistoryEntryItem.setHistoryType(mHistoryType);
        mTabView = tabView;
    }

    public void onCreate() {
        Logger.i(TAG, "[onCreate]");
        //注册监听
        VideoChatPush.getInstance().addPushUpdateUpcomingEventsListener(this);
        VideoChatPush.getInstance().addPushUpdateHistoryMeetingsListener(this);
    }

    public void onStart() {
        Logger.i(TAG, "[onStart]");
        // Set before refreshPageData, because loadUpcomingMeetings returns at once while the flag
        // is false.
        mIsAlive = true;
        refreshPageData();
    }

    public void onStop() {
        Logger.i(TAG, "[onStop]");
        // Only the flag is cleared; listeners stay registered until onDestroy, so history pushes
        // still change the held lists while stopped.
        mIsAlive = false;
    }

    public void onDestroy() {
        Logger.i(TAG, "[onDestroy]");
        //移除监听
        VideoChatPush.getInstance().removePushUpdateUpcomingEventsListener(this);
        VideoChatPush.getInstance().removePushUpdateHistoryMeetingsListener(this);
    }

    /**
     * 校准数据及时性
     */
    public void refreshPageData() {
        Logger.i(TAG, "[refreshPageData]");
        loadUpcomingMeetings();
        reloadHistoryList();
    }

    /**
     * 获取列表渲染的数据内容
     */
    public List<VcMainTabItemModel> loadTabList() {
        // The render list is rebuilt from scratch: placeholder, meeting entry and upcoming header
        // always come first, in that order.
        mRenderList.clear();
        mRenderList.add(mPlaceHolderItem);
        mRenderList.add(mMeetingEntryItem);
        mRenderList.add(mUpcomingEntryItem);

        // An empty section keeps its header and only marks it empty. Example: two upcoming items
        // and no history items give placeholder, entry, upcoming header, the two items, then
        // history header.
        if (CollectionUtils.isEmpty(mUpcomingMeetingList)) {
            mUpcomingEntryItem.setListEmpty(true);
        } else {
            mUpcomingEntryItem.setListEmpty(false);
            mRenderList.addAll(mUpcomingMeetingList);
        }

        mRenderList.add(mHistoryEntryItem);
        if (CollectionUtils.isEmpty(mHistoryMeetingList)) {
            mHistoryEntryItem.setListEmpty(true);
        } else {
            mHistoryEntryItem.setListEmpty(false);
            mRenderList.addAll(mHistoryMeetingList);
        }
        return mRenderList;
    }

    VcMainTabHeaderModel getHistoryEntryItem() {
        return mHistoryEntryItem;
    }

    int getHistoryItemPosition() {
        // Returns -1 until loadTabList has added the header; the position shifts with the number
        // of upcoming items.
        return mRenderList.indexOf(mHistoryEntryItem);
    }

    int getMeetingEntryItemPosition() {
        return mRenderList.indexOf(mMeetingEntryItem);
    }

    private void loadUpcomingMeetings() {
        // Upcoming loading is skipped while stopped; an upcoming push handled after onStop also
        // ends here.
        if (!mIsAlive) {
            Logger.i(TAG, "[loadUpcomingMeetings] return for not alive");
            return;
        }
    }

    /**
     * 获取当前历史信息列表中最后一条信息的时间戳，如无历史信息，则返回当前时间
     */
    private long getHistoryLoadTime() {
        // With no items, the NTP-synced time from the setting dependency is used as the current
        // time. After a push the list is sorted newest first, so its last entry then has the
        // smallest sort time.
        if (CollectionUtils.isEmpty(mHistoryMeetingList)) {
            return VideoChatModuleDependency.getSettingDependency().getSyncNtpTimeMillis();
        } else {
            return mHistoryMeetingList.get(mHistoryMeetingList.size() - 1).getSortTime();
        }
    }

    private void reloadHistoryList() {
        Logger.i(TAG, "[reloadHistoryList]");
        // Loads only when nothing is held, so a refresh after onStart keeps the history items
        // already fetched instead of fetching them again.
        if(CollectionUtils.isEmpty(mHistoryMeetingList)){
            loadMoreHistoryMeetings(false);
        }
    }

    VCHistoryType getHistoryType() {
        return mHistoryType;
    }

    boolean updateHistoryType(VCHistoryType newHistoryType) {
        // The same filter returns false and leaves the list untouched. A new filter resets paging,
        // empties the held items and updates the header before reloading, so no items of the old
        // filter remain.
        if (newHistoryType != mHistoryType) {
            mHasMore = true;
            mHistoryMeetingList.clear();
            mHistoryType = newHistoryType;
            mHistoryEntryItem.setHistoryType(mHistoryType);
            //重载历史列表
            loadMoreHistoryMeetings(true);
            return true;
        } else {
            return false;
        }
    }

    void loadMoreHistoryMeetings(boolean isReload) {
    }

    private void appendHistoryDataToList(@Nullable GetHistoryMeetingListResponse response) {
        // A null response or one without meetings leaves the list as it is.
        if (null == response || CollectionUtils.isEmpty(response.getMeetings())) {
            return;
        }

        // Ids already held are collected first; response meetings whose id is in that set are
        // skipped, and the rest are appended in response order without sorting.
        Set<String> historyMeetingsIdSet = new HashSet<>();
        for (VcMainTabItemModel item : mHistoryMeetingList) {
            String id = item.getHistoryMeeting().getId();
            VCDebugUtils.assertDebug(!TextUtils.isEmpty(id), "[appendHistoryDataToList]Id is empty.");
            historyMeetingsIdSet.add(id);
        }

        //去重
        for (HistoryMeeting meeting : response.getMeetings()) {
            VcMainTabItemModel model = VcMainTabItemModel.newHistoryModel(meeting);
            if (historyMeetingsIdSet.contains(model.getHistoryMeeting().getId())) {
                continue;
            }
            mHistoryMeetingList.add(model);
        }
    }

    private void dealWithHistoryMeetingPush(UpdateHistoryMeetings updateHistoryMeetings) {
        if (updateHistoryMeetings == null) {
            return;
        }
        // An explicit iterator lets deleted meetings be removed while walking the list. Each id
        // goes into idSet before the delete check, so an added meeting whose id was deleted in the
        // same push is skipped as a repeat.
        Iterator<VcMainTabItemModel> iterator = mHistoryMeetingList.iterator();
        Set<String> idSet = new HashSet<>();
        while (iterator.hasNext()) {
            VcMainTabItemModel item = iterator.next();
            String id = item.getHistoryMeeting().getId();
            VCDebugUtils.assertDebug(!TextUtils.isEmpty(id), "[dealWithHistoryMeetingPush]History meeting's id is null");
            idSet.add(id);
            //删除会议
            if (updateHistoryMeetings.getDeletedMeetings().contains(id)) {
                iterator.remove();
                continue;
            }
            //会议改变了
            if (updateHistoryMeetings.getUpdatedMeetings().containsKey(id)) {
                // An updated meeting replaces the data inside the existing model instead of
                // creating a new one.
                item.setHistoryMeeting(updateHistoryMeetings.getUpdatedMeetings().get(id));
            }
        }

        //新增会议
        if (!CollectionUtils.isEmpty(updateHistoryMeetings.getAddedMeetings())) {
            for (HistoryMeeting meeting : updateHistoryMeetings.getAddedMeetings()) {
                VcMainTabItemModel model = VcMainTabItemModel.newHistoryModel(meeting);
                //判重
                if (idSet.contains(model.getHistoryMeeting().getId())) {
                    Logger.i(TAG, "continue for repeat id");
                    continue;
                }
                //判断历史会议的筛选条件是否有效
                if (mHistoryType != VCHistoryType.ALL && model.getHistoryMeeting().getHistoryType() != mHistoryType) {
                    Logger.i(TAG, "continue for wrong history type");
                    continue;
                }
                // A false mHasMore means all pages are held, so any new meeting belongs in the
                // list.
                if (!mHasMore) {
                    //已经拉取到了最后一个，可以插入
                    mHistoryMeetingList.add(model);
                    continue;
                }
                //还没拉取到最后一个元素
                if (CollectionUtils.isEmpty(mHistoryMeetingList)) {
                    //没有元素本地一个都没有，无法判断是什么位置
                    Logger.i(TAG, "continue for empty list");
                    continue;
                }
                //判断时间是否在当前已经拉取时间范围内
                if (model.getSortTime() >= mHistoryMeetingList.get(mHistoryMeetingList.size() - 1).getSortTime()) {
                    mHistoryMeetingList.add(model);
                } else {
                    Logger.i(TAG, "continue for wrong time");
                    continue;
                }
            }
        }

        //按照时间从大到小排序
        Collections.sort(mHistoryMeetingList, (itemModel1, itemModel2) -> -MathUtils.compareLong(itemModel1.getSortTime(), itemModel2.getSortTime()));
    }

    @Override
    public void onPushUpdateUpcomingEvents(UpdateUpcomingEvents updateUpcomingEvents) {
        Logger.i(TAG, "[onPushUpdateUpcomingEvents]" + updateUpcomingEvents.toString());
        // The push contents are only logged; loadUpcomingMeetings is run again on the main thread
        // without them.
        mHandler.post(() -> loadUpcomingMeetings());
    }

    @Override
    public void onPushUpdateHistoryMeetings(UpdateHistoryMeetings updateHistoryMeetings) {
        Logger.i(TAG, "[onPushUpdateHistoryMeetings]" + updateHistoryMeetings.toString());
        // Merge and notify run together on the main thread, so the view is told only after the
        // lists are updated; a null view is skipped.
        mHandler.post(() -> {
            dealWithHistoryMeetingPush(updateHistoryMeetings);
            if (mTabView != null) {
                mTabView.onDataChanged();
            }
        });
    }
}
