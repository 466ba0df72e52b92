package com.ss.android.vc.meeting.module.single.oncall

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.constraint.ConstraintLayout
import android.support.v4.view.PagerAdapter
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.norriren.component.ui.imageview.LKUIRoundedImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.floatbubble.FloatBubblePermission
import com.ss.android.lark.utils.UIHelper
import com.ss.android.vc.R
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.common.utils.invisible
import com.ss.android.vc.common.utils.VCCommonUtils
import com.ss.android.vc.common.utils.VCDeviceUtils
import com.ss.android.vc.common.utils.VCPermissionUtils
import com.ss.android.vc.common.utils.visible
import com.ss.android.vc.common.widget.GestureViewPager
import com.ss.android.vc.common.widget.MediaButton
import com.ss.android.vc.common.widget.ScreenPageIndicator
import com.ss.android.vc.dependency.VcContextDeps
import com.ss.android.vc.dependency.VideoChatModuleDependency
import com.ss.android.vc.irtc.utils.VideoRenderViewUtils
import com.ss.android.vc.meeting.bytertc.VcRtcService
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager
import com.ss.android.vc.meeting.module.base.MeetingCallFragment
import com.ss.android.vc.meeting.module.floatingwindow.FloatView
import com.ss.android.vc.meeting.module.floatingwindow.FloatWindowLaunchType
import com.ss.android.vc.meeting.module.follow.FollowControl
import com.ss.android.vc.meeting.utils.ProximityUtil

import kotlinx.coroutines.CoroutineScope

import org.jetbrains.anko.CustomViewPropertiesKt
import org.jetbrains.annotations.NotNull

class InVideoChatFragment : MeetingCallFragment(), MeetingAudioManager.AudioStateChangedListener,
        FollowControl.InMeetingDep , CoroutineScope {

    companion object {
        /**
         * While this is null no patch is active, so every PatchProxy check falls through to the
         * original body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val TAG = "InVideoChatFragment"
    }

    @NotNull
    lateinit var mContext: Activity
    @NotNull
    lateinit var mShareContainer: FrameLayout

    private val LANSCAPE_STATUE_BAR_HEIGHT: Double

    override fun onFollowActivityStart() {
        // The patch check must stay first. When a patch reports it handles this method, the
        // original body is skipped entirely.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 31530).isSupported) {
            return
        }
        // Posting always defers the work to a later main-thread turn, even when called on the main
        // thread, because it touches the activity and the floating window.
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 31650).isSupported) {
                    return
                }
                // Without overlay permission the call is not moved to a floating window. The
                // activity stays open and the permission dialog is shown instead.
                if (FloatBubblePermission.hasPermission(VcContextDeps.getAppContext())) {
                    gotoShowFloatingWindow(FloatWindowLaunchType.NORMAL, true)
                    activity?.finish()
                    // This has to come right after finish() to replace that close animation. The
                    // enter animation 0 means none.
                    activity?.overridePendingTransition(0, R.anim.activity_right_out)
                } else {
                    val textResource: FloatBubblePermission.FloatPerssionText? = FloatBubblePermission.FloatPerssionText().setTitle(
                            UIHelper.mustacheFormat(R.string.View_G_PopupPermission, "appName",
                                    VideoChatModuleDependency.getLarkAppDependency().larkAppName))
                            .setDescription(activity?.getString(R.string.View_N_FloatingWindowPermission))
                            .setConfirmText(activity?.getString(R.string.View_G_ConfirmButton))
                            .setCancelText(activity?.getString(R.string.View_G_CancelButton))

                    FloatBubblePermission.show(activity, textResource)
                }

            }
        })
    }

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
                // The follow tips show while the follow activity is in front. onFollowActivityStop
                // turns them off with the same scene key.
                generalFloatingWindow?.enableFollowTips(true, "follow_scene_call")
            }
        })
    }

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

    private fun rotateFloatView(rotation: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(rotation), this, changeQuickRedirect, false, 31534).isSupported) {
            return
        }
        val smallContainer = view!!.findViewById<FrameLayout>(R.id.smallContainer)
        val layoutParams: FrameLayout.LayoutParams = smallContainer.layoutParams as FrameLayout.LayoutParams
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            layoutParams.width = VCCommonUtils.dp2px(152.0).toInt()
            layoutParams.height = VCCommonUtils.dp2px(122.0).toInt()
            layoutParams.topMargin = 0
            // In landscape the container is pinned to the right edge of the longer window side.
            // With a 2340 x 1080 px window and 152dp = 456 px, leftMargin = 2340 - 456 = 1884.
            // Taking max or min of the two sides gives the same result whichever orientation
            // windowWidth and windowHeight report.
            layoutParams.leftMargin = Math.max(VCDeviceUtils.windowWidth(activity),
                    VCDeviceUtils.windowHeight(activity)) - layoutParams.width
            smallContainer.layoutParams = layoutParams
            view!!.findViewById<FloatView>(R.id.float_view).updateAttachInfo()

            //悬浮窗修改成横屏
            val smallAvatar = view!!.findViewById<LKUIRoundedImageView>(R.id.smallAvatar)
            val smallAvatarLayoutParams = smallAvatar.layoutParams as ConstraintLayout.LayoutParams
            smallAvatarLayoutParams.width = VCCommonUtils.dp2px(40.0).toInt()
            smallAvatarLayoutParams.height = VCCommonUtils.dp2px(40.0).toInt()
            smallAvatarLayoutParams.topMargin = VCCommonUtils.dp2px(12.0).toInt()
            smallAvatar.layoutParams = smallAvatarLayoutParams
            val smallName = view!!.findViewById<TextView>(R.id.smallName)
            CustomViewPropertiesKt.a(smallName, VCCommonUtils.dp2px(6.0))
        } else {
            //手机竖屏，验证悬浮窗坐标限制
            layoutParams.width = VCCommonUtils.dp2px(122.0).toInt()
            layoutParams.height = VCCommonUtils.dp2px(152.0).toInt()
            layoutParams.topMargin = 0
            // In portrait the shorter side is used, so with 1080 px and 122dp = 366 px, leftMargin
            // = 1080 - 366 = 714.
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
            CustomViewPropertiesKt.a(smallName, VCCommonUtils.dp2px(9.0))
        }

        if (meeting != null) {
            // The screen-share render view is reset after the float container changes size. The
            // null-safe chain skips this when no share data exists.
            VideoRenderViewUtils.reset(meeting.videoChatMetaData?.rtcScreenShareData?.value?.view)
        }
    }

    fun initViewPager() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 31535).isSupported) {
            return
        }
        view!!.findViewById<GestureViewPager>(R.id.vp_page).adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                // Here a patched result replaces the original return value.
                val proxyResult = PatchProxy.proxy(arrayOf(view, `object`), this, changeQuickRedirect, false, 31639)
                if (proxyResult.isSupported) {
                    return proxyResult.result as Boolean
                }
                // This is an identity check, because instantiateItem returns the page view itself
                // as the key.
                return view == `object`
            }

            @NotNull
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val proxyResult = PatchProxy.proxy(arrayOf(container, position), this, changeQuickRedirect, false, 31640)
                if (proxyResult.isSupported) {
                    return proxyResult.result as Any
                }

                // Page 0 holds the screen share and page 1 the video grid. getCount is 2, so the
                // fallback view is never requested by the pager.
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
        // The indicator is bound only after the adapter is set, so it sees the two pages.
        view!!.findViewById<ScreenPageIndicator>(R.id.indicator_sp).bindViewPager(view!!.findViewById<GestureViewPager>(R.id.vp_page))
        refreshViewPager()
    }

    fun onOrientationChange(isLandscape: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(isLandscape), this, changeQuickRedirect, false, 31536).isSupported) {
            return
        }
        Logger.i(TAG, "[onOrientationChange] isLandscape = $isLandscape")
        // The proximity sensor is on only in portrait. The hashCode string keys this fragment's
        // registration, so each instance toggles its own entry.
        ProximityUtil.enable(mContext, hashCode().toString(), !isLandscape)
        if(isLandscape){
            var title =  view!!.findViewById<TextView>(R.id.title)
            // In landscape the title gets 460dp, against 180dp in portrait.
            title.maxWidth = VCCommonUtils.dp2px(460.0).toInt()
            val topContainerParams = topContainer.layoutParams as (ViewGroup.MarginLayoutParams)
            topContainerParams.topMargin = VCCommonUtils.dp2px(LANSCAPE_STATUE_BAR_HEIGHT).toInt()
            topContainer.layoutParams = topContainerParams
            val params = view!!.findViewById<FloatView>(R.id.float_view).layoutParams as (ViewGroup.MarginLayoutParams)
            params.topMargin = VCCommonUtils.dp2px(LANSCAPE_STATUE_BAR_HEIGHT).toInt()
            //悬浮窗拖动范围要减去顶部，在顶部还原状态下减去56dp
            if(mTopBottomContainerVisible){
                params.topMargin+= VCCommonUtils.dp2px(56.0).toInt()
            }
            view!!.findViewById<FloatView>(R.id.float_view).layoutParams = params
        }else{
            var title =  view!!.findViewById<TextView>(R.id.title)
            title.maxWidth = VCCommonUtils.dp2px(180.0).toInt()

            val topContainerParams = topContainer.layoutParams as (ViewGroup.MarginLayoutParams)
            // The status bar height is used as-is, with no dp conversion. The landscape branch
            // converts a dp value instead.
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

    override fun onResume_() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 31537).isSupported) {
            return
        }
        Logger.i(TAG, "[onResume]")
        super.onResume_()
        // With no attached activity the permission checks cannot run, so the icons are left
        // unchanged.
        if (activity != null) {
            // With record permission granted, the mic icon follows the local user's mute state.
            // Without it, the forbid badge shows and the icon is forced off whatever the mute
            // state.
            if (VCPermissionUtils.checkRecordPermission(activity as Context)) {
                view!!.findViewById<ImageView>(R.id.audio_forbid).invisible()
                view!!.findViewById<MediaButton>(R.id.audio)
                        .setImageResource(if (meeting.videoChatMetaData.isAudioMuted(meeting.videoChatMetaData.getLocalUid()))
                            R.drawable.ic_microphone_off_selector
                        else
                            R.drawable.ic_microphone_on_selector)
            } else {
                view!!.findViewById<ImageView>(R.id.audio_forbid).visible()
                view!!.findViewById<MediaButton>(R.id.audio)
                        .setImageResource(R.drawable.ic_microphone_off_selector)
            }
            // Camera follows the same rule as the microphone: a missing permission forces the off
            // icon and shows the badge.
            if (VCPermissionUtils.checkCameraPermission(activity as Context)) {
                view!!.findViewById<ImageView>(R.id.camera_forbid).invisible()
                view!!.findViewById<MediaButton>(R.id.camera)
                        .setImageResource(if (meeting.videoChatMetaData.isVideoMuted(meeting.videoChatMetaData.getLocalUid()))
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
}
