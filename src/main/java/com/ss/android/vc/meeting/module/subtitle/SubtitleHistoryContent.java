/*
 * A subtitle history panel: init(Meeting) inflates the layout, wires the close, settings and
 * back-to-bottom buttons, and sets up a reversed RecyclerView whose adapter shares mSubtitleList.
 * Incoming MeetingSubtitleData goes through addNewSubtitle, which converts it to a SubtitleModel
 * and puts it at index 0, the bottom. Once the speaker's avatar bitmap is built on a background
 * thread, that row is refreshed. The scroll listener drives the loading tag, further load
 * requests, the back-to-bottom button and mAtBottom. init(Meeting) must run before the other
 * methods, since the click handlers, orientation handling and list updates use mMeeting and the
 * views it finds.
 */
package com.ss.android.vc.meeting.module.subtitle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCDeviceUtils;
import com.ss.android.vc.common.utils.VCImageUtils;
import com.ss.android.vc.common.utils.VcBackgroundThread;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.MeetingSubtitleData;
import com.ss.android.vc.entity.ParticipantSettings;
import com.ss.android.vc.entity.ParticipantType;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.base.IFragmentBackHandler;
import com.ss.android.vc.meeting.module.orientation.IOrientationListener;
import com.ss.android.vc.net.service.UserInfoService;
import com.ss.android.vc.statistics.event.SubtitlePageEvent;

import java.util.ArrayList;
import java.util.List;

public class SubtitleHistoryContent extends FrameLayout implements IFragmentBackHandler,
        IOrientationListener{
    private static final String TAG = "SubtitleHistoryContent@";
    /**
     * Page size handed to loadData on each load request.
     */
    private static final long NUM_ITEM_DEFAULT = 30L;

    FrameLayout mHeader;
    View mHisClose;
    View mSubtitleSetting;
    SubtitleSettingFrame mSettingFrame;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private Meeting mMeeting;
    RecyclerView mRecyclerView;
    LottieLoadingView mLoadingTag;
    ImageView mBackToBottom;
    HisSubtitleAdapter mSubtitleAdapter;

    /**
     * Cursor passed to loadData by loadMore; it is null on the first request.
     */
    private Long mLastSeqId = null;
    private boolean mPagerEnd = false;
    /**
     * Mirrors the last onBottomVisibleChanged value; addNewSubtitle reads it to choose how to
     * notify the adapter.
     */
    private boolean mAtBottom = false;
    /**
     * The same list instance is handed to HisSubtitleAdapter, so changes here show up after a
     * notify call; index 0 holds the newest line.
     */
    private List<SubtitleModel> mSubtitleList = new ArrayList<>();

    public SubtitleHistoryContent(@NonNull Context context) {
        this(context, null);
    }

    public SubtitleHistoryContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubtitleHistoryContent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The constructors only build an empty FrameLayout; nothing is inflated or wired until this
     * runs with the meeting.
     */
    public void init(Meeting meeting) {
        mMeeting = meeting;
        init();
    }

    /**
     * 仅记录请求日志
     * @param seq_id 序号
     * @param numItem 最大个数
     */
    public void loadData(String meetingId, String authToken, Long seq_id, Long numItem) {
        Logger.i(TAG, "loadData seqId" + (seq_id != null ? seq_id.toString() : "null"));
    }

    /**
     * Shows the loading tag before each request; onLoadingStatus hides it again for any status
     * other than loading.
     */
    private void loadMore() {
        mLoadingTag.setVisibility(VISIBLE);
        loadData(mMeeting.getMeetingId(), "", mLastSeqId, NUM_ITEM_DEFAULT);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.subtitle_history_content, this, true);
        mHeader = findViewById(R.id.subtitle_his_header);
        mLoadingTag = findViewById(R.id.loading_tag);
        mHisClose = findViewById(R.id.history_close);
        mSubtitleSetting = findViewById(R.id.iv_subtitle_setting);
        mBackToBottom = findViewById(R.id.bt_back_to_bottom);
        mHisClose.setOnClickListener((view) -> dismiss());

        // Looks up this device's participant settings and, when present, adds a new
        // SubtitleSettingFrame to the same parent, seeded with the spoken and subtitle languages,
        // then sends event code 3. Each click adds another frame, and mSettingFrame keeps only the
        // latest.
        mSubtitleSetting.setOnClickListener((view) -> {
            if (getParent() != null) {
                ParticipantSettings settings = mMeeting.getMeetingData()
                        .getParticipant(VideoChatModuleDependency.getDeviceId()).getParticipantSettings();
                if (settings != null) {
                    mSettingFrame = new SubtitleSettingFrame(getContext());
                    ((ViewGroup) getParent()).addView(mSettingFrame);
                    mSettingFrame.initSetting(mMeeting, settings.getSpokenLanguage(), settings.getSubtitleLanguage());
                    SubtitlePageEvent.sendAllSubtitleEvent(3, mMeeting.getVideoChat());
                }
            }
        });

        mSwipeRefreshLayout = findViewById(R.id.swiperefreshlayout);
        mRecyclerView = findViewById(R.id.recyclerview);

        // Pull-to-refresh is off and its listener only logs, so loading is driven by the scroll
        // listener.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            Logger.i(TAG, "setOnRefreshListener");
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // With reverse layout, adapter position 0 draws at the bottom, so the newest line sits
        // there and older lines stack upward; stackFromEnd keeps a short list anchored to the
        // bottom.
        manager.setStackFromEnd(true);
        manager.setReverseLayout(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addOnScrollListener(mOnLoadMoreListener);
        mSubtitleAdapter = new HisSubtitleAdapter(mSubtitleList, R.layout.subtitle_item, true);
        mRecyclerView.setAdapter(mSubtitleAdapter);
        // Issues the first load right after the adapter is attached.
        loadMore();
        mBackToBottom.setOnClickListener((view) -> backToBottom());
        // 200 ms after init, on the main thread, jumps to position 0, the newest line, and hides
        // the back-to-bottom container.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            mRecyclerView.scrollToPosition(0);
            ((View) mBackToBottom.getParent()).setVisibility(GONE);
        }, 200);
        SubtitlePageEvent.sendAllSubtitleEvent(0, mMeeting.getVideoChat());

        // Applies the header margin for the current orientation once; isChangeActually is false
        // because no rotation happened.
        onOrientation(VCDeviceUtils.isLandscape(VCCommonUtils.getActivity(getContext())), false);
    }

    /**
     * Smooth-scrolls to position 0 and hides the button's parent container at once, without
     * waiting for onBottomVisibleChanged.
     */
    private void backToBottom() {
        mRecyclerView.smoothScrollToPosition(0);
        ((View) mBackToBottom.getParent()).setVisibility(GONE);
        SubtitlePageEvent.sendAllSubtitleEvent(2
                , mMeeting.getVideoChat());
    }

    /**
     * Removes every child of the parent, not only this view, so an open settings frame goes too;
     * it does nothing when already detached.
     */
    private void dismiss() {
        if (getParent() != null) {
            SubtitlePageEvent.sendAllSubtitleEvent(1
                    , mMeeting.getVideoChat());
            ((ViewGroup) getParent()).removeAllViews();
        }
    }

    private OnLoadMoreListener mOnLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoading() {
            Logger.i(TAG, "onLoading");
            loadMore();
        }

        @Override
        public void onLoadingStatus(int loadingStatus) {
            Logger.i(TAG, "onLoadingStatus " + loadingStatus);
            // Only the loading status shows the loading tag; every other value hides it.
            if (loadingStatus == OnLoadMoreListener.STATUS_LOADING) {
                mLoadingTag.setVisibility(VISIBLE);
            } else {
                mLoadingTag.setVisibility(GONE);
            }
        }

        // The button's parent container is toggled, not the ImageView itself; it shows whenever
        // the bottom row scrolls out of view.
        @Override
        public void onBottomVisibleChanged(boolean visible) {
            //当前状态是bottom的情况下，有新消息进来需要恢复位置
            mAtBottom = visible;
            if (visible) {
                Logger.i(TAG, "onBottomVisible");
                ((View) mBackToBottom.getParent()).setVisibility(GONE);
            } else {
                Logger.i(TAG, "onBottomInVisible");
                ((View) mBackToBottom.getParent()).setVisibility(VISIBLE);
            }
        }
    };

    public void addNewSubtitle(MeetingSubtitleData meetingSubtitleData) {
        final SubtitleModel subtitleModel = subtitleModelConvert(meetingSubtitleData);
        if (subtitleModel != null) {
            // Inserted at index 0, the bottom of the reversed list. While the bottom is not
            // visible only the insertion is announced, so a user reading older lines is not moved.
            mSubtitleList.add(0, subtitleModel);
            if (mAtBottom) {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            } else {
                mRecyclerView.getAdapter().notifyItemInserted(0);
            }
        }
    }

    /**
     * Returns null, and addNewSubtitle drops the data, when mTarget is missing, the speaker is
     * null, the content is empty, or both the uid is empty and the participant type is null.
     * Example: content "hi" with a non-null speaker, an empty uid but a set participant type still
     * yields a model.
     */
    private SubtitleModel subtitleModelConvert(MeetingSubtitleData meetingSubtitleData) {
        SubtitleModel info = new SubtitleModel();
        if (meetingSubtitleData.mTarget != null) {
            info.mUid = meetingSubtitleData.mTarget.mSpeakerUserId;
            info.mTarget = meetingSubtitleData.mTarget.content;
            info.mSpeaker = meetingSubtitleData.mTarget.mSpeaker;
            if(info.mSpeaker == null || TextUtils.isEmpty(info.mTarget)) {
                Logger.i(TAG, "subtitleModelConvert: Speaker is null or Target content is empty");
                return null;
            }
            ParticipantType participantType = info.mSpeaker.getParticipantType();
            if (!TextUtils.isEmpty(info.mUid) || null != participantType) {
                // The model is returned before the avatar arrives. mAvatar stays null until the
                // background task sets it, and then the row is redrawn. The avatar is 20x20 dp.
                UserInfoService.getUserInfoById(info.mUid, participantType, (user) -> {
                    // The bitmap is built on the background thread, then post hands the row
                    // refresh back to this view's UI thread.
                    VcBackgroundThread.post(()-> {
                        info.mAvatar = VCImageUtils.getAvatarBitmap(user.getAvatarKey(), user.getType(),
                                VCCommonUtils.dp2px(20.0), VCCommonUtils.dp2px(20.0));
                        post(() -> {
                            // The position is looked up again because later insertions at index 0
                            // shift every older row; SubtitleModel has no equals override, so
                            // indexOf matches this exact instance, and -1 means it is no longer
                            // listed.
                            int position = mSubtitleList.indexOf(info);
                            if (position >= 0) {
                                mRecyclerView.getAdapter().notifyItemChanged(position);
                            }
                        });
                    });
                });
            } else {
                Logger.i(TAG, "subtitleModelConvert: no speaker user type or user id!");
                return null;
            }
            return info;
        }
        return null;
    }

    @Override
    public void onOrientation(boolean isLandscape, boolean isChangeActually) {
        // mHeader is null before init, so an earlier call leaves the header untouched.
        if (mHeader != null) {
            if (isLandscape) {
                ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) mHeader.getLayoutParams();
                // Landscape uses a fixed dimension resource for the top margin; portrait uses the
                // status bar height.
                layoutParams.topMargin = VCCommonUtils.getDimenPx(R.dimen.landscape_status_height);
                mHeader.setLayoutParams(layoutParams);
            } else {
                ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) mHeader.getLayoutParams();
                layoutParams.topMargin = VCDeviceUtils.getStatusBarHeight();
                mHeader.setLayoutParams(layoutParams);
            }
        }
        // Forwards the change so an open settings frame follows the rotation too.
        if (mSettingFrame != null) {
            mSettingFrame.onOrientation(isLandscape, isChangeActually);
        }
    }

    @Override
    public void onBackPressed() {
        ViewGroup viewGroup = (ViewGroup) getParent();
        // If the settings frame is the top-most child of the parent, back closes only that frame;
        // otherwise it closes the whole panel. When no frame was ever opened, mSettingFrame is
        // null, equals returns false, and the panel closes.
        if (viewGroup.getChildAt(viewGroup.getChildCount() - 1).equals(mSettingFrame)) {
            mSettingFrame.dismiss();
        } else {
            dismiss();
        }
    }
}
