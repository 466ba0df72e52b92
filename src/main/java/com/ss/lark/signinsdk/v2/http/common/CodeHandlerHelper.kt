/*
 * Reads the code that a handler class declares through its CodeHandlerAnno annotation, or returns
 * null when the class carries none.
 */
package com.ss.lark.signinsdk.v2.http.common

import com.ss.lark.signinsdk.v2.http.base.BaseCommonCodeHandler

object CodeHandlerHelper {
    fun code(handler: BaseCommonCodeHandler): Int? {
        handler.javaClass.getAnnotation(CodeHandlerAnno::class.java) ?.let {
            return  it.code
        }
        return null
    }
}
