/*
 * Sends a response or error to the first registered handler whose annotated code equals its code,
 * using CodeHandlerHelper to read each handler's code.
 */
package com.ss.lark.signinsdk.v2.http.common

import com.ss.lark.signinsdk.base.callback.ErrorResult
import com.ss.lark.signinsdk.v2.http.base.BaseCommonCodeHandler
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel

object CommonCodeHandlers {
    /**
     * The shown codes are 4400, 4401, 4402, 4209 and 4210, so each maps to exactly one handler and
     * list order does not change which handler runs. UnknownCodeHandler reads this list to skip
     * these codes.
     */
    internal val HANDLERS: List<BaseCommonCodeHandler> = listOf(
        FormCodeHandler(), ToastCodeHandler(), AlertCodeHandler(), AlertJumpCodeHandler(), NeedCaptChaIdCodeHandler()
    )

    fun handleSuccess(response: V2ResponseModel<*>?): Boolean {
        if (response == null) return false
        val code = response.code
        HANDLERS.forEach { handler ->
            val c = CodeHandlerHelper.code(handler)
            if (c != null && code == c) {
                handler.handleSuccess(response)
                // Returns true as soon as a code matches, whatever the handler itself returned;
                // for example, code 4401 with an empty message shows nothing but still yields
                // true.
                return true
            }
        }
        return false
    }

    fun handleError(result: ErrorResult?): Boolean {
        if (result == null) return false
        val code = result.errorCode
        HANDLERS.forEach { handler ->
            val c = CodeHandlerHelper.code(handler)
            if (c != null && code == c) {
                handler.handleError(result)
                return true
            }
        }
        return false
    }
}
