/*
 * Hosts every page of a video call in one container and swaps between four of them: outgoing call
 * waiting, incoming ringing, the one-to-one call and the meeting. The companion entry points put a
 * TYPE ordinal and some flags into a map and pass it to VideoChatStateUiPoster. showFragment reads
 * the same keys from the launching or new intent, replaces the fragment in container_bytertc and
 * records currentFragmentType. Closing starts when the meeting's state observer calls dismiss,
 * which may start a UiDestroy sync that onDestroy_ later reports as done. The foreground
 * notification, window flags, orientation helper and connectivity receiver follow the activity
 * lifecycle.
 */
package com.ss.android.vc.business.bytertc.single

import android.app.Activity
import android.app.PendingIntent
import android.arch.lifecycle.Observer
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.ss.android.lark.base.watermark.IWatermarkable
import com.ss.android.lark.util.share_preference.GlobalSP
import com.ss.android.lark.utils.UIHelper
import com.ss.android.vc.R
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.common.utils.VCCommonUtils
import com.ss.android.vc.common.utils.VCNetworkUtils
import com.ss.android.vc.common.utils.VCToastUtils
import com.ss.android.vc.common.utils.findFragment
import com.ss.android.vc.common.utils.isNull
import com.ss.android.vc.common.utils.notNull
import com.ss.android.vc.common.utils.replaceFragment
import com.ss.android.vc.dependency.VcContextDeps
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.VideoChat.EndReason.CANCEL
import com.ss.android.vc.entity.VideoChat.EndReason.CONNECTION_FAILED
import com.ss.android.vc.entity.VideoChat.EndReason.REFUSE
import com.ss.android.vc.entity.VideoChat.EndReason.SDK_EXCEPTION
import com.ss.android.vc.entity.VideoChat.Type
import com.ss.android.vc.meeting.framework.meeting.Meeting
import com.ss.android.vc.meeting.framework.meeting.MeetingActivity
import com.ss.android.vc.meeting.framework.statemachine.MeetingEventListener
import com.ss.android.vc.meeting.framework.statemachine.State
import com.ss.android.vc.meeting.framework.statemachine.SyncQueuePolicy.SyncAction
import com.ss.android.vc.meeting.model.data.SmStateTransformData
import com.ss.android.vc.meeting.module.base.MeetingCallFragment
import com.ss.android.vc.meeting.module.busyring.BusyRingUtil
import com.ss.android.vc.meeting.module.fastentry.VideoChatFastEntryManager
import com.ss.android.vc.meeting.module.feedback.FeedbackTrigger
import com.ss.android.vc.meeting.module.floatingwindow.FloatWindowLaunchType
import com.ss.android.vc.meeting.module.foregroundservice.ForegroundService
import com.ss.android.vc.meeting.module.meetingdialog.MeetingDialogManager
import com.ss.android.vc.meeting.module.multi.InMeetingFragment
import com.ss.android.vc.meeting.module.orientation.ScreenOrientationHelper
import com.ss.android.vc.meeting.module.single.SingleMeetingDefaultEventListener
import com.ss.android.vc.meeting.module.single.VideoChatStateUiPoster
import com.ss.android.vc.meeting.module.single.callingringing.CallingRingingFragment
import com.ss.android.vc.meeting.module.single.oncall.InVideoChatFragment
import com.ss.android.vc.meeting.newuiarch.presenter.InMeetingPresenter
import com.ss.android.vc.meeting.utils.WakeUpUtils
import com.ss.android.vc.net.service.VideoChatUserService
import com.ss.android.vc.statistics.event.RingingPushEvent
import java.io.Serializable
import java.util.HashMap

/**
 * 视频通话相关界面的载体
 * 负责去电等待页面、来电等待应答页面、1v1接通后页面及会议页面的切换
 */
class ByteRTCVideoChatActivity : MeetingActivity(), IWatermarkable {

    /**
     * Set only by the finish override. onDestroy_ reads it to tell a close through finish() apart
     * from any other destruction, and only the other kind shows the fast entry.
     */
    private var isFinishActivity = false
    /**
     * True only while networkChangedReceiver is registered. onDestroy_ therefore unregisters it
     * once, and skips unregistering when registerNetworkChangedReceiver never registered it
     * because the device was on cellular.
     */
    private var isRegisterNetworkReceiver = false
    private var mOrientationHelper: ScreenOrientationHelper? = null
    /**
     * Ordinal of the TYPE last shown, or -1 for none. showFragment compares incoming types against
     * it to avoid rebuilding the same page, and onDestroy_ uses it to decide on the feedback
     * dialog.
     */
    private var currentFragmentType = -1
    /**
     * Registered on the meeting in onCreate_ and unregistered in onDestroy_, so both calls must
     * use this same instance.
     */
    private var mSingleMeetingEventListener: MeetingEventListener = SingleMeetingDefaultEventListener()
    /**
     * Registered only when the device was not on cellular at creation. Each connectivity broadcast
     * is checked one second later. If there is no network it shows the no-connection toast. If the
     * device is on cellular and the tip flag is still false, it sets the flag and shows the
     * cellular tip, so the tip appears at most once until registerNetworkChangedReceiver clears
     * the flag.
     */
    private val networkChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent.isNull() || intent!!.action.isNull()) {
                return
            }
            if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                // The check runs one second after the broadcast on the main looper, with a new
                // Handler for each broadcast.
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    //判断网络是否可用
                    if (!VCNetworkUtils.isNetworkAvailable()) {
                        VCToastUtils.showToast(R.string.View_G_NoConnection)
                        return@Runnable
                    }
                    if (!GlobalSP.getInstance()
                            .getBoolean(SP_KEY_MOBILE_DATA_TIPS) && VCNetworkUtils.isMobileNetWork()) {
                        GlobalSP.getInstance().putBoolean(SP_KEY_MOBILE_DATA_TIPS, true)
                        VCToastUtils.showToast(R.string.View_G_UsingCellularData)
                        return@Runnable
                    }
                }, 1000)
            }
        }
    }

    /**
     * Sets up the window and the first page. currentFragmentType is reset to -1 before
     * showFragment, so the launching intent's type is compared against an empty slot.
     */
    override fun onCreate_(savedInstanceState: Bundle?) {
        Logger.i(TAG, "onCreate")
        // The notification's PendingIntent reopens this activity with OPEN_AND_DO_NOTHING set, so
        // onNewIntent_ returns early and keeps the current page. The request code is the uptime in
        // milliseconds cast to Int. With FLAG_UPDATE_CURRENT, a matching PendingIntent that
        // already exists has its extras replaced.
        ForegroundService.setCurrentMode(
            meeting,
            PendingIntent.getActivity(
                applicationContext,
                SystemClock.uptimeMillis().toInt(),
                Intent(applicationContext, ByteRTCVideoChatActivity::class.java)
                    .apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // 设置标识，ignore（onNewIntent)
                        putExtra(OPEN_AND_DO_NOTHING, true)
                    },
                PendingIntent.FLAG_UPDATE_CURRENT,
                null
            )
        )
        initScreenOrientation()
        meeting.registerEventListener(mSingleMeetingEventListener)
        setContentView(R.layout.activity_byte_rtc)
        //设置全屏页面
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val decorView = window.decorView
        // Only LAYOUT_FULLSCREEN is set, so content is laid out under the status bar.
        // FLAG_FULLSCREEN was cleared just above, so the bar itself is not hidden.
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = option
        // Bar colours need API 21, and older devices keep their defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = Color.BLACK
            window.statusBarColor = Color.TRANSPARENT
        }
        //保持屏幕常亮，锁屏时也可显示
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
        currentFragmentType = -1
        // Also decides whether the cellular tip is shown now or left to the receiver.
        registerNetworkChangedReceiver()
        // If the launching intent has no KEY_FRAGMENT_TYPE, the -1 it reads equals the reset
        // currentFragmentType. In that case only the busy-ring refresh runs and no page is added.
        showFragment(intent)
        Logger.i(TAG, "onCreate" + this.hashCode())
        initDataObservers()
    }

    private fun initDataObservers() {
        // Observed with this activity as the lifecycle owner, so values arrive only while it is
        // started and the observer is dropped on destroy. A null value is ignored.
        meeting.smStateTransformData.observe(this,
                Observer<SmStateTransformData?> { transformData ->
                    transformData?.let {
                        // Only a transition into the idle state closes the page. Coming from on
                        // the call it closes as on the call, and syncs only when no other
                        // busy-ring session is active. From any other state it closes as not on
                        // the call and always syncs.
                        if (it.currentSmState == State.SmState.IDLE) {
                            if (it.lastSmState == State.SmState.ONTHECALL) {
                                dismiss(true, !BusyRingUtil.hasActiveExcept(meeting))
                                // Pending meeting dialogs are cleared only on this path.
                                MeetingDialogManager.getInstance().clear()
                                return@Observer
                            }
                            dismiss(false, true)
                        }
                    } ?: run {
                        return@Observer
                    }
                })
    }

    /**
     * The helper is created before the layout and locked to portrait. onResume_ and onPause_
     * enable and disable it, and dispatchTouchEvent toggles it during touches.
     */
    fun initScreenOrientation() {
        mOrientationHelper = ScreenOrientationHelper(this)
        mOrientationHelper?.lockPortrait()
    }

    /**
     * Read-only access to the helper, which stays null until initScreenOrientation runs.
     */
    val orientationHelper: ScreenOrientationHelper? get() = mOrientationHelper

    /**
     * Refreshes the foreground notification on every resume. A meeting shows its topic and the
     * meeting-in-progress text; any other type shows the remote user's name and the
     * call-in-progress text.
     */
    override fun onResume_() {
        Logger.i(TAG, "onResume")
        // 发送通知
        if (meeting.mMeetingType === Type.MEET) {
            ForegroundService.startDisplay(
                meeting,
                Type.MEET,
                meeting.videoChat.videoChatSettings.topic,
                VcContextDeps.getAppContext().getString(R.string.View_M_MeetingInProgress)
            )
        } else {
            ForegroundService.startDisplay(
                meeting,
                Type.CALL,
                meeting.videoChatUserService.singleRemoteUser.name,
                VcContextDeps.getAppContext().getString(R.string.View_G_CallInProgress)
            )
        }
        // The extra is removed after the open event is sent, so a later resume with the same
        // intent does not send the event again.
        if (intent.getBooleanExtra("EXTRA_FROM_RINGING_PUSH", false)) {
            intent.removeExtra("EXTRA_FROM_RINGING_PUSH")
            RingingPushEvent.sendOpenEvent(meeting.videoChat)
        }
        //清除
        WakeUpUtils.clearIntent()
        // Paired with disable in onPause_, so the helper is enabled only between resume and pause.
        mOrientationHelper?.enable()
    }

    override fun onPause_() {
        Logger.i(TAG, "onPause")
        mOrientationHelper?.disable()
    }

    override fun onStop_() {
        Logger.i(TAG, "onStop")
    }

    /**
     * 注册网络监听器
     */
    private fun registerNetworkChangedReceiver() {
        // 检测是否使用移动数据
        if (VCNetworkUtils.isMobileNetWork()) {
            // On cellular the tip is shown at once and the flag is set. The receiver is not
            // registered, so later connectivity changes are not watched.
            GlobalSP.getInstance().putBoolean(SP_KEY_MOBILE_DATA_TIPS, true)
            VCToastUtils.showToast(R.string.View_G_UsingCellularData)
        } else {
            // Off cellular the flag is cleared, so the receiver can show the tip once if the
            // device later moves to cellular.
            GlobalSP.getInstance().putBoolean(SP_KEY_MOBILE_DATA_TIPS, false)
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            registerReceiver(networkChangedReceiver, filter)
            isRegisterNetworkReceiver = true
        }
    }

    /**
     * The feedback dialog appears only if the last page shown was the call or meeting page; for
     * example, a session destroyed on the ringing page (type 1) shows none. The listener is
     * removed. notifySyncDone(UiDestroy) completes the sync that dismiss starts when sync is true.
     */
    override fun onDestroy_() {
        Logger.i(TAG, "onDestroy")
        //反馈弹窗
        if (currentFragmentType == TYPE.ON_THE_CALL.ordinal
            || currentFragmentType == TYPE.ON_THE_CALL_MEET.ordinal
        ) {
            FeedbackTrigger.showFeedbackDialog(meeting)
        }
        if (!isFinishActivity) {
            VideoChatFastEntryManager.getInstance().showFastEntry(meeting, this.meetFastEntry)
        }
        if (isRegisterNetworkReceiver) {
            unregisterReceiver(networkChangedReceiver)
            isRegisterNetworkReceiver = false
        }
        if (meeting != null) {
            meeting.unRegisterEventListener(mSingleMeetingEventListener)
        }
        if (meeting != null && meeting.smManager != null) {
            meeting.smManager!!.notifySyncDone(SyncAction.UiDestroy)
        }
    }

    /**
     * Marks the close as one made through finish() before the normal finish runs, so onDestroy_
     * can tell the cases apart.
     */
    override fun finish() {
        isFinishActivity = true
        super.finish()
    }

    override fun onNewIntent_(intent: Intent) {
        Logger.i(TAG, "onNewIntent")
        // Intents from the foreground notification carry this flag and only bring the activity to
        // the front.
        if (intent.getBooleanExtra(OPEN_AND_DO_NOTHING, false)) return
        showFragment(intent)
    }

    private fun showFragment(intent: Intent) {
        // Without a live meeting there is no page to show, so the activity closes at once.
        if (meeting.isNull() || meeting.isIdle()) {
            Logger.i(TAG, "[showFragment] some exception then finish")
            finish()
            return
        }
        val fragmentType = intent.getIntExtra(KEY_FRAGMENT_TYPE, -1)
        // Example: a ringing page (1) that receives another ringing intent keeps its fragment.
        // Only MeetingCallFragment's busyRingViewControl is refreshed.
        if (fragmentType == currentFragmentType) {
            Logger.i(TAG, "[showFragment] currentFragmentType is already exist: " + currentFragmentType)
            //页面类型未变，仅刷新忙线提示
            val meetFragment: Fragment? = this.meetFragment
            if (meetFragment.notNull() && meetFragment is MeetingCallFragment) {
                val pickupOrCancelFragment = meetFragment.busyRingViewControl
                pickupOrCancelFragment?.processBusyRingView()
            }
            return
        }
        // Types are matched by TYPE ordinal, so the enum's order is part of the contract with the
        // companion entry points. A -1 while a page is shown, or any value other than 0 to 3,
        // changes nothing and leaves currentFragmentType as it is.
        if (fragmentType != -1) {
            if (fragmentType == TYPE.CALLING.ordinal) {
                //去电等待应答界面
                currentFragmentType = TYPE.CALLING.ordinal
                // The calling and ringing pages share CallingRingingFragment.TAG and the same
                // container, so each replaces the other.
                val isFromFloat = intent.getBooleanExtra("key_is_from_float", false)
                replaceFragment(R.id.container_bytertc,
                    CallingRingingFragment.newCallingInstance(isFromFloat),
                    CallingRingingFragment.TAG
                )
            } else if (fragmentType == TYPE.RINGING.ordinal) {
                //来电等待应答的界面
                currentFragmentType = TYPE.RINGING.ordinal
                val isFromFloat = intent.getBooleanExtra("key_is_from_float", false)
                replaceFragment(R.id.container_bytertc,
                    CallingRingingFragment.newRingingInstance(isFromFloat),
                    CallingRingingFragment.TAG
                )
            } else if (fragmentType == TYPE.ON_THE_CALL.ordinal) {
                //1v1接通后的通话页面
                currentFragmentType = TYPE.ON_THE_CALL.ordinal
                val isFromFloat = intent.getBooleanExtra("key_is_from_float", false)

                //1v1接通后的通话页面
                val oncallFragment = InVideoChatFragment.newInstance(isFromFloat)

                //接通通话页由小窗恢复，需要做动效过渡
                if (isFromFloat) {
                    overridePendingTransition(R.anim.activity_right_in, R.anim.vc_activity_stay)
                }

                // Looks at the page being replaced before the swap. If it is the calling or
                // ringing page, keepProximity(true) is called on it before the call page replaces
                // it.
                val fragment: Fragment? =
                    findFragment(R.id.container_bytertc)
                if (fragment.notNull() && fragment is CallingRingingFragment) {
                    fragment.keepProximity(true)
                }
                replaceFragment(R.id.container_bytertc, oncallFragment, "InVideoChatFragment")
            } else if (fragmentType == TYPE.ON_THE_CALL_MEET.ordinal) {
                //会议的通话页面
                currentFragmentType = TYPE.ON_THE_CALL_MEET.ordinal
                // This branch reads is_from_float and not key_is_from_float, matching the keys
                // that showMeetingOnTheCallFragment writes.
                val isFromFloat = intent.getBooleanExtra("is_from_float", false)
                val isFirstOpen = intent.getBooleanExtra("is_first_open", false)
                val isUpgrade = intent.getBooleanExtra("is_upgrade", false)

                //会议页面由小窗唤起，设置页面动效
                if (isFromFloat) {
                    overridePendingTransition(R.anim.activity_right_in, R.anim.vc_activity_stay)
                }

                //多人主页面
                val multiMainFragment: Fragment =
                    InMeetingFragment.getInstance(isFromFloat, isFirstOpen, isUpgrade)
                replaceFragment(R.id.container_bytertc, multiMainFragment, "InMeetingFragment")
            }
        }
    }

    /**
     * 关闭界面的逻辑
     */
    fun dismiss(isOnTheCall: Boolean, sync: Boolean) {
        // This two-argument form treats the close as not caused by the user's own click, so
        // showExitToast picks the message.
        dismiss(isOnTheCall, sync, false)
    }

    /**
     * With sync true, the state machine is told to wait for UiDestroy, and onDestroy_ completes
     * that sync. Every branch below calls finish(). When endBySelfClick is true, the generic ended
     * toast replaces the reason-based messages.
     */
    fun dismiss(isOnTheCall: Boolean, sync: Boolean, endBySelfClick: Boolean) {
        Logger.i(TAG, "dismiss")
        if (sync) {
            Logger.i(TAG, "[dismiss] wait for ui destory in 1v1")
            if (meeting != null && meeting.smManager != null) {
                meeting.smManager!!.startSync(SyncAction.UiDestroy)
            }
        }
        val videoChat: VideoChat? = if (meeting != null) meeting.videoChat else null
        if (endBySelfClick) {
            VCToastUtils.showToast(R.string.View_V_CallHasEnded, 1000)
        } else {
            showExitToast(videoChat, isOnTheCall)
        }
        Logger.i(
            TAG, "mFinishReceiver [onReceive], isOnTheCall = $isOnTheCall, videoChat = $videoChat"
        )
        // All three branches finish. Before that, the first disables the on-call page's minimize
        // button, the second (a video chat with a non-empty id) disables nothing, and the last
        // disables the calling page's button.
        if (isOnTheCall) {
            //结束界面最小化按钮的隐藏
            disableOnTheCallFragmentMinimizeButton()
            finish()
        } else if (!videoChat.isNull() && !TextUtils.isEmpty(videoChat!!.id)) {
            finish()
        } else {
            //隐藏呼叫界面最小化按钮
            disableCallingFragmentMinimizeButton()
            finish()
        }
    }

    /**
     * Does nothing unless the container holds an InVideoChatFragment. The calling-page variant
     * below works the same way for CallingRingingFragment.
     */
    private fun disableOnTheCallFragmentMinimizeButton() {
        val fragment: Fragment? =
            supportFragmentManager.findFragmentById(R.id.container_bytertc)
        if (fragment.notNull() && fragment is InVideoChatFragment) {
            fragment.enableMinimizeButton(false)
        }
    }

    private fun disableCallingFragmentMinimizeButton() {
        val fragment: Fragment? =
            supportFragmentManager.findFragmentById(R.id.container_bytertc)
        if (fragment.notNull() && fragment is CallingRingingFragment) {
            fragment.enableMinimizeButton(false)
        }
    }

    /**
     * Picks a toast from the current user's participant status, the end reason and the meeting
     * type. It returns silently when there is no video chat or no participant list.
     */
    private fun showExitToast(videoChat: VideoChat?, isOnTheCall: Boolean) {
        if (videoChat.isNull()) {
            return
        }
        if (videoChat!!.participants.isNull()) {
            return
        }
        Logger.i(TAG, "showExitToast  videoChat = $videoChat")
        val participants: List<Participant> = videoChat.participants
        var participant: Participant? = null
        // Finds the current user's entry by id. If there is none, participant stays null and only
        // the isOnTheCall branch can show a toast.
        for (candidate in participants) {
            if (candidate.id == VideoChatUserService.getCurrentUser().id) {
                participant = candidate
                break
            }
        }
        // Example: an IDLE participant with endReason REFUSE in a CALL sees the declined toast for
        // 1000 ms, and in a MEET sees nothing.
        if (participant.notNull() && participant!!.status === Participant.Status.IDLE) {
            val context: Context = VcContextDeps.getAppContext()
            var message: String? = null
            val endReason = videoChat.endReason
            if (endReason != null) {
                when (endReason) {
                    REFUSE -> {
                        message = context.resources.getString(R.string.View_G_CallDeclined)
                    }
                    CANCEL -> {
                        message = context.resources.getString(R.string.View_G_CallCanceled)
                    }
                    // Connection failures show the disconnected toast for 3000 ms, whatever the
                    // meeting type.
                    CONNECTION_FAILED, SDK_EXCEPTION -> {
                        VCToastUtils.showToast(R.string.View_G_Disconnected, 3000)
                        return
                    }
                    else -> {
                        // The named call-ended toast is shown without the CALL type check that
                        // applies to the other messages.
                        if (participant!!.offlineReason === Participant.OfflineReason.END) {
                            message = UIHelper.mustacheFormat(
                                R.string.View_G_CallEndedNameBraces,
                                "name",
                                meeting.videoChatUserService.singleRemoteUser.name
                            )
                            VCToastUtils.showToast(message, 1000)
                            return
                        }
                        message = context.resources.getString(R.string.View_G_CallEnded)
                    }
                }
                // The declined, canceled and generic ended messages appear only when the meeting
                // type is CALL.
                if ((if (meeting != null) meeting.type else null) === Type.CALL) {
                    VCToastUtils.showToast(message, 1000)
                }
                return
            }
            // With no end reason, calls get the generic ended toast and other types get nothing.
            if ((if (meeting != null) meeting.type else null) === Type.CALL) {
                VCToastUtils.showToast(R.string.View_G_CallEnded, 1000)
            }
        } else if (isOnTheCall) {
            val endReason = videoChat.endReason
            if (endReason != null) {
                when (endReason) {
                    CONNECTION_FAILED, SDK_EXCEPTION -> {
                        VCToastUtils.showToast(R.string.View_G_Disconnected, 3000)
                        return
                    }
                    else -> {
                        val context: Context = VcContextDeps.getAppContext()
                        val message: String = context.resources.getString(R.string.View_G_CallEnded)
                        if ((if (meeting != null) meeting.type else null) === Type.CALL) {
                            VCToastUtils.showToast(message, 1000)
                        }
                        return
                    }
                }
            }
            if ((if (meeting != null) meeting.type else null) === Type.CALL) {
                VCToastUtils.showToast(R.string.View_G_CallEnded, 1000)
            }
        }
    }

    /**
     * The !! throws if the base class returns null. Otherwise the presenter is set to
     * single-activity display before it is returned.
     */
    override fun provideViewModel(): InMeetingPresenter? {
        val presenter = super.provideViewModel()
        presenter!!.displayMode = Meeting.DisplayMode.ACTIVITY_SINGLE
        return presenter
    }

    /**
     * 定义页面流程类型
     */
    enum class TYPE(value: Int) {
        /**
         * The code compares ordinals, not the constructor argument, so declaration order fixes the
         * values 0 to 3.
         */
        CALLING(0),   //去电等待界面
        RINGING(1),   //来电等待界面
        ON_THE_CALL(2),     //1v1接通通话界面
        ON_THE_CALL_MEET(3),     //会议界面
    }

    /**
     * disableSuper is called on ACTION_DOWN and enableSuper on ACTION_UP or ACTION_CANCEL. Other
     * actions leave the helper as it is, and every event still goes to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            mOrientationHelper?.disableSuper()
        } else if (ev != null && ev.action == MotionEvent.ACTION_UP || ev != null && ev.action == MotionEvent.ACTION_CANCEL) {
            mOrientationHelper?.enableSuper()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Asks the current page to open its floating window. The meeting page is called with a delay
     * of 0 and BACK2FRONT. With any other fragment, or none, nothing happens.
     */
    override fun turnToFloatingWindowMode() {
        Logger.i(TAG, "turnToFloatingWindowMode")
        val fragment: Fragment? =
            supportFragmentManager.findFragmentById(R.id.container_bytertc)
        if (fragment.notNull() && fragment is InVideoChatFragment) {
            //oncall界面
            fragment.showFloatingWindowForAppTurnBackground()
        } else if (fragment.notNull() && fragment is CallingRingingFragment) {
            //拨号界面
            fragment.showFloatingWindowForAppTurnBackground()
        } else if (fragment.notNull() && fragment is InMeetingFragment) {
            //多人会议界面
            fragment.showFloatWindow(0L, FloatWindowLaunchType.BACK2FRONT)
        }
    }

    companion object {
        /**
         * Key for the TYPE ordinal in posted maps and intents. showFragment reads a missing value
         * as -1.
         */
        const val KEY_FRAGMENT_TYPE = "key_fragment_type"

        const val OPEN_AND_DO_NOTHING = "open_and_do_nothing"

        const val TAG = "ByteRTCVideoChatActivity"

        /**
         * GlobalSP flag that becomes true once the cellular tip has been shown, or when the
         * activity starts on cellular.
         */
        val SP_KEY_MOBILE_DATA_TIPS = "KEY_MOBILE_DATA_TIPS"

        //------------------------------外部调用界面入口-------------------------------------
        /**
         * 监听呼叫的去电响应，拉起去电等待界面
         */
        @JvmStatic
        fun showCallingFragment(isFromFloat: Boolean, meeting: Meeting) {
            // The map keys must match what showFragment reads. The from-float case posts with code
            // 3 and the normal case with code 1.
            Logger.i(TAG, "[showCallingFragment] isFromFloat = $isFromFloat")
            val data: HashMap<String, Serializable> = HashMap()
            data[KEY_FRAGMENT_TYPE] = TYPE.CALLING.ordinal as Serializable
            data["key_is_from_float"] = isFromFloat
            data["key_meeing_id"] = meeting.getCreatingId()
            if (isFromFloat) {
                VideoChatStateUiPoster.postUiAction(3, data, meeting)
            } else {
                VideoChatStateUiPoster.postUiAction(1, data, meeting)
            }
        }

        /**
         * 监听呼叫的来电响应，拉起来电等待界面
         */
        @JvmStatic
        fun showRingingFragment(isFromFloat: Boolean, meeting: Meeting) {
            val context: Context = VcContextDeps.getAppContext()
            Logger.i(TAG, "[showRingingFragment] isFromFloat = $isFromFloat")
            val data: HashMap<String, Serializable> = HashMap()
            data[KEY_FRAGMENT_TYPE] = TYPE.RINGING.ordinal as Serializable
            data["key_is_from_float"] = isFromFloat
            data["key_meeing_id"] = meeting.getCreatingId()
            // The from-float case posts code 3. Otherwise the code is 4 while the screen is off
            // and 1 while it is on.
            if (isFromFloat) {
                VideoChatStateUiPoster.postUiAction(3, data, meeting)
            } else {
                //屏幕未亮时使用另一种方式上抛UI事件
                if (!WakeUpUtils.isScreenOn(context)) {
                    VideoChatStateUiPoster.postUiAction(4, data, meeting)
                } else {
                    VideoChatStateUiPoster.postUiAction(1, data, meeting)
                }
            }
        }

        /**
         * 由小窗拉起接通后的通话界面
         */
        @JvmStatic
        fun showOnTheCallFragmentFromFloatingWindow(meeting: Meeting) {
            // Always marks the page as coming from the floating window and posts code 3.
            Logger.i(TAG, "[showOnTheCallFragmentFromFloatingWindow] ")
            val data: HashMap<String, Serializable> = HashMap()
            data[KEY_FRAGMENT_TYPE] = TYPE.ON_THE_CALL.ordinal as Serializable
            data["key_is_from_float"] = true
            data["key_meeing_id"] = meeting.getCreatingId()
            VideoChatStateUiPoster.postUiAction(3, data, meeting)
        }

        @JvmStatic
        fun showOnTheCallFragment(meeting: Meeting) {
            // Same payload as the floating-window variant, but key_is_from_float is false and the
            // code is 1.
            Logger.i(TAG, "[showOnTheCallFragment] ")
            val data: HashMap<String, Serializable> = HashMap()
            data[KEY_FRAGMENT_TYPE] = TYPE.ON_THE_CALL.ordinal as Serializable
            data["key_is_from_float"] = false
            data["key_meeing_id"] = meeting.getCreatingId()
            VideoChatStateUiPoster.postUiAction(1, data, meeting)
        }

        @JvmStatic
        fun onMeetingUpgrade(
            activity: Activity,
            isFromFloat: Boolean,
            isFirstOpen: Boolean,
            meeting: Meeting,
        ) {
            // The activity is used only for this check. If the check fails, nothing is posted.
            if (VCCommonUtils.checkActivity(activity)) {
                Logger.i(TAG, "onMeetingUpgrade")
                showMeetingOnTheCallFragment(isFromFloat, isFirstOpen, meeting)
            }
        }

        /**
         * 拉起会议接通后的通话界面
         */
        @JvmStatic
        fun showMeetingOnTheCallFragment(
            isFromFloat: Boolean,
            isFirstOpen: Boolean,
            meeting: Meeting,
        ) {
            // is_upgrade is always true on this path, so InMeetingFragment always receives it as
            // an upgrade.
            val data: HashMap<String, Serializable> = HashMap()
            data[KEY_FRAGMENT_TYPE] = TYPE.ON_THE_CALL_MEET.ordinal as Serializable
            data["is_from_float"] = isFromFloat
            data["is_first_open"] = isFirstOpen
            data["is_upgrade"] = true
            data["key_meeing_id"] = meeting.getCreatingId()
            VideoChatStateUiPoster.postUiAction(1, data, meeting)
        }

        //-------------------------------END-----------------------------------------------------
    }

    /**
     * Wraps the base onCreate between begin and end trace calls, and onResume below is wrapped the
     * same way.
     */
    override fun onCreate(bundle: Bundle?) {
        ActivityAgent.onTrace("com.ss.android.vc.business.bytertc.single.ByteRTCVideoChatActivity", "onCreate", true)
        super.onCreate(bundle)
        ActivityAgent.onTrace("com.ss.android.vc.business.bytertc.single.ByteRTCVideoChatActivity", "onCreate", false)
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.vc.business.bytertc.single.ByteRTCVideoChatActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.vc.business.bytertc.single.ByteRTCVideoChatActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.vc.business.bytertc.single.ByteRTCVideoChatActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * The global watermark is always on for this activity.
     */
    override fun enableGlobalWatermark(): Boolean {
        return true
    }

    override fun getWatermarkMode(): Int {
        return 1
    }

}
