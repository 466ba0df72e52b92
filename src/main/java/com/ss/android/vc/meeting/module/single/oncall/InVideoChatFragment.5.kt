package com.ss.android.vc.meeting.module.single.oncall

import android.support.constraint.ConstraintLayout
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.ui.util.UiUtils
import com.ss.android.vc.R
import com.ss.android.vc.business.bytertc.single.ByteRTCVideoChatActivity
import com.ss.android.vc.common.config.Config
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.common.utils.VCCommonUtils
import com.ss.android.vc.common.utils.VCToastUtils
import com.ss.android.vc.common.utils.gone
import com.ss.android.vc.common.utils.visible
import com.ss.android.vc.common.widget.MediaButton
import com.ss.android.vc.dependency.VideoChatModuleDependency
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager
import com.ss.android.vc.meeting.module.base.MeetingCallFragment
import com.ss.android.vc.meeting.module.floatingwindow.FloatWindowLaunchType
import com.ss.android.vc.meeting.module.follow.FollowControl
import com.ss.android.vc.net.service.VideoChatUser
import com.ss.android.vc.statistics.event.CallOnTheCallEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class InVideoChatFragment : MeetingCallFragment(),
        MeetingAudioManager.AudioStateChangedListener,
        FollowControl.InMeetingDep,
        CoroutineScope by MainScope() {
    lateinit var mRootView: ViewGroup
    private lateinit var mLocalUser: VideoChatUser
    private lateinit var mRemoteUser: VideoChatUser
    private var gotoFloatingWindow = false
    private var hasClickParticipantsBtn = false

    companion object {
        const val TAG = "InVideoChatFragment"
    }

    private fun gotoShowFloatingWindow(launchType: FloatWindowLaunchType, isToFollow: Boolean = false) {
        Logger.i(TAG, "gotoShowFloatingWindow $launchType $isToFollow")
        // This marks that the fragment is leaving because the floating window opened.
        gotoFloatingWindow = true
        // The follow flag is only ever set to true here. A false argument leaves any earlier value
        // on the window unchanged.
        if (isToFollow) {
            generalFloatingWindow?.setIsToFollow(true)
        }
        generalFloatingWindow?.showMeetingFloatingWindow(mLocalUser, mRemoteUser, launchType)
    }

    private fun initTopBar() {
        //更多按钮
        requireView().findViewById<ImageView>(R.id.title_more_icon).visibility = View.GONE

        //title 对方名字
        if (remoteChatUser != null && remoteChatUser!!.name != null) {
            requireView().findViewById<TextView>(R.id.title).text = remoteChatUser!!.name
        }

        requireView().findViewById<ImageView>(R.id.switchCamera).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                Logger.iv(meeting.videoChat, "UI", "RtcSDK", "switchCamera",
                    TAG, "[initTopBar] switch camera button")

                // A failed camera switch is only logged and never reaches the user.
                try {
                    //切换RTC的前后置
                    byteRtc.switchCamera()
                } catch (e: Exception) {
                    Logger.e(TAG, "[initTopBar] camera switch failed")
                }

                // The front-camera flag is flipped even when the RTC switch above threw, so it can
                // disagree with the actual camera after a failure.
                meeting.videoChatMetaData.setCamera(!meeting.videoChatMetaData.isFrontCamera())
            }
        })
        // INVISIBLE keeps the button's space in the top bar. This check runs only once, at init.
        requireView().findViewById<ImageView>(R.id.switchCamera).visibility =
                if (meeting.videoChatMetaData.isVideoMuted(meeting.videoChatMetaData.localUid)) View.INVISIBLE else View.VISIBLE
        //小窗按钮
        requireView().findViewById<ImageView>(R.id.minimize).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                Logger.i(TAG, "[initTopBar] click minimize button")
                // The minimize event is recorded only when the activity check passes and the
                // floating window actually opens.
                if (VCCommonUtils.checkActivity(activity) && goToFloatingWindow()) {
                    Logger.iv(meeting.videoChat, "UI", "UI", "clickOnTheCallMinimize",
                        TAG, "clickOnTheCallMinimizeButton")
                    CallOnTheCallEvent.sendClickMinimizeEvent(meeting?.videoChat, meeting.videoChatMetaData.hasScreenUser())
                }
            }
        })
        // The root consumes every touch, so no touch reaches views beneath this fragment.
        mRootView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return true
            }
        })

        //交换大小窗的视频位置
        requireView().findViewById<FrameLayout>(R.id.smallContainer).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                exchangeVideo()
                CallOnTheCallEvent.sendSwitchViewEvent(meeting?.videoChat, meeting.videoChatMetaData.hasScreenUser())
            }
        })

        // This syncs the speaker icon with the current audio state before the click handler is
        // attached.
        onAudioStateChanged(MeetingAudioManager.getInstance().type, MeetingAudioManager.getInstance().isOutSpeaker, false)
        //扬声器
        requireView().findViewById<ImageView>(R.id.speaker).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The speaker is only switched while the phone is idle. Off-hook shows a toast,
                // and any other phone state ignores the tap.
                if (meeting.telephoneControl.isIdle()) {
                    // The event is sent before switchAudio, so it records the audio route from
                    // before the switch.
                    CallOnTheCallEvent.sendClickSpeakerEvent(MeetingAudioManager.getInstance().type, MeetingAudioManager.getInstance().isOutSpeaker, meeting?.videoChat)
                    MeetingAudioManager.getInstance().switchAudio()
                } else if (meeting.telephoneControl.isOffHook()) {
                    VCToastUtils.showInMeetingToast(R.string.View_G_PhoneCallNoSpeaker)
                }
            }
        })
    }

    private fun initBottomBar() {
        // The phone-call toast is shown once, and then the flag is cleared so a rebuild does not
        // repeat it.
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
                // The state engine only handles hang-up in the Lark environment. Anywhere else,
                // the host activity must be a ByteRTCVideoChatActivity, or the cast fails.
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
        // With the feature gate off, the participant button is hidden. With the gate on, the
        // button either invites or is shown as disabled.
        if (!VideoChatModuleDependency.getFeatureGatingDependency().isEnable("byteview.meeting.android.bytertc")) {
            requireView().findViewById<MediaButton>(R.id.participant).visibility = View.GONE
        } else if (canUpdateMultiMeeting()) {
            //单聊拉群功能
            requireView().findViewById<MediaButton>(R.id.participant).setIconImg(R.drawable.ic_participant_add_selector)
            requireView().findViewById<ConstraintLayout>(R.id.participant_container).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // The invite dialog opens at most once per fragment instance, because this
                    // flag is never cleared in this class.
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
            // The empty listener keeps the container clickable but makes a tap do nothing.
            requireView().findViewById<ConstraintLayout>(R.id.participant_container).setOnClickListener(View.OnClickListener { })
        }

        // The hang-up left margin is 20dp when the more button is shown and 8dp when it is gone.
        // The cast requires a LinearLayout parent.
        if (meeting.settingMoreControl.isSettingMoreFg()) {
            visible(requireView().findViewById<MediaButton>(R.id.bottom_btn_more))

            (mRootView.findViewById<MediaButton>(R.id.hangup).layoutParams as LinearLayout.LayoutParams).leftMargin = UiUtils.dpToPx(context, 20f)

            requireView().findViewById<MediaButton>(R.id.bottom_btn_more).setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    showSettingDialog()
                }
            })

            // Guides are anchored to the more button, so they appear only when that button is
            // visible.
            showGuides(requireView().findViewById<MediaButton>(R.id.bottom_btn_more))
        } else {
            gone(requireView().findViewById<MediaButton>(R.id.bottom_btn_more))
            (mRootView.findViewById<MediaButton>(R.id.hangup).layoutParams as LinearLayout.LayoutParams).leftMargin = UiUtils.dpToPx(context, 8f)
        }
    }

}
