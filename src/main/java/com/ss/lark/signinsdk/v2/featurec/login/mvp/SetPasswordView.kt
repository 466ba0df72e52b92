/*
 * Drives the set-password screen of the host Activity and finds every widget by id on that
 * Activity. create() runs init(), which disables the finish button, styles the PasswordEditText
 * and wires the listeners. Each text change or input-complete event enables finish only while the
 * field is non-empty, and a finish click forwards the field's text to the view delegate. initView
 * fills the title and subtitle from the step info, and destroy() drops the delegate.
 */
package com.ss.lark.signinsdk.v2.featurec.login.mvp

import android.app.Activity
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.ss.lark.signinsdk.R
import com.ss.lark.signinsdk.base.activity.BaseActivity
import com.ss.lark.signinsdk.base.log.Log
import com.ss.lark.signinsdk.base.widget.CommonTitleBar
import com.ss.lark.signinsdk.base.widget.toast.UIToast
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper
import com.ss.lark.signinsdk.util.KeyboardUtils
import com.ss.lark.signinsdk.util.ViewUtil
import com.ss.lark.signinsdk.v2.featurec.login.ISetPasswordContract
import com.ss.lark.signinsdk.v2.featurec.model.SetPwdStepInfo
import com.ss.lark.signinsdk.v2.featurec.widget.KeyboardDetectorConstraintLayout
import com.ss.lark.signinsdk.base.widget.password.PasswordEditText

class SetPasswordView(private val mContext: Activity) : ISetPasswordContract.IView {

    companion object {
        const val TAG = "SetPasswordView"
    }

    /**
     * Set by setViewDelegate and cleared by destroy(). The finish click reaches it through ?., so
     * after destroy() a click sends nothing.
     */
    private var mViewDelegate: ISetPasswordContract.IView.Delegate? = null

    override fun setViewDelegate(viewDelegate: ISetPasswordContract.IView.Delegate) {
        mViewDelegate = viewDelegate
    }

    override fun create() {
        init()
    }

    /**
     * The loading dialog is shown or hidden only when the host is a BaseActivity; any other
     * Activity gets no loading UI.
     */
    override fun showLoadingView() {
        if (mContext != null && mContext is BaseActivity<*>) {
            mContext.showLoadingDialog()
        }
    }

    override fun hideLoadingView() {
        if (mContext != null && mContext is BaseActivity<*>) {
            mContext.hideLoadingDialog()
        }
    }

    override fun showCommonToast(content: String) {
        UIToast.show(mContext, content)
    }

    override fun initView(nextStep: SetPwdStepInfo?) {
        // A null nextStep leaves the screen unchanged and logs no metric. An empty title or
        // subtitle keeps the text the layout already has.
        nextStep?.let {
            if (!TextUtils.isEmpty(it.title)) {
                mContext.findViewById<TextView>(R.id.tvSetPwdTitle).text = it.title
            }
            if (!TextUtils.isEmpty(it.subTitle)) {
                mContext.findViewById<TextView>(R.id.tvSetPwdSubTitle).text = it.subTitle
            }
            // The metric is logged whenever nextStep is non-null, even if both texts were empty.
            Log.metricEmptyNextStep(it.title, it.subTitle, false, "set_pwd")
        }
    }

    /**
     * Both the text-change and the input-complete listeners call this. Finish is enabled exactly
     * when the field's current string is non-empty: typing one character enables it, and clearing
     * the field disables it again.
     */
    private fun inputComplete() {
        var editPwd = mContext.findViewById<PasswordEditText>(R.id.editSetPwd).string

        mContext.findViewById<ConstraintLayout>(R.id.llFinish).isEnabled = !TextUtils.isEmpty(editPwd)
    }

    override fun destroy() {
        mViewDelegate = null
    }

    private fun init() {

        // Finish starts disabled because the field starts empty; inputComplete keeps it in step
        // afterward.
        mContext.findViewById<ConstraintLayout>(R.id.llFinish).isEnabled = false

        // let returns the result of the chained setters, and initView receives that result as the
        // field's parameters.
        var builder = PasswordEditText.Parameters().let {
            it.setTextSize(mContext.resources.getInteger(R.integer.signin_sdk_textsize_int_password))
                    .setTextErrorColor(mContext.resources.getColor(R.color.lkui_R500))
                    .setBottomLineErrorColor(mContext.resources.getColor(R.color.lkui_R500))
                    .setBottomLineNormalColor(mContext.resources.getColor(R.color.lkui_N300))
                    .setBottomLineInputColor(mContext.resources.getColor(R.color.lkui_B500))
                    .setHintText(mContext.resources.getString(R.string.Lark_Login_V3_SetPasswordPlaceholder))
                    .setHintTextColor(mContext.resources.getColor(R.color.lkui_N500))
                    .setTextNormalColor(mContext.resources.getColor(R.color.lkui_N900))
                    .setCursorDrawable(R.drawable.signin_sdk_pw_cursor_bg)
        }
        mContext.findViewById<PasswordEditText>(R.id.editSetPwd).initView(builder)

        ViewUtil.setOnClickListener(mContext.findViewById<ConstraintLayout>(R.id.llFinish), object : View.OnClickListener {
            override fun onClick(v: View?) {
                LoginHitPointHelper.sendPasswordResetNext()
                // The hit point is sent before the delegate call, and the password is read from
                // the field at click time.
                mViewDelegate?.clickFinish(mContext.findViewById<PasswordEditText>(R.id.editSetPwd).string)
            }
        })
        mContext.findViewById<CommonTitleBar>(R.id.titlebarSetPwd).setTitleClickListener(object : CommonTitleBar.onTitleLeftIconClickListener() {
            override fun onClickLeftIcon() {
                // The back icon closes the Activity directly, without going through the delegate.
                mContext.finish()
            }
        })

        mContext.findViewById<PasswordEditText>(R.id.editSetPwd).requestInputFocus()

        mContext.findViewById<PasswordEditText>(R.id.editSetPwd).setTextChangeListener(object : PasswordEditText.TextChangeListener {
            override fun onTextChanged(text: String?) {
                inputComplete()
            }
        })
        mContext.findViewById<PasswordEditText>(R.id.editSetPwd).setOnInputCompleteListener(object : PasswordEditText.OnInputCompleteListener {

            override fun onInputComplete(text: String?) {
                inputComplete()

            }

        })

        // When the content container gains focus while the soft keyboard is showing, the keyboard
        // is hidden. Gaining focus with no keyboard up does nothing.
        mContext.findViewById<KeyboardDetectorConstraintLayout>(R.id.set_pwd_content_frame_container).onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus && KeyboardUtils.isSoftShowing(mContext)) {
                    KeyboardUtils.hideKeyboard(mContext)
                }
            }
    }
}
