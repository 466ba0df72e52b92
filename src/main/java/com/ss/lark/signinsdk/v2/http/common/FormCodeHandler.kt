/*
 * Handles code 4400 exactly like the toast handler, and the metric it sends records 4400 rather
 * than 4401.
 */
package com.ss.lark.signinsdk.v2.http.common

@CodeHandlerAnno(code = 4400)
class FormCodeHandler : ToastCodeHandler()
