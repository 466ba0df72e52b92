package com.ss.android.vc.meeting.module.single.oncall

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.callback.UICallbackExecutor
import com.ss.android.floatbubble.FloatBubblePermission
import com.ss.android.lark.utils.UIHelper
import com.ss.android.vc.R
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.common.permission.PermissionCallBack
import com.ss.android.vc.common.utils.isNull
import com.ss.android.vc.common.utils.VCPermissionUtils
import com.ss.android.vc.common.utils.VCToastUtils
import com.ss.android.vc.common.widget.MediaButton
import com.ss.android.vc.dependency.VcContextDeps
import com.ss.android.vc.dependency.VideoChatModuleDependency
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager
import com.ss.android.vc.meeting.module.base.MeetingCallFragment
import com.ss.android.vc.meeting.module.floatingwindow.FloatWindowLaunchType
import com.ss.android.vc.meeting.module.follow.FollowControl
import com.ss.android.vc.meeting.module.meetingdialog.ParticipantManageDialog
import com.ss.android.vc.meeting.swipedialog.MeetingBaseDialog
import com.ss.android.vc.net.service.VideoChatUser
import com.ss.android.vc.net.service.VideoChatUserService
import com.ss.android.vc.statistics.event.CallOnTheCallEvent
import com.ss.android.vc.statistics.event.VideoChatAudioEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Screen for a one-to-one call. Each method first asks PatchProxy with its own id, and when the
 * proxy reports the call as supported, the body is skipped entirely.
 */
class InVideoChatFragment : MeetingCallFragment(), MeetingAudioManager.AudioStateChangedListener,
    FollowControl.InMeetingDep, CoroutineScope {

    private lateinit var mLocalUser: VideoChatUser
    private lateinit var mRemoteUser: VideoChatUser
    lateinit var mVideoView: ViewGroup
    private var maxParticipantCount: Int = 0

    private var hasClickParticipantsBtn: Boolean = false

    private fun audioClick() {
        // When the proxy handles the call, nothing below runs: no log, no mute change, no UI
        // update.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31551).isSupported) {
            return
        }
        Logger.i("InVideoChatFragment", "audioClick")
        // This is the target state, the inverse of the current one: currently muted gives false,
        // which turns the microphone on.
        val isMuted = !meeting.videoChatMetaData.isAudioMuted(meeting.videoChatMetaData.localUid)
        Logger.iv(meeting.videoChat, "UI", "RtcSDK", "muteAudio = $isMuted", "InVideoChatFragment", "[initBottomBar] click microphone button")

        // While the phone is off the hook, the click only shows a toast and returns before any
        // mute state, event or icon changes.
        if (meeting.telephoneControl.isOffHook) {
            VCToastUtils.showInMeetingToast(R.string.View_G_PhoneCallNoMic)
            return
        }
        // The event is sent with the new state before muting is applied. Audio is then muted in
        // RTC and meeting data first, and the metadata flag is updated after.
        CallOnTheCallEvent.sendClickMicEvent(isMuted, meeting?.videoChat, meeting?.videoChatMetaData?.hasScreenUser())
        muteAudio(isMuted)
        meeting.videoChatMetaData.setAudioMuted(meeting.videoChatMetaData.localUid, isMuted)
        VCToastUtils.showInMeetingToast(if (isMuted) R.string.View_VM_MicOff else R.string.View_VM_MicOn)
        view!!.findViewById<MediaButton>(R.id.audio).setImageResource(if (isMuted) R.drawable.ic_microphone_off_selector else R.drawable.ic_microphone_on_selector)
        // The audio indicator on the video view is only changed when the local user is in the big
        // view.
        if (meeting.videoChatMetaData.isLocalUserBigView) {
            if (isMuted) {
                mVideoView.findViewById<ImageView>(R.id.audioImage).visibility = View.VISIBLE
            } else {
                mVideoView.findViewById<ImageView>(R.id.audioImage).visibility = View.GONE
            }
        }
    }


    fun setAudioMuted(muted: Boolean) {
        if (PatchProxy.proxy(arrayOf(muted), this, changeQuickRedirect, false, 31552).isSupported) {
            return
        }
        audioClick()
    }

    fun setVideoMuted(muted: Boolean) {
        if (PatchProxy.proxy(arrayOf(muted), this, changeQuickRedirect, false, 31553).isSupported) {
            return
        }
        videoClick()
    }

    private fun videoClick() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31554).isSupported) {
            return
        }
        Logger.i("InVideoChatFragment", "videoClick")
        // The camera toggles only after permission is granted. A denied request leaves video state
        // and the button icon unchanged.
        VCPermissionUtils.requestCameraPermission(activity, object : PermissionCallBack {
            override fun permissionChanged(permissionStatus: Map<String, PermissionCallBack.PermissionStatus>) {}

            override fun permissionGranted() {
                val isMuted = !meeting.videoChatMetaData.isVideoMuted(meeting.videoChatMetaData.localUid)

                CallOnTheCallEvent.sendClickCameraEvent(isMuted, meeting?.videoChat, meeting?.videoChatMetaData?.hasScreenUser())
                meeting.setVideoMuted(isMuted)

                VCToastUtils.showInMeetingToast(if (isMuted) R.string.View_SIM_CameraOff else R.string.View_SIM_CameraOn)

                view!!.findViewById<MediaButton>(R.id.camera).setImageResource(if (isMuted) R.drawable.ic_camera_off_selector else R.drawable.ic_camera_on_selector)
            }

            override fun permissionDenied(deniedPermissions: MutableList<String>) {}

        })
    }

    override fun gotoFloatWindow(delay: Long, isToFollow: Boolean) {
        if (PatchProxy.proxy(arrayOf(delay, isToFollow), this, changeQuickRedirect, false, 31555).isSupported) {
            return
        }
        Logger.i("InVideoChatFragment", "gotoFloatWindow $delay $isToFollow")
        goToFloatingWindow()
    }

    private fun goToFloatingWindow(): Boolean {
        // For this Boolean method, a supported proxy result replaces the return value.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31556)
        if (result.isSupported) {
            return result.result as Boolean
        }

        // Returns true when the floating window was shown and this activity finished. Returns
        // false when only the overlay permission request was shown, and the activity stays open.
        if (FloatBubblePermission.hasPermission(VcContextDeps.getAppContext())) {
            gotoShowFloatingWindow(FloatWindowLaunchType.NORMAL)
            activity?.finish()
            // An enter animation of 0 means only the exit slide plays.
            activity?.overridePendingTransition(0, R.anim.activity_right_out)
            return true
        } else {
            // No overlay permission yet: ask the user to grant it
            FloatBubblePermission.requestPermission(activity,
                FloatBubblePermission.FloatPerssionText().setMessage(UIHelper.mustacheFormat(R.string.View_G_PopupPermission, "appName", VideoChatModuleDependency.getLarkAppDependency().getLarkAppName())).setTitle(activity?.getString(R.string.View_N_FloatingWindowPermission)).setConfirmText(activity?.getString(R.string.View_G_ConfirmButton)).setCancelText(activity?.getString(R.string.View_G_CancelButton)))
            return false
        }
    }

    private fun canUpdateMultiMeeting(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31557)
        if (result.isSupported) {
            return result.result as Boolean
        }

        val participants: List<Participant>? = meeting?.videoChat?.participants
        // Returns false for a null or empty participant list.
        if (participants.isNull() || participants!!.size == 0) {
            return false
        }

        // A participant with null capabilities does not block the update. Any participant whose
        // capabilities lack isUpdateMeeting does. Example: three participants, one with null
        // capabilities and two with isUpdateMeeting true, gives true.
        for (participant in participants) {
            if (!participant.capabilities.isNull() && !participant.capabilities!!.isUpdateMeeting) {
                return false
            }
        }
        return true
    }

    private fun showInviteDialog() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31558).isSupported) {
            return
        }
        // Without a video chat, no dialog is shown and the settings are left untouched.
        val videoChat = meeting?.videoChat ?: return
        // This must be written before the dialog is built, so the dialog reads the current limit.
        videoChat.videoChatSettings?.maxParticipantNum = maxParticipantCount
        val dialog = ParticipantManageDialog(
            activity,
            meeting,
            provideViewModel()?.meetingInvitationUrl ?: ""
        )
        dialog.show()
        dialog.setOnDismissListener(object : MeetingBaseDialog.OnDismissListener {
            override fun onDismiss() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31671).isSupported) {
                    return
                }
                // Clearing the flag on dismiss lets the participants button count as unclicked
                // again.
                hasClickParticipantsBtn = false
            }
        })
    }

    private fun setupExistMeetingView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31559).isSupported) {
            return
        }
        Logger.i("InVideoChatFragment", "[setupExistMeetingView]")
        meeting.videoChatMetaData.localSurfaceView?.visibility = View.VISIBLE
        meeting.videoChatMetaData.remoteSurfaceView?.visibility = View.VISIBLE
        setVoiceOrVideoView(meeting.videoChatMetaData.localUid)
        setVoiceOrVideoView(meeting.videoChatMetaData.remoteUid)
        // The button icons are synced with the stored mute state, because the view is being
        // rebuilt for a meeting already in progress.
        view!!.findViewById<MediaButton>(R.id.camera).setImageResource(if (meeting.videoChatMetaData.isVideoMuted(meeting.videoChatMetaData.localUid)) R.drawable.ic_camera_off_selector else R.drawable.ic_camera_on_selector)
        view!!.findViewById<MediaButton>(R.id.audio).setImageResource(if (meeting.videoChatMetaData.isAudioMuted(meeting.videoChatMetaData.localUid)) R.drawable.ic_microphone_off_selector else R.drawable.ic_microphone_on_selector)
    }

    override fun onAudioStateChanged(lastType: MeetingAudioManager.AudioType, lastOutSpeaker: Boolean, needTrack: Boolean) {
        if (PatchProxy.proxy(arrayOf(lastType, lastOutSpeaker, needTrack), this, changeQuickRedirect, false, 31560).isSupported) {
            return
        }
        // Both values are read now, before posting, so the icon reflects the state at callback
        // time, not when the UI task runs.
        val isOutSpeaker = MeetingAudioManager.getInstance().isOutSpeaker
        val type = MeetingAudioManager.getInstance().type
        UICallbackExecutor.post {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31648).isSupported) {
                return@post
            }
            // The speaker icon wins over the route type. The earpiece, Bluetooth and headphone
            // icons apply only when audio is not going to the speaker.
            if (isOutSpeaker) {
                (mRootView!!.findViewById<View>(R.id.speaker) as ImageView).setImageResource(R.drawable.ic_button_speaker_selector)
            } else {
                when (type) {
                    MeetingAudioManager.AudioType.Default -> (mRootView!!.findViewById<View>(R.id.speaker) as ImageView).setImageResource(R.drawable.ic_button_earpiece_selector)
                    MeetingAudioManager.AudioType.Bluetooth -> (mRootView!!.findViewById<View>(R.id.speaker) as ImageView).setImageResource(R.drawable.ic_button_bluetooth_selector)
                    MeetingAudioManager.AudioType.HeadPhone -> (mRootView!!.findViewById<View>(R.id.speaker) as ImageView).setImageResource(R.drawable.ic_button_headphone_selector)
                }
            }
        }
        // Tracking runs on the calling thread, independent of the posted UI update.
        if (needTrack) {
            VideoChatAudioEvent.sendAudioTypeChangedEvent(lastType, lastOutSpeaker, type, isOutSpeaker, meeting?.videoChat)
        }
    }

    override fun onAudioStateUnchanged(lastType: MeetingAudioManager.AudioType?, lastOutSpeaker: Boolean, needTrack: Boolean) {
        if (PatchProxy.proxy(arrayOf(lastType, lastOutSpeaker, needTrack), this, changeQuickRedirect, false, 31561).isSupported) {
            return
        }
        if (needTrack) {
            VideoChatAudioEvent.sendAudioTypeUnchangedEvent(lastType, lastOutSpeaker, meeting?.videoChat)
        }
    }

    private fun parseArguments() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31562).isSupported) {
            return
        }
        // Defaults to false when the arguments or the key are absent.
        mIsFromFloat = arguments?.getBoolean("key_is_from_float", false)
            ?: false
        // Both lateinit users are set here and must be set before anything reads them.
        mLocalUser = VideoChatUserService.getCurrentUser()
        mRemoteUser = meeting.videoChatUserService.singleRemoteUser
        Logger.i("InVideoChatFragment", "[parseArguments] mLocalUser = $mLocalUser, mRemoteUser = $mRemoteUser")
        Logger.i("InVideoChatFragment", "[parseArguments] localUid = ${mLocalUser.id}, remoteUid = ${mRemoteUser.id}")
    }

    /**
     * Changes only the RTC stream and meeting data. The metadata flag and the icons are updated by
     * audioClick.
     */
    fun muteAudio(isMuted: Boolean) {
        if (PatchProxy.proxy(arrayOf(isMuted), this, changeQuickRedirect, false, 31563).isSupported) {
            return
        }
        Logger.i("InVideoChatFragment", "muteAudio $isMuted")
        byteRtc.muteLocalAudioStream(isMuted)
        meeting.meetingData.muteAudio(isMuted)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
