/*
 * Pairs a content VO type with its converter, and builds cells for that type from a message
 * context and callback.
 */
package com.ss.android.lark.chat.export.ui.message

import com.ss.android.lark.chat.export.vo.ContentVO
import com.ss.android.lark.chat.export.vo.IOpenMsgVOConverter

interface IOpenMessageCellFactory<VO: ContentVO<*>, CT:IOpenMsgVOConverter<VO>, CP:IOpenMessageCell<VO>> {
    fun getVOConverter(): CT

    fun createMessageCell(context: IMessageContext, callback: IOpenCellCallback<VO>): CP
}
