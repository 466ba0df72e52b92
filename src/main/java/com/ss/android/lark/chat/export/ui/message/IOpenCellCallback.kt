/*
 * Receives clicks and long clicks on a message cell, with the view and its typed message VO, plus
 * the card-action calls it inherits.
 */
package com.ss.android.lark.chat.export.ui.message

import android.view.View

import com.ss.android.lark.chat.export.ui.callback.ICardActionCallback
import com.ss.android.lark.chat.export.vo.ContentVO
import com.ss.android.lark.chat.export.vo.OpenMessageVO

interface IOpenCellCallback<T:ContentVO<*>>: ICardActionCallback {
    fun onCellClick(view: View, message: OpenMessageVO<T>)
    fun onCellLongClick(view: View, message: OpenMessageVO<T>):Boolean
}
