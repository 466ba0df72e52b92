/*
 * Gives a fallback toast for error codes that no common handler claims, with the text built by
 * ErrorUtil from the error result.
 */
package com.ss.lark.signinsdk.v2.http.common

import android.text.TextUtils

import com.ss.lark.signinsdk.ErrorUtil
import com.ss.lark.signinsdk.SigninManager
import com.ss.lark.signinsdk.base.callback.ErrorResult
import com.ss.lark.signinsdk.base.widget.toast.UIToast

object UnknownCodeHandler {
    fun handleError(result: ErrorResult?): Boolean {
        if (result == null) return false
        val code = result.errorCode
        // codes owned by a common handler are not treated as unknown
        CommonCodeHandlers.HANDLERS.forEach { handler ->
            val c = CodeHandlerHelper.code(handler)
            if (c != null && code == c) {
                return false
            }
        }

        // Shows the toast with the context held by SigninManager, not the top activity. A null
        // context or an empty parsed message returns false.
        val context = SigninManager.getInstance().context
        if(context == null) return false
        val msg = ErrorUtil.parse(context, result)
        if(TextUtils.isEmpty(msg)) return false
        UIToast.show(context, msg)
        return true
    }
}
