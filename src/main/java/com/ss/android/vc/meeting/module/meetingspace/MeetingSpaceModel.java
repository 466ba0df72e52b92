/*
 * Model half of the meeting space screen's MVP trio: it keeps the entry parameter, the meeting and
 * space ids, the cached host device id, the metadata and the paging flags, and reports results to
 * the view through IMeetingSpaceFileContract.IView. create() registers a network-level listener
 * and then requests metadata; the listener retries that request once the network returns while the
 * view shows its no-network page. Metadata state decides whether retry() fetches metadata or
 * content, and getMeetingSpaceContentdata() starts one fetch per agenda or files data type. Push
 * listeners drop events for other channels or meetings, and destroy() closes the channel and
 * removes every listener this class registers. setView() must run before create(), since both the
 * listener and the requests call mView.
 */
package com.ss.android.vc.meeting.module.meetingspace;

import android.text.TextUtils;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.lark.pb.videoconference.v1.CloseGrootChannelResponse;
import com.ss.android.lark.pb.videoconference.v1.GrootChannel;
import com.ss.android.lark.pb.videoconference.v1.OpenGrootChannelResponse;
import com.ss.android.lark.pb.videoconference.v1.PushGrootChannelStatus;
import com.ss.android.mvp.BaseModel;
import com.ss.android.thread.ThreadUtils;
import com.ss.android.vc.VideoChatModule;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.IWschannelDependency;
import com.ss.android.vc.dependency.VCNetworkLevel;
import com.ss.android.vc.dependency.VCNetworkLevelListener;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.GrootCell;
import com.ss.android.vc.entity.MeetingSpaceMetadata;
import com.ss.android.vc.entity.PushGrootCells;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.meetingspace.bean.CalendarInfoBean;
import com.ss.android.vc.net.push.VideoChatPush;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcErrorResult;
import com.ss.android.vc.net.service.VcBizService;

public class MeetingSpaceModel extends BaseModel implements IMeetingSpaceFileContract.IModel {

    private final static String TAG = "MeetingSpaceModel";

    /**
     * Declared volatile because it is read inside the network-level listener callback as well as
     * by retry() and doNextAfterMetaFail(); once true, the listener stops retrying and retry()
     * moves on to content.
     */
    private volatile boolean initMetaDataSuccess = false;
    /**
     * Per-request outcomes for agenda and files, read by refreshContentView() to choose between
     * the list and the error page; Undo means that request has not finished yet.
     */
    private ReqStatus reqAgendaStatus = ReqStatus.Undo;
    private ReqStatus reqFilesStatus = ReqStatus.Undo;

    protected int start = 0;
    private boolean isLoading = false;
    /**
     * Starts true so the first load-more is allowed; hasMore() returns it to the view delegate's
     * onCheckedCanDoLoadMore().
     */
    private boolean hasMore = true;
    private static final int PAGE_SIZE = 20;

    private IMeetingSpaceFileContract.IView mView;
    private final MeetingSpaceEntryParameter mParameter;

    private String meetingId = "";
    private String meetingSpaceId = "";

    /**
     * Host device id from the last handled state, compared against this device's id on each
     * combined-info push to detect a host change.
     */
    private String meetingHostDeviceId = "";

    private int getFileVersion = -1;
    /**
     * Resolved once when the object is built; used to register and remove the network listener and
     * to read the current network level after a metadata failure.
     */
    private IWschannelDependency mWschannelDependency = VideoChatModule.getDependency().getWschannelDependency();

    //网络状态变化监听
    private VCNetworkLevelListener mVCNetworkLevelListener;
    //groot消息推送监听
    private VideoChatPush.IPushGrootCellsListener mGrootPushListener;
    //groot通道状态推送监听
    private VideoChatPush.IPushGrootChannelStatusListener mChannelStatusPushListener;

    //视频会议组合信息推送监听
    private VideoChatPush.IPushVideoChatCombinedInfoListener mVcCombinedInfoPushListener;
    private MeetingSpaceMetadata mMeetingSpaceMetadata;

    //日历信息
    private CalendarInfoBean mCalendarInfoBean;

    /**
     * Builds the network listener here but does not register it; registration happens in create().
     * Example: the view shows NoNet, the network level changes from NET_UNAVAILABLE to any other
     * level, and the listener shows loading and requests metadata again.
     */
    public MeetingSpaceModel(MeetingSpaceEntryParameter parameter) {
        mParameter = parameter;

        Logger.i(TAG, "[MeetingSpaceModel] mParameter = " + mParameter.toString());

        this.mVCNetworkLevelListener = level -> {
            Logger.i(TAG, "[onNetworkLevelChanged] level = " + level);
            // 元数据已获取成功时无需重新请求
            if (initMetaDataSuccess)
                return;
            if (level != VCNetworkLevel.NET_UNAVAILABLE) {
                // Posts to the main thread before touching the view, and only reloads if the view
                // is still on the NoNet page, so an error page or content already shown is left
                // alone.
                ThreadUtils.runOnMainThread(() -> {
                    if (mView.getContentStatus() == MeetingSpaceView.ContentStatus.NoNet) {
                        mView.showLoading();
                        requestMeetingSpaceMetadata();
                    }
                });
            }
        };
    }

    @Override
    public void setView(IMeetingSpaceFileContract.IView view) {
        this.mView = view;
    }

    @Override
    public void create() {
        super.create();
        registerNetworkListener();
        requestMeetingSpaceMetadata();
    }

    private void registerNetworkListener() {
        Logger.i(TAG, "[registerNetworkListener]");
        mWschannelDependency.registerNetworkLevelListener(mVCNetworkLevelListener);
    }

    private void unRegisterNetworkListener() {
        Logger.i(TAG, "[unRegisterNetworkListener]");
        mWschannelDependency.unRegisterNetworkLevelListener(mVCNetworkLevelListener);
    }

    /**
     * The null guard makes repeated calls add at most one listener. Pushes with no channel meta,
     * or whose channelId differs from meetingSpaceId, are ignored; matching pushes only log the
     * cell count and each cell's action.
     */
    private void registerPushGrootCellsListener() {
        if (mGrootPushListener == null) {
            mGrootPushListener = new VideoChatPush.IPushGrootCellsListener() {
                @Override
                public void onPushGrootCells(PushGrootCells pushGrootCells) {
                    if (pushGrootCells.channel_meta == null || !TextUtils.equals(pushGrootCells.channel_meta.channelId, meetingSpaceId)) {
                        return;
                    }
                    if (!CollectionUtils.isEmpty(pushGrootCells.cells)) {
                        Logger.i(TAG, "pushGrootCells size:" + pushGrootCells.cells.size());
                        for (GrootCell cell : pushGrootCells.cells) {
                            Logger.i(TAG, "[onPushGrootCells] cell.action=" + cell.action);
                        }
                    }
                }
            };
            VideoChatPush.getInstance().addPushGrootCellsListener(mGrootPushListener);
        }
    }

    private void unRegisterPushGrootCellsListener() {
        if (mGrootPushListener != null) {
            VideoChatPush.getInstance().removePushGrootCellsListener(mGrootPushListener);
            mGrootPushListener = null;
        }
    }

    /**
     * The listener object is created once, but every call adds it again under the current
     * meetingSpaceId. Removal uses the same id, so meetingSpaceId must not change between
     * registering and unregistering.
     */
    private void registerPushChannelStatusListener() {
        if (mChannelStatusPushListener == null) {
            mChannelStatusPushListener = pushGrootChannelStatus -> {
            };
        }
        VideoChatPush.getInstance().addPushGrootChannelStatusListener(meetingSpaceId, mChannelStatusPushListener);
    }

    /**
     * Nulling the field after removal lets a later register call build and add a fresh listener.
     */
    private void unRegisterPushChannelStatusListener() {
        if (mChannelStatusPushListener != null) {
            VideoChatPush.getInstance().removePushGrootChannelStatusListener(meetingSpaceId, mChannelStatusPushListener);
            mChannelStatusPushListener = null;
        }
    }

    private void registerVCStatusPushListener() {
    }

    /**
     * Handles only pushes whose in-meeting info id equals the entry parameter's associated id.
     * onMeetingHostChanged() fires when either the new host or the previous host is this device,
     * so it fires when this device gains or loses the host role. Example: previous host was this
     * device and the new host is another device, so it fires; if neither is this device, it does
     * not.
     */
    private void registerVcCombinedInfoPushListener() {
        if (mVcCombinedInfoPushListener == null) {

            mVcCombinedInfoPushListener = videoChatCombinedInfo -> {
                if (videoChatCombinedInfo == null || videoChatCombinedInfo.getVideoChatInMeetingInfo() == null || !TextUtils.equals(videoChatCombinedInfo.getVideoChatInMeetingInfo().getId(), mParameter.getAssociatedId())) {
                    return;
                }

                // Every matching push resets the view's sharing doc token to empty before the host
                // check runs.
                mView.updateSharingDocToken("");

                if (videoChatCombinedInfo.getVideoChatInMeetingInfo() != null) {
                    String hostDeviceId = videoChatCombinedInfo.getVideoChatInMeetingInfo().getHostDeviceId();
                    if (TextUtils.equals(hostDeviceId, VideoChatModuleDependency.getDeviceId())
                            || TextUtils.equals(meetingHostDeviceId, VideoChatModuleDependency.getDeviceId())) {
                        mView.onMeetingHostChanged();
                    }
                    // Stored after the comparison so the next push is compared against this one.
                    meetingHostDeviceId = hostDeviceId;
                }
            };
        }

        VideoChatPush.getInstance().addPushVideoChatCombinedInfoListener(mVcCombinedInfoPushListener);
    }

    private void unRegisterVcCombinedInfoPushListener() {
        if (mVcCombinedInfoPushListener != null) {
            VideoChatPush.getInstance().removePushVideoChatCombinedInfoListener(mVcCombinedInfoPushListener);
            mVcCombinedInfoPushListener = null;
        }
    }


    private void requestMeetingSpaceMetadata() {
    }

    @Override
    public MeetingSpaceMetadata getMeetingSpaceMetadata() {
        return mMeetingSpaceMetadata;
    }


    /**
     * Before metadata has succeeded, a retry repeats the metadata request. After that it only
     * refetches content, which dereferences mMeetingSpaceMetadata and so depends on it having been
     * set.
     */
    @Override
    public void retry() {
        Logger.i(TAG, "[retry] initMetaDataSuccess=" + initMetaDataSuccess);
        if (!initMetaDataSuccess) {
            requestMeetingSpaceMetadata();
        } else {
            getMeetingSpaceContentdata();
        }
    }

    private void getFollowInfoFromMeetingData() {
    }

    /**
     * Passes the sharing token to the view only when the screen was opened from the meeting tab
     * and the parameter carries a non-empty token.
     */
    private void getFollowInfoFromMeetingTab() {
        if (mParameter.getPageFrom() == MeetingSpaceEntryParameter.MSPageSource.MeetingTab
                && !TextUtils.isEmpty(mParameter.getSharingToken())) {
            mView.updateSharingDocToken(mParameter.getSharingToken());
        }
    }

    /**
     * Returns early if metadata already succeeded, so a late failure cannot replace loaded
     * content. Otherwise it shows the no-network page when the current level is NET_UNAVAILABLE,
     * which is the page the network listener watches to retry automatically, and the generic error
     * page for any other level.
     */
    private void doNextAfterMetaFail() {
        Logger.i(TAG, "[doNextAfterMetaFail]initMetaDataSuccess=" + initMetaDataSuccess);
        if (initMetaDataSuccess) {
            return;
        }
        VCNetworkLevel vcNetworkLevel = mWschannelDependency.getCurNetWorkLevel();
        Logger.i(TAG, "[doNextAfterMetaFail]vcNetworkLevel=" + vcNetworkLevel);
        initMetaDataSuccess = false;
        if (vcNetworkLevel == VCNetworkLevel.NET_UNAVAILABLE) {
            mView.showNoNetView();
        } else {
            mView.showErrorView();
        }
    }

    private void getMeetingSpaceAgenda(final String base64Token) {
    }

    /**
     * Starts one request per AGENDA or FILES entry, each keyed by the metadata's meetingSpaceId.
     * Example: [AGENDA, FILES] starts two requests, and the list is left for refreshContentView()
     * to show. A list holding only other types gives a count of 0, and a null or empty list also
     * shows the list view at once.
     */
    private void getMeetingSpaceContentdata() {
        if (mMeetingSpaceMetadata.dataTypes != null && mMeetingSpaceMetadata.dataTypes.size() > 0) {
            Logger.i(TAG, "[getMeetingSpaceContentdata] typeList size is " + mMeetingSpaceMetadata.dataTypes.size());
            int contentTypeCount = 0;
            for (MeetingSpaceMetadata.MeetingSpaceDataType dataType : mMeetingSpaceMetadata.dataTypes) {
                switch (dataType) {
                    case AGENDA:
                        contentTypeCount++;
                        getMeetingSpaceAgenda(mMeetingSpaceMetadata.meetingSpaceId);
                        break;
                    case FILES:
                        contentTypeCount++;
                        getMeetingSpaceFiles(mMeetingSpaceMetadata.meetingSpaceId);
                        break;
                    default:
                        break;
                }
            }
            if (contentTypeCount == 0)
                mView.showListView();
            Logger.i(TAG, "[getMeetingSpaceContentdata] contentTypeCount = " + contentTypeCount);

        } else {
            Logger.i(TAG, "[getMeetingSpaceContentdata] response size is invalid");
            mView.showListView();
        }
    }

    public static enum ReqStatus {
        Undo,
        Success,
        Fail
    }

    /**
     * Counts the expected requests the same way getMeetingSpaceContentdata() does, but iterates
     * dataTypes without a null check, so dataTypes must be non-null here. Any single Success shows
     * the list, each Fail subtracts one, and Undo changes nothing. Example: with [AGENDA, FILES],
     * agenda Fail and files Undo leave 1, so the view waits; both Fail leave 0, so the error page
     * shows.
     */
    private void refreshContentView() {
        int reqCount = 0;
        for (MeetingSpaceMetadata.MeetingSpaceDataType dataType : mMeetingSpaceMetadata.dataTypes) {
            if (dataType == MeetingSpaceMetadata.MeetingSpaceDataType.AGENDA
                    || dataType == MeetingSpaceMetadata.MeetingSpaceDataType.FILES) {
                reqCount++;
            }
        }
        Logger.i(TAG, "[refreshContentView] count=" + reqCount + " , reqAgendaStatus=" + reqAgendaStatus + " , reqFilesStatus=" + reqFilesStatus);

        if (reqCount < 1)
            return;
        switch (reqAgendaStatus) {
            case Success:
                mView.showListView();
                return;
            case Fail:
                --reqCount;
                break;
        }
        switch (reqFilesStatus) {
            case Success:
                mView.showListView();
                return;
            case Fail:
                --reqCount;
                break;
        }

        // 所有请求均失败时显示错误页
        if (reqCount == 0)
            mView.showErrorView();
    }

    /**
     * The token is the meeting space id. When it is empty, the call only logs and the view's file
     * data is never initialized.
     */
    public void getMeetingSpaceFiles(final String token) {
        if (!TextUtils.isEmpty(token)) {
            Logger.i(TAG, "[getMeetingSpaceFiles] start request");
            mView.initFileData();
        } else {
            Logger.i(TAG, "[getMeetingSpaceFiles] spaceId is empty");
        }
    }

    @Override
    public void meetingSpaceDeleteFile(String fileId, int position) {
    }

    @Override
    public void meetingSpaceShareFile(String docType, String spaceId, boolean openEdit, boolean shouldNotify) {
    }


    @Override
    public MeetingSpaceEntryParameter getParameter() {
        return mParameter;
    }

    /**
     * Opens a MEETING_SPACE groot channel for meetingSpaceId and asks for pullCellCount cells. On
     * success the response is cast to OpenGrootChannelResponse, so another response type would
     * throw ClassCastException, and its status is read. Errors are only logged.
     */
    public void openChannel(int pullCellCount) {
        VcBizService.meetingSpaceOpenChannel(GrootChannel.MEETING_SPACE, meetingSpaceId, pullCellCount, new IVcGetDataCallback() {
            @Override
            public void onSuccess(Object response) {
                OpenGrootChannelResponse openChannelResponse = (OpenGrootChannelResponse) response;
                Logger.i(TAG, "[meetingSpaceOpenChannel] onSuccess response=" + openChannelResponse);
                PushGrootChannelStatus.Status channelStatus = openChannelResponse.status.status;
            }

            @Override
            public void onError(VcErrorResult result) {
                Logger.i(TAG, "[meetingSpaceOpenChannel] onError" + result);
            }
        });
    }

    /**
     * Called from destroy() and keyed by the same meetingSpaceId; on success it reads the returned
     * channel status, and on failure it only logs.
     */
    public void closeChannel() {
        VcBizService.meetingSpaceCloseChannel(GrootChannel.MEETING_SPACE, meetingSpaceId, new IVcGetDataCallback() {
            @Override
            public void onSuccess(Object response) {
                PushGrootChannelStatus channelStatus = ((CloseGrootChannelResponse) response).status;
            }

            @Override
            public void onError(VcErrorResult result) {
                Logger.i(TAG, "[closeChannel] onError" + result);
            }
        });
    }


    /**
     * Looks up the live meeting by meetingId and overwrites the cached host only when the meeting,
     * its video chat and the host id are all non-null; otherwise the previous value stays.
     */
    private void setMeetingHost() {
        Meeting meeting = MeetingManager.getInstance().getMeeting(meetingId);
        if (meeting != null && meeting.getVideoChat() != null && meeting.getVideoChat().getHostDeviceId() != null) {
            this.meetingHostDeviceId = meeting.getVideoChat().getHostDeviceId();
        }
    }

    @Override
    public String getMeetingId() {
        return meetingId;
    }

    @Override
    public String getMeetingSpaceId() {
        return meetingSpaceId;
    }


    @Override
    public boolean hasMore() {
        return hasMore;
    }

    /**
     * The network listener is removed first so a network change during teardown cannot start a
     * metadata request. The channel is closed before the channel-status listener is removed, and
     * both use meetingSpaceId.
     */
    @Override
    public void destroy() {
        super.destroy();
        unRegisterNetworkListener();

        closeChannel();
        unRegisterPushChannelStatusListener();
        unRegisterPushGrootCellsListener();

        unRegisterVcCombinedInfoPushListener();


    }

    @Override
    public void getCalendarInfoByMeetingId(String calendarId, GetCalendarInfoCallBack callBack) {
    }

    @Override
    public void requestCalendarMeetingEvent(String eventId, String meetingId, long endTime) {
    }

}
