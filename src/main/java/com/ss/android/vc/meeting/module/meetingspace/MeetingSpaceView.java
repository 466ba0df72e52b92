/*
 * Builds and drives the meeting-space screen: it inflates the layout, sets up the title bar and
 * the file list, and switches the content area among loading, list, error and no-network panels.
 * setModel and setViewDelegate must be called before create(), because building the title bar and
 * list reads the model's entry parameter and the scroll listener calls the delegate. The title bar
 * is filled in stages: a back or close button, a meeting entry, and a chat button that is added
 * only after an asynchronous chat lookup finds the user is a member. File results from the
 * contract are passed to the adapter and also published to the activity-scoped
 * MeetingSpaceViewModel (empty flag, space id, meeting id, sharing token), so other observers in
 * the same activity see them. mContentStatus records which panel is showing, and every show*
 * method uses it to skip repeated requests.
 */
package com.ss.android.vc.meeting.module.meetingspace;

import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.norriren.component.ui.loading.LKUIStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.export.entity.chat.OpenChat;
import com.ss.android.lark.ui.CommonTitleBar;
import com.ss.android.lark.ui.IActionTitlebar;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.lark.widget.listener.OnSingleClickListener;
import com.ss.android.lark.widget.recyclerview.RecyclerViewScrollDetector;
import com.ss.android.thread.ThreadUtils;
import com.ss.android.vc.R;
import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.VcDoc;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.meetingspace.swipemenu.MeetingSpaceFileListLinearLayoutManager;
import com.ss.android.vc.meeting.module.meetingspace.utils.MSMeetingEntryUtil;
import com.ss.android.vc.meeting.module.meetingspace.viewholder.MeetingSpaceAdapter;
import com.ss.android.vc.meeting.module.meetingspace.viewmodel.MeetingSpaceViewModel;

import java.util.List;

/**
 * View half of IMeetingSpaceFileContract: it renders what the model and delegate push into it and
 * forwards user actions (retry, delete, load more, close) back to them.
 */
public class MeetingSpaceView implements IMeetingSpaceFileContract.IView {

    /**
     * Every PatchProxy.proxy guard below checks this redirect; when the guard reports the call as
     * supported, the method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "MeetingSpaceView";


    /**
     * 自动loadMore的临界点
     */
    protected static final int AUTO_LOAD_MORE_THRESHOLD = 5;

    /**
     * Owning screen; all views are looked up from it and it is finished by finishActivity.
     */
    private final MeetingSpaceActivity mActivity;
    /**
     * Set through setViewDelegate; used for refresh and load-more, so it must be set before the
     * list can scroll.
     */
    public IMeetingSpaceFileContract.IView.Delegate mViewDelegate;
    /**
     * Set through setModel and read during create(), so it must be set first; it also needs to be
     * a MeetingSpaceModel for initVideoChatEntry's cast.
     */
    private IMeetingSpaceFileContract.IModel mModel;

    private MeetingSpaceAdapter mAdapter;

    /**
     * One value per content panel; at any time only the panel matching the current value is
     * visible.
     */
    public enum ContentStatus {
        Loading, ListView, Error, NoNet
    }

    /**
     * Starts at ListView rather than Loading so that the showLoading call at the end of createView
     * is not skipped by its same-state guard.
     */
    private ContentStatus mContentStatus = ContentStatus.ListView;

    private CommonTitleBar mTitleBar;
    private RecyclerView mRecyclerView;
    private View vError;
    private View vNonet;
    private FrameLayout vLoading;
    private LKUIStatus mLKUIStatus;

    private TextView tvName;
    private ImageView tvArrow;
    private TextView tvTag;
    private View titleCenterView;

    private MSMeetingEntryUtil msMeetingEntryUtil;

    /**
     * Only stores the activity; no view exists until create() runs.
     */
    public MeetingSpaceView(MeetingSpaceActivity activity) {
        mActivity = activity;
    }

    @Override
    public void create() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29661).isSupported) {
            return;
        }

        // All view construction lives in createView, so create() is the single entry point that
        // builds the screen.
        createView();
    }

    private void createView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29662).isSupported) {
            return;
        }

        // The layout must be set before any findViewById below, or every lookup would return null.
        mActivity.setContentView(R.layout.activity_meeting_space);

        mTitleBar = mActivity.findViewById(R.id.title_bar);
        mRecyclerView = mActivity.findViewById(R.id.rv);

        vError = mActivity.findViewById(R.id.view_error);
        // The error and no-network panels share one retry listener, so tapping either one reloads
        // the data the same way.
        vError.setOnClickListener(retryClickListener);
        vNonet = mActivity.findViewById(R.id.view_nonet);
        vNonet.setOnClickListener(retryClickListener);
        vLoading = mActivity.findViewById(R.id.load_layout);
        // Wraps the loading container with a loading text; the show* methods call show() or
        // dismiss() on it as the panel changes.
        mLKUIStatus = new LKUIStatus.Builder(vLoading).setLoadingText(UIHelper.getString(R.string.Lark_Legacy_InLoading)).build();

        // Title bar and list set-up both call mModel.getParameter(), which is why the model has to
        // be injected before create().
        initTitleBar();

        initRecyclerView();

        // The screen opens on the loading panel and stays there until the delegate or model
        // switches it to a result state.
        showLoading();
    }

    @Override
    public ContentStatus getContentStatus() {
        // Returns the state last set by a show* method. It is not read back from the views'
        // visibility.
        return mContentStatus;
    }

    @Override
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29663).isSupported) {
            return;
        }

        Logger.i(TAG, "[showLoading] mContentStatus=" + mContentStatus);
        // Same-state guard: a second showLoading while already loading does nothing, so the
        // loading indicator is not shown twice.
        if (mContentStatus == ContentStatus.Loading) {
            return;
        }
        mContentStatus = ContentStatus.Loading;
        // Hides the list, error and no-network panels before showing the loading panel, so only
        // one of the four is visible.
        mRecyclerView.setVisibility(View.GONE);
        vError.setVisibility(View.GONE);
        vNonet.setVisibility(View.GONE);
        vLoading.setVisibility(View.VISIBLE);
        mLKUIStatus.show();
    }

    @Override
    public void showListView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29664).isSupported) {
            return;
        }

        Logger.i(TAG, "[showListView] mContentStatus=" + mContentStatus);
        // Already showing the list, so nothing changes; otherwise the list is shown, the other
        // three panels are hidden and the loading indicator is dismissed.
        if (mContentStatus == ContentStatus.ListView) {
            return;
        }
        mContentStatus = ContentStatus.ListView;
        mRecyclerView.setVisibility(View.VISIBLE);
        vError.setVisibility(View.GONE);
        vNonet.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        mLKUIStatus.dismiss();
    }

    @Override
    public void showErrorView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29665).isSupported) {
            return;
        }

        Logger.i(TAG, "[showErrorView] mContentStatus=" + mContentStatus);
        // Same pattern as the other show* methods: skip if already in Error, otherwise make the
        // error panel the only visible one and dismiss the loading indicator.
        if (mContentStatus == ContentStatus.Error) {
            return;
        }
        mContentStatus = ContentStatus.Error;
        mRecyclerView.setVisibility(View.GONE);
        vError.setVisibility(View.VISIBLE);
        vNonet.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        mLKUIStatus.dismiss();
    }

    @Override
    public void showNoNetView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29666).isSupported) {
            return;
        }

        Logger.i(TAG, "[showNoNetView] mContentStatus=" + mContentStatus);
        // Skip if already in NoNet; otherwise make the no-network panel the only visible one. Its
        // click listener is the shared retry handler.
        if (mContentStatus == ContentStatus.NoNet) {
            return;
        }
        mContentStatus = ContentStatus.NoNet;
        mRecyclerView.setVisibility(View.GONE);
        vError.setVisibility(View.GONE);
        vNonet.setVisibility(View.VISIBLE);
        vLoading.setVisibility(View.GONE);
        mLKUIStatus.dismiss();
    }

    /*********** title begin *************/
    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29667).isSupported) {
            return;
        }

        // Order of set-up: the left button, the meeting entry (which creates msMeetingEntryUtil)
        // and the chat button first, then shouldRequestGroupId, which may ask the model for the
        // calendar event when no group id is known yet.
        initTitleLeft();
        initTitleCenter();
        initVideoChatEntry();
        initChatWindowEntry();
        // 恢复信息 ，主动请求信息
        shouldRequestGroupId();
    }

    private void initTitleLeft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29668).isSupported) {
            return;
        }

        // Opened from inside a meeting, the left button shows a close icon; from anywhere else it
        // shows a back icon. Both call finishActivity, which handles the in-meeting case.
        MeetingSpaceEntryParameter.MSPageSource msPageSource = mModel.getParameter().getPageFrom();
        if (msPageSource == MeetingSpaceEntryParameter.MSPageSource.InMeeting) {
            mTitleBar.setLeftImageResource(R.drawable.titlebar_close_bg_selector);
        } else {
            mTitleBar.setLeftImageResource(R.drawable.titlebar_back_bg_selector);
        }
        mTitleBar.setLeftClickListener(v -> finishActivity());
    }

    private void initTitleCenter() {
    }

    private void updateTitleText(boolean inCalendar, final String uniqueId) {
        if (PatchProxy.proxy(new Object[]{new Byte(inCalendar ? (byte) 1 : (byte) 0), uniqueId}, this, changeQuickRedirect, false, 29669).isSupported) {
            return;
        }

        Logger.i(TAG, "[updateTitleText] inCalendar=" + inCalendar + " , uniqueId=" + uniqueId);
        if (inCalendar) {
            titleCenterView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29696).isSupported) {
                        return;
                    }

                    long calendarStartTime = mModel.getParameter().getCalendarStartTime();
                    if (calendarStartTime < 0) {
                        calendarStartTime = 0;
                    }
                    Logger.i(TAG, "[updateTitleText] onSingleClick: calendarStartTime=" + calendarStartTime);
                    VideoChatModuleDependency.getDependency().showVideoEventInfo(v.getContext(), uniqueId, calendarStartTime);
                }
            });
            tvArrow.setVisibility(View.VISIBLE);
        } else {
            titleCenterView.setOnClickListener(null);
            tvArrow.setVisibility(View.GONE);
        }
    }
    private void getCalendarInfoByMeetingId(String meetingId) {
        if (PatchProxy.proxy(new Object[]{meetingId}, this, changeQuickRedirect, false, 29670).isSupported) {
            return;
        }

        Logger.i(TAG, "[getCalendarInfoByMeetingId] meetingId=" + meetingId);
        mModel.getCalendarInfoByMeetingId(meetingId, (inCalendar, uniqueId) -> updateTitleText(inCalendar, uniqueId));
    }

    private void initExternalTag() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29671).isSupported) {
            return;
        }

        MeetingSpaceEntryParameter parameter = mModel.getParameter();
        MeetingSpaceEntryParameter.MSExternalType externalType = parameter.getExternalType();
        if (externalType == MeetingSpaceEntryParameter.MSExternalType.External) {
            updateExternalTag(true);
            return;
        } else if (externalType == MeetingSpaceEntryParameter.MSExternalType.Internal) {
            updateExternalTag(false);
            return;
        }

        final String groupId = parameter.getGroupId();
        // groupId未确定的情况下，不显示外部标签
        if (! isValidGroupId(groupId)) {
            updateExternalTag(false);
            return;
        }

        VideoChatModuleDependency.getChatDependency().getChatById(groupId, new IGetDataCallback<OpenChat>() {
            @Override
            public void onSuccess(OpenChat chatDetailInfo) {
                if (PatchProxy.proxy(new Object[]{chatDetailInfo}, this, changeQuickRedirect, false, 29697).isSupported) {
                    return;
                }

                Logger.i(TAG, "[initExternalTag] onSuccess");
                if (null == chatDetailInfo) {
                    updateExternalTag(false);
                } else {
                    boolean isCrossTenat = chatDetailInfo.isCrossTenant();
                    Logger.i(TAG, "[getExternalInfoById] isCrossTenant=" + isCrossTenat);
                    updateExternalTag(isCrossTenat);
                }

            }

            @Override
            public void onError(@NonNull ErrorResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29698).isSupported) {
                    return;
                }

                Logger.i(TAG, "[initExternalTag] err=" + result);
                updateExternalTag(false);
            }
        });
    }
    /**
     * When true, shows a red External tag; when false, hides it completely instead of leaving an
     * empty tag.
     */
    private void updateExternalTag(boolean isExternal) {
        if (PatchProxy.proxy(new Object[]{new Byte(isExternal ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29672).isSupported) {
            return;
        }

        Logger.i(TAG, "[updateExternalTag] isExternal=" + isExternal);
        if (isExternal) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(R.string.Lark_Legacy_External);
            tvTag.setBackgroundResource(R.drawable.red_tag_bg);
            tvTag.setTextColor(UIHelper.getColor(R.color.lkui_R500));
        } else {
            tvTag.setVisibility(View.GONE);
        }
    }

    /**
     * A group id counts as valid only if it is non-empty and not the literal "0". For example,
     * null → false, "" → false, "0" → false, "6712" → true. When a patch handles the call, its
     * Boolean result is returned instead.
     */
    private static boolean isValidGroupId(String groupId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{groupId}, null, changeQuickRedirect, true, 29673);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        boolean hasGroup = !TextUtils.isEmpty(groupId) && ! groupId.equals("0");
        Logger.i(TAG, "[isValidGroupId] hasGroup=" + hasGroup);
        return hasGroup;
    }

    private void initVideoChatEntry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29674).isSupported) {
            return;
        }

        // The helper gets the title bar and the model cast to MeetingSpaceModel. It is kept in a
        // field because updateMSTitleByGroupId later updates its post permission and destroy()
        // releases it.
        msMeetingEntryUtil = new MSMeetingEntryUtil((MeetingSpaceModel) mModel, mActivity, mTitleBar);
        msMeetingEntryUtil.processMeetingEntry();
    }

    private void initChatWindowEntry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29675).isSupported) {
            return;
        }

        Logger.i(TAG, "[initChatWindowEntry]");
        // Without a valid group id no lookup is made, so the chat button stays absent until
        // updateMSTitleByGroupId supplies one.
        final String groupId = mModel.getParameter().getGroupId();
        if (!isValidGroupId(groupId)) {
            return;
        }
        VideoChatModuleDependency.getChatDependency().getChatById(groupId, new IGetDataCallback<OpenChat>() {
            @Override
            public void onSuccess(OpenChat chatDetailInfo) {
                if (PatchProxy.proxy(new Object[]{chatDetailInfo}, this, changeQuickRedirect, false, 29699).isSupported) {
                    return;
                }

                Logger.i(TAG, "[updateMSTitleByGroupId] onSuccess");
                // A null chat and a lookup error (below) are both treated as not a member, so no
                // chat button is added.
                if (null == chatDetailInfo) {
                    updateChatWindowEntry(groupId, false);
                } else {
                    boolean isMember = chatDetailInfo.isMember();
                    Logger.i(TAG, "[updateMSTitleByGroupId] isMember=" + isMember);
                    updateChatWindowEntry(groupId, isMember);
                }

            }

            @Override
            public void onError(@NonNull ErrorResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29700).isSupported) {
                    return;
                }

                Logger.i(TAG, "[initChatWindowEntry] err=" + result);
                updateChatWindowEntry(groupId, false);
            }
        });
    }

    private void shouldRequestGroupId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29676).isSupported) {
            return;
        }

        // Asks the model for the calendar event only when the group id is invalid but a calendar
        // id exists. For example, groupId "0" with calendarId "abc" sends the request, while
        // groupId "6712" with any calendar id does not.
        MeetingSpaceEntryParameter parameter = mModel.getParameter();
        boolean hasGroup = isValidGroupId(parameter.getGroupId());
        boolean hasCalendarId = !TextUtils.isEmpty(parameter.getCalendarId());
        Logger.i(TAG, "[shouldRequestGroupId] hasGroup=" + hasGroup + " , hasCalendarId=" + hasCalendarId);

        if (!hasGroup && hasCalendarId) {
            mModel.requestCalendarMeetingEvent(parameter.getCalendarId(), parameter.getCalendarKey(), parameter.getCalendarOriginTime());
        }
    }

    @Override
    public void updateMSTitleByGroupId(final String groupId) {
        if (PatchProxy.proxy(new Object[]{groupId}, this, changeQuickRedirect, false, 29677).isSupported) {
            return;
        }

        // Receives a group id resolved after the screen was built. An invalid id leaves the title
        // bar unchanged, with no lookup.
        boolean hasGroup = isValidGroupId(groupId);
        Logger.i(TAG, "[updateMSTitleByGroupId] groupId=" + groupId + " , hasGroup=" + hasGroup);
        if (!hasGroup) {
            return;
        }
        VideoChatModuleDependency.getChatDependency().getChatById(groupId, new IGetDataCallback<OpenChat>() {
            @Override
            public void onSuccess(OpenChat chatDetailInfo) {
                if (PatchProxy.proxy(new Object[]{chatDetailInfo}, this, changeQuickRedirect, false, 29701).isSupported) {
                    return;
                }

                Logger.i(TAG, "[updateMSTitleByGroupId] onSuccess");
                // Fallback when the chat cannot be read: no chat button and no External tag, with
                // posting left allowed (true).
                if (null == chatDetailInfo) {
                    updateChatWindowEntry(groupId, false);
                    updateExternalTag(false);
                    // msMeetingEntryUtil is created during create(), so this callback relies on
                    // the screen having been built first.
                    msMeetingEntryUtil.updatePostPermission(true);
                } else {
                    // A readable chat decides all three title-bar details at once: membership adds
                    // the chat button, cross-tenant shows the External tag, and the allow-post
                    // flag goes to the meeting entry helper.
                    boolean isMember = chatDetailInfo.isMember();
                    boolean isExternal = chatDetailInfo.isCrossTenant();
                    boolean isAllowPost = chatDetailInfo.isAllowPost();
                    Logger.i(TAG, "[updateMSTitleByGroupId] isMember=" + isMember + " , isExternal=" + isExternal + " , isAllow=" + isAllowPost);
                    updateChatWindowEntry(groupId, isMember);
                    updateExternalTag(isExternal);
                    msMeetingEntryUtil.updatePostPermission(isAllowPost);
                }

            }

            @Override
            public void onError(@NonNull ErrorResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29702).isSupported) {
                    return;
                }

                // On error the same fallback as a null chat is applied: no chat button, no tag,
                // posting allowed.
                Logger.i(TAG, "[initChatWindowEntry] err=" + result);
                updateChatWindowEntry(groupId, false);
                updateExternalTag(false);
                msMeetingEntryUtil.updatePostPermission(true);
            }
        });
    }

    private void updateChatWindowEntry(final String groupId, final boolean inGroup) {
        if (PatchProxy.proxy(new Object[]{groupId, new Byte(inGroup ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29678).isSupported) {
            return;
        }

        // The title bar is changed only inside a runnable posted to the main thread, whichever
        // thread delivered the chat callback.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29703).isSupported) {
                    return;
                }

                // Only adds an action; a false value removes nothing, so a chat button added
                // earlier stays in place.
                if (inGroup) {
                    mTitleBar.addAction(new IActionTitlebar.ImageAction(R.drawable.ic_titlebar_entry_chat) {
                        @Override
                        public void performAction(View cv) {
                            if (PatchProxy.proxy(new Object[]{cv}, this, changeQuickRedirect, false, 29704).isSupported) {
                                return;
                            }

                            super.performAction(cv);
                            // 打开对应的会话
                            VideoChatModuleDependency.getChatDependency().openChatById(cv.getContext(), groupId);

                        }
                    });
                    // Re-balances the title padding after the new action changes the width of the
                    // right side.
                    MSMeetingEntryUtil.adjustTitlePadding(mTitleBar);
                }
            }
        });
    }
    /*********** title end *************/


    /*********** recyclerview begin *************/
    private MeetingSpaceAdapter.ISwipeRightMenuHandleModel swipeRightMenuListener;
    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29679).isSupported) {
            return;
        }

        swipeRightMenuListener = new MeetingSpaceAdapter.ISwipeRightMenuHandleModel() {
            @Override
            public void onClickShare(int position, VcDoc bean) {
            }

            @Override
            public void onClickDelete(String tokenNeededDeleted, int position) {
                if (PatchProxy.proxy(new Object[]{tokenNeededDeleted, new Integer(position)}, this, changeQuickRedirect, false, 29705).isSupported) {
                    return;
                }

                // Deletion goes through the model with both the file token and the row position,
                // so the model knows which row to update.
                mModel.meetingSpaceDeleteFile(tokenNeededDeleted, position);
            }
        };

        // The adapter receives the entry parameter along with the swipe-menu listener that handles
        // delete actions.
        mAdapter = new MeetingSpaceAdapter(mActivity, mModel.getParameter(), swipeRightMenuListener);
        mRecyclerView.setAdapter(mAdapter);

        MeetingSpaceFileListLinearLayoutManager layoutManager = new MeetingSpaceFileListLinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        // Removing the item animator makes row inserts, removals and changes appear at once
        // without animation.
        mRecyclerView.setItemAnimator(null);



        // The adapter is given the same custom layout manager the RecyclerView uses, so both refer
        // to one instance.
        mAdapter.setLayoutManager(layoutManager);



        mRecyclerView.addOnScrollListener(new RecyclerViewScrollDetector() {
            @Override
            public void onScrollPassed(int firstIdx, int lastIdx) {
                if (PatchProxy.proxy(new Object[]{new Integer(firstIdx), new Integer(lastIdx)}, this, changeQuickRedirect, false, 29706).isSupported) {
                    return;
                }

                // Load more is requested only when the last visible index is within
                // AUTO_LOAD_MORE_THRESHOLD of the end and the delegate agrees it can load. For
                // example, 20 items and lastIdx 16 trigger it (16 >= 15), but lastIdx 14 does not.
                if (lastIdx >= (mAdapter.getItemCount() - AUTO_LOAD_MORE_THRESHOLD)
                        && mViewDelegate.onCheckedCanDoLoadMore()) {
                    mViewDelegate.onLoadMoreBegin();
                }
            }


            @Override
            public void onScrollToBottom() {

            }

            @Override
            public void onScrollStop(int firstIdx, int lastIdx) {

            }
        });

    }

    /*********** recyclerview end *************/
    @Override
    public void initFileData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29680).isSupported) {
            return;
        }

        // A full load starts through the delegate's refresh rather than a direct call to the
        // model.
        mViewDelegate.refresh();
    }

    @Override
    public void setAgendaData(ItemBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 29681).isSupported) {
            return;
        }

        Logger.i(TAG, "[setAgendaData]");
        // The agenda item is handed to the adapter's notes handling; it is released again in
        // destroy() through recycleNotes.
        mAdapter.updateNotes(bean);
    }

    @Override
    public void showFilesResultEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29682).isSupported) {
            return;
        }

        // ViewModelProviders.of(mActivity) returns the same activity-scoped ViewModel each time,
        // so these values reach every observer in the activity. LiveData.setValue is main-thread
        // only, so this method must be called on the main thread.
        ViewModelProviders.of(mActivity).get(MeetingSpaceViewModel.class).isFileListEmpty().setValue(true);
        ViewModelProviders.of(mActivity).get(MeetingSpaceViewModel.class).getMeetingSpaceId().setValue(mModel.getMeetingSpaceId());
        ViewModelProviders.of(mActivity).get(MeetingSpaceViewModel.class).getMeetingId().setValue(mModel.getMeetingId());
        mAdapter.onRefreshFileListEmpty();
    }

    @Override
    public void showFilesResult(final List<ItemBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 29683).isSupported) {
            return;
        }


        // Same publishing as the empty case but with the empty flag false, followed by a full
        // replacement of the adapter's file list.
        ViewModelProviders.of(mActivity).get(MeetingSpaceViewModel.class).isFileListEmpty().setValue(false);
        ViewModelProviders.of(mActivity).get(MeetingSpaceViewModel.class).getMeetingSpaceId().setValue(mModel.getMeetingSpaceId());
        ViewModelProviders.of(mActivity).get(MeetingSpaceViewModel.class).getMeetingId().setValue(mModel.getMeetingId());
        mAdapter.onRefreshFileList(list);
    }

    @Override
    public void showFilesLoadMoreResult(List<ItemBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 29684).isSupported) {
            return;
        }

        // Empty pages are skipped, so the adapter only appends when there are new rows.
        if (! CollectionUtils.isEmpty(list)) {
            mAdapter.onLoadMoreFileList(list);
        }
    }

    @Override
    public void showFilesResultError(ErrorResult errorResult) {

    }

    @Override
    public void updateSharingDocToken(final String sharingDocToken) {
        if (PatchProxy.proxy(new Object[]{sharingDocToken}, this, changeQuickRedirect, false, 29685).isSupported) {
            return;
        }

        // Posted to the main thread because LiveData.setValue must not be called from a background
        // thread.
        ThreadUtils.runOnMainThread(() -> ViewModelProviders.of(mActivity).get(MeetingSpaceViewModel.class).getSharingDocToken().setValue(sharingDocToken));
    }

    @Override
    public void onMeetingHostChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29686).isSupported) {
            return;
        }

        // A host change can affect every row, so the whole list is re-bound, on the main thread.
        ThreadUtils.runOnMainThread(() -> mAdapter.notifyDataSetChanged());
    }

    @Override
    public void setViewDelegate(IMeetingSpaceFileContract.IView.Delegate delegate) {
        // Must be set before create(); the scroll listener and initFileData call it without a null
        // check.
        mViewDelegate = delegate;
    }

    @Override
    public void setModel(IMeetingSpaceFileContract.IModel model) {
        // Must be set before create(), since title and list set-up read its parameter right away.
        mModel = model;
    }


    @Override
    public void finishActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29687).isSupported) {
            return;
        }

        MeetingSpaceEntryParameter.MSPageSource pageSource = mModel.getParameter().getPageFrom();
        // When leaving a screen opened from a meeting that is still on the call, the on-the-call
        // view is shown first; a meeting that is missing or already ended is skipped.
        if (pageSource == MeetingSpaceEntryParameter.MSPageSource.InMeeting) {
            Meeting meeting = MeetingManager.getInstance().getMeeting(mModel.getParameter().getAssociatedId());
            if (null != meeting && meeting.isOnTheCall()) {
                ByteRTCMeetingActivity.showExistOnTheCallView(meeting);
            }
        }

        // The activity is finished in every case, after the in-meeting check.
        if (null != mActivity) {
            mActivity.finish();
        }
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29688).isSupported) {
            return;
        }

        // Each release is null-checked so destroy() does not fail when create() never ran or
        // stopped partway, leaving these fields null.
        if (null != mAdapter) {
            mAdapter.recycleNotes();
        }
        if (null != mRecyclerView) {
            mRecyclerView.removeAllViews();
        }
        if (null != msMeetingEntryUtil) {
            msMeetingEntryUtil.destroy();
        }
        if (null != mLKUIStatus) {
            mLKUIStatus.dismiss();
        }
    }

    /**
     * Shared by the error and no-network panels. It switches to the loading state first and then
     * asks the model to retry, so the loading panel is visible while the request runs.
     */
    private OnSingleClickListener retryClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29695).isSupported) {
                return;
            }

            Logger.i(TAG, "[retryClickListener] click");
            showLoading();
            // 重新请求数据
            mModel.retry();
        }
    };
}
