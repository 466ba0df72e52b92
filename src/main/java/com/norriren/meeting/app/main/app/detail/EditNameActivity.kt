/*
 * Lets a logged-in user change their display name. The screen opens with the current user name
 * filled in, and the save button is enabled only while the field is not empty. Saving sends the
 * new name to the server. On success it records whether the returned name differs from the opening
 * name, hides the keyboard, pushes the returned name through NeoChatterChangePush and closes. On
 * failure it records a not-changed event and shows the server's message or a fallback. Each method
 * first hands its call to the Robust PatchProxy and skips its own body when a patch handles it.
 */
package com.norriren.meeting.app.main.app.detail

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.norriren.component.ui.toast.LKUIToast
import com.norriren.meeting.app.main.MainModule
import com.norriren.meeting.component.chatter.NeoChatterChangePush
import com.norriren.meeting.component.net.INeoDataCallback
import com.norriren.meeting.component.net.NeoBizSender
import com.norriren.meeting.component.net.NeoErrorResult
import com.norriren.meeting.statistics.NeoHitPointEvent
import com.norriren.meeting.utils.NLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.lark.login.dto.LoginInfo
import com.ss.android.lark.main.R
import com.ss.android.lark.pb.videoconference.v1.SetUserNameResponse

class EditNameActivity: NeoBaseDetailActivity() {

    private val TAG: String = "EditNameActivity"

    public override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.EditNameActivity", "onCreate", true)
        // When a patch handles onCreate, the trace end mark is still written before returning, so
        // the ActivityAgent start and end marks stay paired.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 7690).isSupported) {
            ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.EditNameActivity", "onCreate", false)
            return
        }
        super.onCreate(savedInstanceState)
        // The layout must be set before init, because init looks up every view by id in this
        // layout.
        setContentView(R.layout.activity_edit_name)
        init()
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.EditNameActivity", "onCreate", false)
    }

    private fun init() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 7691).isSupported) {
            return
        }
        val loginInfo: LoginInfo? = MainModule.getDependency().getLoginDependency().getLoginInfo()
        // Both checks must pass; if the user is not logged in or the login info is null, no views
        // are wired and the finish() call below closes the screen at once.
        if (MainModule.getDependency().getLoginDependency().isLoggedIn() && loginInfo != null) {
            findViewById<ImageView>(R.id.iv_new_name_page_close).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7696).isSupported) {
                        return
                    }
                    this@EditNameActivity.finish()
                }
            })
            findViewById<ImageView>(R.id.iv_new_name_clear).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7697).isSupported) {
                        return
                    }
                    // Clearing the field fires the text watcher below, which disables the save
                    // button because the text is now empty.
                    this@EditNameActivity.findViewById<EditText>(R.id.et_new_name).setText("")
                }
            })
            // The name is filled in before the text watcher is attached, so it does not update the
            // save button; the button keeps its layout-defined enabled state until the first edit.
            findViewById<EditText>(R.id.et_new_name).setText(loginInfo.userName)
            findViewById<EditText>(R.id.et_new_name).requestFocus()
            findViewById<EditText>(R.id.et_new_name).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(charSequence: Editable?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(charSequence), this, changeQuickRedirect, false, 7698).isSupported) {
                        return
                    }
                    // Example: deleting the last character leaves an empty Editable,
                    // TextUtils.isEmpty returns true and the button is disabled; typing one
                    // character enables it again.
                    this@EditNameActivity.findViewById<TextView>(R.id.bt_save_new_name).setEnabled(!TextUtils.isEmpty(this@EditNameActivity.findViewById<EditText>(R.id.et_new_name).getText()))
                }

                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // Inside the anonymous callbacks `this` is the callback object, so the activity is
            // captured here as a Context for the error toast and the string lookup.
            val context: Context = this
            findViewById<TextView>(R.id.bt_save_new_name).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7699).isSupported) {
                        return
                    }
                    NLog.info(this@EditNameActivity.TAG, "new name: " + this@EditNameActivity.findViewById<EditText>(R.id.et_new_name).getText())
                    // The emptiness check is repeated at click time, so a click on an empty field
                    // sends nothing and leaves the screen open.
                    if (!TextUtils.isEmpty(this@EditNameActivity.findViewById<EditText>(R.id.et_new_name).getText())) {
                        // The text is read again at send time and sent as the raw string with no
                        // trimming; the result arrives in one of the two callbacks below.
                        NeoBizSender.setUserName(this@EditNameActivity.findViewById<EditText>(R.id.et_new_name).getText().toString()).start(object : INeoDataCallback<SetUserNameResponse> {
                            override fun onSuccess(response: SetUserNameResponse?) {
                                if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 7700).isSupported) {
                                    return
                                }
                                // Passes true only when the name returned by the server differs from
                                // the name from the screen-open snapshot. A null response passes
                                // false.
                                sendChangeNameEvent(response != null && loginInfo.userName != response.name)
                                this@EditNameActivity.toggleKeyBoard(false, this@EditNameActivity.findViewById<TextView>(R.id.bt_save_new_name))
                                // A null response pushes a null name.
                                NeoChatterChangePush.getInstance().pushName(response?.name)
                                this@EditNameActivity.finish()
                            }

                            override fun onError(errorResult: NeoErrorResult?) {
                                if (PatchProxy.proxy(arrayOf<Any?>(errorResult), this, changeQuickRedirect, false, 7701).isSupported) {
                                    return
                                }
                                // Every failure is recorded as not changed, and the screen stays
                                // open so the user can edit the name and try again.
                                sendChangeNameEvent(false)
                                // Example: an error whose rawResult carries a displayMsg shows
                                // that text; a null errorResult, rawResult or displayMsg falls
                                // back to the localized invalid-name string.
                                val displayMsg = errorResult?.rawResult?.displayMsg
                                    ?: context.resources.getString(R.string.View_N_InvalidName)
                                LKUIToast.show(context, displayMsg)
                            }
                        })
                    }
                }
            })
            return
        }
        finish()
    }

    /**
     * Sends a change_name action on vc_user_info_page with is_changed set to "1" or "0"; for
     * PatchProxy the Boolean is passed as byte 1 or 0.
     */
    fun sendChangeNameEvent(isNameChanged: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(if (isNameChanged) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 7692).isSupported) {
            return
        }
        NeoHitPointEvent.create().setActionName("change_name").put("is_changed", if (isNameChanged) "1" else "0").send("vc_user_info_page")
    }

    /**
     * When isShow is true, shows the soft keyboard for the view; otherwise hides it using the
     * view's window token. In this class it is called only with false, after a successful save.
     */
    fun toggleKeyBoard(isShow: Boolean, view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(if (isShow) 1.toByte() else 0.toByte(), view), this, changeQuickRedirect, false, 7693).isSupported) {
            return
        }
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (isShow && inputManager != null) {
            inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)
        } else if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0)
        }
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.EditNameActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.EditNameActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.EditNameActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * Stays null unless a patch sets it; every PatchProxy.proxy call in this class passes it along
     * with a number specific to each method.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
