/*
 * Presenter for the in-meeting screen. It takes meeting-data pushes, telephone state and host
 * requests from the meeting's listeners and feeds the valid participant list into a
 * MeetingPageManager, which lays it out into pages of grids. It forwards each event to a bound
 * IInMeetingView. After changes to participants, the active speaker or the selected page, it
 * re-runs stream subscription so that only the shown page's remote videos are bound to views. init
 * must run first, since most methods dereference meeting with !!; bindView and registerListeners
 * then attach the view and the listeners. State shared across methods is the selected page index
 * and id, the page count last sent to the view, and floatDeviceId.
 */
package com.ss.android.vc.meeting.newuiarch.presenter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.norriren.meeting.component.net.NeoBizSender
import com.ss.android.lark.sdk.Log
import com.ss.android.lark.utils.UIHelper
import com.ss.android.vc.R
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.common.utils.VCCommonUtils
import com.ss.android.vc.common.utils.VCDebugUtils
import com.ss.android.vc.dependency.VideoChatModuleDependency
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantType
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.VideoChatInMeetingInfo
import com.ss.android.vc.entity.VideoChatSettings
import com.ss.android.vc.irtc.VcByteStream
import com.ss.android.vc.irtc.utils.RtcSdkUtils
import com.ss.android.vc.irtc.utils.VideoRenderViewUtils
import com.ss.android.vc.meeting.bytertc.VcRtcService
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.RtcViewModel
import com.ss.android.vc.meeting.model.MeetingData
import com.ss.android.vc.meeting.model.MeetingSpecificData
import com.ss.android.vc.meeting.module.floatingwindow.GeneralFloatingWindow
import com.ss.android.vc.meeting.module.floatingwindow.MeetingFloatWindow
import com.ss.android.vc.meeting.module.multi.IInMeetingView
import com.ss.android.vc.meeting.module.telephone.VCTelephoneControl
import com.ss.android.vc.meeting.newuiarch.presenter.model.MeetingGridModel
import com.ss.android.vc.meeting.newuiarch.presenter.model.MeetingPageModel
import com.ss.android.vc.meeting.utils.SimulcastUtil
import com.ss.android.vc.net.service.GetUserInfoListener
import com.ss.android.vc.net.service.UserInfoService
import com.ss.android.vc.net.service.VideoChatUser

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Extends RtcViewModel, which supplies meeting, and implements three listener interfaces.
 * Callbacks reach this object only between registerListeners and unregisterListeners.
 */
class InMeetingPresenter : RtcViewModel(), MeetingData.MeetingDataListener, MeetingSpecificData.OnMeetingDataChangeListener, VCTelephoneControl.TelephoneControlListener {

    private val TAG = "InMeetingPresenter"

    // 横竖屏状态
    var mIsLandscape = false
    /**
     * Index of the page the view pager shows. getCurrentPageModel reads it, and onVpPageSelected
     * is the only method here that changes it.
     */
    var mCurrentPage = 0

    /**
     * Page count last sent to the view. onInMeetingInfoUpdate compares it with the manager's
     * count, so onNewPageInfo fires only when the count changes: going from 1 page to 2 sends
     * onNewPageInfo(2, mCurrentPage), while an unchanged count sends nothing.
     */
    private var mPageCount = 0

    private var mView: IInMeetingView? = null
    val meetingPageManager: MeetingPageManager = MeetingPageManager()

    /**
     * Bound to the main looper, so a fetched user is applied to meeting data and delivered to its
     * listener on the main thread, whichever thread returns it.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Id of the selected page, kept with its index so that a selection at the same index still
     * counts as a switch when the page there has been replaced. It is empty until the first
     * selection.
     */
    private var mCurrentPageId: String = ""

    var mMeetingTopic: String = ""
    var meetingInvitationUrl: String = ""

    /**
     * Device shown in the floating window instead of the grid when two participants are valid. It
     * starts as the local device and is reset to it whenever the valid count is not two.
     */
    var floatDeviceId = VideoChatModuleDependency.getDeviceId()

    /**
     * Calls the base init first, because meetingPageManager.init and the later steps read the
     * meeting it sets. The base result is returned unchanged.
     */
    override fun init(meetingId: String?): Boolean {
        val init = super.init(meetingId)
        meetingPageManager.init(this, meeting, VideoChatModuleDependency.getDeviceId())
        // Participants are laid out here only if meeting data already exists; otherwise this waits
        // for onInMeetingInfoUpdate.
        if (meeting != null && meeting!!.meetingData != null) {
            updateParticipants()
        }
        // Starts an asynchronous fetch, so meetingInvitationUrl stays empty until it succeeds.
        preloadInvitationUrl()
        return init
    }

    fun bindView(view: IInMeetingView) {
        mView = view
        // The meeting's in-meeting info may have come before this view: its topic is built now.
        meeting?.meetingData?.videoChatSettings?.let { buildMeetingTopic(it) }
    }

    fun retriveGridModelById(gridId: String): MeetingGridModel? {
        return meetingPageManager.retriveGridModelById(gridId)
    }

    fun retrivePageModelById(pageId: String): MeetingPageModel? {
        return meetingPageManager.retrivePageModelById(pageId)
    }

    /**
     * 获取当前页面model
     *
     * @return
     */
    fun getCurrentPageModel(): MeetingPageModel? {
        // May be null when the manager has no page at this index; callers below then skip their
        // work.
        return meetingPageManager.getPage(mCurrentPage)
    }

    /**
     * 查看deviceId是否正在被显示
     * @param deviceId
     * @return
     */
    fun isUserShowing(deviceId: String): Boolean {
        val currentPageModel: MeetingPageModel? = getCurrentPageModel()
        return if (currentPageModel != null) {
            currentPageModel.containsDevice(deviceId)
        } else false
    }

    /**
     * 是否主持人
     *
     * @return
     */
    fun isHost(): Boolean {
        val meeting = meeting
        val meetingData = meeting.meetingData
        return TextUtils.equals(meetingData.hostDeviceId, VideoChatModuleDependency.getDeviceId())
    }

    /**
     * 获取videoChatUser
     *
     * @param id
     * @param type
     * @param listener
     */
    fun loadVideoChatUser(id: String, type: ParticipantType?, listener: OnGetVideoChatListener) {
        val meeting = meeting
        // A cached user is delivered at once on the calling thread; otherwise the user is fetched
        // and the listener may be called later.
        val videoChatUser: VideoChatUser? = meeting.meetingData.getVideoChatUser(id)
        Logger.i(TAG, "[loadVideoChatUser] user = $videoChatUser")
        if (videoChatUser == null) {
            UserInfoService.getUserInfoById(id, type ?: ParticipantType.UNKNOWN, object : GetUserInfoListener {
                override fun onGetUserInfo(user: VideoChatUser?) {
                    // The result is applied and delivered only if it is non-null, matches the
                    // requested id and a meeting is still bound. Otherwise the listener is never
                    // called.
                    mHandler.post(object : Runnable {
                        override fun run() {
                            if (user != null && user.id == id && this@InMeetingPresenter.meeting != null) {
                                val meeting = this@InMeetingPresenter.meeting
                                meeting!!.meetingData.setVideoChatUser(user)
                                listener.onGetVideoChatUser(user)
                            }
                        }
                    })
                }
            })
        } else {
            listener.onGetVideoChatUser(videoChatUser)
        }
    }

    /**
     * Maps rotation index 0..3 to 0, 90, 180 or 270 degrees: for example, 2 gives 180. Any other
     * value is sent as 0.
     */
    fun updateVcRtcServiceRotation(rotation: Int) {
        when (rotation) {
            0 -> VcRtcService.getInstance().setScreenRotation(0)
            1 -> VcRtcService.getInstance().setScreenRotation(90)
            2 -> VcRtcService.getInstance().setScreenRotation(180)
            3 -> VcRtcService.getInstance().setScreenRotation(270)
            else -> VcRtcService.getInstance().setScreenRotation(0)
        }
    }

    fun onVpPageSelected(newPage: Int) {
        val page = meetingPageManager.getPage(newPage) ?: return
        // Acts on a new index, or on a different page id at the same index, as when pages have
        // been rebuilt.
        if (newPage != mCurrentPage || !TextUtils.equals(page.pageId, mCurrentPageId)) {
            Logger.i(TAG, "[onVpPageSelected] page = " + newPage
                    + ", currentPageId = " + mCurrentPageId
                    + ", newPageId = " + page.pageId)
            mCurrentPage = newPage
            mCurrentPageId = page.pageId
            // 清空activeSpeaker
            meetingPageManager.reorderParticipantsForAs("")
            // The page manager is updated before updateStreamSubscribe reads the current page, and
            // the view hears of the cleared speaker last.
            meetingPageManager.onPageSwitched(newPage)
            updateStreamSubscribe()
            if (mView != null) {
                mView?.onActiveSpeakerChanged("")
            }
        }
    }

    override fun onInMeetingInfoUpdate(data: VideoChatInMeetingInfo?) {
        Logger.i(TAG, "[onInMeetingInfoUpdate]")
        // Drops the push unless a view is bound, the data is non-null and a meeting exists. A push
        // that arrives before bindView therefore reaches no view, though bindView still builds the
        // topic from the stored settings.
        if (mView == null || data == null || meeting == null) {
            Logger.e(TAG, "[onInMeetingInfoUpdate] activity = null || data == null || meeting == nul")
            return
        }
        val videoChatSettings = data.videoChatSettings
        val participants = data.participants
        if (videoChatSettings == null || participants == null) {
            Logger.e(TAG, "[onInMeetingInfoUpdate] data = null")
            return
        }
        val meeting = meeting
        // Pushes for any other meeting id are ignored.
        if (meeting.getMeetingId() != data.id) {
            Logger.e(TAG, "[onInMeetingInfoUpdate] current meeting = " + meeting.creatingId + ", push id = " + data.id)
            return
        }
        Logger.i(TAG, "[onInMeetingInfoUpdate] data = $data")
        // Participants are laid out before subscriptions are refreshed, because
        // updateStreamSubscribe walks the pages the manager has just built. The page count is read
        // last for the same reason.
        updateParticipants()
        updateStreamSubscribe()
        buildMeetingTopic(videoChatSettings)
        mView?.onInMeetingInfoUpdate(data)
        if (mPageCount != meetingPageManager.pageCount) {
            mPageCount = meetingPageManager.pageCount
            mView?.onNewPageInfo(mPageCount, mCurrentPage)
        }
    }

    /**
     * With exactly two valid participants, the float device is left out, so the grid holds one
     * participant. With any other count, the float device is reset to the local device and every
     * valid participant goes to the grid.
     */
    fun updateParticipants() {
        Logger.i(TAG, "updateParticipants " + isTwoInMeeting())
        if (isTwoInMeeting()) {
            val list = mutableListOf<Participant>()
            val validParticipantList = meeting!!.meetingData.getValidParticipantList()
            for (participant in validParticipantList) {
                if (!TextUtils.equals(participant.deviceId, floatDeviceId)) {
                    list.add(participant)
                }
            }
            meetingPageManager.updateParticipants(list)
        } else {
            floatDeviceId = VideoChatModuleDependency.getDeviceId()
            meetingPageManager
                .updateParticipants(meeting!!.meetingData.getValidParticipantList())
        }
        // The view refreshes its floating window after each layout, in both branches.
        mView?.onUpdateFloatView()
    }

    /**
     * Swaps which of the two participants floats. This happens only when exactly two are valid and
     * both are ON_THE_CALL; any other status leaves everything unchanged.
     */
    fun switchMasterVideoView() {
        if (!isTwoInMeeting()) {
            return
        }
        val validParticipantList = meeting!!.meetingData.getValidParticipantList()
        for (participant in validParticipantList) {
            if (participant.status != Participant.Status.ON_THE_CALL) {
                return
            }
        }
        val validParticipants = meeting!!.meetingData.getValidParticipantList()
        for (participant in validParticipants) {
            // Picks the first participant that is not the current float device, which with two
            // valid participants is the other one. For example, with A floating and B in the grid,
            // B becomes the float device and A moves to the grid.
            if (!TextUtils.equals(participant.deviceId, floatDeviceId)) {
                floatDeviceId = participant.deviceId
                break
            }
        }
        // The relayout applies the new float device to the grid and the floating window.
        updateParticipants()
    }

    /**
     * Puts the float device's surface from mSurfaceMap into the given container; addSurfaceView
     * does nothing if either of them is null.
     */
    fun addFloatSurfaceView(vg: ViewGroup?) {
        Logger.i(TAG, "addFloatSurfaceView " + meeting!!.meetingSpecificData.mSurfaceMap[floatDeviceId])
        addSurfaceView(vg, meeting!!.meetingSpecificData.mSurfaceMap[floatDeviceId])
    }

    fun hasFloatSurfaceView(): Boolean {
        return meeting!!.meetingSpecificData.mSurfaceMap[floatDeviceId] != null
    }

    /**
     * Skips the move when the view already sits in vg. Otherwise it detaches the view from its old
     * parent first, since a View can have only one parent, rounds its corners by 8dp and makes it
     * the container's only child.
     */
    private fun addSurfaceView(vg: ViewGroup?, view: View?) {
        if (view != null && vg != null && view.parent != vg) {
            RtcSdkUtils.detachFromParent(view)
            VideoRenderViewUtils.setCornerRadius(view, VCCommonUtils.dp2px(8.0).toFloat())
            vg.removeAllViews()
            vg.addView(view)
        }
    }

    /**
     * Counts only the participants that meetingData reports as valid.
     */
    fun isTwoInMeeting(): Boolean {
        return meeting!!.meetingData.getValidParticipantList().size == 2
    }

    fun subscribleStream(stream: VcByteStream) {
        Logger.i(TAG, "subscribleStream " + stream.streamId)
        VcRtcService.getInstance().subscribeStream(stream.streamId, 0, false, false)
    }

    @SuppressLint("CheckResult")
    private fun preloadInvitationUrl() {
        if (meeting == null) {
            return
        }
        NeoBizSender.getMeetingInvitationUrl(meeting!!.getVideoChat().meetNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { meetingUrl: String ->
                meetingInvitationUrl = meetingUrl
            },
                Consumer { throwable: Throwable ->
                    Log.e(TAG, throwable.message)
                })
    }

    /**
     * 取消所有订阅
     */
    fun unsubscribeAllVideos() {
        Logger.i(TAG, "[unsubscribeAllVideos]")
        // Iterates a copy of allStreams, so changes to that map during the loop do not affect it.
        val streamMap: MutableMap<String, VcByteStream> = LinkedHashMap()
        streamMap.putAll(meeting!!.meetingSpecificData.allStreams)
        for ((deviceId, stream) in streamMap) {
            // The last active speaker's stream is skipped and keeps its subscription. Every other
            // stream, and the shared screen if there is one, is resubscribed at index 0 with the
            // off-hook state and a true last flag.
            if (deviceId != meeting!!.meetingSpecificData.mLastActiveSpeakerDeviceId) {
                meeting!!.byteRtc.subscribeStream(stream.streamId, 0, meeting!!.telephoneControl.isOffHook(), true)
            }
        }
        if (meeting!!.meetingSpecificData.hasScreenUser()) {
            meeting!!.byteRtc.subscribeStream(meeting!!.meetingSpecificData.shareScreenStreamId, 0, meeting!!.telephoneControl.isOffHook(), true)
        }
    }

    override fun onHostOpenMicrophone() {
        Logger.i(TAG, "[onHostOpenCamera]")
        // Records the dialog flag in meetingSpecificData before telling the view, so the flag is
        // set even when no view is bound.
        meeting!!.meetingSpecificData.mOpenMicDialogShown = true
        if (mView != null) {
            mView?.onHostOpenMicrophone()
        }
    }

    override fun onHostOpenCamera() {
        Logger.i(TAG, "[onHostOpenCamera]")
        meeting!!.meetingSpecificData.mOpenCameraDialogShown = true
        if (mView != null) {
            mView?.onHostOpenCamera()
        }
    }

    override fun onMeetingUpgrade() {
        Logger.e(TAG, "[onMeetingUpgrade]")
    }

    override fun onVideoMute(muted: Boolean) {
        Logger.i(TAG, "[onVideoMute]")
        if (mView != null) {
            mView?.onVideoMute(muted)
        }
    }

    override fun onShareScreenChanged() {
        Logger.e(TAG, "[onShareScreenChanged]")
        meetingPageManager.updateScreenShare()
        if (mView != null) {
            mView?.onShareScreenChanged()
        }
    }

    /**
     * Reorders grids before telling the view and then resubscribes, so the subscriptions follow
     * the new order.
     */
    override fun onActiveSpeakerChanged(deviceId: String) {
        Logger.i(TAG, "[onActiveSpeakerChanged]")
        meetingPageManager.reorderParticipantsForAs(deviceId)
        if (mView != null) {
            mView?.onActiveSpeakerChanged(deviceId)
        }
        updateStreamSubscribe()
    }

    override fun onPhoneStateIdle() {
        Logger.i(TAG, "[onPhoneStateIdle]")
        // Unmutes remote audio when the phone is idle; onPhoneStateOffHook mutes it while a call
        // is off hook.
        meeting!!.getByteRtc().muteAllRemoteAudioStreams(false)
    }

    override fun onPhoneStateOffHook() {
        Logger.i(TAG, "[onPhoneStateOffHook]")
        meeting!!.getByteRtc().muteAllRemoteAudioStreams(true)
    }

    /**
     * 注册meetingData监听
     */
    fun registerListeners() {
        // Removes floating-window listeners from meetingData before adding this one.
        checkMeetingDataListeners()
        meeting!!.meetingData.addListener(this)
        meeting!!.meetingSpecificData
            .registerMeetingDataChangeListener(this)
        meeting!!.telephoneControl
            .registerTelephoneControlListener(this)
    }

    /**
     * 移除meetingData监听
     */
    fun unregisterListeners() {
        // It does not restore the floating-window listeners that registerListeners removed.
        meeting!!.meetingData.removeListener(this)
        meeting!!.meetingSpecificData
            .unregisterMeetingDataChangeListener(this)
        meeting!!.telephoneControl
            .unregisterTelephoneControlListener(this)
    }

    /**
     * activeSpeaker,speaker发生变化时更新订阅流
     */
    private fun updateStreamSubscribe() {
        Logger.i(TAG, "[updateStreamSubscribe] Page is : $mCurrentPage")
        val currentPageModel: MeetingPageModel? = getCurrentPageModel()
        // Nothing is subscribed when there is no current page.
        if (currentPageModel == null) {
            return
        }
        val startMillis = System.currentTimeMillis()
        // Debug check that the selected page is the one showing.
        VCDebugUtils.assertDebug(currentPageModel.isShowing(), "[updateStreamSubscribe] show page is not showing")

        // A share page shows the active speaker beside the shared screen; other pages show their
        // grids.
        if (currentPageModel.isSharePage()) {
            val aS = meeting!!.meetingSpecificData.mLastActiveSpeakerDeviceId
            val meetingSpecificData = meeting!!.meetingSpecificData
            val stream = meetingSpecificData.getStream(aS)

            // 共享页按半屏分辨率订阅当前发言人的流
            if (stream != null) {
                val meetingConfig = MeetingManager.getInstance().getMeetingConfig()
                val desc = meetingConfig.getResoultionsDescModel()
                VcRtcService.getInstance().subscribeStream(stream.streamId, SimulcastUtil.getMatchedResolutionIndex(stream, desc.half_screen), false, false)
                // The local device is never bound through setupRemoteVideo here.
                if (!TextUtils.equals(VideoChatModuleDependency.getDeviceId(), aS)) {
                    val meetingSpecificData = meeting!!.meetingSpecificData
                    val videoView = meetingSpecificData?.getVideoView(aS)
                    if (videoView != null) {
                        meeting!!.byteRtc
                            .setupRemoteVideo(videoView,0, 0,
                            aS)
                    }
                }
            }

            // 获取共享屏幕流ID并订阅
            val shareScreenStreamId = meeting!!.meetingSpecificData
                .shareScreenStreamId
            VcRtcService.getInstance().subscribeStream(shareScreenStreamId, 0, false, false)
            val pages = meetingPageManager.getPages()
            // Grids on every other page, except the active speaker and the local device, refresh
            // their subscription and have their remote view unbound, since only the share page is
            // visible.
            for (page in pages) {
                if (page == currentPageModel) {
                    continue
                }
                val grids = page.getGrids()
                for (model in grids) {
                    if (!TextUtils.equals(model.deviceId, aS) && !model.isLocalDevice()) {
                        model.refreshStreamSubscribe()
                        meeting!!.getByteRtc().setupRemoteVideo(null, 0, 0,
                            model.deviceId)
                    }
                }
            }
        } else {
            // 获取共享屏幕流ID，不为空时订阅
            val shareScreenStreamId = meeting!!.meetingSpecificData
                .shareScreenStreamId
            // Grid pages subscribe the share stream only when an id exists, with a true last flag,
            // as unsubscribeAllVideos does.
            if (!TextUtils.isEmpty(shareScreenStreamId)) {
                VcRtcService.getInstance().subscribeStream(shareScreenStreamId, 0, false, true)
            }

            // 遍历非共享页，刷新订阅；远端宫格所在页显示时绑定视图，否则解绑
            val pages = meetingPageManager.getPages()
            for (page in pages) {
                if (page.isSharePage()) {
                    continue
                }
                val grids = page.getGrids()
                for (model in grids) {
                    // Every grid refreshes, including local ones. For remote grids, the grids on
                    // page 0 are bound to their views while page 0 shows, and page 1's grids are
                    // bound to null.
                    model.refreshStreamSubscribe()
                    val meetingSpecificData = meeting!!.meetingSpecificData
                    // getVideoView may give null, and setupRemoteVideo then also receives null.
                    val view = if (meetingSpecificData != null
                    ) meetingSpecificData.getVideoView(model.deviceId) else null
                    if (!model.isLocalDevice()) {
                        if (model.meetingPage.isShowing()) {
                            meeting!!.getByteRtc().setupRemoteVideo(view, 0, 0,
                                model.deviceId)
                        } else {
                            meeting!!.getByteRtc().setupRemoteVideo(null, 0, 0,
                                model.deviceId)
                        }
                    }
                }
            }
        }
        val cost = System.currentTimeMillis() - startMillis
        Logger.i(TAG, "[updateStreamSubscribe] method duration: $cost")
    }

    /**
     * Callback for loadVideoChatUser. It is called at most once per request, and not at all when a
     * fetch fails to match.
     */
    interface OnGetVideoChatListener {
        fun onGetVideoChatUser(user: VideoChatUser)
    }

    private fun buildMeetingTopic(videoChatSettings: VideoChatSettings) {
        Logger.i(TAG, "[buildMeetingTopic] Topic is " + videoChatSettings.topic)
        if (TextUtils.isEmpty(videoChatSettings.topic)) {
            // An empty topic uses a localized placeholder, which needs the view's context; with no
            // view bound, the topic becomes the empty string.
            mMeetingTopic = mView?.context?.getString(R.string.View_G_ServerNoTitle) ?: ""
            return
        }
        // Interview meetings wrap the topic in a mustache template under the key name; other
        // meetings use the topic as it is.
        if (meeting!!.getMeetingSource() === VideoChat.MeetingSource.VC_FROM_INTERVIEW) {
            val map: MutableMap<String, String> = HashMap()
            map["name"] = videoChatSettings.topic
            mMeetingTopic = UIHelper.mustacheFormat(R.string.View_M_VideoInterviewNameBraces, map)
        } else {
            mMeetingTopic = videoChatSettings.topic
        }
    }

    /**
     * Walks meetingData's listeners with an iterator, so removing entries during the walk is
     * allowed. Each MeetingFloatWindow or GeneralFloatingWindow found is removed, logged and
     * reported through a debug error. A null listener collection is skipped.
     */
    private fun checkMeetingDataListeners() {
        val meeting = meeting
        val meetingData = meeting!!.meetingData
        val listeners = meetingData.listeners
        val iterator = listeners?.iterator()
        while (iterator?.hasNext() == true) {
            val listener = iterator.next()
            if (listener is MeetingFloatWindow || listener is GeneralFloatingWindow) {
                iterator.remove()
                Logger.e(TAG, "[checkMeetingDataListeners] remove listener = " + listener.javaClass.simpleName)
                VCDebugUtils.assertDebugError("checkMeetingDataListeners illegal listener")
            }
        }
    }
}
