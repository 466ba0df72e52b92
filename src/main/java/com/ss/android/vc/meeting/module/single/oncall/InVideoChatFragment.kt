/*
 * Runs the in-call screen of a one-to-one video call. onAttach_ reads the local and remote users
 * through parseArguments, and onCreateView_ inflates a root layout plus a separate video-grid
 * view. onViewCreated_ wires the top and bottom bars, builds a two-page pager (screen share, then
 * video grid), applies the current rotation and finally subscribes to the LiveData in
 * meeting.videoChatMetaData. Those observers move the RTC surface views between the big and small
 * containers, swap in voice-only avatars when video is muted, and show the shared screen. Mic,
 * camera, speaker and floating-window controls write through byteRtc, meeting.meetingData and the
 * metadata. Almost every method first offers the call to PatchProxy and returns early when a
 * redirect handles it.
 */
package com.ss.android.vc.meeting.module.single.oncall

import android.animation.ValueAnimator
import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.constraint.ConstraintLayout
import android.support.v4.view.PagerAdapter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.norriren.component.ui.imageview.LKUIRoundedImageView
import com.norriren.meeting.utils.NeoAvatarUtils
import com.ss.android.callback.UICallbackExecutor
import com.ss.android.floatbubble.FloatBubblePermission
import com.ss.android.lark.ui.util.UiUtils
import com.ss.android.lark.utils.UIHelper
import com.ss.android.vc.R
import com.ss.android.vc.business.bytertc.single.ByteRTCVideoChatActivity
import com.ss.android.vc.common.config.Config
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.common.permission.PermissionCallBack
import com.ss.android.vc.common.utils.SoLoadUtil
import com.ss.android.vc.common.utils.VCCommonUtils
import com.ss.android.vc.common.utils.VCDateUtils
import com.ss.android.vc.common.utils.VCDeviceUtils
import com.ss.android.vc.common.utils.VCImageUtils
import com.ss.android.vc.common.utils.VCPermissionUtils
import com.ss.android.vc.common.utils.VCToastUtils
import com.ss.android.vc.common.utils.get
import com.ss.android.vc.common.utils.gone
import com.ss.android.vc.common.utils.invisible
import com.ss.android.vc.common.utils.isNull
import com.ss.android.vc.common.utils.load
import com.ss.android.vc.common.utils.notNull
import com.ss.android.vc.common.utils.visible
import com.ss.android.vc.common.widget.GestureViewPager
import com.ss.android.vc.common.widget.MediaButton
import com.ss.android.vc.common.widget.ScreenPageIndicator
import com.ss.android.vc.dependency.VcContextDeps
import com.ss.android.vc.dependency.VideoChatModuleDependency
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantType
import com.ss.android.vc.irtc.IRtcEglRenderListener
import com.ss.android.vc.irtc.utils.RtcSdkUtils
import com.ss.android.vc.irtc.utils.VideoRenderViewUtils
import com.ss.android.vc.meeting.bytertc.VcRtcService
import com.ss.android.vc.meeting.model.VideoChatMetaData
import com.ss.android.vc.meeting.model.data.MeetingScreenShareData
import com.ss.android.vc.meeting.model.data.RtcScreenShareData
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager
import com.ss.android.vc.meeting.module.base.MeetingCallFragment
import com.ss.android.vc.meeting.module.floatingwindow.FloatView
import com.ss.android.vc.meeting.module.floatingwindow.FloatWindowLaunchType
import com.ss.android.vc.meeting.module.follow.FollowControl
import com.ss.android.vc.meeting.module.meetingdialog.ParticipantManageDialog
import com.ss.android.vc.meeting.module.orientation.ScreenOrientationHelper
import com.ss.android.vc.meeting.module.single.SingleMeetingDefaultEventListener
import com.ss.android.vc.meeting.swipedialog.MeetingBaseDialog
import com.ss.android.vc.meeting.utils.ProximityUtil
import com.ss.android.vc.meeting.utils.UserCallStatusMonitor
import com.ss.android.vc.net.service.VideoChatUser
import com.ss.android.vc.net.service.VideoChatUserService
import com.ss.android.vc.statistics.event.CallOnTheCallEvent
import com.ss.android.vc.statistics.event.VideoChatAudioEvent
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.ss.android.vc.meeting.module.single.oncall.loadBlurAvatar as loadBlurAvatarBlock
import org.jetbrains.annotations.NotNull

/**
 * Fragment for the active one-to-one call; listens to audio route changes, serves as the
 * follow-mode dependency of meeting.followControl, and gets a main-thread coroutine scope from
 * MainScope() by delegation.
 */
class InVideoChatFragment() : MeetingCallFragment(), MeetingAudioManager.AudioStateChangedListener,
    FollowControl.InMeetingDep, CoroutineScope by MainScope() {

    /**
     * Fixed top inset in dp used in landscape in place of the real status bar height, both for the
     * top bar and for the drag area of the float view.
     */
    private val LANDSCAPE_STATUS_BAR_HEIGHT: Double = 20.0
    /**
     * Written into videoChatSettings.maxParticipantNum just before the invite dialog opens.
     */
    private var maxParticipantCount = 6

    /**
     * Becomes true once onStop_ has run.
     */
    private var isInBackground = false

    /**
     * The hosting activity, cast from the context in onAttach_; used as the key owner for
     * ProximityUtil and for isDestroyed checks before avatar loads.
     */
    lateinit var mContext: Activity


    /**
     * Taken from the hosting ByteRTCVideoChatActivity in onCreate_; null before that, so every use
     * goes through a safe call.
     */
    private var mOrientationHelper: ScreenOrientationHelper? = null
    /**
     * Kept so the same instance can be removed from the helper in onDestroyView_.
     */
    private var mOrientationListener: ScreenOrientationHelper.OnChangeListener? = null

    /**
     * Guards against opening a second invite dialog from quick repeated taps; set on click and
     * cleared by the dialog's dismiss listener.
     */
    private var hasClickParticipantsBtn = false

    /**
     * Assigned only by parseArguments, which runs only when arguments are present; reading either
     * user before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mLocalUser: VideoChatUser
    private lateinit var mRemoteUser: VideoChatUser



    /**
     * Set by gotoShowFloatingWindow and cleared in onStart_; onStop_ checks it to pass the video
     * view to the floating window while the call screen goes away.
     */
    private var gotoFloatingWindow = false


    /**
     * Video-grid page, inflated separately from the root and attached only when the pager
     * instantiates page 1; clicks on it toggle the top and bottom bars.
     */
    lateinit var mVideoView: ViewGroup
    /**
     * Screen-share page (pager page 0); mShareScreenContainer inside it holds the shared screen
     * view, or the placeholder when nothing is shared.
     */
    lateinit var mShareContainer: FrameLayout
    lateinit var mShareScreenContainer: FrameLayout
    /**
     * First child of mShareScreenContainer as inflated, kept so it can be put back whenever screen
     * sharing stops.
     */
    lateinit var mShareScreenPlaceHolder: View
    lateinit var mRootView: ViewGroup

    /**
     * Must run before onViewCreated_: it fills mContext, mLocalUser and mRemoteUser, which the
     * view setup reads. A context that is not an Activity makes the cast throw.
     */
    override fun onAttach_(context: Context) {
        super.onAttach_(context)
        mContext = context as Activity
        if (activity == null)
            throw NullPointerException()

        // Without camera permission the local user is marked video-muted up front, so onStart_
        // skips startPreview and the bottom bar draws the camera as off.
        if (!VCPermissionUtils.checkCameraPermission(activity as Context)) {
            meeting.videoChatMetaData.setVideoMuted(
                meeting.videoChatMetaData.localUid,
                true
            )
        }

        // newInstance always sets arguments, so the users are parsed and the default event
        // listener is registered on the normal creation path.
        if (arguments != null) {
            //parse data
            parseArguments()
            meeting.registerEventListener(SingleMeetingDefaultEventListener())
        }
    }

    /**
     * Disables the proximity handling under the same hashCode key that onOrientationChange and
     * onViewCreated_ enable it with.
     */
    override fun onDetach_() {
        super.onDetach_()
        ProximityUtil.enable(mContext, hashCode().toString(), false)
    }

    /**
     * Registers the audio route listener that onDestroy_ removes, and takes the orientation helper
     * from the host activity; the cast means the fragment must be hosted by
     * ByteRTCVideoChatActivity.
     */
    override fun onCreate_(savedInstanceState: Bundle?) {
        super.onCreate_(savedInstanceState)
        UserCallStatusMonitor.notifyMeetingOnCall(1)
        MeetingAudioManager.getInstance().addAudioStateChangedListener(this)
        mOrientationHelper =
            (activity as ByteRTCVideoChatActivity).orientationHelper
        mOrientationHelper?.unlock()

    }

    /**
     * Returns only mRootView; mVideoView is inflated against the same container for its layout
     * params but is added to the pager later by initViewPager.
     */
    override fun onCreateView_(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.i(TAG, "[onCreateView]")
        super.onCreateView_(inflater, container, savedInstanceState)
        mRootView = inflater.inflate(R.layout.fragment_in_videochat, container, false) as ViewGroup
        mVideoView =
            inflater.inflate(R.layout.fragment_in_videochat_video, container, false) as ViewGroup
        // Tapping the video grid animates the top and bottom bars in or out through
        // animateTopBottomBar.
        mVideoView.setOnClickListener(mOnClickListener)
        return mRootView
    }


    /**
     * Shared click handler; refreshViewPager also sets it on the shared screen view, so a tap on
     * either page toggles the bars.
     */
    private val mOnClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            animateTopBottomBar()
        }
    }

    /**
     * Follow-mode start: with overlay permission the call collapses into a floating window in
     * follow mode and the activity finishes with a right-out transition; without it a permission
     * prompt is shown and the activity stays.
     */
    override fun onFollowActivityStart() {
        // When PatchProxy reports isSupported, a redirect has already handled the call and the
        // body below is skipped; the same check opens most methods in this class.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 31530).isSupported) {
            return
        }
        // The body is posted to the main looper, so it runs on the UI thread after the current
        // message, whatever thread delivered the follow callback.
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 31650).isSupported) {
                    return
                }
                if (FloatBubblePermission.hasPermission(VcContextDeps.getAppContext())) {
                    gotoShowFloatingWindow(FloatWindowLaunchType.NORMAL, true)
                    activity?.finish()
                    activity?.overridePendingTransition(0, R.anim.activity_right_out)
                } else {
                    val textResource: FloatBubblePermission.FloatPerssionText? = FloatBubblePermission.FloatPerssionText().setTitle(
                            UIHelper.mustacheFormat(R.string.View_G_PopupPermission, "appName",
                                    VideoChatModuleDependency.getLarkAppDependency().larkAppName))
                            .setDescription(activity?.getString(R.string.View_N_FloatingWindowPermission))
                            .setConfirmText(activity?.getString(R.string.View_G_ConfirmButton))
                            .setCancelText(activity?.getString(R.string.View_G_CancelButton))

                    // This path shows the prompt with FloatBubblePermission.show, whereas
                    // goToFloatingWindow uses requestPermission with the app-name text as message
                    // instead of title.
                    FloatBubblePermission.show(activity, textResource)
                }

            }
        })
    }

    /**
     * Turns the follow tips of the floating window on; with no floating window the safe call makes
     * this a no-op.
     */
    override fun onFollowActivityResume() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 31531).isSupported) {
            return
        }
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 31649).isSupported) {
                    return
                }
                Logger.i(TAG, "onFollowActivityResume")
                generalFloatingWindow?.enableFollowTips(true, "follow_scene_call")
            }
        })
    }

    /**
     * Mirror of onFollowActivityResume: turns the follow tips off for the same scene key.
     */
    override fun onFollowActivityStop() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 31532).isSupported) {
            return
        }
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 31651).isSupported) {
                    return
                }
                Logger.i(TAG, "onFollowActivityStop")
                generalFloatingWindow?.enableFollowTips(false, "follow_scene_call")
            }
        })
    }

    /**
     * 根据设备旋转状态设置RTC的屏幕分享的旋转角度
     */
    private fun updateVcRtcServiceRotation(rotation: Int) {
        // Maps the display rotation constant to degrees for the RTC service; for example
        // ROTATION_270 becomes 270, and any value outside the four constants falls back to 0.
        if (PatchProxy.proxy(arrayOf<Any>(rotation), this, changeQuickRedirect, false, 31533).isSupported) {
            return
        }
        when (rotation) {
            Surface.ROTATION_0 -> VcRtcService.getInstance().setScreenRotation(0)
            Surface.ROTATION_90 -> VcRtcService.getInstance().setScreenRotation(90)
            Surface.ROTATION_180 -> VcRtcService.getInstance().setScreenRotation(180)
            Surface.ROTATION_270 -> VcRtcService.getInstance().setScreenRotation(270)
            else -> VcRtcService.getInstance().setScreenRotation(0)
        }

    }

    /**
     * Resizes and repositions the small video window for the given display rotation, then resizes
     * the avatar and name inside it to match, and finally resets the screen share render view.
     */
    private fun rotateFloatView(rotation: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(rotation), this, changeQuickRedirect, false, 31534).isSupported) {
            return
        }
        val smallContainer = view!!.findViewById<FrameLayout>(R.id.smallContainer)
        val layoutParams: FrameLayout.LayoutParams = smallContainer.layoutParams as FrameLayout.LayoutParams
        // Landscape rotations give a 152x122 dp window and a 40 dp avatar; portrait gives 122x152
        // dp with a 48 dp avatar, so the small window keeps the aspect of the screen.
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            layoutParams.width = VCCommonUtils.dp2px(152.0).toInt()
            layoutParams.height = VCCommonUtils.dp2px(122.0).toInt()
            layoutParams.topMargin = 0
            // Left margin is the longer window side minus the width, pinning the window to the
            // right edge. For example, with a 2340x1080 px window and a 456 px width this gives
            // 1884 px.
            layoutParams.leftMargin = Math.max(VCDeviceUtils.windowWidth(activity),
                    VCDeviceUtils.windowHeight(activity)) - layoutParams.width
            smallContainer.layoutParams = layoutParams
            // FloatView is told its attach info changed after the new size and margin are set, so
            // dragging uses the new bounds.
            view!!.findViewById<FloatView>(R.id.float_view).updateAttachInfo()

            //悬浮窗修改成横屏
            val smallAvatar = view!!.findViewById<LKUIRoundedImageView>(R.id.smallAvatar)
            val smallAvatarLayoutParams = smallAvatar.layoutParams as ConstraintLayout.LayoutParams
            smallAvatarLayoutParams.width = VCCommonUtils.dp2px(40.0).toInt()
            smallAvatarLayoutParams.height = VCCommonUtils.dp2px(40.0).toInt()
            smallAvatarLayoutParams.topMargin = VCCommonUtils.dp2px(12.0).toInt()
            smallAvatar.layoutParams = smallAvatarLayoutParams
            val smallName = view!!.findViewById<TextView>(R.id.smallName)
            smallName.setPadding(smallName.paddingLeft, VCCommonUtils.dp2px(6.0), smallName.paddingRight, smallName.paddingBottom)
        } else {
            //手机竖屏，验证悬浮窗坐标限制
            layoutParams.width = VCCommonUtils.dp2px(122.0).toInt()
            layoutParams.height = VCCommonUtils.dp2px(152.0).toInt()
            layoutParams.topMargin = 0
            // Portrait uses the shorter window side instead. For example, with a 1080 px short
            // side and a 366 px width the left margin is 714 px; max and min make the result
            // independent of which side is reported as width.
            layoutParams.leftMargin = Math.min(VCDeviceUtils.windowWidth(activity),
                    VCDeviceUtils.windowHeight(activity)) - layoutParams.width
            smallContainer.layoutParams = layoutParams
            view!!.findViewById<FloatView>(R.id.float_view).updateAttachInfo()

            //悬浮窗修改成竖屏
            val smallAvatar = view!!.findViewById<LKUIRoundedImageView>(R.id.smallAvatar)
            val smallAvatarLayoutParams = smallAvatar.layoutParams as ConstraintLayout.LayoutParams
            smallAvatarLayoutParams.width = VCCommonUtils.dp2px(48.0).toInt()
            smallAvatarLayoutParams.height = VCCommonUtils.dp2px(48.0).toInt()
            smallAvatarLayoutParams.topMargin = VCCommonUtils.dp2px(23.0).toInt()
            smallAvatar.layoutParams = smallAvatarLayoutParams
            val smallName = view!!.findViewById<TextView>(R.id.smallName)
            smallName.setPadding(smallName.paddingLeft, VCCommonUtils.dp2px(9.0), smallName.paddingRight, smallName.paddingBottom)
        }

        // After the layout change the screen share render view, if any, is reset through
        // VideoRenderViewUtils.
        if (meeting != null) {
            VideoRenderViewUtils.reset(meeting.videoChatMetaData?.rtcScreenShareData?.value?.view)
        }
    }

    /**
     * Installs a fixed two-page adapter on vp_page, binds the page indicator to it, then lets
     * refreshViewPager pick the page and whether swiping is allowed.
     */
    fun initViewPager() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 31535).isSupported) {
            return
        }
        // mShareContainer and mVideoView must already be set, since instantiateItem returns them
        // directly; onViewCreated_ inflates the share container before calling this.
        view!!.findViewById<GestureViewPager>(R.id.vp_page).adapter = object : PagerAdapter() {
            // instantiateItem returns the page view itself as its key, so identity of view and key
            // is the whole match.
            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                val proxyResult = PatchProxy.proxy(arrayOf(view, `object`), this, changeQuickRedirect, false, 31639)
                if (proxyResult.isSupported) {
                    return proxyResult.result as Boolean
                }
                return view == `object`
            }

            @NotNull
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val proxyResult = PatchProxy.proxy(arrayOf(container, position), this, changeQuickRedirect, false, 31640)
                if (proxyResult.isSupported) {
                    return proxyResult.result as Any
                }

                // Position 0 is the share page and 1 the video grid; getCount returns 2, so the
                // pager asks only for these two.
                val view: View = when (position) {
                    0 -> mShareContainer  // 屏幕共享
                    1 -> mVideoView  //视频宫格
                    else -> View(context)
                }
                container.addView(view)
                return view

            }

            override fun getCount(): Int {
                return 2
            }

        }
        view!!.findViewById<ScreenPageIndicator>(R.id.indicator_sp).bindViewPager(view!!.findViewById<GestureViewPager>(R.id.vp_page))
        // Applies the current share state right away, so the pager starts on the correct page with
        // swiping enabled or disabled to match.
        refreshViewPager()
    }

    /**
     * Lays out the title, top bar and float-view drag area for the given orientation and turns
     * proximity handling on only in portrait.
     */
    fun onOrientationChange(isLandscape: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(isLandscape), this, changeQuickRedirect, false, 31536).isSupported) {
            return
        }
        Logger.i(TAG, "[onOrientationChange] isLandscape = $isLandscape")
        // The proximity key is this fragment's hashCode string, the same key onDetach_ uses to
        // disable it.
        ProximityUtil.enable(mContext, hashCode().toString(), !isLandscape)
        if(isLandscape){
            var title =  view!!.findViewById<TextView>(R.id.title)
            title.maxWidth = VCCommonUtils.dp2px(460.0).toInt()
            val topContainerParams = topContainer.layoutParams as (ViewGroup.MarginLayoutParams)
            // Landscape uses the fixed 20 dp inset instead of the status bar height.
            topContainerParams.topMargin = VCCommonUtils.dp2px(LANDSCAPE_STATUS_BAR_HEIGHT).toInt()
            topContainer.layoutParams = topContainerParams
            val params = view!!.findViewById<FloatView>(R.id.float_view).layoutParams as (ViewGroup.MarginLayoutParams)
            params.topMargin = VCCommonUtils.dp2px(LANDSCAPE_STATUS_BAR_HEIGHT).toInt()
            //悬浮窗拖动范围要减去顶部，在顶部还原状态下减去56dp
            if(mTopBottomContainerVisible){
                // While the bars are shown, the float view's top limit also clears the 56 dp top
                // bar; the same 56 dp is animated in checkOnTopBottomBarIn. For example, at 3x
                // density with a 72 px status bar this gives 72 + 168 = 240 px.
                params.topMargin+= VCCommonUtils.dp2px(56.0).toInt()
            }
            view!!.findViewById<FloatView>(R.id.float_view).layoutParams = params
        }else{
            var title =  view!!.findViewById<TextView>(R.id.title)
            title.maxWidth = VCCommonUtils.dp2px(180.0).toInt()

            val topContainerParams = topContainer.layoutParams as (ViewGroup.MarginLayoutParams)
            // Portrait uses the real status bar height for both the top bar and the float view.
            topContainerParams.topMargin = VCDeviceUtils.getStatusBarHeight()
            topContainer.layoutParams = topContainerParams
            val params = view!!.findViewById<FloatView>(R.id.float_view).layoutParams as (ViewGroup.MarginLayoutParams)
            params.topMargin = VCDeviceUtils.getStatusBarHeight()
            if(mTopBottomContainerVisible){
                params.topMargin+= VCCommonUtils.dp2px(56.0).toInt()
            }
            view!!.findViewById<FloatView>(R.id.float_view).layoutParams = params
        }
    }

    /**
     * Re-reads mic and camera permissions on every resume, so a change made outside the app shows
     * on the buttons when the call screen returns.
     */
    override fun onResume_() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 31537).isSupported) {
            return
        }
        Logger.i(TAG, "[onResume]")
        super.onResume_()
        if (activity != null) {
            // With record permission the forbid badge hides and the icon follows the local mute
            // state; without it the badge shows and the icon is forced off whatever the mute
            // state.
            if (VCPermissionUtils.checkRecordPermission(activity as Context)) {
                view!!.findViewById<ImageView>(R.id.audio_forbid).invisible()
                view!!.findViewById<MediaButton>(R.id.audio)
                        .setImageResource(if (meeting.videoChatMetaData.isAudioMuted(meeting.videoChatMetaData.localUid))
                            R.drawable.ic_microphone_off_selector
                        else
                            R.drawable.ic_microphone_on_selector)
            } else {
                view!!.findViewById<ImageView>(R.id.audio_forbid).visible()
                view!!.findViewById<MediaButton>(R.id.audio)
                        .setImageResource(R.drawable.ic_microphone_off_selector)
            }
            // Same rule for the camera: permission decides the badge, and the mute state decides
            // the icon only when permission is present.
            if (VCPermissionUtils.checkCameraPermission(activity as Context)) {
                view!!.findViewById<ImageView>(R.id.camera_forbid).invisible()
                view!!.findViewById<MediaButton>(R.id.camera)
                        .setImageResource(if (meeting.videoChatMetaData.isVideoMuted(meeting.videoChatMetaData.localUid))
                            R.drawable.ic_camera_off_selector
                        else
                            R.drawable.ic_camera_on_selector)
            } else {
                view!!.findViewById<ImageView>(R.id.camera_forbid).visible()
                view!!.findViewById<MediaButton>(R.id.camera)
                        .setImageResource(R.drawable.ic_camera_off_selector)
            }
        }
    }

    /**
     * 网断开，进行轮询时，展示UI
     */
    fun showConnectInterruptLoading() {
        // Shows the reconnect mask. requireView goes through the overridden getView, so the lookup
        // still finds mRootView when the fragment's own view is not set.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31538).isSupported) return
        val loadingMask: ConstraintLayout = requireView().findViewById(R.id.loadingMask)
        loadingMask.visibility = View.VISIBLE
    }

    /**
     * Hides the reconnect mask; called from the isRtcInterrupted observer whenever the value is
     * not true.
     */
    fun dismissConnectInterruptLoading() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31539).isSupported) return
        val loadingMask: ConstraintLayout = requireView().findViewById(R.id.loadingMask)
        loadingMask.visibility = View.GONE
    }

    /**
     * Builds the whole call UI in an order the later steps rely on: bars first, then the share
     * page and pager, then rotation, surfaces and avatars, and observers last.
     */
    override fun onViewCreated_(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 31540).isSupported) {
            return
        }
        super.onViewCreated_(view, savedInstanceState)
        initTopBar()
        initBottomBar()

        // Reports the starting mic and camera mute state once per view creation.
        VideoChatAudioEvent.sendInitHardwareStatusEvent(
            meeting.videoChatMetaData.isAudioMuted(meeting.videoChatMetaData.localUid),
            meeting.videoChatMetaData.isVideoMuted(meeting.videoChatMetaData.localUid),
            meeting?.videoChat
        )

        // The share page is inflated with no parent and is attached to the pager only when page 0
        // is instantiated.
        mShareContainer =
            layoutInflater.inflate(R.layout.layout_surface_container, null) as FrameLayout

        // Reads mRemoteUser, so parseArguments must have run in onAttach_.
        mShareContainer.findViewById<TextView>(R.id.screenShareName).text = mRemoteUser.name

        mShareScreenContainer =
            mShareContainer.findViewById(R.id.screen_container)
        // Captured before any shared screen is added, so the placeholder taken here is the view
        // inflated with the layout.
        mShareScreenPlaceHolder = mShareScreenContainer.get(0)

        // Must come after mShareContainer and mShareScreenPlaceHolder are set, because the adapter
        // and refreshViewPager use them.
        initViewPager()

        if (mRemoteUser.notNull()
            && !TextUtils.isEmpty(mRemoteUser.name)
        ) {
            mVideoView.findViewById<TextView>(R.id.activeUser).text = mRemoteUser.name
        }

        // If the RTC link is already interrupted when the view is built, the mask is shown now
        // instead of waiting for the observer.
        if (meeting.videoChatMetaData.isRtcInterrupted.value == true) {
            showConnectInterruptLoading()
        }

        // Rotation changes update both the RTC rotation and the small window. Orientation changes
        // count LANDSCAPE and REVERSE_LANDSCAPE as landscape and every other config as portrait.
        mOrientationListener = object : ScreenOrientationHelper.OnChangeListener {
            override fun onRotationChange(rotation: Int) {
                if (PatchProxy.proxy(arrayOf<Any>(rotation), this, changeQuickRedirect, false, 31652).isSupported) {
                    return
                }
                updateVcRtcServiceRotation(rotation)
                /**
                 * 动态改变视频流的 rotation or transform
                 */
                rotateFloatView(rotation)
            }

            override fun onOrientation(config: Int) {
                if (PatchProxy.proxy(arrayOf<Any>(config), this, changeQuickRedirect, false, 31653).isSupported) {
                    return
                }
                onOrientationChange(
                    if (config == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        || config == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    ) true else false
                )
            }

        }
        // The listener stays attached to the helper until onDestroyView_ clears it.
        mOrientationHelper?.setChangeListener(mOrientationListener)


        // The listener only reacts to later changes, so the current rotation is applied once here;
        // the float view and the RTC service both take the display rotation.
        val displayRotation = ScreenOrientationHelper.getDisplayRotation(activity)
        /*
        * 进入时初始化自转
         */
        rotateFloatView(displayRotation)


        val rotateDegree = ScreenOrientationHelper.getRotateDegree(activity)
        updateVcRtcServiceRotation(displayRotation)


        // The current orientation is applied directly as well, so title width, top margins and
        // proximity are right before any orientation callback arrives.
        val isLandscape = ScreenOrientationHelper.isLandscape(activity)
        onOrientationChange(isLandscape)

        mContext.let {
            ProximityUtil.enable(it, hashCode().toString(), !ScreenOrientationHelper.isLandscape(activity))
        }
        // When reopened from the floating window, existing surfaces are reattached right away;
        // checkEnvOk requires only the local surface.
        if (isFromFloat()) {
            Logger.i("InVideoChatFragment", "[onViewCreated] from float window")
            if (checkEnvOk()) {
                setupExistMeetingView()
            } else {
                Logger.e("InVideoChatFragment", "From Floating Window, but surfaceview is null")
            }
        }
        /**
         * 服务器没有blurImage时，加载模糊头像
         */
        if (meeting.videoChatMetaData.getUserInfo(mRemoteUser.id)?.blurImage == null) {
            // The remote blur is drawn into the video grid's blurImage; the local one is requested
            // with no target view.
            loadBlurAvatar(
                mRemoteUser.id,
                mRemoteUser.avatarKey,
                mVideoView.findViewById(R.id.blurImage)
            )
        }
        if (meeting.videoChatMetaData.getUserInfo(mLocalUser.id)?.blurImage == null) {
            loadBlurAvatar(mLocalUser.id, mLocalUser.avatarKey, null)
        }
        // Registers this fragment with followControl for follow-mode callbacks; onDestroyView_
        // unregisters it.
        meeting.followControl.registerMeetingDep(this)
        // The local user gets isLocalUserBigView and the remote user its negation, so each user's
        // avatar goes into the slot that user occupies.
        setVoiceViewData(
            meeting.videoChatMetaData.isLocalUserBigView,
            mLocalUser.name,
            mLocalUser.avatarKey
        )
        setVoiceViewData(
            !meeting.videoChatMetaData.isLocalUserBigView,
            mRemoteUser.name,
            mRemoteUser.avatarKey
        )
        // On a fresh entry the small slot starts as the voice view, with its surface hidden until
        // setVoiceOrVideoView attaches video.
        if (!isFromFloat()) {
            requireView().findViewById<ConstraintLayout>(R.id.smallVoiceContainer).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.smallSurface).visibility = View.GONE
        }
        // Cleared once this method has read the flag, so later setup treats the fragment as a
        // normal entry.
        mIsFromFloat = false

        // Observers come last so every view they touch already exists. They are bound to the
        // fragment's lifecycle, so LiveData delivers the current values once the fragment is
        // started.
        initDataObservers()
    }



    /**
     * Subscribes to the meeting's LiveData: interruption, RTC and meeting screen share, surfaces,
     * user mute states, call duration and upgrade. Each change is mapped onto the views.
     */
    private fun initDataObservers() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31541).isSupported) {
            return
        }

        with(meeting) {
            videoChatMetaData.isRtcInterrupted.observe(this@InVideoChatFragment,
                    object : Observer<Boolean> {
                        override fun onChanged(isRtcInterrupted: Boolean?) {
                            if (PatchProxy.proxy(arrayOf<Any?>(isRtcInterrupted), this, changeQuickRedirect, false, 31621).isSupported) {
                                return
                            }
                            // Null and false both hide the mask; after either case the remote
                            // user's slot is redrawn, since resetRemoteSurfaceView keeps the voice
                            // view up while interrupted.
                            if (isRtcInterrupted.notNull() && isRtcInterrupted!!) {
                                showConnectInterruptLoading()
                            } else {
                                dismissConnectInterruptLoading()
                            }
                            // Redraws the remote slot after the mask changes.
                            setVoiceOrVideoView(mRemoteUser.id)
                        }
                    })

            // Captured by the observer below and kept across its calls, so a null can tell whether
            // a share just ended or was never there.
            var lastHasScreenShare = false
            videoChatMetaData.rtcScreenShareData.observe(this@InVideoChatFragment,
                    object : Observer<RtcScreenShareData?> {
                        override fun onChanged(rtcScreenShareData: RtcScreenShareData?) {
                            if (PatchProxy.proxy(arrayOf<Any?>(rtcScreenShareData), this, changeQuickRedirect, false, 31622).isSupported) {
                                return
                            }
                            Logger.i("InVideoChatFragment", "[onChange] screen = $rtcScreenShareData")
                            if (rtcScreenShareData === null) {
                                // A share just ended: return to the video page, lock swiping and
                                // put the placeholder back. The isInitialized check covers a value
                                // arriving before onViewCreated_ built the container.
                                if (lastHasScreenShare) {
                                    if (this@InVideoChatFragment::mShareScreenContainer.isInitialized) {
                                        requireView().findViewById<GestureViewPager>(R.id.vp_page).smoothScrollToRight()
                                        requireView().findViewById<GestureViewPager>(R.id.vp_page).disableScroll()
                                        Logger.i("InVideoChatFragment", "[onChange] [rtcScreenShareData] null")
                                        mShareScreenContainer.removeAllViews()
                                        mShareScreenContainer.addView(mShareScreenPlaceHolder)
                                    }
                                } else {
                                    // Null with no earlier share only empties the container, which
                                    // removes the placeholder too.
                                    if (this@InVideoChatFragment::mShareScreenContainer.isInitialized) {
                                        mShareScreenContainer.removeAllViews()
                                    }
                                }
                                lastHasScreenShare = false
                            }
                            // A new share value does not attach the view by itself;
                            // refreshViewPager attaches it only when the meeting-level share
                            // device id matches too.
                            if (rtcScreenShareData != null) {
                                Logger.i("InVideoChatFragment", "[onChange] [rtcScreenShareData] $rtcScreenShareData, refresh")
                                refreshViewPager()
                                lastHasScreenShare = true
                            }
                        }
                    })

            // Any change to the surface map re-places both users, since either surface may have
            // been created or replaced.
            videoChatMetaData.surfaceMap.observe(this@InVideoChatFragment,
                    object : Observer<HashMap<String, View>> {
                        override fun onChanged(surfaceMap: HashMap<String, View>?) {
                            if (PatchProxy.proxy(arrayOf<Any?>(surfaceMap), this, changeQuickRedirect, false, 31629).isSupported) {
                                return
                            }
                            setVoiceOrVideoView(mLocalUser.id)
                            setVoiceOrVideoView(mRemoteUser.id)
                        }
                    })

            // Refresh only the views of users whose mute state changed since the last update
            var lastUserInfoMap = HashMap<String, LastUserInfoSettings?>()
            // Compares each user's previous mute flags with the new map. On the first delivery the
            // snapshot is empty, so any non-null flag differs and both slots are redrawn once. For
            // example, remote videoMute going false to true redraws only the remote slot.
            videoChatMetaData.userInfoMap.observe(this@InVideoChatFragment,
                    object : Observer<HashMap<String, VideoChatMetaData.UserInfo>?> {
                        override fun onChanged(userInfoMap: HashMap<String, VideoChatMetaData.UserInfo>?) {
                            if (PatchProxy.proxy(arrayOf<Any?>(userInfoMap), this, changeQuickRedirect, false, 31630).isSupported) {
                                return
                            }
                            // Video mute changes trigger a redraw of that user's slot; a remote
                            // audio mute change only updates the big-view mic badge.
                            if (lastUserInfoMap?.get(mLocalUser.id)?.isVideoMuted != userInfoMap?.get(mLocalUser.id)?.videoMute) {
                                setVoiceOrVideoView(mLocalUser.id)
                            }
                            if (lastUserInfoMap?.get(mRemoteUser?.id)?.isVideoMuted != userInfoMap?.get(mRemoteUser?.id)?.videoMute) {
                                setVoiceOrVideoView(mRemoteUser.id)
                            }
                            if (lastUserInfoMap?.get(mRemoteUser?.id)?.isAudioMuted != userInfoMap?.get(mRemoteUser?.id)?.audioMute) {
                                updateRemoteUserAudioView()
                            }
                            // The snapshot is taken after the comparisons, so the next delivery is
                            // compared against this one.
                            updateLastUserInfoSettings(userInfoMap, lastUserInfoMap)
                        }
                    })

            // Shows the call duration in seconds in the format of VCDateUtils.transferTime; null
            // values leave the text unchanged.
            timerHelper.mMeetingTime.observe(this@InVideoChatFragment,
                    object : Observer<Long?> {
                        override fun onChanged(durationSecond: Long?) {
                            if (PatchProxy.proxy(arrayOf<Any?>(durationSecond), this, changeQuickRedirect, false, 31631).isSupported) {
                                return
                            }
                            durationSecond?.let {
                                mRootView.findViewById<TextView>(R.id.time).text = VCDateUtils.transferTime(it)
                            }
                        }

                    })

            // The shared screen is shown only when both share sources agree, so a change on the
            // meeting side also re-runs the pager check.
            videoChatMetaData.meetingScreenShareData.observe(this@InVideoChatFragment,
                    object : Observer<MeetingScreenShareData?> {
                        override fun onChanged(t: MeetingScreenShareData?) {
                            if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 31632).isSupported) {
                                return
                            }
                            refreshViewPager()
                        }

                    })

            // Only an explicit true hands the call over to the activity's upgrade routine; false
            // and null are ignored.
            videoChatMetaData.isUpgrade.observe(this@InVideoChatFragment,
                    object : Observer<Boolean?> {
                        override fun onChanged(isUpgrade: Boolean?) {
                            if (PatchProxy.proxy(arrayOf<Any?>(isUpgrade), this, changeQuickRedirect, false, 31633).isSupported) {
                                return
                            }
                            if (isUpgrade == true) {
                                ByteRTCVideoChatActivity.onMeetingUpgrade(mContext, false, false, meeting)
                            }
                        }

                    })
        }
    }

    /**
     * Copies the audio and video mute flags for every key in the new map into the snapshot. Keys
     * missing from the new map keep their old entries, and a null map leaves the snapshot
     * unchanged.
     */
    private fun updateLastUserInfoSettings(userInfoMap: HashMap<String, VideoChatMetaData.UserInfo>?,
                                           lastUserInfoMap: HashMap<String, LastUserInfoSettings?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(userInfoMap, lastUserInfoMap), this, changeQuickRedirect, false, 31542).isSupported) {
            return
        }
        if (userInfoMap.isNull()) {
            return
        }
        // Builds a new LastUserInfoSettings per key, so later edits to the source UserInfo objects
        // do not change the snapshot.
        userInfoMap?.keys?.forEach {
            lastUserInfoMap[it] = LastUserInfoSettings(userInfoMap.get(it)?.audioMute,
                    userInfoMap.get(it)?.videoMute)
        }
    }

    /**
     * Updates the mic-off badge in the video grid for the remote user; the badge belongs to the
     * big slot, so nothing changes while the local user is big.
     */
    private fun updateRemoteUserAudioView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31543).isSupported) {
            return
        }
        val audioMuted = meeting.videoChatMetaData.isAudioMuted(mRemoteUser.id)
        // isLocalUserBigView false means the remote user holds the big slot; the badge is shown
        // when remote audio is muted and gone otherwise.
        if (!meeting.videoChatMetaData.isLocalUserBigView) {
            if (audioMuted) {
                mVideoView.findViewById<View>(R.id.audioImage).visible()
            } else {
                mVideoView.findViewById<View>(R.id.audioImage).gone()
            }
        }

    }

    /**
     * Marks the fragment as in the background; when the stop comes from leaving for the floating
     * window, the video view is handed to that window first.
     */
    override fun onStop_() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31544).isSupported) {
            return
        }
        Logger.i("InVideoChatFragment", "onStop_")
        super.onStop_()
        // gotoFloatingWindow is true only between gotoShowFloatingWindow and the next onStart_.
        if (gotoFloatingWindow) {
            getGeneralFloatingWindow()?.setVideoView()
        }
        isInBackground = true
    }

    /**
     * Re-enables local video on every start and starts the camera preview only while the local
     * user is not video-muted; also cancels a pending floating-window handoff.
     */
    override fun onStart_() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31545).isSupported) {
            return
        }
        Logger.i("InVideoChatFragment", "[onStart]")
        super.onStart_()
        byteRtc.enableLocalVideo(true)
        gotoFloatingWindow = false
        if (!meeting.videoChatMetaData.isVideoMuted(meeting.videoChatMetaData.localUid)) {
            byteRtc.startPreview()
        }

    }

    /**
     * Decides whether the view can be restored from the floating window. The log reports both
     * surfaces and both mute flags, but only the local surface decides.
     */
    private fun checkEnvOk(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31546)
        if (result.isSupported) {
            return result.result as Boolean
        }
        Logger.i("InVideoChatFragment", "[checkEnvOk] " +
                "remote surfaceView = ${meeting.videoChatMetaData.remoteSurfaceView != null}, " +
                "local surfaceview = ${meeting.videoChatMetaData.localSurfaceView != null}, " +
                "local user muted = ${meeting.videoChatMetaData.isVideoMuted(meeting.videoChatMetaData.localUid)}, " +
                "remote user muted = ${meeting.videoChatMetaData.isVideoMuted(meeting.videoChatMetaData.remoteUid)}")
        return meeting.videoChatMetaData.localSurfaceView != null
    }

    /**
     * Sets the handoff flag before opening the window, so the onStop_ that follows passes the
     * video view over; a follow launch is marked on the window before it is shown.
     */
    private fun gotoShowFloatingWindow(launchType: FloatWindowLaunchType, isToFollow: Boolean = false) {
        Logger.i(TAG, "gotoShowFloatingWindow $launchType $isToFollow")
        gotoFloatingWindow = true
        if (isToFollow) {
            generalFloatingWindow?.setIsToFollow(true)
        }
        generalFloatingWindow?.showMeetingFloatingWindow(mLocalUser, mRemoteUser, launchType)
    }

    /**
     * Wires the top bar: hides the more icon, sets the title, and hooks up camera switch,
     * minimize, the small window swap and the speaker button.
     */
    private fun initTopBar() {
        //更多按钮
        requireView().findViewById<ImageView>(R.id.title_more_icon).visibility = View.GONE

        //title 对方名字
        if (remoteChatUser != null && remoteChatUser!!.name != null) {
            requireView().findViewById<TextView>(R.id.title).text = remoteChatUser!!.name
        }

        // Switching the camera is tried through byteRtc with any exception only logged; the
        // front-camera flag in the metadata is flipped after the attempt either way.
        requireView().findViewById<ImageView>(R.id.switchCamera).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                Logger.iv(meeting.videoChat, "UI", "RtcSDK", "switchCamera",
                    TAG, "[initTopBar] switch camera button")

                try {
                    //切换RTC的前后置
                    byteRtc.switchCamera()
                } catch (e: Exception) {
                    Logger.e(TAG, "[initTopBar] camera switch failed")
                }

                meeting.videoChatMetaData.setCamera(!meeting.videoChatMetaData.isFrontCamera())
            }
        })
        (requireView().findViewById<ImageView>(R.id.switchCamera).parent as View).visibility =
                if (meeting.videoChatMetaData.isVideoMuted(meeting.videoChatMetaData.localUid)) View.INVISIBLE else View.VISIBLE
        //小窗按钮
        requireView().findViewById<ImageView>(R.id.minimize).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Logger.i(TAG, "[initTopBar] click minimize button")
                // The analytics event is sent only when the activity check passes and
                // goToFloatingWindow returns true, which means permission was present and the
                // window opened.
                if (VCCommonUtils.checkActivity(activity) && goToFloatingWindow()) {
                    Logger.iv(meeting.videoChat, "UI", "UI", "clickOnTheCallMinimize",
                        TAG, "clickOnTheCallMinimizeButton")
                    CallOnTheCallEvent.sendClickMinimizeEvent(meeting?.videoChat, meeting.videoChatMetaData.hasScreenUser())
                }
            }
        })
        // The root consumes every touch it receives, so touches that no child handles stop here.
        mRootView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return true
            }
        })

        //交换大小窗的视频位置
        requireView().findViewById<FrameLayout>(R.id.smallContainer).setOnClickListener(object : View.OnClickListener{
            // A tap on the small window swaps the two users between the big and small slots.
            override fun onClick(v: View?) {
                exchangeVideo()
                CallOnTheCallEvent.sendSwitchViewEvent(meeting?.videoChat, meeting.videoChatMetaData.hasScreenUser())
            }
        })

        // Sets the initial speaker icon from the current audio route; needTrack is false, so no
        // audio analytics are sent for this call.
        onAudioStateChanged(MeetingAudioManager.getInstance().type, MeetingAudioManager.getInstance().isOutSpeaker, false)
        //扬声器
        requireView().findViewById<ImageView>(R.id.speaker).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The route switches only while the phone line is idle; off-hook shows a toast,
                // and any other phone state does nothing.
                if (meeting.telephoneControl.isIdle()) {
                    CallOnTheCallEvent.sendClickSpeakerEvent(MeetingAudioManager.getInstance().type, MeetingAudioManager.getInstance().isOutSpeaker, meeting?.videoChat)
                    MeetingAudioManager.getInstance().switchAudio()
                } else if (meeting.telephoneControl.isOffHook()) {
                    VCToastUtils.showInMeetingToast(R.string.View_G_PhoneCallNoSpeaker)
                }
            }
        })
    }

    /**
     * Wires the bottom bar: hang up, camera, mic, the participant or invite button and the
     * optional more button, and shows a pending phone-call toast once.
     */
    private fun initBottomBar() {
        // The phone-call toast is shown at most once, because the flag is cleared right after.
        if (meeting.telephoneControl.isNeedShow()) {
            VCToastUtils.showInMeetingToast(R.string.View_G_PhoneCallMicCameraOff)
            meeting.telephoneControl.setNeedShow(false)
        }
        requireView().findViewById<TextView>(R.id.participant_num_textview).visibility = View.INVISIBLE
        // consume touches on the bottom bar
        bottomContainer.setOnTouchListener(View.OnTouchListener { _, _ -> true })

        //挂断
        requireView().findViewById<MediaButton>(R.id.hangup).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Logger.i(TAG, "[initBottomBar] click hang up button")
                // One environment reports the hang-up to the state engine as event 103; otherwise
                // the host activity is dismissed directly.
                if (Config.isLarkEnv()) {
                    Logger.iv(meeting.videoChat, "UI", "StateEngine", "clickHangUp",
                        TAG, "clickHangUpButton")
                    // hang-up event for the state engine
                    sendEvent(103)
                } else {
                    (activity as ByteRTCVideoChatActivity).dismiss(true, false, true)
                }
            }
        })

        //摄像头
        requireView().findViewById<ConstraintLayout>(R.id.camera_container).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Logger.i(TAG, "[initBottomBar] click camera button")
                videoClick()
            }
        })
        //话筒
        requireView().findViewById<ConstraintLayout>(R.id.audio_container).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                audioClick()
            }
        })
        requireView().findViewById<MediaButton>(R.id.camera).setImageResource(if (meeting.videoChatMetaData.isVideoMuted(meeting.videoChatMetaData.localUid)) R.drawable.ic_camera_off_selector else R.drawable.ic_camera_on_selector)
        // The participant button has three states: hidden when the feature gate is off, invite
        // when every participant can upgrade the meeting, or a disabled icon whose empty listener
        // swallows taps.
        if (!VideoChatModuleDependency.getFeatureGatingDependency().isEnable("byteview.meeting.android.bytertc")) {
            requireView().findViewById<MediaButton>(R.id.participant).visibility = View.GONE
        } else if (canUpdateMultiMeeting()) {
            //单聊拉群功能
            requireView().findViewById<MediaButton>(R.id.participant).setIconImg(R.drawable.ic_participant_add_selector)
            requireView().findViewById<ConstraintLayout>(R.id.participant_container).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The flag blocks further taps until the dialog's dismiss listener clears it.
                    if (!hasClickParticipantsBtn) {
                        hasClickParticipantsBtn = true
                        CallOnTheCallEvent.sendInviteEvent(meeting?.videoChat)
                        //拉人功能
                        showInviteDialog()
                    }
                }
            })
        } else {
            requireView().findViewById<MediaButton>(R.id.participant).setIconImg(R.drawable.ic_participant_add_disabled)
            requireView().findViewById<ConstraintLayout>(R.id.participant_container).setOnClickListener(View.OnClickListener { })
        }

        // With the more-settings feature on, the more button is shown and the hang-up button gets
        // a 20 dp left margin; otherwise the more button is gone and the margin is 8 dp.
        if (meeting.settingMoreControl.isSettingMoreFg()) {
            (requireView().findViewById<MediaButton>(R.id.bottom_btn_more).parent as View).visible()

            (mRootView.findViewById<MediaButton>(R.id.hangup).layoutParams as LinearLayout.LayoutParams).leftMargin = UiUtils.dpToPx(context, 20f)

            requireView().findViewById<MediaButton>(R.id.bottom_btn_more).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    showSettingDialog()
                }
            })

            showGuides(requireView().findViewById<MediaButton>(R.id.bottom_btn_more))
        } else {
            (requireView().findViewById<MediaButton>(R.id.bottom_btn_more).parent as View).gone()
            (mRootView.findViewById<MediaButton>(R.id.hangup).layoutParams as LinearLayout.LayoutParams).leftMargin = UiUtils.dpToPx(context, 8f)
        }
    }

    /**
     * Toggles the local mic. isMuted is the new state, the opposite of the current one: for
     * example, a currently unmuted mic gives isMuted true and turns the mic off.
     */
    private fun audioClick() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31551).isSupported) {
            return
        }
        Logger.i("InVideoChatFragment", "audioClick")
        // The target state is computed before the off-hook check, but nothing is applied while a
        // phone call holds the line.
        val isMuted = !meeting.videoChatMetaData.isAudioMuted(meeting.videoChatMetaData.localUid)
        Logger.iv(meeting.videoChat, "UI", "RtcSDK", "muteAudio = $isMuted", "InVideoChatFragment", "[initBottomBar] click microphone button")

        if (meeting.telephoneControl.isOffHook) {
            VCToastUtils.showInMeetingToast(R.string.View_G_PhoneCallNoMic)
            return
        }
        CallOnTheCallEvent.sendClickMicEvent(isMuted, meeting?.videoChat, meeting?.videoChatMetaData?.hasScreenUser())
        // RTC and meetingData are muted first, then the metadata is updated, then the toast and
        // button icon reflect the new state.
        muteAudio(isMuted)
        meeting.videoChatMetaData.setAudioMuted(meeting.videoChatMetaData.localUid, isMuted)
        VCToastUtils.showInMeetingToast(if (isMuted) R.string.View_VM_MicOff else R.string.View_VM_MicOn)
        view!!.findViewById<MediaButton>(R.id.audio).setImageResource(if (isMuted) R.drawable.ic_microphone_off_selector else R.drawable.ic_microphone_on_selector)
        // The mic-off badge in the video grid belongs to the big slot, so it follows the local
        // mute only while the local user is big.
        if (meeting.videoChatMetaData.isLocalUserBigView) {
            if (isMuted) {
                mVideoView.findViewById<ImageView>(R.id.audioImage).visibility = View.VISIBLE
            } else {
                mVideoView.findViewById<ImageView>(R.id.audioImage).visibility = View.GONE
            }
        }
    }


    /**
     * Toggles only when the requested state differs from the current one; the change goes through
     * audioClick, so toast, event and the off-hook check all apply.
     */
    fun setAudioMuted(muted: Boolean) {
        if (PatchProxy.proxy(arrayOf(muted), this, changeQuickRedirect, false, 31552).isSupported) {
            return
        }
        if (meeting.videoChatMetaData.isAudioMuted(meeting.videoChatMetaData.localUid) != muted) {
            audioClick()
        }
    }

    /**
     * Toggles only on a difference, through videoClick, so the change waits for the camera
     * permission result and is dropped if permission is denied.
     */
    fun setVideoMuted(muted: Boolean) {
        if (PatchProxy.proxy(arrayOf(muted), this, changeQuickRedirect, false, 31553).isSupported) {
            return
        }
        if (meeting.videoChatMetaData.isVideoMuted(meeting.videoChatMetaData.localUid) != muted) {
            videoClick()
        }
    }

    /**
     * Asks for camera permission first; the mute toggle runs inside the callback and only when
     * every requested permission was granted.
     */
    private fun videoClick() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31554).isSupported) {
            return
        }
        Logger.i("InVideoChatFragment", "videoClick")
        VCPermissionUtils.requestCameraPermission(activity, object : PermissionCallBack {
            override fun permissionGranted(isAllGranted: Boolean) {
                // isMuted is the opposite of the current local video state, applied to RTC,
                // meetingData and the metadata in that order before the toast and icon.
                if (!isAllGranted) return
                val isMuted = !meeting.videoChatMetaData.isVideoMuted(meeting.videoChatMetaData.localUid)

                CallOnTheCallEvent.sendClickCameraEvent(isMuted, meeting?.videoChat, meeting?.videoChatMetaData?.hasScreenUser())
                muteVideo(isMuted)
                meeting.videoChatMetaData.setVideoMuted(meeting.videoChatMetaData.localUid, isMuted)

                VCToastUtils.showInMeetingToast(if (isMuted) R.string.View_SIM_CameraOff else R.string.View_SIM_CameraOn)

                view!!.findViewById<MediaButton>(R.id.camera).setImageResource(if (isMuted) R.drawable.ic_camera_off_selector else R.drawable.ic_camera_on_selector)
            }
        })
    }

    /**
     * External request to minimize; delay and isToFollow are only logged, and the handoff always
     * uses the normal launch type.
     */
    override fun gotoFloatWindow(delay: Long, isToFollow: Boolean) {
        if (PatchProxy.proxy(arrayOf(delay, isToFollow), this, changeQuickRedirect, false, 31555).isSupported) {
            return
        }
        Logger.i("InVideoChatFragment", "gotoFloatWindow $delay $isToFollow")
        goToFloatingWindow()
    }

    /**
     * Opens the floating window and finishes the activity when overlay permission exists and
     * returns true; otherwise it asks for the permission and returns false, leaving the call
     * screen open.
     */
    private fun goToFloatingWindow(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31556)
        if (result.isSupported) {
            return result.result as Boolean
        }

        if (FloatBubblePermission.hasPermission(VcContextDeps.getAppContext())) {
            gotoShowFloatingWindow(FloatWindowLaunchType.NORMAL)
            activity?.finish()
            activity?.overridePendingTransition(0, R.anim.activity_right_out)
            return true
        } else {
            // No overlay permission yet: ask the user to grant it
            FloatBubblePermission.requestPermission(activity,
                FloatBubblePermission.FloatPerssionText().setMessage(UIHelper.mustacheFormat(R.string.View_G_PopupPermission, "appName", VideoChatModuleDependency.getLarkAppDependency().getLarkAppName())).setTitle(activity?.getString(R.string.View_N_FloatingWindowPermission)).setConfirmText(activity?.getString(R.string.View_G_ConfirmButton)).setCancelText(activity?.getString(R.string.View_G_CancelButton)))
            return false
        }
    }

    /**
     * Returns false for a missing or empty participant list, or when any participant with
     * capabilities has isUpdateMeeting false. Participants with no capabilities do not block: for
     * example, [A true, B null] gives true and [A false] gives false.
     */
    private fun canUpdateMultiMeeting(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31557)
        if (result.isSupported) {
            return result.result as Boolean
        }

        val participants: List<Participant>? = meeting?.videoChat?.participants
        if (participants.isNull() || participants!!.size == 0) {
            return false
        }

        for (participant in participants) {
            if (!participant.capabilities.isNull() && !participant.capabilities!!.isUpdateMeeting) {
                return false
            }
        }
        return true
    }

    /**
     * Opens the participant manage dialog with the meeting's invitation URL, or an empty string
     * when none is available, after capping the meeting's participant limit.
     */
    private fun showInviteDialog() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31558).isSupported) {
            return
        }
        val videoChat = meeting?.videoChat ?: return
        // The cap goes into the meeting's own settings object, so anything else reading
        // maxParticipantNum sees 6 from here on.
        videoChat.videoChatSettings?.maxParticipantNum = maxParticipantCount
        val dialog = ParticipantManageDialog(
            activity,
            meeting,
            provideViewModel()?.meetingInvitationUrl ?: ""
        )
        dialog.show()
        // Clearing the flag on dismiss re-enables the invite button for the next tap.
        dialog.setOnDismissListener(object : MeetingBaseDialog.OnDismissListener {
            override fun onDismiss() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31671).isSupported) {
                    return
                }
                hasClickParticipantsBtn = false
            }
        })
    }

    /**
     * Rebuilds the call view when returning from the floating window: makes both surfaces visible,
     * places each user in its slot and resyncs the mic and camera icons with the metadata.
     */
    private fun setupExistMeetingView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31559).isSupported) {
            return
        }
        Logger.i("InVideoChatFragment", "[setupExistMeetingView]")
        // The surfaces are made visible before reattachment so the reset methods place them as
        // visible views.
        meeting.videoChatMetaData.localSurfaceView?.visibility = View.VISIBLE
        meeting.videoChatMetaData.remoteSurfaceView?.visibility = View.VISIBLE
        setVoiceOrVideoView(meeting.videoChatMetaData.localUid)
        setVoiceOrVideoView(meeting.videoChatMetaData.remoteUid)
        view!!.findViewById<MediaButton>(R.id.camera).setImageResource(if (meeting.videoChatMetaData.isVideoMuted(meeting.videoChatMetaData.localUid)) R.drawable.ic_camera_off_selector else R.drawable.ic_camera_on_selector)
        view!!.findViewById<MediaButton>(R.id.audio).setImageResource(if (meeting.videoChatMetaData.isAudioMuted(meeting.videoChatMetaData.localUid)) R.drawable.ic_microphone_off_selector else R.drawable.ic_microphone_on_selector)
    }

    /**
     * The parameters describe the previous route; the current route is read from
     * MeetingAudioManager and drives the speaker icon.
     */
    override fun onAudioStateChanged(lastType: MeetingAudioManager.AudioType, lastOutSpeaker: Boolean, needTrack: Boolean) {
        if (PatchProxy.proxy(arrayOf(lastType, lastOutSpeaker, needTrack), this, changeQuickRedirect, false, 31560).isSupported) {
            return
        }
        val isOutSpeaker = MeetingAudioManager.getInstance().isOutSpeaker
        val type = MeetingAudioManager.getInstance().type
        // The icon update is posted through UICallbackExecutor because the callback's thread is
        // not fixed; the route values are read before posting, so the post uses those values.
        UICallbackExecutor.post {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31648).isSupported) {
                return@post
            }
            if (isOutSpeaker) {
                (mRootView!!.findViewById<View>(R.id.speaker) as ImageView).setImageResource(R.drawable.ic_button_speaker_selector)
            } else {
                // When the speaker is not out, the icon follows the route type; a type outside
                // these three leaves the icon as it was.
                when (type) {
                    MeetingAudioManager.AudioType.Default -> (mRootView!!.findViewById<View>(R.id.speaker) as ImageView).setImageResource(R.drawable.ic_button_earpiece_selector)
                    MeetingAudioManager.AudioType.Bluetooth -> (mRootView!!.findViewById<View>(R.id.speaker) as ImageView).setImageResource(R.drawable.ic_button_bluetooth_selector)
                    MeetingAudioManager.AudioType.HeadPhone -> (mRootView!!.findViewById<View>(R.id.speaker) as ImageView).setImageResource(R.drawable.ic_button_headphone_selector)
                }
            }
        }
        // The analytics event carries both the old and the new route and is sent only when the
        // caller asks for tracking.
        if (needTrack) {
            VideoChatAudioEvent.sendAudioTypeChangedEvent(lastType, lastOutSpeaker, type, isOutSpeaker, meeting?.videoChat)
        }
    }

    /**
     * The route did not change, so no icon update is needed; the unchanged event is sent only when
     * tracking is requested.
     */
    override fun onAudioStateUnchanged(lastType: MeetingAudioManager.AudioType?, lastOutSpeaker: Boolean, needTrack: Boolean) {
        if (PatchProxy.proxy(arrayOf(lastType, lastOutSpeaker, needTrack), this, changeQuickRedirect, false, 31561).isSupported) {
            return
        }
        if (needTrack) {
            VideoChatAudioEvent.sendAudioTypeUnchangedEvent(lastType, lastOutSpeaker, meeting?.videoChat)
        }
    }

    /**
     * Reads the from-float flag and resolves both users: the local one from the current-user
     * service and the remote one from the meeting's single remote user.
     */
    private fun parseArguments() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31562).isSupported) {
            return
        }
        // Uses the same key as KEY_IS_FROM_FLOAT; a missing key or missing arguments both give
        // false.
        mIsFromFloat = arguments?.getBoolean("key_is_from_float", false)
            ?: false
        mLocalUser = VideoChatUserService.getCurrentUser()
        mRemoteUser = meeting.videoChatUserService.singleRemoteUser
        Logger.i("InVideoChatFragment", "[parseArguments] mLocalUser = $mLocalUser, mRemoteUser = $mRemoteUser")
        Logger.i("InVideoChatFragment", "[parseArguments] localUid = ${mLocalUser.id}, remoteUid = ${mRemoteUser.id}")
    }

    /**
     * Mutes or unmutes the local audio stream in RTC and records the same state in meetingData;
     * callers update the metadata and the UI themselves.
     */
    fun muteAudio(isMuted: Boolean) {
        if (PatchProxy.proxy(arrayOf(isMuted), this, changeQuickRedirect, false, 31563).isSupported) {
            return
        }
        Logger.i("InVideoChatFragment", "muteAudio $isMuted")
        byteRtc.muteLocalAudioStream(isMuted)
        meeting.meetingData.muteAudio(isMuted)
    }


    /**
     * 静音视频流
     */
    fun muteVideo(isMuted: Boolean) {
        // The flag is passed to the proxy as a byte, 1 for muted and 0 for not.
        if (PatchProxy.proxy(arrayOf<Any>((if (isMuted) 1 else 0).toByte()), this, changeQuickRedirect, false, 31564).isSupported) {
            return
        }
        Logger.i(TAG, "muteVideo $isMuted")
        byteRtc.muteLocalVideoStream(isMuted)
        meeting.meetingData.muteCamera(isMuted)
    }
    /**
     * Redraws the slot the given user occupies: name and avatar, blurred background when big, mic
     * badge, and either the voice-only view or the live surface depending on that user's video
     * mute state.
     */
    fun setVoiceOrVideoView(uid: String) {
        if (PatchProxy.proxy(arrayOf<Any>(uid), this, changeQuickRedirect, false, 31565).isSupported) {
            return
        }
        val isMuted = meeting.videoChatMetaData.isVideoMuted(uid)
        // Despite its name, the local value means "this uid is in the big slot": the local user is
        // big when isLocalUserBigView is true, and the remote user is big when it is false.
        val isLocalUserBigView: Boolean = if (meeting.videoChatMetaData.isLocalUser(uid)) {
            meeting.videoChatMetaData.isLocalUserBigView
        } else {
            !meeting.videoChatMetaData.isLocalUserBigView
        }
        Logger.i(TAG, "[setVoiceOrVideoView] uid = $uid, muted = $isMuted, isBigView = $isLocalUserBigView")
        if (!meeting.videoChatMetaData.isLocalUser(uid)) {
            setVoiceViewData(isLocalUserBigView, mRemoteUser.name, mRemoteUser.avatarKey)
            // The blurred avatar is drawn only for the big slot, behind the voice-only view.
            if (isLocalUserBigView) {
                loadBlurAvatar(uid, mRemoteUser.avatarKey, mVideoView.findViewById(R.id.blurImage))

            }
        } else {
            setVoiceViewData(isLocalUserBigView, mLocalUser.name, mLocalUser.avatarKey)
            if (isLocalUserBigView) {
                loadBlurAvatar(uid, mLocalUser.avatarKey, mVideoView.findViewById(R.id.blurImage))
            }
        }
        // In the big slot the mic badge is visible for an audio-muted user and INVISIBLE
        // otherwise, keeping its space in the layout.
        if (isLocalUserBigView) {
            val audioMuted = meeting.videoChatMetaData.isAudioMuted(uid)
            Logger.i(TAG, "setVoiceOrVideoView audioMuted $audioMuted videoMuted $isMuted")
            if (audioMuted) {
                mVideoView.findViewById<ImageView>(R.id.audioImage).visibility = View.VISIBLE
            } else {
                mVideoView.findViewById<ImageView>(R.id.audioImage).visibility = View.INVISIBLE
            }
            // With video muted, the voice view replaces the surface container and the big user's
            // surface is detached; the surface is picked by isLocalUserBigView, which matches the
            // uid this branch handles.
            if (isMuted) {
                mVideoView.findViewById<RelativeLayout>(R.id.bigVoiceContainer).visibility = View.VISIBLE
                mVideoView.findViewById<FrameLayout>(R.id.bigSurfaceContainer).visibility = View.GONE
                Logger.i(TAG, "setVoiceOrVideoView isLocalUserBigView " + meeting.videoChatMetaData.isLocalUserBigView)
                if (meeting.videoChatMetaData.isLocalUserBigView) {
                    RtcSdkUtils.detachFromParent(meeting.videoChatMetaData.localSurfaceView)
                } else {
                    RtcSdkUtils.detachFromParent(meeting.videoChatMetaData.remoteSurfaceView)
                }
            } else {
                // With video on, the surface container is shown now and the voice view is hidden
                // only from doneTask, which runs once rendering begins.
                mVideoView.findViewById<FrameLayout>(R.id.bigSurfaceContainer).visibility = View.VISIBLE
                if (meeting.videoChatMetaData.isLocalUserBigView) {
                    Logger.i(TAG, "setVoiceOrVideoView resetLocalSurfaceView")
                    resetLocalSurfaceView(true) { mVideoView.findViewById<RelativeLayout>(R.id.bigVoiceContainer).visibility = View.GONE }
                } else {
                    Logger.i(TAG, "setVoiceOrVideoView resetRemoteSurfaceView")
                    resetRemoteSurfaceView(uid, true) { mVideoView.findViewById<RelativeLayout>(R.id.bigVoiceContainer).visibility = View.GONE }
                }
            }
        } else {
            // Small slot, video muted: voice view on, surface gone, and the small user's surface
            // detached.
            if (isMuted) {
                view!!.findViewById<ConstraintLayout>(R.id.smallVoiceContainer).visibility = View.VISIBLE
                view!!.findViewById<FrameLayout>(R.id.smallSurface).visibility = View.GONE
                if (meeting.videoChatMetaData.isLocalUserBigView) {
                    RtcSdkUtils.detachFromParent(meeting.videoChatMetaData.remoteSurfaceView)
                } else {
                    RtcSdkUtils.detachFromParent(meeting.videoChatMetaData.localSurfaceView)
                }
            } else {
                view!!.findViewById<FrameLayout>(R.id.smallSurface).visibility = View.VISIBLE
                // Small slot, video on: the surface belonging to the small slot is attached, and
                // the small voice view hides when its first frame renders.
                if (meeting.videoChatMetaData.isLocalUserBigView) {
                    resetRemoteSurfaceView(uid, false) {
                        view!!.findViewById<ConstraintLayout>(R.id.smallVoiceContainer).visibility = View.GONE
                    }
                } else {
                    resetLocalSurfaceView(false) {
                        view!!.findViewById<ConstraintLayout>(R.id.smallVoiceContainer).visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Draws a user's avatar into the big or small slot; only the small slot also sets the name
     * text.
     */
    private fun setVoiceViewData(isLocalUserBigView: Boolean, showName: String, avatarKey: String) {
        if (PatchProxy.proxy(arrayOf<Any>((if (isLocalUserBigView) 1 else 0).toByte(), showName, avatarKey), this, changeQuickRedirect, false, 31566).isSupported) {
            return
        }
        Logger.i(TAG, "[setVoiceViewData] isBigView = $isLocalUserBigView, name = $showName")
        // Avatar loads are skipped when the activity is destroyed or the key is empty; the
        // environment check picks between VCImageUtils.loadAvatar with explicit sizes and the
        // plain load extension.
        if (isLocalUserBigView) {
            // 大窗口
            if (mContext != null && !mContext!!.isDestroyed) {
                if (!TextUtils.isEmpty(avatarKey)) {
                    if (Config.isLarkEnv()) {
                        VCImageUtils.loadAvatar(avatarKey, ParticipantType.LARK_USER, mVideoView.findViewById(R.id.bigAvatar),
                                NeoAvatarUtils.avatarSize, NeoAvatarUtils.avatarThumbSize)
                    } else {
                        mVideoView.findViewById<LKUIRoundedImageView>(R.id.bigAvatar).load(avatarKey)
                    }
                }
            }
        } else {
            if (mContext != null && !mContext!!.isDestroyed) {
                if (!TextUtils.isEmpty(avatarKey)) {
                    if (Config.isLarkEnv()) {
                        VCImageUtils.loadAvatar(avatarKey, ParticipantType.LARK_USER, view!!.findViewById(R.id.smallAvatar),
                                VCCommonUtils.dp2px(40.0).toInt(), VCCommonUtils.dp2px(40.0).toInt())
                    } else {
                        view!!.findViewById<LKUIRoundedImageView>(R.id.smallAvatar).load(avatarKey)
                    }
                }
            }
            // The small name is set even when the avatar load is skipped.
            view!!.findViewById<TextView>(R.id.smallName).text = showName
        }
    }


    /**
     * Undoes the view-time registrations: the follow dependency and the orientation listener set
     * in onViewCreated_.
     */
    override fun onDestroyView_() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31567).isSupported) {
            return
        }
        Logger.i(TAG, "[onDestroyView]")
        super.onDestroyView_()
        // Unregistered here, where the view goes, because it was registered in onViewCreated_.
        meeting.followControl.unregisterMeetingDep(this)
        mOrientationHelper?.clearChangeListener(mOrientationListener)
    }

    /**
     * Removes the audio route listener added in onCreate_ and clears pending RTC wait tasks
     * through SoLoadUtil.
     */
    override fun onDestroy_() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31568).isSupported) {
            return
        }
        Logger.i(TAG, "[onDestroy]")
        super.onDestroy_()
        MeetingAudioManager.getInstance().removeAudioStateChangedListener(this)
        SoLoadUtil.clearByteRtcWaitTaskList()
    }

    /**
     * Lays the local surface out again over the whole of its container (big or small), after a
     * frame or a size change of the video.
     */
    private fun refreshVideoViewLayout(surface: View, isBigView: Boolean) {
        // Makes the surface fill its container, creating MATCH_PARENT params if it has none;
        // isBigView is only logged.
        val params = surface.layoutParams ?: FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        params.width = FrameLayout.LayoutParams.MATCH_PARENT
        params.height = FrameLayout.LayoutParams.MATCH_PARENT
        surface.layoutParams = params
        Logger.i(TAG, "[refreshVideoViewLayout] isBigView = $isBigView")
    }

    /**
     * Moves the local surface into the big or small container. It returns at once when local video
     * is muted; doneTask then does not run, so the voice view stays as it is.
     */
    private fun resetLocalSurfaceView(isBigView: Boolean, doneTask: Runnable?) {

        // A muted local camera leaves the surface where it is; setVoiceOrVideoView has already
        // detached it in that case.
        if (meeting.videoChatMetaData.isVideoMuted(meeting.videoChatMetaData.localUid)) {
            return
        }
        val surface = meeting.videoChatMetaData.localSurfaceView

        // Both z-order flags are reset first, then set only for the small slot, so the small
        // surface draws above the big one.
        VideoRenderViewUtils.setZOrderMediaOverlay(surface, false)
        VideoRenderViewUtils.setZOrderOnTop(surface, false)
        if (!isBigView) {
            VideoRenderViewUtils.setZOrderMediaOverlay(surface, true)
            VideoRenderViewUtils.setZOrderOnTop(surface, true)
        }
        // The view id marks which slot the surface is in: bigView or smallView.
        surface?.id = if (isBigView) R.id.bigView else R.id.smallView

        surface?.let {
            if (isBigView) {
                // A surface already in place is left alone; this early return also skips the
                // listener, the reattach and the background color.
                if (surface.parent === mVideoView) {
                    return
                }
                VideoRenderViewUtils.setCornerRadius(surface, 0f)
                // On the first rendered frame the media-overlay flag is dropped, doneTask hides
                // the voice view, and the layout is refreshed; size changes and render end only
                // refresh the layout.
                byteRtc.setRenderListener(surface, object : IRtcEglRenderListener {
                    override fun onBeginRender() {
                        Logger.i(TAG, "resetLocalSurfaceView onBeginRender")
                        VideoRenderViewUtils.setZOrderMediaOverlay(surface, false)
                        doneTask?.run()
                        refreshVideoViewLayout(surface, isBigView)
                    }

                    override fun onVideoFrameSizeChanged() {
                        Logger.i(TAG, "resetLocalSurfaceView onVideoFrameSizeChanged surfaceView:$surface")
                        refreshVideoViewLayout(surface, isBigView)
                    }

                    override fun onEndRender() {
                        refreshVideoViewLayout(surface, isBigView)
                    }
                })
                // The surface is detached from any old parent and the big container is emptied
                // before the add, so the container holds only this surface.
                RtcSdkUtils.detachFromParent(surface)
                (mVideoView.findViewById<View>(R.id.bigSurfaceContainer) as FrameLayout).removeAllViews()
                (mVideoView.findViewById<View>(R.id.bigSurfaceContainer) as FrameLayout).addView(surface, 0)
            } else {
                if (surface.parent === view?.findViewById<FrameLayout>(R.id.smallSurface)) {
                    return
                }
                // The small slot gets rounded corners from corner_size, while the big slot is
                // square.
                VideoRenderViewUtils.setCornerRadius(surface, resources.getDimension(R.dimen.corner_size))
                byteRtc.setRenderListener(surface, object : IRtcEglRenderListener {
                    override fun onBeginRender() {
                        Logger.i(TAG, "resetLocalSurfaceView onBeginRender")
                        VideoRenderViewUtils.setZOrderMediaOverlay(surface, false)
                        doneTask?.run()
                        refreshVideoViewLayout(surface, isBigView)
                    }

                    override fun onVideoFrameSizeChanged() {
                        Logger.i(TAG, "resetLocalSurfaceView onVideoFrameSizeChanged surfaceView:$surface")
                        refreshVideoViewLayout(surface, isBigView)
                    }

                    override fun onEndRender() {
                        refreshVideoViewLayout(surface, isBigView)
                    }

                })
                RtcSdkUtils.detachFromParent(surface)
                view!!.findViewById<FrameLayout>(R.id.smallSurface).removeAllViews()
                view!!.findViewById<FrameLayout>(R.id.smallSurface).addView(surface, 0)
            }
        }
        // The background color differs by slot, N950 for big and N900 for small; it is also
        // reached with a null surface.
        VideoRenderViewUtils.setBgColor(surface, resources.getColor(if (isBigView) R.color.lkui_N950 else R.color.lkui_N900))
    }

    /**
     * Moves the remote surface into the big or small container, following the same steps as
     * resetLocalSurfaceView, but also records the big-view uid and shows the voice view while RTC
     * is interrupted.
     */
    private fun resetRemoteSurfaceView(uid: String, isBigView: Boolean, doneTask: Runnable?) {
        Logger.i(TAG, "resetRemoteSurfaceView $uid $isBigView ${meeting.videoChatMetaData.isVideoMuted(uid)}")

        if (meeting.videoChatMetaData.isVideoMuted(uid)) {
            return
        }

        val surface = meeting.videoChatMetaData.remoteSurfaceView
        // A missing remote surface is only logged; the z-order and color calls still receive null,
        // and the let block below is skipped.
        if (surface == null) {
            Logger.e(TAG, "resetRemoteSurfaceView surface null !!!!")
        }
        VideoRenderViewUtils.setZOrderMediaOverlay(surface, false)
        VideoRenderViewUtils.setZOrderOnTop(surface, false)

        //在big view，切换别人的时候，那时候才设置bigViewUid
        if (isBigView) {
            // Only the big slot records bigViewUid; the small slot instead raises its z-order so
            // it draws above the big surface.
            meeting.videoChatMetaData.bigViewUid = uid
        } else {
            VideoRenderViewUtils.setZOrderOnTop(surface, true)
            VideoRenderViewUtils.setZOrderMediaOverlay(surface, true)
        }
        VideoRenderViewUtils.setBgColor(surface, resources.getColor(if (isBigView) R.color.lkui_N950 else R.color.lkui_N900))

        surface?.id = if (isBigView) R.id.bigView else R.id.smallView
        // Explicit MATCH_PARENT params are passed on add, so the remote surface fills its
        // container without waiting for a render callback.
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        surface?.let {
            val parent = surface.parent

            if (isBigView) {
                // While RTC is interrupted the voice view is shown and the surface is not
                // attached; the isRtcInterrupted observer calls setVoiceOrVideoView again when the
                // state changes.
                if (meeting?.videoChatMetaData?.isRtcInterrupted?.value == true) {
                    (mVideoView.findViewById<View>(R.id.bigVoiceContainer) as RelativeLayout).visibility = View.VISIBLE
                    return
                }
                if (parent === mVideoView) {
                    return
                }
                VideoRenderViewUtils.setCornerRadius(surface, 0f)
                Logger.e(TAG, "resetRemoteSurfaceView setRenderListener ")
                // For the remote surface the render listener only runs doneTask on the first
                // frame; size and end events are ignored.
                byteRtc.setRenderListener(surface, object : IRtcEglRenderListener {
                    override fun onBeginRender() {
                        Logger.i(TAG, "resetRemoteSurfaceView onBeginRender")
                        doneTask?.run()
                    }

                    override fun onVideoFrameSizeChanged() {
                    }

                    override fun onEndRender() {
                    }

                })
                Logger.i(TAG, "resetRemoteSurfaceView addView ${surface.width} ${surface.height}")
                RtcSdkUtils.detachFromParent(surface)
                (mVideoView.findViewById<View>(R.id.bigSurfaceContainer) as FrameLayout).removeAllViews()
                (mVideoView.findViewById<View>(R.id.bigSurfaceContainer) as FrameLayout).addView(surface, 0, params)
            } else {
                // Same interruption rule for the small slot: show its voice view and attach
                // nothing.
                if (meeting?.videoChatMetaData?.isRtcInterrupted?.value == true) {
                    view!!.findViewById<ConstraintLayout>(R.id.smallVoiceContainer).visibility = View.VISIBLE
                    return
                }
                // Already in the small container means nothing to do; listener, corner radius and
                // reattach are all skipped.
                if (surface.parent === view?.findViewById<FrameLayout>(R.id.smallSurface)) {
                    return
                }
                VideoRenderViewUtils.setCornerRadius(surface, resources.getDimension(R.dimen.corner_size))
                byteRtc.setRenderListener(surface, object : IRtcEglRenderListener {
                    override fun onBeginRender() {
                        Logger.i(TAG, "resetRemoteSurfaceView onBeginRender")
                        doneTask?.run()
                    }

                    override fun onVideoFrameSizeChanged() {
                    }

                    override fun onEndRender() {
                    }

                })
                Logger.i(TAG, "resetRemoteSurfaceView addView ${surface.width} ${surface.height}")
                RtcSdkUtils.detachFromParent(surface)
                view!!.findViewById<FrameLayout>(R.id.smallSurface).removeAllViews()

                view!!.findViewById<FrameLayout>(R.id.smallSurface).addView(surface, 0, params)
            }
        }
    }


    /**
     * Shows the shared screen only when the meeting-level share and the RTC share name the same
     * non-empty device id; otherwise it returns to the video page, locks swiping and restores the
     * placeholder.
     */
    fun refreshViewPager() {
        // Observers can fire before onViewCreated_ has built the share page; until then there is
        // nothing to update.
        if (!this::mShareScreenContainer.isInitialized) {
            return
        }
        // For example, meeting device id "d1" with RTC device id "d1" shows the share, while "d1"
        // with a null RTC share falls to the else branch.
        if (!TextUtils.isEmpty(meeting.videoChatMetaData.meetingScreenShareData?.value?.deviceId) &&
                TextUtils.equals(meeting.videoChatMetaData.meetingScreenShareData?.value?.deviceId, meeting.videoChatMetaData.rtcScreenShareData.value?.deviceId)) {
            val sharedScreenView = meeting.videoChatMetaData.rtcScreenShareData.value?.view
            // The shared view is detached from any previous parent before it is added, and taps on
            // it toggle the bars like the video grid.
            if (sharedScreenView != null) {
                sharedScreenView.setOnClickListener(mOnClickListener)
                RtcSdkUtils.detachFromParent(sharedScreenView)
                mShareScreenContainer.addView(sharedScreenView)
                view!!.findViewById<GestureViewPager>(R.id.vp_page).smoothScrollToLeft()
            }
            // Swiping is enabled whenever the ids match, even when the RTC share has no view yet.
            view!!.findViewById<GestureViewPager>(R.id.vp_page).enableScroll()
        } else {
            // Returns to page 1, the video grid, and disables swiping, so the user cannot reach an
            // empty share page.
            view!!.findViewById<GestureViewPager>(R.id.vp_page).smoothScrollToRight()
            view!!.findViewById<GestureViewPager>(R.id.vp_page).disableScroll()
            mShareScreenContainer.removeAllViews()
            mShareScreenContainer.addView(mShareScreenPlaceHolder)
        }
    }

    /**
     * Starts the camera preview first in every case; with overlay permission it opens the floating
     * window and hands it the video view at once instead of waiting for onStop_. The result is
     * true only when the window opened.
     */
    override fun showFloatWindowFastEntry(): Boolean {
        byteRtc.startPreview()
        if (FloatBubblePermission.hasPermission(activity)) {
            gotoShowFloatingWindow(FloatWindowLaunchType.NORMAL)
            generalFloatingWindow?.setVideoView()
            return true
        }
        return false
    }

    override fun getRemoteChatUser(): VideoChatUser {
        return mRemoteUser
    }

    /**
     * Loads a user's blurred avatar into the given view, or only requests it when view is null;
     * empty key or uid, or no meeting, returns without doing anything.
     */
    private fun loadBlurAvatar(uid: String?, key: String?, view: ImageView?) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(uid) || meeting.isNull()) {
            return
        }
        Logger.i(TAG, "[loadBlurAvatar] name = ${getUserNameById(uid!!)}, url = $key")

        val blurImage: Bitmap? = meeting?.videoChatMetaData?.getUserInfo(uid!!)?.blurImage
        // A cached blurred bitmap is applied directly on the calling thread; with a null view
        // nothing is drawn.
        if (blurImage != null) {
            view?.setImageBitmap(meeting.videoChatMetaData.getUserInfo(uid!!)?.blurImage)
            return
        }
        // Blurred avatar is not cached yet: load it off the main thread
        GlobalScope.launch(Dispatchers.IO) {
            // The load runs on the IO dispatcher in GlobalScope, so it is not tied to this
            // fragment's MainScope or lifecycle.
            this@InVideoChatFragment.loadBlurAvatarBlock(key!!, uid!!, view)
        }
    }

    /**
     * Resolves a name only for the two call users, used for logging; any other uid gives an empty
     * string.
     */
    private fun getUserNameById(uid: String): String {
        return if (uid == meeting.videoChatMetaData.localUid) {
            mLocalUser.name
        } else if (uid == meeting.videoChatMetaData.remoteUid) {
            mRemoteUser.name
        } else {
            ""
        }
    }

    /**
     * Swaps the users between the big and small slots and updates the active-user label to match
     * the new big user.
     */
    private fun exchangeVideo() {
        Logger.i("InVideoChatFragment", "[exchangeVideo]")
        // Both surfaces are detached first, so neither reset method hits its "already in this
        // container" early return and each is reattached in its new slot.
        RtcSdkUtils.detachFromParent(meeting.videoChatMetaData.localSurfaceView)
        RtcSdkUtils.detachFromParent(meeting.videoChatMetaData.remoteSurfaceView)
        // The branch reads isLocalUserBigView before bigViewUid is rewritten; the two
        // setVoiceOrVideoView calls below read it again after the change.
        if (meeting.videoChatMetaData.isLocalUserBigView) {
            meeting.videoChatMetaData.bigViewUid = mRemoteUser.id
            mVideoView.findViewById<TextView>(R.id.activeUser).text = mRemoteUser.name
        } else {
            meeting.videoChatMetaData.bigViewUid = mLocalUser.id
            mVideoView.findViewById<TextView>(R.id.activeUser).text = mLocalUser.name
        }
        setVoiceOrVideoView(mLocalUser.id)
        setVoiceOrVideoView(mRemoteUser.id)
    }

    /**
     * Ignored until the fragment is added, because the lookup needs the fragment's view.
     */
    fun enableMinimizeButton(enabled: Boolean) {
        if (isAdded) {
            requireView().findViewById<ImageView>(R.id.minimize).setEnabled(enabled)
        }
    }

    /**
     * Animates the float view's drag bounds as the bars slide in. The animated value goes from 0
     * to 1 over the vc_bar_ani_duration resource and scales the 56 dp top and 104 dp bottom
     * allowances. For example, at 3x density a value of 0.5 gives top = 84 px plus the inset and
     * bottom = 156 px.
     */
    override fun checkOnTopBottomBarIn() {
        val topMargin: Int = VCCommonUtils.dp2px(56.0)
        val bottomMargin: Int = VCCommonUtils.dp2px(104.0)
        // Each frame writes new margins on the float view's layout params.
        val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.setDuration(VCCommonUtils.getValueInt(R.integer.vc_bar_ani_duration).toLong())
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator?) {
                val value: Float = valueAnimator?.getAnimatedValue() as Float
                val floatParams: FrameLayout.LayoutParams =
                    requireView().findViewById<FloatView>(R.id.float_view).layoutParams as FrameLayout.LayoutParams
                if (ScreenOrientationHelper.isLandscape(activity)) {
                    // The inset under the top allowance follows the orientation: the fixed 20 dp
                    // in landscape and the status bar height in portrait, as in
                    // onOrientationChange.
                    floatParams.topMargin =
                        (topMargin * value).toInt() + VCCommonUtils.dp2px(LANDSCAPE_STATUS_BAR_HEIGHT)
                } else {
                    floatParams.topMargin =
                        (topMargin * value).toInt() + VCDeviceUtils.getStatusBarHeight()
                }
                // The bottom allowance ends at 104 dp once the bars are fully shown.
                floatParams.bottomMargin = (bottomMargin * value).toInt()
                requireView().findViewById<FloatView>(R.id.float_view).layoutParams = floatParams
            }
        })
        valueAnimator.start()
    }


    /**
     * Reverse of checkOnTopBottomBarIn: animates from 1 to 0, so the float view's bounds return to
     * the bare top inset and a zero bottom margin as the bars leave.
     */
    override fun checkOnTopBottomBarOut() {
        val topMargin: Int = VCCommonUtils.dp2px(56.0)
        val bottomMargin: Int = VCCommonUtils.dp2px(104.0)
        val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f)
        valueAnimator.setDuration(VCCommonUtils.getValueInt(R.integer.vc_bar_ani_duration).toLong())
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator?) {
                val value: Float = valueAnimator?.getAnimatedValue() as Float
                val floatParams: FrameLayout.LayoutParams =
                    requireView().findViewById<FloatView>(R.id.float_view).layoutParams as FrameLayout.LayoutParams
                if (ScreenOrientationHelper.isLandscape(activity)) {
                    floatParams.topMargin =
                        (topMargin * value).toInt() + VCCommonUtils.dp2px(LANDSCAPE_STATUS_BAR_HEIGHT)
                } else {
                    floatParams.topMargin =
                        (topMargin * value).toInt() + VCDeviceUtils.getStatusBarHeight()
                }
                floatParams.bottomMargin = (bottomMargin * value).toInt()
                requireView().findViewById<FloatView>(R.id.float_view).layoutParams = floatParams
            }
        })
        valueAnimator.start()
    }


    override fun onFollowActivityDestroy(isFollowEnded: Boolean) {
    }

    override fun updateTopBottomBarVisible(isBarVisible: Boolean) {

    }

    /**
     * Opens the floating window with the BACK2FRONT launch type when the app goes to the
     * background; without overlay permission nothing happens, and the activity is not finished
     * here.
     */
    fun showFloatingWindowForAppTurnBackground() {
        Logger.i("InVideoChatFragment", "showFloatingWindowForAppTurnBackground")
        if (FloatBubblePermission.hasPermission(activity)) {
            gotoShowFloatingWindow(FloatWindowLaunchType.BACK2FRONT)
        }
    }


    // Falls back to the root view while the fragment's own view is not set
    override fun getView(): View? {
        // Once the fragment's own view is cleared or before it is set, this returns mRootView, and
        // null before onCreateView_ assigns it, so view!! and requireView calls here keep working
        // on the root layout.
        super.getView()?.let {
            return it
        }
        if (!::mRootView.isInitialized) {
            return null
        }
        return mRootView
    }

    /**
     * Snapshot of one user's mute flags; a null field means the flag was absent in that update.
     */
    data class LastUserInfoSettings(val isAudioMuted: Boolean?, val isVideoMuted: Boolean?)

    companion object {
        /**
         * Static redirect handed to each PatchProxy.proxy call in this class, including those
         * inside its anonymous listeners.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        const val TAG = "InVideoChatFragment"
        /**
         * Bundle key read back by parseArguments with the same string literal.
         */
        const val KEY_IS_FROM_FLOAT = "key_is_from_float"
        const val MSG_TIMER = 0
        const val DELAY_PLAY_ANIMATION = 10000L

        /**
         * Always supplies arguments, so onAttach_ parses the users and registers the default
         * meeting event listener.
         */
        @JvmStatic
        fun newInstance(isFromFloat: Boolean): InVideoChatFragment {
            val instance = InVideoChatFragment()
            val args = Bundle()
            args.putBoolean(KEY_IS_FROM_FLOAT, isFromFloat)
            instance.arguments = args
            return instance
        }
    }

}
