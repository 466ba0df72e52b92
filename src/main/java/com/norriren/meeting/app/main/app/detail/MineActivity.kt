package com.norriren.meeting.app.main.app.detail

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.norriren.component.ui.dialog.LKUIListItemData
import com.norriren.component.ui.dialog.LKUIMenuDialogBuilder
import com.norriren.component.ui.imageview.LKUIRoundedImageView
import com.norriren.component.ui.toast.LKUIToast
import com.norriren.meeting.app.main.MainModule
import com.norriren.meeting.app.main.app.livestream.LivestreamAccountActivity
import com.norriren.meeting.component.avatar.NeoAvatarService
import com.norriren.meeting.component.net.NeoBizSender
import com.norriren.meeting.mine.contactpoint.NeoMineContact
import com.norriren.meeting.statistics.NeoHitPointEvent
import com.norriren.meeting.utils.NLog
import com.norriren.meeting.utils.NeoAvatarUtils
import com.norriren.meeting.utils.NeoClipUtils
import com.norriren.meeting.utils.NeoLogPack
import com.norriren.meeting.utils.NeoVersionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.callback.Entity.ErrorResult
import com.ss.android.callback.IGetDataCallback
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.main.R
import com.ss.android.lark.pb.videoconference.v1.CustomSettingItem
import com.ss.android.lark.pb.videoconference.v1.GetCustomSettingsResponse
import com.ss.android.lark.sdk.Log
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.common.utils.VCCommonUtils
import com.ss.android.vc.common.utils.VcBackgroundThread
import com.ss.android.vc.common.widget.LineHeightTextView
import com.ss.android.vc.dependency.VideoChatModuleDependency
import com.ss.android.vc.meeting.framework.meeting.EventSource
import com.ss.android.vc.meeting.framework.meeting.Meeting
import com.ss.android.vc.meeting.framework.statemachine.MessageArgs
import com.ss.android.vc.service.impl.VideoChatService
import com.ss.lark.signinsdk.account.AccountDataHelper
import com.ss.lark.signinsdk.base.callback.ILogoutCallback
import com.ss.lark.signinsdk.v1.http.HttpConfig
import com.ss.lark.signinsdk.v1.web.UrlOpenHelper

import io.reactivex.functions.Consumer

/**
 * Overrides the onPushMineChatterChanged and onPushMineNameChanged hooks of NeoBaseDetailActivity
 * to keep the header in sync after the page is built.
 */
class MineActivity : NeoBaseDetailActivity() {
    private val TAG = "MineActivity"
    /**
     * Inside the anonymous listeners below, this refers to the listener object, so intents,
     * dialogs and URL opening use mContext to reach the activity.
     */
    private val mContext = this

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.MineActivity", "onCreate", true)
        // When the call is redirected, onCreate returns without calling super.onCreate or building
        // the layout. The trace is still closed, so the begin and end onTrace calls stay paired on
        // both exits.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 7717).isSupported) {
            ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.MineActivity", "onCreate", false)
            return
        }

        super.onCreate(savedInstanceState)
        // The layout must be set before init, because every findViewById call in init depends on
        // it.
        setContentView(R.layout.activity_mine)
        init()
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.MineActivity", "onCreate", false)
    }

    private fun init() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7718).isSupported) {
            return
        }

        // 更新名字头像等基本信息
        val loginInfo = MainModule.getDependency().getLoginDependency().getLoginInfo()
        // Both the logged-in flag and a non-null login info are required. Otherwise the else
        // branch at the end of init finishes the activity, and no listener is attached.
        if (MainModule.getDependency().getLoginDependency().isLoggedIn && loginInfo != null) {

            NeoAvatarService.loadAvatar(loginInfo.avatarKey,
                    findViewById<LKUIRoundedImageView>(R.id.mine_img_avatar),
                    NeoAvatarUtils.avatarSize,
                    NeoAvatarUtils.avatarThumbSize
            )
            // A null userName is shown as an empty string rather than the text null.
            findViewById<LineHeightTextView>(R.id.tv_mine_user_name).text = loginInfo.userName ?: ""
            // The contact lookup completes later. onSuccess shows or hides the email and phone
            // rows, while onError changes nothing, so those rows keep their layout defaults.
            NeoMineContact.getInstance().getMineInfoAsync(AccountDataHelper.getUserId(), object : IGetDataCallback<NeoMineContact.MineInfo> {
                override fun onSuccess(info: NeoMineContact.MineInfo) {
                    if (PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 7738).isSupported) {
                        return
                    }
                    // 获取成功，刷新个人信息界面
                    setPhoneAndEmail(info)
                }

                override fun onError(errorResult: ErrorResult) {
                    if (PatchProxy.proxy(arrayOf<Any?>(errorResult), this, changeQuickRedirect, false, 7739).isSupported) {
                        return
                    }
                    // 获取失败
                }
            })
            // 设置版本号
            findViewById<LineHeightTextView>(R.id.tv_mine_app_version).text = NeoVersionUtils.getVersionName(mContext)
            if (MainModule.getDependency().isInMeeting()) {
                findViewById<LineHeightTextView>(R.id.copyright).text =
                        "Copyright © 2020 ${resources.getString(R.string.View_N_CompanyNameOverseas)}"
            } else {
                findViewById<LineHeightTextView>(R.id.copyright).text =
                        "Copyright © 2020 ${resources.getString(R.string.View_N_CompanyName)}"
            }

            // 【view】 跳转个人展示信息页
            val mineInfoIntent = Intent(mContext, MineInfoActivity::class.java)
            findViewById<View>(R.id.vg_mine_info).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7741).isSupported) {
                        return
                    }
                    //打点
                    NeoHitPointEvent.create().setActionName("user_info").send("vc_user_center")
                    startActivity(mineInfoIntent)
                }
            })
            // 【view】退出设置页
            findViewById<View>(R.id.iv_mine_page_close).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7742).isSupported) {
                        return
                    }
                    // 关闭activity
                    finish()
                }
            })
            // 【view】隐私设置
            findViewById<View>(R.id.vg_privacy_settings).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7743).isSupported) {
                        return
                    }
                    val intent = Intent(mContext, PrivacySettingActivity::class.java)
                    startActivity(intent)
                }
            })

            //设置反馈入口是否可见
            setFeedbackVisibility()
            //初始化关联直播入口
            initLiveStream()
            findViewById<View>(R.id.vg_feedback).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7744).isSupported) {
                        return
                    }
                    //打点
                    NeoHitPointEvent.create().setActionName("feedback").send("vc_user_center")
                    FeedbackActivity.startFeedbackActivity(this@MineActivity)
                }
            })
            // 【view】退出登录
            findViewById<View>(R.id.vg_sign_out).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7745).isSupported) {
                        return
                    }

                    // fromSource is captured at tap time and reused by the cancel branch of the
                    // dialog, so the cancel event reports the call state as it was when the dialog
                    // opened.
                    val fromSource: String = if (VideoChatService.inst().isOngoing()) "onthecall" else "not_onthecall"
                    NeoHitPointEvent.create()
                        .setActionName("logout")
                        .put("from_source", fromSource)
                        .send("vc_user_center")
                    var title = VCCommonUtils.getString(R.string.View_N_SureToLogOut)
                    // While a call is ongoing, the default confirmation title is replaced by the
                    // leave-if-log-out question.
                    title = if (VideoChatService.inst().isOngoing()) VCCommonUtils.getString(R.string.View_M_LeaveIfLogOutQuestion) else title
                    val item0 = LKUIListItemData(VCCommonUtils.getString(R.string.View_N_LogOut))
                    val item1 = LKUIListItemData(VCCommonUtils.getString(R.string.View_G_CancelButton))
                    // Only the logout item gets the R500 text color, and setSelectedIndex(0) marks
                    // that same item.
                    item0.textColorRes = R.color.lkui_R500
                    LKUIMenuDialogBuilder(mContext)
                        .title(title)
                        .titleColor(R.color.lkui_N600)
                        .titleSize(14)
                        .titleLineCount(2)
                        .setItems(listOf(item0, item1))
                        .setSelectedIndex(0)
                        .setOnItemClickListener(DialogInterface.OnClickListener { dialog, which ->
                            if (PatchProxy.proxy(arrayOf<Any?>(dialog, which), this, changeQuickRedirect, false, 7746).isSupported) {
                                return@OnClickListener
                            }

                            // which is the index into listOf(item0, item1): 0 is logout and 1 is
                            // cancel. Any other value does nothing.
                            when (which) {
                                0 -> {
                                    //退出登录
                                    signOut()
                                }
                                1 -> {
                                    //取消退出登录
                                    NeoHitPointEvent.create()
                                        .setActionName("cancel")
                                        .put("from_source", fromSource)
                                        .send("vc_logout_page")
                                }
                                else -> {
                                }
                            }
                            // The dialog is dismissed in every branch. signOut returns right after
                            // posting its work, so dismissal does not wait for the logout to
                            // finish.
                            dialog.dismiss()
                        })
                        .show()
                }
            })

            // 【view】帮助中心
            findViewById<View>(R.id.vg_help_center).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7747).isSupported) {
                        return
                    }
                    //打点
                    NeoHitPointEvent.create().setActionName("help_center").send("vc_user_center")
                    // Each web entry logs its URL from HttpConfig and opens it with UrlOpenHelper,
                    // using a localized title string.
                    val helpUrl = HttpConfig.getHelpUrl()
                    Log.i(TAG, "help url :$helpUrl")
                    UrlOpenHelper.openUrl(mContext, helpUrl, getString(R.string.View_N_HelpCenter))
                }
            })

            // 【view】服务条款
            findViewById<View>(R.id.vg_terms_of_service).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7748).isSupported) {
                        return
                    }
                    //打点
                    NeoHitPointEvent.create().setActionName("user_terms_of_service").send("vc_user_center")
                    val serviceTerm = HttpConfig.getServiceTermUrl()
                    Log.i(TAG, "serviceTerm url :$serviceTerm")
                    UrlOpenHelper.openUrl(mContext, serviceTerm, getString(R.string.View_N_TermsOfService))

                }
            })

            // 【view】隐私政策
            findViewById<View>(R.id.vg_privacy_policy).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7749).isSupported) {
                        return
                    }
                    //打点
                    NeoHitPointEvent.create().setActionName("private_policy").send("vc_user_center")
                    val privacyUrl = HttpConfig.getPrivacyUrl()
                    Log.i(TAG, "privacy url :$privacyUrl")
                    UrlOpenHelper.openUrl(mContext, privacyUrl, getString(R.string.View_N_PrivacyPolicy))
                }
            })
            //悄悄打开隐藏入口
            try {
                findViewById<View>(R.id.neo_log_pack).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7740).isSupported) {
                            return
                        }
                        //2秒内连续点击超过10次，就开始打包日志
                        if (isLogPackEnable) {
                            continueClick()

                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            finish()
        }
    }

    /**
     * 设置手机和邮件
     */
    private fun setPhoneAndEmail(mineInfo: NeoMineContact.MineInfo) {
        if (PatchProxy.proxy(arrayOf<Any?>(mineInfo), this, changeQuickRedirect, false, 7719).isSupported) {
            return
        }

        // 更新邮件地址
        if (!TextUtils.isEmpty(mineInfo.email)) {
            findViewById<View>(R.id.vg_email_container).visibility = View.VISIBLE
            findViewById<LineHeightTextView>(R.id.tv_mine_email).text = mineInfo.email
        } else {
            findViewById<View>(R.id.vg_email_container).visibility = View.GONE
        }

        // 更新手机号
        if (!TextUtils.isEmpty(mineInfo.phoneNumber)) {
            findViewById<View>(R.id.vg_phone_container).visibility = View.VISIBLE
            // formatPhoneNumber builds the shown text; for example, country code 7 and number
            // 12345 give +7 12345.
            findViewById<LineHeightTextView>(R.id.tv_mine_phone_number).text = formatPhoneNumber(mineInfo.countryCode, mineInfo.phoneNumber)
        } else {
            findViewById<View>(R.id.vg_phone_container).visibility = View.GONE
        }
    }

    private fun setFeedbackVisibility() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7720).isSupported) {
            return
        }

        // 已登录且反馈FG打开时才显示反馈入口
        val isFeedbackEnable = MainModule.getDependency().getFeatureGatingDependency().isFeatureEnabled("neo_fg_feedback")
        if (MainModule.getDependency().getLoginDependency().isLoggedIn && isFeedbackEnable) {
            findViewById<View>(R.id.vg_feedback).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.vg_feedback).visibility = View.GONE
        }
    }

    /**
     * clickCount counts taps after the first one in the current window. isStartClick is true from
     * the first tap onward.
     */
    private var clickCount = 0
    var isStartClick = false


    /**
     * 首次点击后在 continueDealy 时长内统计连续点击次数
     */
    private fun continueClick() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7721).isSupported) {
            return
        }

        com.ss.android.lark.log.Log.i(TAG, "startContinueClick $isStartClick")
        // The first tap opens the window and schedules a check after continueDealy; it is not
        // counted itself. For example, 12 taps inside the window leave clickCount at 11, which
        // passes the check, while 11 taps leave 10, which does not.
        if (!isStartClick) {
            isStartClick = true

            Handler(Looper.getMainLooper()).postDelayed({
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7737).isSupported) {
                    return@postDelayed
                }

                // On success, the counters are reset and isLogPackEnable is cleared before packing
                // starts, so the pack can run only once for this instance.
                if (clickCount > 10) {
                    isLogPackEnable = false
                    clickCount = 0
                    isStartClick = false

                    LKUIToast.show(applicationContext, R.string.View_N_Meeting)
                    NeoClipUtils.setClipText("did: ", MainModule.getDependency().getAppName())
                    // The packed logs are tagged with the user id, the app name and the English
                    // user name with spaces removed, so A B C becomes ABC. The callback passed
                    // here is empty, so the pack result is not acted on.
                    NeoLogPack.packLogs(applicationContext,
                        MainModule.getDependency().getLoginDependency().getUserId(),
                        MainModule.getDependency().getAppName(),
                        MainModule.getDependency().getLoginDependency().getLoginInfo().userNameEn.replace(" ", ""),
                        NeoLogPack.ILogPackCallback { }
                    )
                }
            }, continueDealy)


        } else {
            clickCount++
        }

    }


    /**
     * 格式化电话号码，显示格式：+国家码 号码
     */
    private fun formatPhoneNumber(countryCode: String, number: String): String {
        // When the call is redirected, the returned result is cast to String and used as the
        // formatted number.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(countryCode, number), this, changeQuickRedirect, false, 7722)
        if (result.isSupported) {
            return result.result as String
        }
        // An empty number yields an empty string whatever the country code. An empty country code
        // still yields a leading plus, as in + 12345.
        if (TextUtils.isEmpty(number)) {
            return ""
        }
        val code = if (TextUtils.isEmpty(countryCode)) "" else countryCode
        return "+$code $number"
    }

    private fun signOut() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7723).isSupported) {
            return
        }

        // The leave-and-logout work runs on the VcBackgroundThread handler, and signOut itself
        // returns right after posting.
        VcBackgroundThread.getHandler().post({
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7753).isSupported) {
                return@post
            }

            // If a meeting is ongoing, it is first sent a message with event 103 and source
            // EVENT_DIALOG, logged as leaving the meeting before sign-out.
            if (VideoChatService.inst().isOngoing) {
                val onGoingMeeting: Meeting? = VideoChatService.inst().onGoingMeeting
                if (onGoingMeeting != null) {
                    onGoingMeeting.sendMessage(MessageArgs.create().setEvent(103).setEventSource(EventSource.EVENT_DIALOG))
                    Logger.i(TAG, "Leave meeting before signout")
                }
            }
            // fromSource is recomputed here, after the leave message was sent, so it reflects
            // whether isOngoing is still true at this point.
            val fromSource: String = if (VideoChatService.inst().isOngoing()) "onthecall" else "not_onthecall"
            MainModule.getDependency().getLoginDependency().logout(mContext, true, "", object : ILogoutCallback {
                // The logout event is sent whether result is true or false; the result is only
                // written to the log.
                override fun onResult(result: Boolean) {
                    if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 7754).isSupported) {
                        return
                    }
                    Log.i(TAG, "onResult logout result $result")
                    //打点
                    NeoHitPointEvent.create()
                        .setActionName("logout")
                        .put("from_source", fromSource)
                        .send("vc_logout_page")
                }
            })
        })
    }

    /**
     * The avatar is reloaded with chatter?.avatarKey even when chatter is null. The name is
     * replaced only when chatter?.name is non-empty, so a null or blank push keeps the current
     * name.
     */
    override fun onPushMineChatterChanged(chatter: Chatter?) {
        if (PatchProxy.proxy(arrayOf<Any?>(chatter), this, changeQuickRedirect, false, 7724).isSupported) {
            return
        }

        NLog.d(TAG, "onPushMineChatterChanged: avatar changed!")
        // avatar changed
        if (findViewById<View>(R.id.mine_img_avatar) != null) {
            NeoAvatarService.loadAvatar(chatter?.avatarKey,
                    findViewById<LKUIRoundedImageView>(R.id.mine_img_avatar),
                    NeoAvatarUtils.avatarSize,
                    NeoAvatarUtils.avatarThumbSize)
        }
        // nickname changed
        if (findViewById<View>(R.id.tv_mine_user_name) != null && !TextUtils.isEmpty(chatter?.name)) {
            findViewById<LineHeightTextView>(R.id.tv_mine_user_name).setText(chatter?.name)
        }
    }

    override fun onPushMineNameChanged(userName: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(userName), this, changeQuickRedirect, false, 7725).isSupported) {
            return
        }
        NLog.d(TAG, "onPushMineChatterChanged: name changed: $userName")
        // name changed
        if (findViewById<View>(R.id.tv_mine_user_name) != null && !TextUtils.isEmpty(userName)) {
            findViewById<LineHeightTextView>(R.id.tv_mine_user_name).setText(userName)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * continueDealy is the tap window in milliseconds (2 * 1000L, that is 2000). It lives in
         * the companion object, so it is shared by all instances.
         */
        var continueDealy = 2 * 1000L
    }

    /**
     * isLogPackEnable starts true for each new activity and is set to false after the first
     * successful log pack.
     */
    var isLogPackEnable = true

    private fun initLiveStream() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7726).isSupported) {
            return
        }
        // The livestream entry needs both isInMeeting and the neo_fg2_associate_livestream gate.
        // Otherwise its row is hidden and the spacing above livestream_info is removed.
        val isLiveStreamFGEnable = VideoChatModuleDependency.getFeatureGatingDependency()
                .isNeoEnable("neo_fg2_associate_livestream")
        NLog.i(TAG, "[initLiveStream] fg = $isLiveStreamFGEnable")
        if (MainModule.getDependency().isInMeeting() && isLiveStreamFGEnable) {
            // 此处完成
            // 1. 显示入口
            // 2. 显示红点
            // 3. 增加埋点
            findViewById<View>(R.id.livestream_account).visibility = View.VISIBLE
            // The red dot is decided asynchronously by showLivestreamRedDots; the row itself
            // becomes visible right away.
            showLivestreamRedDots()
            findViewById<View>(R.id.livestream_account).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7750).isSupported) {
                        return
                    }
                    // 记录已看过关联直播设置
                    setSetting()
                    NeoHitPointEvent.create().setActionName("livestream_platform").send("vc_user_center")
                    if (findViewById<View>(R.id.livestream_red_dot).visibility == View.VISIBLE) {
                        findViewById<View>(R.id.livestream_red_dot).visibility = View.GONE
                    }
                    val intent = Intent(mContext, LivestreamAccountActivity::class.java)
                    startActivity(intent)
                }
            })
        } else {
            // 不显示关联直播入口时去掉顶部间距
            val params = (findViewById<View>(R.id.livestream_info).layoutParams as LinearLayout.LayoutParams)
            params.topMargin = 0
            findViewById<View>(R.id.livestream_info).layoutParams = params
            findViewById<View>(R.id.livestream_account).visibility = View.GONE
        }
    }

    private fun setSetting() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7727).isSupported) {
            return
        }

        // A single key, isLivestreamSettingOnboarded, is stored with the value true. subscribe()
        // is called without handlers, so the outcome of the save is not observed here.
        val settings: MutableMap<String, String> = HashMap()
        settings["isLivestreamSettingOnboarded"] = "true"
        NeoBizSender.setUserCustomSettings(settings).subscribe()
    }

    private fun showLivestreamRedDots() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7728).isSupported) {
            return
        }
        // Only the onboarded key is requested. The first item whose key matches supplies the
        // value, and null items or no match leave value null.
        NeoBizSender.getCustomSettings(listOf("isLivestreamSettingOnboarded")).doOnSuccess(Consumer<GetCustomSettingsResponse> { response ->
            if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 7751).isSupported) {
                return@Consumer
            }
            var value: String? = null
            // 找出 isLivestreamSettingOnboarded
            val settings: List<CustomSettingItem>? = response.items
            if (settings != null) {
                for (setting in settings) {
                    if (setting.key == "isLivestreamSettingOnboarded") {
                        value = setting.value
                        break
                    }
                }
            }
            // The dot is shown for any value other than the exact string true, such as false, null
            // or a missing key. The view change is posted to the main looper so it runs on the UI
            // thread.
            if (("true" != value)) {
                Handler(Looper.getMainLooper()).post({
                    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7752).isSupported) {
                        return@post
                    }
                    findViewById<View>(R.id.livestream_red_dot).visibility = View.VISIBLE
                })
            }
        }).subscribe()
    }

    /**
     * onResume only adds begin and end trace calls around super.onResume().
     */
    override fun onResume() {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.MineActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.MineActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.MineActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }
}
