/*
 * Collects free-text feedback and submits it to the server together with the RTC SDK version. The
 * submit button is enabled only while the text is not empty. Pressing it disables the button and
 * shows a progress bar until the request's callback runs. Success closes the screen with a
 * thank-you toast, and failure restores the button with an error toast. The request is kept in
 * task so onDestroy can cancel it. The keyboard is shown when the screen opens and hidden on
 * pause, and leaving by the back icon or the back key records a cancel event.
 */
package com.norriren.meeting.app.main.app.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.norriren.component.ui.toast.LKUIToast
import com.norriren.meeting.app.main.utils.KeyboardUtils
import com.norriren.meeting.component.net.INeoDataCallback
import com.norriren.meeting.component.net.NeoBizSender
import com.norriren.meeting.component.net.NeoBizTask
import com.norriren.meeting.component.net.NeoErrorResult
import com.norriren.meeting.statistics.NeoHitPointEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.lark.main.R
import com.ss.android.vc.meeting.bytertc.VcRtcService

class FeedbackActivity : NeoBaseDetailActivity() {
    /**
     * Holds the submission last started by the submit button; it is not cleared when the request
     * ends, and onDestroy cancels it if it is set.
     */
    private var task: NeoBizTask<*>? = null

    /**
     * Created on first access. If a patch handles the initializer, its result is cast to Handler
     * and used; otherwise a new Handler is bound to the creating thread's Looper.
     */
    private val mainHandler: Handler by lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 7716)
        if (result.isSupported) {
            return@lazy result.result as Handler
        }
        return@lazy Handler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.FeedbackActivity", "onCreate", true)
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 7703).isSupported) {
            ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.FeedbackActivity", "onCreate", false)
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        initView()
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.FeedbackActivity", "onCreate", false)
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 7704).isSupported) {
            return
        }
        findViewById<ImageView>(R.id.iv_feedback_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7711).isSupported) {
                    return
                }
                // The back icon sends the same cancel event as onBackPressed but calls finish()
                // directly, so the event is sent once, not twice.
                NeoHitPointEvent.create().setActionName("cancel").send("vc_user_feedback")
                this@FeedbackActivity.finish()
            }
        })
        findViewById<EditText>(R.id.edit_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(charSequence: Editable?) {
                if (PatchProxy.proxy(arrayOf<Any?>(charSequence), this, changeQuickRedirect, false, 7712).isSupported) {
                    return
                }
                val submitBtn = this@FeedbackActivity.findViewById<Button>(R.id.submit_btn)
                val editText = this@FeedbackActivity.findViewById<EditText>(R.id.edit_text)
                val text: CharSequence? = editText.getText()
                // Example: removing the last character leaves length 0 and disables submit; any
                // text that is not empty, even a single space, enables it.
                submitBtn.setEnabled(!(text == null || text.length == 0))
            }
        })
        this.findViewById<EditText>(R.id.edit_text).requestFocus()
        KeyboardUtils.showKeyboard(this)
        this.findViewById<Button>(R.id.submit_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7713).isSupported) {
                    return
                }
                NeoHitPointEvent.create().setActionName("send").send("vc_user_feedback")
                // Disabling the button before sending stops a second click from starting another
                // request while this one runs.
                this@FeedbackActivity.findViewById<Button>(R.id.submit_btn).setEnabled(false)
                this@FeedbackActivity.findViewById<ProgressBar>(R.id.progress_bar).setVisibility(View.VISIBLE)
                // The whole text is sent as a one-element list, together with the version string
                // from VcRtcService.
                this@FeedbackActivity.task = NeoBizSender.submitFeedback(mutableListOf(this@FeedbackActivity.findViewById<EditText>(R.id.edit_text).getText().toString()), VcRtcService.getInstance().getSdkVersion()).start(object : INeoDataCallback<Boolean> {
                    override fun onSuccess(aBoolean: Boolean?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(aBoolean), this, changeQuickRedirect, false, 7714).isSupported) {
                            return
                        }
                        // The screen finishes before the thank-you toast, which is shown for 1000
                        // ms with this activity as its context.
                        this@FeedbackActivity.finish()
                        LKUIToast.show(this@FeedbackActivity, this@FeedbackActivity.getString(R.string.View_N_ThankYouToast), 1000L)
                    }

                    override fun onError(neoErrorResult: NeoErrorResult?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(neoErrorResult), this, changeQuickRedirect, false, 7715).isSupported) {
                            return
                        }
                        // On error the screen stays open with the text kept, so re-enabling the
                        // button and hiding the progress bar let the user retry the same feedback.
                        this@FeedbackActivity.findViewById<Button>(R.id.submit_btn).setEnabled(true)
                        this@FeedbackActivity.findViewById<ProgressBar>(R.id.progress_bar).setVisibility(View.GONE)
                        LKUIToast.show(this@FeedbackActivity, this@FeedbackActivity.getString(R.string.View_N_FeedbackError), 1000L)
                    }
                })
            }
        })
    }

    override fun onBackPressed() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 7705).isSupported) {
            return
        }
        // The cancel event is sent after super.onBackPressed() has run.
        super.onBackPressed()
        NeoHitPointEvent.create().setActionName("cancel").send("vc_user_feedback")
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 7706).isSupported) {
            return
        }
        super.onPause()
        // Hiding the keyboard on each pause pairs with the showKeyboard call in initView.
        KeyboardUtils.hideKeyboard(this)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 7707).isSupported) {
            return
        }
        // This cancels a request still pending at destroy time; then all pending callbacks and
        // messages on the Handler are removed before the superclass teardown.
        if (this.task != null) {
            this.task!!.cancel()
        }
        this.mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.FeedbackActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.FeedbackActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.FeedbackActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Starts this screen from the given Context with a plain Intent that carries no extras.
         */
        fun startFeedbackActivity(context: Context) {
            if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 7710).isSupported) {
                return
            }
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }
}
