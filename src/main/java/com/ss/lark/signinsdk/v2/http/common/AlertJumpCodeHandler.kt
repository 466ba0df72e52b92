/*
 * For code 4209, shows the message in a one-button dialog whose button routes to the response's
 * next step, with the top activity as host. Error results are never handled here.
 */
package com.ss.lark.signinsdk.v2.http.common

import android.text.TextUtils

import com.ss.lark.signinsdk.R
import com.ss.lark.signinsdk.base.callback.ErrorResult
import com.ss.lark.signinsdk.base.widget.dialog.UIDialog
import com.ss.lark.signinsdk.util.UIUtils
import com.ss.lark.signinsdk.v2.SigninActivityLifeCycle
import com.ss.lark.signinsdk.v2.featurec.network.responese.BaseStepData
import com.ss.lark.signinsdk.v2.http.base.BaseCommonCodeHandler
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel
import com.ss.lark.signinsdk.v2.router.Router

@CodeHandlerAnno(code = 4209)
class AlertJumpCodeHandler : BaseCommonCodeHandler {

    override fun handleSuccess(model: V2ResponseModel<*>?): Boolean {
        val activity = SigninActivityLifeCycle.inst().topActivity ?: return false
        val msg = model?.message
        // A missing activity, or data that is not a BaseStepData, ends handling with false before
        // any dialog is built.
        val stepData = model?.data as? BaseStepData ?: return false
        if(!TextUtils.isEmpty(msg)) {
            // 创建一个提示对话框，关闭后跳转到下一步
            UIDialog.generateSingleAlertDialog(
                activity,
                msg,
                UIUtils.getString(activity, R.string.Lark_Login_ComfirmToRestPasword)
            ) { dialog -> Router.start(activity, stepData, null) }.show()
        }
        // The result depends only on whether the router knows the next step, so it can be true
        // even when an empty message skipped the dialog and no navigation happens.
        return Router.canHandle(stepData.nextStep)
    }

    override fun handleError(result: ErrorResult?): Boolean {
        return false
    }
}
