/*
 * Pairs a User with an integer type as an immutable value with data-class equality and copy.
 */
package com.ss.lark.signinsdk.v2.featurec

import com.meituan.robust.ChangeQuickRedirect
import com.ss.lark.signinsdk.v2.featurec.model.User

data class UserWrapper(val user: User, val type: Int) {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
