/*
 * One of two fragments is shown in a single container, picked by an int extra holding a TYPE
 * ordinal, and currentFragmentType remembers which one is up. onCreate_ and onNewIntent both pass
 * the intent to showFragment, which finishes the page when there is no live meeting. The companion
 * entries never start the activity themselves. They pack the type, the float flag and the meeting
 * id into a map and post a UI command, chosen by whether the page returns from the floating window
 * or the screen is off. onDestroy_ and turnToFloatingWindowMode act on the last type shown and on
 * the in-meeting fragment.
 */
package com.ss.android.vc.business.bytertc.meeting

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.view.WindowManager
import com.ss.android.vc.R
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.common.utils.findFragment
import com.ss.android.vc.common.utils.replaceFragment
import com.ss.android.vc.dependency.VcContextDeps
import com.ss.android.vc.meeting.framework.meeting.Meeting
import com.ss.android.vc.meeting.framework.meeting.MeetingActivity
import com.ss.android.vc.meeting.module.feedback.FeedbackTrigger
import com.ss.android.vc.meeting.module.floatingwindow.FloatWindowLaunchType
import com.ss.android.vc.meeting.module.multi.InMeetingFragment
import com.ss.android.vc.meeting.module.single.VideoChatStateUiPoster
import com.ss.android.vc.meeting.module.single.callingringing.CallingRingingFragment
import com.ss.android.vc.meeting.utils.WakeUpUtils
import java.io.Serializable
import java.util.HashMap

/**
 * 会议相关界面的载体
 * The page of a multi-party meeting: the ringing page of a meeting invitation, then the meeting
 * itself (InMeetingFragment). The state machine opens it through the static entries below.
 */
class ByteRTCMeetingActivity : MeetingActivity() {

    /**
     * -1 until a fragment is shown. showFragment compares each new type with it so a page already
     * up is not replaced.
     */
    private var currentFragmentType = -1

    val onTheCallFragment: InMeetingFragment?
        get() {
            // Null while the ringing page is up or before any fragment is added, so callers use
            // safe calls.
            val fragment: Fragment? = findFragment(R.id.container_bytertc)
            return if (fragment is InMeetingFragment) fragment else null
        }

    override fun onCreate_(savedInstanceState: Bundle?) {
        Logger.i(TAG, "onCreate")
        setContentView(R.layout.activity_byte_rtc)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The layout extends under the status bar, which is made transparent below, so the content
        // draws edge to edge.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = Color.BLACK
            window.statusBarColor = Color.TRANSPARENT
        }
        showFragment(intent)
    }

    override fun onNewIntent(intent: android.content.Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // setIntent keeps getIntent in step with the latest launch, since this instance is
            // reused rather than recreated.
            setIntent(intent)
            showFragment(intent)
        }
    }

    private fun showFragment(intent: android.content.Intent) {
        // Without a meeting, or once it is idle, no fragment is shown and the page closes.
        if (meeting == null || meeting.isIdle()) {
            Logger.i(TAG, "[showFragment] no meeting or meeting ended, finish")
            finish()
            return
        }
        val fragmentType = intent.getIntExtra(KEY_FRAGMENT_TYPE, -1)
        // With ON_THE_CALL (1) already up, a second ON_THE_CALL intent returns here and keeps the
        // fragment and its state. An intent without the extra returns with nothing done.
        if (fragmentType == -1 || fragmentType == currentFragmentType) {
            // The same page again only refreshes the card of a call ringing on top (busy ring).
            if (fragmentType != -1) onTheCallFragment?.busyRingViewControl?.processBusyRingView()
            return
        }
        // Recorded before the replace, so onDestroy_ sees the type most recently asked for.
        currentFragmentType = fragmentType
        val isFromFloat = intent.getBooleanExtra(KEY_IS_FROM_FLOAT, false)
        if (fragmentType == TYPE.RINGING.ordinal) {
            replaceFragment(R.id.container_bytertc,
                CallingRingingFragment.newRingingInstance(isFromFloat), CallingRingingFragment.TAG)
        } else if (fragmentType == TYPE.ON_THE_CALL.ordinal) {
            val isFirstOpen = intent.getBooleanExtra(KEY_IS_FIRST_OPEN, false)
            if (isFromFloat) {
                // Coming back from the floating window, the page slides in from the right instead
                // of using the default animation.
                overridePendingTransition(R.anim.activity_right_in, R.anim.vc_activity_stay)
            }
            replaceFragment(R.id.container_bytertc,
                InMeetingFragment.getInstance(isFromFloat, isFirstOpen, false), "InMeetingFragment")
        }
    }

    override fun onDestroy_() {
        Logger.i(TAG, "onDestroy")
        // The feedback dialog is offered only if the last page shown was the meeting itself.
        if (currentFragmentType == TYPE.ON_THE_CALL.ordinal) {
            FeedbackTrigger.showFeedbackDialog(meeting)
        }
    }

    override fun turnToFloatingWindowMode() {
        Logger.i(TAG, "turnToFloatingWindowMode")
        // Does nothing while the ringing page is up, since the lookup finds only the in-meeting
        // fragment.
        onTheCallFragment?.showFloatWindow(0L, FloatWindowLaunchType.BACK2FRONT)
    }

    /**
     * Ordinals travel in intent extras, so reordering the constants changes what pending launches
     * mean.
     */
    enum class TYPE {
        RINGING,    //会议来电界面
        ON_THE_CALL //会议界面
    }

    companion object {
        const val TAG = "ByteRTCMeetingActivity"
        const val KEY_FRAGMENT_TYPE = "key_fragment_type"
        const val KEY_IS_FROM_FLOAT = "is_from_float"
        const val KEY_IS_FIRST_OPEN = "is_first_open"

        /**
         * 会议邀请来电，拉起会议来电界面
         */
        @JvmStatic
        fun showRingingFragment(meeting: Meeting, isFromFloat: Boolean) {
            Logger.i(TAG, "[showRingingFragment] isFromFloat = $isFromFloat")
            val data: HashMap<String, Serializable> = HashMap()
            data[KEY_FRAGMENT_TYPE] = TYPE.RINGING.ordinal
            data[KEY_IS_FROM_FLOAT] = isFromFloat
            // Both entries write the id under this same literal key rather than a constant.
            data["key_meeing_id"] = meeting.getCreatingId()
            // The float command wins even when the screen is off. Otherwise an off screen picks
            // the wake-up command.
            if (isFromFloat) {
                VideoChatStateUiPoster.postUiAction(VideoChatStateUiPoster.UI_COMMAND_OPEN_MEETING_ACTIVITY_FROM_FLOAT, data, meeting)
            } else if (!WakeUpUtils.isScreenOn(VcContextDeps.getAppContext())) {
                VideoChatStateUiPoster.postUiAction(VideoChatStateUiPoster.UI_COMMAND_OPEN_MEETING_ACTIVITY_WAKE_UP, data, meeting)
            } else {
                VideoChatStateUiPoster.postUiAction(VideoChatStateUiPoster.UI_COMMAND_OPEN_MEETING_ACTIVITY, data, meeting)
            }
        }

        /**
         * 拉起会议接通后的界面
         */
        @JvmStatic
        fun showOnTheCallFragment(isFromFloat: Boolean, isFirstOpen: Boolean, meeting: Meeting) {
            Logger.i(TAG, "[showOnTheCallFragment] isFromFloat = $isFromFloat isFirstOpen = $isFirstOpen")
            val data: HashMap<String, Serializable> = HashMap()
            data[KEY_FRAGMENT_TYPE] = TYPE.ON_THE_CALL.ordinal
            data[KEY_IS_FROM_FLOAT] = isFromFloat
            data[KEY_IS_FIRST_OPEN] = isFirstOpen
            data["key_meeing_id"] = meeting.getCreatingId()
            // Unlike ringing, the screen state is not checked: only the float flag picks the
            // command.
            VideoChatStateUiPoster.postUiAction(
                if (isFromFloat) VideoChatStateUiPoster.UI_COMMAND_OPEN_MEETING_ACTIVITY_FROM_FLOAT
                else VideoChatStateUiPoster.UI_COMMAND_OPEN_MEETING_ACTIVITY, data, meeting)
        }

        /**
         * 回到已在进行的会议
         */
        @JvmStatic
        fun showExistOnTheCallView(meeting: Meeting?) {
            if (meeting == null) {
                return
            }
            // Both flags are false: a plain reopen, not from the floating window and not a first
            // open.
            showOnTheCallFragment(false, false, meeting)
        }
    }
}
