/*
 * For code 4210, turns on captcha id use in the sign-in config and toasts the message on the top
 * activity. Success and error paths share one routine.
 */
package com.ss.lark.signinsdk.v2.http.common

import android.text.TextUtils

import com.ss.lark.signinsdk.SigninConfigManager
import com.ss.lark.signinsdk.base.callback.ErrorResult
import com.ss.lark.signinsdk.base.widget.toast.UIToast
import com.ss.lark.signinsdk.v2.SigninActivityLifeCycle
import com.ss.lark.signinsdk.v2.http.base.BaseCommonCodeHandler
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel

@CodeHandlerAnno(code = 4210)
open class NeedCaptChaIdCodeHandler : BaseCommonCodeHandler {
    override fun handleSuccess(model: V2ResponseModel<*>?): Boolean {
        return handle(model?.message)
    }

    override fun handleError(result: ErrorResult?): Boolean {
        return handle(result?.errorMessage)
    }

    private fun handle(msg: String?): Boolean {
        // The flag is set before the checks below, so it stays on even when no toast can be shown
        // and false is returned.
        SigninConfigManager.getInstance().setEnableCaptchaId(true)
        val activity = SigninActivityLifeCycle.inst().topActivity
        if(TextUtils.isEmpty(msg) || activity == null) return false
        UIToast.show(activity, msg)
        return true
    }
}
