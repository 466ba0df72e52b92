package com.ss.android.vc.meeting.module.single.oncall

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ss.android.vc.R
import com.ss.android.vc.business.bytertc.single.ByteRTCVideoChatActivity
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.common.utils.VCPermissionUtils
import com.ss.android.vc.meeting.module.audio.MeetingAudioManager
import com.ss.android.vc.meeting.module.base.MeetingCallFragment
import com.ss.android.vc.meeting.module.follow.FollowControl
import com.ss.android.vc.meeting.module.orientation.ScreenOrientationHelper
import com.ss.android.vc.meeting.module.single.SingleMeetingDefaultEventListener
import com.ss.android.vc.meeting.utils.ProximityUtil
import com.ss.android.vc.meeting.utils.UserCallStatusMonitor
import com.ss.android.vc.net.service.VideoChatUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class InVideoChatFragment() : MeetingCallFragment(), MeetingAudioManager.AudioStateChangedListener,
    FollowControl.InMeetingDep, CoroutineScope by MainScope() {

    private val LANSCAPE_STATUE_BAR_HEIGHT: Double = 20.0
    private var maxParticipantCount = 6

    private var isInBackground = false

    lateinit var mContext: Activity


    private var mOrientationHelper: ScreenOrientationHelper? = null

    private var hasClickParticipantsBtn = false

    private lateinit var mLocalUser: VideoChatUser
    private lateinit var mRemoteUser: VideoChatUser



    private var gotoFloatingWindow = false


    lateinit var mVideoView: ViewGroup
    lateinit var mShareContainer: FrameLayout
    lateinit var mShareScreenContainer: FrameLayout
    lateinit var mShareScreenPlaceHolder: View
    lateinit var mRootView: ViewGroup

    override fun onAttach_(context: Context) {
        super.onAttach_(context)
        // Throws ClassCastException unless the host context is an Activity. The later code casts
        // the host further.
        mContext = context as Activity
        if (activity == null)
            throw NullPointerException()

        // Without camera permission the local user starts with video muted, so the call does not
        // try to send video.
        if (!VCPermissionUtils.checkCameraPermission(activity as Context)) {
            meeting.videoChatMetaData.setVideoMuted(
                meeting.videoChatMetaData.getLocalUid(),
                true
            )
        }

        // Only fragments built through newInstance have arguments. A fragment made with the bare
        // constructor skips both parsing and listener registration.
        if (arguments != null) {
            //parse data
            parseArguments()
            meeting.registerEventListener(SingleMeetingDefaultEventListener())
        }
    }

    override fun onDetach_() {
        super.onDetach_()
        ProximityUtil.enable(mContext, hashCode().toString(), false)
    }

    override fun onCreate_(savedInstanceState: Bundle?) {
        super.onCreate_(savedInstanceState)
        UserCallStatusMonitor.notifyMeetingOnCall(1)
        MeetingAudioManager.getInstance().addAudioStateChangedListener(this)
        // The host must be a ByteRTCVideoChatActivity, or this cast throws.
        mOrientationHelper =
            (activity as ByteRTCVideoChatActivity).orientationHelper
        mOrientationHelper?.unlock()

    }

    override fun onCreateView_(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.i(TAG, "[onCreateView]")
        super.onCreateView_(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view. mVideoView is
        // inflated separately and is not placed inside mRootView here.
        mRootView = inflater.inflate(R.layout.fragment_in_videochat, container, false) as ViewGroup
        mVideoView =
            inflater.inflate(R.layout.fragment_in_videochat_video, container, false) as ViewGroup
        mVideoView.setOnClickListener(mOnClickListener)
        return mRootView
    }


    /**
     * This is a property initializer, so it is set at construction. It is therefore non-null when
     * onCreateView_ reads it, even though it is declared below.
     */
    private val mOnClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            animateTopBottomBar()
        }
    }

    companion object {
        const val TAG = "InVideoChatFragment"
        const val KEY_IS_FROM_FLOAT = "key_is_from_float"
        const val MSG_TIMER = 0
        /**
         * 10000 ms, or 10 seconds.
         */
        const val DELAY_PLAY_ANIMATION = 10000L

        /**
         * The arguments bundle is always non-null here, so onAttach_ parses it and registers the
         * event listener.
         */
        fun newInstance(isFromFloat: Boolean): InVideoChatFragment {
            val instance = InVideoChatFragment()
            val args = Bundle()
            args.putBoolean(KEY_IS_FROM_FLOAT, isFromFloat)
            instance.arguments = args
            return instance
        }
    }

}
