/*
 * For code 4401, and for subclasses such as FormCodeHandler, shows the message as a toast on the
 * top activity and records a toast metric.
 */
package com.ss.lark.signinsdk.v2.http.common

import android.text.TextUtils

import com.norriren.component.metriclogger_constants.domains.passport.login.LoginDomain
import com.ss.lark.signinsdk.base.callback.ErrorResult
import com.ss.lark.signinsdk.base.log.Log
import com.ss.lark.signinsdk.base.widget.toast.UIToast
import com.ss.lark.signinsdk.v2.SigninActivityLifeCycle
import com.ss.lark.signinsdk.v2.http.base.BaseCommonCodeHandler
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel

@CodeHandlerAnno(code = 4401)
open class ToastCodeHandler : BaseCommonCodeHandler {

    override fun handleSuccess(model: V2ResponseModel<*>?): Boolean {
        // A null model returns false. Otherwise the response's own code is passed on, so a
        // subclass's metric carries that subclass's code.
        return if(model != null) handleMsg(model.code, model.message) else false
    }

    override fun handleError(result: ErrorResult?): Boolean {
        return if(result != null) handleMsg(result.errorCode, result.errorMessage) else false
    }

    private fun handleMsg(code: Int, msg: String?): Boolean {
        val activity = SigninActivityLifeCycle.inst().topActivity
        // Nothing is shown or logged unless there is a message and a foreground activity.
        if(TextUtils.isEmpty(msg) || activity == null) return false
        UIToast.show(activity, msg)
        Log.metric(LoginDomain.TOAST_ERROR_CODE).setErrorCode(code).setErrorMessage(msg).send()
        return true
    }
}
