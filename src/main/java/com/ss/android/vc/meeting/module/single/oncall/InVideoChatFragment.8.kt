package com.ss.android.vc.meeting.module.single.oncall

import android.graphics.Bitmap
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ss.android.floatbubble.FloatBubblePermission
import com.ss.android.vc.R
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.common.utils.isNull
import com.ss.android.vc.common.widget.GestureViewPager
import com.ss.android.vc.irtc.IRtcEglRenderListener
import com.ss.android.vc.irtc.utils.RtcSdkUtils
import com.ss.android.vc.irtc.utils.VideoRenderViewUtils
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager
import com.ss.android.vc.meeting.module.base.MeetingCallFragment
import com.ss.android.vc.meeting.module.floatingwindow.FloatWindowLaunchType
import com.ss.android.vc.meeting.module.follow.FollowControl
import com.ss.android.vc.net.service.VideoChatUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.a

class InVideoChatFragment : MeetingCallFragment(), MeetingAudioManager.AudioStateChangedListener, FollowControl.InMeetingDep, CoroutineScope {

    companion object {
        private const val TAG = "InVideoChatFragment"
    }

    lateinit var mVideoView: ViewGroup
    private lateinit var mRemoteUser: VideoChatUser

    lateinit var mShareScreenContainer: FrameLayout
    lateinit var mShareScreenPlaceHolder: View //分享关联画面

    private val mOnClickListener: View.OnClickListener

    /**
     * Moves the local camera surface into the big or small container. It does nothing while local
     * video is muted, and it returns early without touching the listener or the background when
     * the surface already sits in the target parent.
     */
    private fun resetLocalSurfaceView(isBigView: Boolean, doneTask: Runnable?) {

        if (meeting.videoChatMetaData.isVideoMuted(meeting.videoChatMetaData.localUid)) {
            return
        }
        val surface = meeting.videoChatMetaData.localSurfaceView

        // Both z-order flags are cleared first so that a surface moving from small to big drops
        // the overlay flags it had. Only the small view is raised above the full-size surface.
        VideoRenderViewUtils.setZOrderMediaOverlay(surface, false)
        VideoRenderViewUtils.setZOrderOnTop(surface, false)
        if (!isBigView) {
            VideoRenderViewUtils.setZOrderMediaOverlay(surface, true)
            VideoRenderViewUtils.setZOrderOnTop(surface, true)
        }
        surface?.id = if (isBigView) R.id.bigView else R.id.smallView

        surface?.let {
            if (isBigView) {
                if (surface.parent === mVideoView) {
                    return
                }
                VideoRenderViewUtils.setCornerRadius(surface, 0f)
                // The local listener re-lays out the view on every frame and size change. The
                // first frame also clears the media-overlay flag and runs doneTask.
                byteRtc.setRenderListener(surface, object : IRtcEglRenderListener {
                    override fun onFirstFrameRendered(uid: String, width: Int, height: Int) {
                        Logger.i(TAG, "resetLocalSurfaceView onFirstFrameRendered $width $height")
                        VideoRenderViewUtils.setZOrderMediaOverlay(surface, false)
                        doneTask?.run()
                        refreshVideoViewLayout(surface, isBigView)
                    }

                    override fun onFrameSizeChanged(uid: String, width: Int, height: Int) {
                        Logger.i(TAG, "resetLocalSurfaceView onFrameSizeChanged $width $height surfaceView:$surface")
                        refreshVideoViewLayout(surface, isBigView)
                    }

                    override fun onFrameUpdate(uid: String) {
                        refreshVideoViewLayout(surface, isBigView)
                    }
                })
                // addView throws IllegalStateException for a view that still has a parent, so the
                // surface is detached first. removeAllViews then leaves it as the container's only
                // child.
                RtcSdkUtils.detachFromParent(surface)
                (mVideoView.findViewById<View>(R.id.bigSurfaceContainer) as FrameLayout).removeAllViews()
                (mVideoView.findViewById<View>(R.id.bigSurfaceContainer) as FrameLayout).addView(surface, 0)
            } else {
                if (surface.parent === view?.findViewById<FrameLayout>(R.id.smallSurface)) {
                    return
                }
                VideoRenderViewUtils.setCornerRadius(surface, resources.getDimension(R.dimen.corner_size))
                byteRtc.setRenderListener(surface, object : IRtcEglRenderListener {
                    override fun onFirstFrameRendered(uid: String, width: Int, height: Int) {
                        Logger.i(TAG, "resetLocalSurfaceView onFirstFrameRendered $width $height")
                        VideoRenderViewUtils.setZOrderMediaOverlay(surface, false)
                        doneTask?.run()
                        refreshVideoViewLayout(surface, isBigView)
                    }

                    override fun onFrameSizeChanged(uid: String, width: Int, height: Int) {
                        Logger.i(TAG, "resetLocalSurfaceView onFrameSizeChanged $width $height surfaceView:$surface")
                        refreshVideoViewLayout(surface, isBigView)
                    }

                    override fun onFrameUpdate(uid: String) {
                        refreshVideoViewLayout(surface, isBigView)
                    }

                })
                RtcSdkUtils.detachFromParent(surface)
                view!!.findViewById<FrameLayout>(R.id.smallSurface).removeAllViews()
                view!!.findViewById<FrameLayout>(R.id.smallSurface).addView(surface, 0)
            }
        }
        // The big view uses N950 and the small view uses N900. This line is skipped when either
        // early return above fires.
        VideoRenderViewUtils.setBgColor(surface, resources.getColor(if (isBigView) R.color.lkui_N950 else R.color.lkui_N900))
    }

    private fun resetRemoteSurfaceView(uid: String, isBigView: Boolean, doneTask: Runnable?) {
        Logger.i(TAG, "resetRemoteSurfaceView $uid $isBigView ${meeting.videoChatMetaData.isVideoMuted(uid)}")

        // A muted uid changes nothing here, not even bigViewUid.
        if (meeting.videoChatMetaData.isVideoMuted(uid)) {
            return
        }

        val surface = meeting.videoChatMetaData.remoteSurfaceView
        // The null is only logged. Later calls still receive the null surface, and the let block
        // below is skipped, so no view gets attached.
        if (surface == null) {
            Logger.e(TAG, "resetRemoteSurfaceView surface null !!!!")
        }
        VideoRenderViewUtils.setZOrderMediaOverlay(surface, false)
        VideoRenderViewUtils.setZOrderOnTop(surface, false)

        //在big view，切换别人的时候，那时候才设置bigViewUid
        if (isBigView) {
            // bigViewUid is set before the interruption check, so it is updated even when the
            // voice container is shown instead of video.
            meeting.videoChatMetaData.bigViewUid = uid
        } else {
            VideoRenderViewUtils.setZOrderOnTop(surface, true)
            VideoRenderViewUtils.setZOrderMediaOverlay(surface, true)
        }
        VideoRenderViewUtils.setBgColor(surface, resources.getColor(if (isBigView) R.color.lkui_N950 else R.color.lkui_N900))

        surface?.id = if (isBigView) R.id.bigView else R.id.smallView
        // The remote surface is added with MATCH_PARENT params. Unlike the local one, its listener
        // never re-lays out the view after the first frame.
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        surface?.let {
            val parent = surface.parent

            if (isBigView) {
                // While RTC is interrupted, the voice placeholder is shown and the surface stays
                // where it is.
                if (meeting?.videoChatMetaData?.isRtcInterrupted?.value == true) {
                    (mVideoView.findViewById<View>(R.id.bigVoiceContainer) as RelativeLayout).visibility = View.VISIBLE
                    return
                }
                if (parent === mVideoView) {
                    return
                }
                VideoRenderViewUtils.setCornerRadius(surface, 0f)
                Logger.e(TAG, "resetRemoteSurfaceView setRenderListener ")
                byteRtc.setRenderListener(surface, object : IRtcEglRenderListener {
                    override fun onFirstFrameRendered(uid: String, width: Int, height: Int) {
                        Logger.i(TAG, "resetRemoteSurfaceView onFirstFrameRendered $width $height")
                        doneTask?.run()
                    }

                    override fun onFrameSizeChanged(uid: String, width: Int, height: Int) {
                    }

                    override fun onFrameUpdate(uid: String) {
                    }

                })
                Logger.i(TAG, "resetRemoteSurfaceView addView ${surface.width} ${surface.height}")
                RtcSdkUtils.detachFromParent(surface)
                (mVideoView.findViewById<View>(R.id.bigSurfaceContainer) as FrameLayout).removeAllViews()
                (mVideoView.findViewById<View>(R.id.bigSurfaceContainer) as FrameLayout).addView(surface, 0, params)
            } else {
                if (meeting?.videoChatMetaData?.isRtcInterrupted?.value == true) {
                    view!!.findViewById<ConstraintLayout>(R.id.smallVoiceContainer).visibility = View.VISIBLE
                    return
                }
                if (surface.parent === view?.findViewById<FrameLayout>(R.id.smallSurface)) {
                    return
                }
                VideoRenderViewUtils.setCornerRadius(surface, resources.getDimension(R.dimen.corner_size))
                byteRtc.setRenderListener(surface, object : IRtcEglRenderListener {
                    override fun onFirstFrameRendered(uid: String, width: Int, height: Int) {
                        Logger.i(TAG, "resetRemoteSurfaceView onFirstFrameRendered $width $height")
                        doneTask?.run()
                    }

                    override fun onFrameSizeChanged(uid: String, width: Int, height: Int) {
                    }

                    override fun onFrameUpdate(uid: String) {
                    }

                })
                Logger.i(TAG, "resetRemoteSurfaceView addView ${surface.width} ${surface.height}")
                RtcSdkUtils.detachFromParent(surface)
                view!!.findViewById<FrameLayout>(R.id.smallSurface).removeAllViews()

                view!!.findViewById<FrameLayout>(R.id.smallSurface).addView(surface, 0, params)
            }
        }
    }


    fun refreshViewPager() {
        // The shared-screen views exist only after the view is built. Reading an uninitialized
        // lateinit property throws.
        if (!this::mShareScreenContainer.isInitialized) {
            return
        }
        // The share page is shown only when both sources report the same non-empty deviceId. For
        // example, "d1" and "d1" shows it, while "d1" and null falls back to the placeholder.
        if (!TextUtils.isEmpty(meeting.videoChatMetaData.meetingScreenShareData?.value?.deviceId) &&
                TextUtils.equals(meeting.videoChatMetaData.meetingScreenShareData?.value?.deviceId, meeting.videoChatMetaData.rtcScreenShareData.value?.deviceId)) {
            val sharedScreenView = meeting.videoChatMetaData.rtcScreenShareData.value?.view
            if (sharedScreenView != null) {
                sharedScreenView.setOnClickListener(mOnClickListener)
                RtcSdkUtils.detachFromParent(sharedScreenView)
                mShareScreenContainer.addView(sharedScreenView)
                view!!.findViewById<GestureViewPager>(R.id.vp_page).smoothScrollToLeft()
            }
            // Scrolling is enabled even when the RTC share view is still null, so the pager stays
            // usable until the view arrives.
            view!!.findViewById<GestureViewPager>(R.id.vp_page).enableScroll()
        } else {
            // With no matching share, the pager returns to the video page and locks there. The
            // container then holds only the placeholder.
            view!!.findViewById<GestureViewPager>(R.id.vp_page).smoothScrollToRight()
            view!!.findViewById<GestureViewPager>(R.id.vp_page).disableScroll()
            mShareScreenContainer.removeAllViews()
            mShareScreenContainer.addView(mShareScreenPlaceHolder)
        }
    }

    override fun showFloatWindowFastEntry(): Boolean {
        // Preview starts before the permission check, so it still runs when false is returned.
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

    private fun loadBlurAvatar(uid: String?, key: String?, view: ImageView?) {
        // An empty key or uid, or a missing meeting, leaves the ImageView unchanged.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(uid) || meeting.isNull) {
            return
        }
        Logger.i(TAG, "[loadBlurAvatar] name = ${getUserNameById(uid)}, url = $key")

        // A blurred bitmap already stored on the user info is applied directly, with no load.
        val blurImage: Bitmap? = meeting?.videoChatMetaData?.getUserInfo(uid)?.blurImage
        if (blurImage != null) {
            view?.setImageBitmap(meeting.videoChatMetaData.getUserInfo(uid)?.blurImage)
            return
        }
        // Blurred avatar is not cached yet: load it off the main thread
        GlobalScope.a(Dispatchers.c()) {
            loadBlurAvatarBlock(this@InVideoChatFragment, key, uid, view)
        }
    }

}
