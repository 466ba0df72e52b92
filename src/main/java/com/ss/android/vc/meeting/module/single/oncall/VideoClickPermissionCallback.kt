/*
 * Acts on a camera permission result by toggling the local user's camera. When the result is
 * granted and no phone call is off hook, it flips the stored muted state and posts the RTC preview
 * stop or start to a CoreThreadPool handler. It then updates the fragment, metadata, click event,
 * toast, camera-off timer and the camera buttons on the calling thread. A denied result changes
 * nothing. Because the preview work is posted, it may run after the metadata and UI already show
 * the new state.
 */
package com.ss.android.vc.meeting.module.single.oncall

import android.view.View
import android.widget.ImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.thread.CoreThreadPool
import com.ss.android.vc.R
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.common.permission.PermissionCallBack
import com.ss.android.vc.common.utils.VCToastUtils
import com.ss.android.vc.common.widget.MediaButton
import com.ss.android.vc.statistics.event.CallOnTheCallEvent

class VideoClickPermissionCallback(private val fragment: InVideoChatFragment) : PermissionCallBack {
    override fun permissionGranted(granted: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(if (granted) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 31672).isSupported) {
            return
        }
        if (granted) {
            // muteCamera is the target state, the negation of the current flag: a camera that is
            // not muted now gives true and is turned off.
            val muteCamera = !fragment.getMeeting().videoChatMetaData.isVideoMuted(fragment.getMeeting().videoChatMetaData.localUid)
            Logger.iv(fragment.getMeeting().getVideoChat(),
                    "UI", "RtcSDK", "muteCamera = $muteCamera", "InVideoChatFragment", "[onPermissionResult] isVideoMuted = $muteCamera")
            //如果电话正在通话中，则禁止打开/恢复相机
            if (fragment.getMeeting().getTelephoneControl().isOffHook()) {
                VCToastUtils.showInMeetingToast(R.string.View_G_PhoneCallNoCamera)
                // Returning here leaves metadata, preview and buttons as they were.
                return
            }
            CoreThreadPool.getHandler().post(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31673).isSupported) {
                        return
                    }
                    // Captures muteCamera, so the preview follows the state chosen before posting.
                    if (muteCamera) {
                        fragment.getMeeting().getByteRtc().stopPreview()
                    } else {
                        fragment.getMeeting().getByteRtc().startPreview()
                        // Camera facing is reapplied from metadata only on the start path.
                        fragment.getByteRtc().setCameraFace(fragment.getMeeting().videoChatMetaData.isFrontCamera())
                    }
                }

                var changeQuickRedirect: ChangeQuickRedirect? = null

            })
            fragment.muteVideo(muteCamera)
            fragment.getMeeting().videoChatMetaData.setVideoMuted(fragment.getMeeting().videoChatMetaData.localUid, muteCamera)
            CallOnTheCallEvent.sendClickCameraEvent(muteCamera, fragment.getMeeting()?.getVideoChat(), fragment.getMeeting()?.videoChatMetaData?.hasScreenUser())
            VCToastUtils.showInMeetingToast(if (muteCamera) R.string.View_VM_CameraOff else R.string.View_VM_CameraOn)
            if (muteCamera) {
                fragment.getMeeting().videoChatMetaData.cameraOffTimeEvent.startCameraOff()
            } else {
                fragment.getMeeting().videoChatMetaData.cameraOffTimeEvent.endCameraOff()
            }

            // requireView throws if the fragment has no view. INVISIBLE hides the switch-camera
            // parent while keeping its layout space.
            val switchCamera: ImageView = fragment.requireView().findViewById(R.id.switchCamera)
            (switchCamera.parent as View).setVisibility(if (muteCamera) View.INVISIBLE else View.VISIBLE)
            val cameraBtn: MediaButton = fragment.requireView().findViewById(R.id.camera)
            cameraBtn.setImageResource(if (muteCamera) R.drawable.ic_camera_off_selector else R.drawable.ic_camera_on_selector)

            // The view is refreshed only when a local surface view already exists.
            if (fragment.getMeeting().videoChatMetaData.localSurfaceView != null) {
                fragment.setVoiceOrVideoView(fragment.getMeeting().videoChatMetaData.localUid)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
