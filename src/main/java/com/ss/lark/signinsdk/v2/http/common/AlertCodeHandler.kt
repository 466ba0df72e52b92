/*
 * Shows a server-supplied message for code 4402 as a one-button dialog on the current top
 * activity, then records an alert metric. Success responses and error results both reduce to their
 * message text and share one path, so both behave the same.
 */
package com.ss.lark.signinsdk.v2.http.common

import android.content.DialogInterface
import android.text.TextUtils

import com.norriren.component.metriclogger_constants.domains.passport.login.LoginDomain
import com.norriren.component.ui.dialog.LKUIDialogBuilder
import com.ss.lark.signinsdk.R
import com.ss.lark.signinsdk.base.callback.ErrorResult
import com.ss.lark.signinsdk.base.log.Log
import com.ss.lark.signinsdk.v2.SigninActivityLifeCycle
import com.ss.lark.signinsdk.v2.http.base.BaseCommonCodeHandler
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel

@CodeHandlerAnno(code = 4402)
class AlertCodeHandler : BaseCommonCodeHandler {

    override fun handleSuccess(model: V2ResponseModel<*>?): Boolean {
        return handleMsg(model?.message)
    }

    override fun handleError(result: ErrorResult?): Boolean {
        return handleMsg(result?.errorMessage)
    }

    private fun handleMsg(msg: String?): Boolean {
        val activity = SigninActivityLifeCycle.inst().topActivity
        // Returns false, with no dialog and no metric, when there is no message or no foreground
        // activity to host the dialog.
        if(TextUtils.isEmpty(msg) || activity == null) return false

        // 创建一个提示对话框
        val builder = LKUIDialogBuilder<LKUIDialogBuilder<*>>(activity)
        builder.title(msg).titleBold(false).addActionButton(R.id.lkui_dialog_btn_right,
            R.string.Lark_Login_ComfirmToRestPasword, DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss() //不做跳转，只关闭当前弹窗
            }).build().show()

        // The metric always records the fixed code 4402 rather than a code read from the response.
        Log.metric(LoginDomain.ALERT_ERROR_CODE).setErrorCode(4402).setErrorMessage(msg).send()
        return true
    }
}
