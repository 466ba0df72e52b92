/*
 * Shows whether the signed-in account is linked to a livestream platform account, and lets the
 * user link or unlink it. onCreate inflates the layout and calls init. init wires three click
 * handlers, picks the linked or unlinked view from TiktokUtils.isReady, disables one control, and
 * asks the server for binding data through getBindingInfo. That reply stores nickname, id and
 * binding type in TiktokUtils, re-enables both controls and redraws the view; linking runs through
 * TiktokUtils.authorize, and unlinking runs through a confirmation dialog and
 * VcBizService.bindLiveStream with UNBIND. TiktokUtils holds the shared state: showAssociateUI
 * reads the nickname back through getClientKey, so it shows whatever value was last stored there.
 */
package com.norriren.meeting.app.main.app.livestream

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.norriren.meeting.app.main.MainModule
import com.norriren.meeting.app.main.app.detail.NeoBaseDetailActivity
import com.norriren.meeting.statistics.NeoHitPointEvent
import com.norriren.meeting.utils.NLog
import com.norriren.meeting.utils.TiktokUtils
import com.norriren.meeting.utils.throttle.AbsThrottleClickListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.callback.Entity.ErrorResult
import com.ss.android.callback.IGetDataCallback
import com.ss.android.lark.main.R
import com.ss.android.lark.pb.videoconference.v1.LiveBindingData
import com.ss.android.lark.pb.videoconference.v1.VideoChatStreamBindingRequest
import com.ss.android.vc.common.utils.VCDialogUtils
import com.ss.android.vc.common.utils.VCToastUtils
import com.ss.android.vc.common.widget.LineHeightTextView
import com.ss.android.vc.net.service.VcBizService

/**
 * Every method and listener body here starts with a PatchProxy.proxy call against the companion's
 * changeQuickRedirect, passing its arguments and its own integer constant; when the result reports
 * isSupported, the rest of that body is skipped.
 */
class LivestreamAccountActivity : NeoBaseDetailActivity() {
    /**
     * Label used for every NLog line written by this screen.
     */
    private val TAG: String = "LivestreamAccountActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        // onTrace with true opens the trace for onCreate; both exits, the early return and the
        // normal end, call it again with false so the trace is always closed.
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.livestream.LivestreamAccountActivity", "onCreate", true)
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 7946).isSupported) {
            ActivityAgent.onTrace("com.norriren.meeting.app.main.app.livestream.LivestreamAccountActivity", "onCreate", false)
            return
        }
        super.onCreate(savedInstanceState)
        // The layout must be set before init, because init looks views up with findViewById and
        // casts them with a non-null `as`, which throws if a view is missing.
        setContentView(R.layout.activity_livestream_account_info)
        init()
        // The display event is sent only after init has wired the screen and started the binding
        // request.
        NeoHitPointEvent.create().setActionName("display")
            .put("from_source", "livestream_platform").send("vc_user_center")
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.livestream.LivestreamAccountActivity", "onCreate", false)
    }

    private fun init() {
        // The whole setup is inside the negated check, so a supported redirect skips all listener
        // wiring and the initial state.
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7947).isSupported) {
            (findViewById<View>(R.id.iv_mine_page_close) as ImageView).setOnClickListener(object : View.OnClickListener {
                public override fun onClick(view: View) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7959).isSupported) {
                        return
                    }
                    // The back event is recorded before finish so it is sent even though the
                    // screen then closes.
                    NeoHitPointEvent.create().setActionName("back").put(
                        "from_source",
                        "livestream_platform"
                    ).send("vc_user_center")
                    this@LivestreamAccountActivity.finish()
                }
            })
            (findViewById<View>(R.id.livestream_associate) as Button).setOnClickListener(object :
                AbsThrottleClickListener() {
                // onThrottleClick is the hook AbsThrottleClickListener calls for a click on the
                // link button.
                override fun onThrottleClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7960).isSupported) {
                        return
                    }
                    NeoHitPointEvent.create().setActionName("associate")
                        .put("from_source", "livestream_platform").send("vc_user_center")
                    // Linking is started with the SETTING source, and the outcome comes back
                    // through the ITikTokAuth callbacks below rather than as a return value.
                    TiktokUtils.authorize(
                        this@LivestreamAccountActivity,
                        TiktokUtils.AuthSource.SETTING,
                        object : TiktokUtils.ITikTokAuth {
                            public override fun onUninstalled() {
                                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7961)
                                        .isSupported
                                ) {
                                    return
                                }
                                // The message text is built by TiktokUtils.getPlatformName from
                                // the given string resource.
                                VCToastUtils.showToast(TiktokUtils.getPlatformName(R.string.View_G_DownloadPlatformFirst))
                            }

                            public override fun onLowVersionInstalled() {
                                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7962)
                                        .isSupported
                                ) {
                                    return
                                }
                                VCToastUtils.showToast(TiktokUtils.getPlatformName(R.string.View_G_UpdatePlatformToUse))
                            }

                            public override fun onAuthSuccess() {
                                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7963)
                                        .isSupported
                                ) {
                                    return
                                }
                                // This path does not store a nickname itself, so showAssociateUI
                                // shows whatever getClientKey currently returns.
                                VCToastUtils.showToast(R.string.View_M_AccountAssociated)
                                showAssociateUI()
                                NeoHitPointEvent.create().setActionName("success").put(
                                    "from_source",
                                    "account_associate_result"
                                ).send("vc_user_center")
                            }

                            // On failure the event is recorded before the toast, and the view is
                            // left as it was.
                            public override fun onAuthFailed() {
                                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7964)
                                        .isSupported
                                ) {
                                    return
                                }
                                NeoHitPointEvent.create().setActionName("fail").put(
                                    "from_source",
                                    "account_associate_result"
                                ).send("vc_user_center")
                                VCToastUtils.showToast(R.string.View_M_AccountNotAssociated)
                            }
                        })
                }
            })
            (findViewById<View>(R.id.tiktok_associate_container) as LinearLayout).setOnClickListener(object :
                AbsThrottleClickListener() {
                // Clicking the linked-account row starts unlinking, but only after the
                // live-session check below.
                override fun onThrottleClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7965).isSupported) {
                        return
                    }
                    NeoHitPointEvent.create().setActionName("account_disassociate")
                        .put("from_source", "livestream_platform").send("vc_user_center")
                    // getDependency is read with a safe call here, so a null dependency or a null
                    // videoChatDependency counts as not in a video chat and leads to the dialog.
                    val iMainModuleDependency = MainModule.getDependency()
                    val videoChatDependency = iMainModuleDependency?.videoChatDependency
                    // Example: with a videoChatDependency whose isInVideoChat is true, only the
                    // toast appears and no dialog opens.
                    if (videoChatDependency != null && videoChatDependency.isInVideoChat()) {
                        // Unbinding is not allowed while a livestream is running
                        VCToastUtils.showToast(R.string.View_M_LivestreamingCantDissociate)
                    } else {
                        showDisassociateDialog()
                    }
                }
            })
            // When not ready, the unlinked view is drawn and the link button is disabled until
            // getBindingInfo answers, since the server may still report a binding.
            if (!TiktokUtils.isReady()) {
                NLog.info(TAG, "[Tiktok] [onResume] not authorized")
                showNonAssociateUI()
                val button = findViewById<View>(R.id.livestream_associate) as Button
                button.setEnabled(false)
                // getBindingInfo re-enables the button in both its success and error callbacks.
                getBindingInfo()
                return
            }
            // When ready, the linked view is drawn, and the unlink row is disabled instead until
            // the server reply arrives.
            NLog.info(TAG, "[Tiktok] [onResume] authorized, nickName = " + TiktokUtils.getClientKey())
            showAssociateUI()
            val linearLayout = findViewById<View>(R.id.tiktok_associate_container) as LinearLayout
            linearLayout.setEnabled(false)
            getBindingInfo()
        }
    }

    private fun showDisassociateDialog() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7948).isSupported) {
            // The dialog takes a title, the integer 3, a message, the decline button with its
            // listener, the approve button with its listener, and a final true flag.
            VCDialogUtils.showWithTitleMessage(
                this,
                TiktokUtils.getPlatformName(R.string.View_G_DissociatePlatformAccountQuestion),
                3,
                TiktokUtils.getPlatformName(R.string.View_G_DissociatePlatformAccountInfo),
                R.string.View_G_DeclineButton,
                object : DialogInterface.OnClickListener {
                    public override fun onClick(dialogInterface: DialogInterface, which: Int) {
                        if (PatchProxy.proxy(arrayOf<Any>(dialogInterface, which), this, changeQuickRedirect, false, 7966)
                                .isSupported
                        ) {
                            return
                        }
                        NeoHitPointEvent.create().setActionName("decline").put(
                            "from_source",
                            "account_disassociate"
                        ).send("vc_user_center")
                        // Only the decline path dismisses the dialog explicitly here.
                        dialogInterface.dismiss()
                    }
                },
                R.string.View_G_ApproveButton,
                object : DialogInterface.OnClickListener {
                    public override fun onClick(dialogInterface: DialogInterface, which: Int) {
                        if (PatchProxy.proxy(arrayOf<Any>(dialogInterface, which), this, changeQuickRedirect, false, 7967)
                                .isSupported
                        ) {
                            return
                        }
                        NeoHitPointEvent.create().setActionName("approve").put(
                            "from_source",
                            "account_disassociate"
                        ).send("vc_user_center")
                        // accountDependency is asserted non-null with !!, so a missing account
                        // dependency throws before the request. The call passes null as the second
                        // argument, the stored id and binding type from TiktokUtils, and UNBIND.
                        VcBizService.bindLiveStream(
                            MainModule.getDependency().accountDependency!!.accountId,
                            null,
                            TiktokUtils.getTiktokId(),
                            TiktokUtils.getBindingType(),
                            VideoChatStreamBindingRequest.BINDING_ACTION.UNBIND,
                            object : IGetDataCallback<LiveBindingData.LiveAccountData> {
                                public override fun onSuccess(liveAccountData: LiveBindingData.LiveAccountData?) {
                                    if (!PatchProxy.proxy(
                                            arrayOf<Any?>(liveAccountData),
                                            this,
                                            changeQuickRedirect,
                                            false,
                                            7968
                                        ).isSupported
                                    ) {
                                        NeoHitPointEvent.create().setActionName("success").put(
                                            "from_source",
                                            "account_disassociate_result"
                                        ).send("vc_user_center")
                                        // After a successful unbind, feature gates are refreshed
                                        // before the local state is cleared.
                                        MainModule.getDependency().featureGatingDependency.refreshGates()
                                        VCToastUtils.showToast(R.string.View_M_AccountDissociated)
                                        // clientKey and tiktokId are reset to empty strings, not
                                        // null, and the binding type is left unchanged.
                                        TiktokUtils.setClientKey("")
                                        TiktokUtils.setTiktokId("")
                                        showNonAssociateUI()
                                    }
                                }

                                public override fun onError(errorResult: ErrorResult) {
                                    if (!PatchProxy.proxy(
                                            arrayOf<Any>(errorResult),
                                            this,
                                            changeQuickRedirect,
                                            false,
                                            7969
                                        ).isSupported
                                    ) {
                                        // A failed unbind only records the event; no toast is
                                        // shown and the linked view stays.
                                        NeoHitPointEvent.create().setActionName("fail").put(
                                            "from_source",
                                            "account_disassociate_result"
                                        ).send("vc_user_center")
                                    }
                                }
                            })
                    }
                },
                true
            )
        }
    }

    private fun showNonAssociateUI() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7949).isSupported) {
            // The nullable cast lets the method do nothing if the container is not in the layout;
            // the lookups inside still use non-null casts.
            val associateContainer = findViewById<View>(R.id.tiktok_associate_container) as LinearLayout?
            if (associateContainer != null) {
                // The unlinked view shows its own container, hides the linked one, and blanks the
                // nickname text.
                NLog.info(TAG, "[Tiktok] [showNonAssociateUI]")
                (findViewById<View>(R.id.tiktok_non_associated_container) as LinearLayout).setVisibility(View.VISIBLE)
                (findViewById<View>(R.id.tiktok_associate_container) as LinearLayout).setVisibility(View.GONE)
                (findViewById<View>(R.id.tiktok_nickname) as LineHeightTextView).setText("")
            }
        }
    }

    private fun showAssociateUI() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7950).isSupported) {
            // This uses the same null guard as showNonAssociateUI before switching the visible
            // container.
            val associateContainer = findViewById<View>(R.id.tiktok_associate_container) as LinearLayout?
            if (associateContainer != null) {
                // The nickname shown in the linked view is the value from getClientKey, which
                // getBindingInfo fills from nick_name.
                NLog.info(TAG, "[Tiktok] [showAssociateUI] nickName = " + TiktokUtils.getClientKey())
                (findViewById<View>(R.id.tiktok_associate_container) as LinearLayout).setVisibility(View.VISIBLE)
                (findViewById<View>(R.id.tiktok_non_associated_container) as LinearLayout).setVisibility(View.GONE)
                (findViewById<View>(R.id.tiktok_nickname) as LineHeightTextView).setText(TiktokUtils.getClientKey())
            }
        }
    }

    private fun getBindingInfo() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7951).isSupported) {
            // The account id is taken with !!, so a null accountDependency throws here, just as it
            // does in the unbind call.
            VcBizService.getBindingInfo(
                MainModule.getDependency().accountDependency!!.accountId,
                object : IGetDataCallback<LiveBindingData.LiveAccountData> {
                    public override fun onSuccess(liveAccountData: LiveBindingData.LiveAccountData?) {
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(liveAccountData),
                                this,
                                changeQuickRedirect,
                                false,
                                7957
                            ).isSupported
                        ) {
                            // A null reply stores null for all three values. For example, a reply
                            // with nick_name set and binding_id set stores both, and the view then
                            // follows isReady.
                            val string =
                                if (liveAccountData == null) null else liveAccountData.nick_name
                            TiktokUtils.setClientKey(string)
                            TiktokUtils.setTiktokId(if (liveAccountData == null) null else liveAccountData.binding_id)
                            TiktokUtils.setBindingType(if (liveAccountData == null) null else liveAccountData.binding_type)
                            (this@LivestreamAccountActivity.findViewById<View>(R.id.tiktok_associate_container) as LinearLayout).setEnabled(
                                true
                            )
                            (this@LivestreamAccountActivity.findViewById<View>(R.id.livestream_associate) as Button).setEnabled(
                                true
                            )
                            // The view is chosen again from the freshly stored state, which can
                            // reverse the choice init made from the earlier values.
                            if (TiktokUtils.isReady()) {
                                this@LivestreamAccountActivity.showAssociateUI()
                            } else {
                                this@LivestreamAccountActivity.showNonAssociateUI()
                            }
                        }
                    }

                    // On error only the controls are re-enabled; the stored values and the view
                    // chosen by init stay as they were.
                    public override fun onError(errorResult: ErrorResult) {
                        if (!PatchProxy.proxy(
                                arrayOf<Any>(errorResult),
                                this,
                                changeQuickRedirect,
                                false,
                                7958
                            ).isSupported
                        ) {
                            (this@LivestreamAccountActivity.findViewById<View>(R.id.tiktok_associate_container) as LinearLayout).setEnabled(
                                true
                            )
                            (this@LivestreamAccountActivity.findViewById<View>(R.id.livestream_associate) as Button).setEnabled(
                                true
                            )
                        }
                    }
                })
        }
    }


    /**
     * onResume does nothing beyond the base call, wrapped in opening and closing traces.
     */
    public override fun onResume() {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.livestream.LivestreamAccountActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.livestream.LivestreamAccountActivity", "onResume", false)
    }

    /**
     * The trace is opened with true before the base call.
     */
    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace(
            "com.norriren.meeting.app.main.app.livestream.LivestreamAccountActivity",
            "onWindowFocusChanged",
            true
        )
        super.onWindowFocusChanged(hasFocus)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
