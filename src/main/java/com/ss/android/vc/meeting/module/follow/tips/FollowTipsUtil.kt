/*
 * Shows a floating tip at the top of the screen for the current call's message, animates it in,
 * and removes it again. createTipsWindow builds the TipInfoView through getTipView, wraps it in a
 * FloatBubble, shows it and then runs showAni. Both objects are kept in the shared fields
 * mTipsInfoBubbles and mTipsInfoViews. The fade-out paths capture the bubble before animating and
 * leave the fields set, while the no-argument dismissTipsWindowCompletely removes the bubble at
 * once and clears both fields.
 */
package com.ss.android.vc.meeting.module.follow.tips

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import com.ss.android.floatbubble.FloatBubble
import com.ss.android.vc.common.utils.VCCommonUtils
import com.ss.android.vc.common.utils.VCDeviceUtils
import com.ss.android.vc.common.widget.TipInfoView
import com.ss.android.vc.dependency.VcContextDeps
import com.ss.android.vc.dependency.VideoChatModuleDependency
import com.ss.android.vc.entity.VcI18nKeyInfo
import com.ss.android.vc.entity.VcMsgInfo
import com.ss.android.vc.meeting.framework.manager.MeetingManager

object FollowTipsUtil {

    /**
     * Resting distance of the tip from the top of the screen, in dp; the bubble offset and the
     * slide animation both subtract the status bar height from it.
     */
    private const val TIPS_INFO_TOP_PADDING = 52
    /**
     * Extra dp below the resting position where the slide-in starts, so the tip travels from 92 dp
     * up to 52 dp.
     */
    private const val TIPS_INFO_MOVE_TRANS = 40

    var mTipsInfoBubbles: FloatBubble? = null
    var mTipsInfoViews: TipInfoView? = null

    fun createTipsWindow() {
        val manager = MeetingManager.getInstance()
        val meeting = manager.onthecallMeeting
        // Nothing is created unless there is an ongoing meeting whose video chat carries msgInfo
        // and the app context is an Application; otherwise the fields keep their earlier values.
        if (meeting != null && meeting.videoChat != null && meeting.videoChat.msgInfo != null && VcContextDeps.getAppContext() is Application) {
            val context = VcContextDeps.getAppContext() as Application
            // getTipView also assigns mTipsInfoViews, which showAni and the fade-out methods
            // depend on.
            mTipsInfoBubbles = FloatBubble.create(context, getTipView(meeting.meetingId, meeting.videoChat.msgInfo))
            if (mTipsInfoBubbles != null) {
                // The vertical offset is given in dp: with a 24 dp status bar it is 52 - 24 = 28
                // dp.
                mTipsInfoBubbles!!.setMode(3).setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP)
                    .setOffset(0, TIPS_INFO_TOP_PADDING - VCCommonUtils.px2dp(VCDeviceUtils.getStatusBarHeight().toDouble()))
                    .show()
                showAni()
            }
        }
    }

    /**
     * Removes the bubble without animation and clears both fields, so a later createTipsWindow
     * starts from a fresh view.
     */
    fun dismissTipsWindowCompletely() {
        if (mTipsInfoBubbles != null) {
            if (mTipsInfoBubbles!!.isShown) {
                mTipsInfoBubbles!!.dismiss()
            }
            mTipsInfoBubbles = null
            mTipsInfoViews = null
        }
    }

    /**
     * Used by the animation callbacks; it dismisses only the bubble passed in and leaves the
     * shared fields untouched.
     */
    internal fun dismissTipsWindowCompletely(tipsInfoBubbles: FloatBubble?) {
        if (null != tipsInfoBubbles && tipsInfoBubbles.isShown) {
            tipsInfoBubbles.dismiss()
        }
    }

    /**
     * Fades the tip out over 300 ms while sliding it down 10 dp, then dismisses the bubble on end
     * or on cancel.
     */
    internal fun dismissTipsWindowReplace() {
        if (mTipsInfoViews != null) {
            mTipsInfoViews!!.alpha = 1.0f
            // Captured now so the callback dismisses this bubble and not one assigned to the field
            // later.
            val dismissBubble = mTipsInfoBubbles
            mTipsInfoViews!!.animate().alpha(0.0f).setDuration(300)
                .translationY(VCCommonUtils.dp2px(10.0).toFloat())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        dismissTipsWindowCompletely(dismissBubble)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        dismissTipsWindowCompletely(dismissBubble)
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })
        }
    }

    // Fades the tip in and slides the floating window from the lower offset up to its resting position
    private fun showAni() {
        if (mTipsInfoViews != null) {
            // Starts from fully transparent so the 300 ms fade has a visible effect.
            mTipsInfoViews!!.alpha = 0.0f
        }
        if (mTipsInfoViews != null) {
            mTipsInfoViews!!.animate()?.alpha(1.0f)?.setDuration(300)?.start()
        }
        val manager = VcContextDeps.getAppContext()
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // From Android O, app overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        val LAYOUT_FLAG =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        val params = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, LAYOUT_FLAG,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        params.x = 0
        // The start y is in pixels: at density 2 with a 48 px status bar it is 184 - 48 = 136 px,
        // and the animator then moves it linearly to 104 - 48 = 56 px.
        params.y = VCCommonUtils.dp2px((TIPS_INFO_TOP_PADDING + TIPS_INFO_MOVE_TRANS).toDouble()) - VCDeviceUtils.getStatusBarHeight()
        val valueAnimator = ValueAnimator.ofInt(
            VCCommonUtils.dp2px((TIPS_INFO_TOP_PADDING + TIPS_INFO_MOVE_TRANS).toDouble()) - VCDeviceUtils.getStatusBarHeight(),
            VCCommonUtils.dp2px(TIPS_INFO_TOP_PADDING.toDouble()) - VCDeviceUtils.getStatusBarHeight()
        )
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener { animation ->
            params.y = animation.animatedValue as Int
            // Each animation frame moves the bubble's window to the new y.
            manager.updateViewLayout(mTipsInfoBubbles as View?, params)
        }
        valueAnimator.duration = 300
        valueAnimator.start()
    }

    /**
     * Same 300 ms fade-out as dismissTipsWindowReplace but without the downward slide; the tip's
     * close button calls it.
     */
    internal fun shutDownTipsWindow() {
        if (mTipsInfoViews != null) {
            mTipsInfoViews!!.alpha = 1.0f
            val dismissBubble = mTipsInfoBubbles
            mTipsInfoViews!!.animate().alpha(0.0f).setDuration(300)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        dismissTipsWindowCompletely(dismissBubble)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        dismissTipsWindowCompletely(dismissBubble)
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })
        }
    }

    /**
     * Creates the tip view, stores it in mTipsInfoViews and wires the jump and close actions for
     * the message.
     */
    private fun getTipView(id: String, msgInfo: VcMsgInfo): View {
        mTipsInfoViews = TipInfoView(VcContextDeps.getAppContext())
        mTipsInfoViews!!.setTipMsg(id, msgInfo, TipInfoView.OnJumpListener { info ->
            if (info.type == null) {
                return@OnJumpListener
            }
            when (info.type) {
                VcI18nKeyInfo.Type.SCHEME_JUMP -> {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                    // application context, not from an activity.
                    VcContextDeps.getAppContext().startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(info.jumpScheme)
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                VcI18nKeyInfo.Type.UPGRADE_JUMP -> {
                    // The upgrade and customer-service jumps run only when the matching dependency
                    // is registered; otherwise the tap does nothing.
                    if (VideoChatModuleDependency.getAppUpgradeDependency() != null) {
                        VideoChatModuleDependency.getAppUpgradeDependency()!!
                            .launchAppUpgrade(VcContextDeps.getAppContext())
                    }
                }
                VcI18nKeyInfo.Type.CUSTOMER_JUMP -> {
                    if (VideoChatModuleDependency.getCustomerServiceDependency() != null) {
                        VideoChatModuleDependency.getCustomerServiceDependency()!!
                            .launchCustomerService(VcContextDeps.getAppContext())
                    }
                }
                else -> {
                }
            }
        })
        // Closing fades the tip out and sets isUiShown on the message info.
        mTipsInfoViews!!.tipClose.setOnClickListener {
            shutDownTipsWindow()
            msgInfo.isUiShown = true
        }
        return mTipsInfoViews!!
    }
}
