/*
 * Supplies the chat framework with this message type's converter and cell. Each call creates a new
 * VOIPSysMessageVOConverter or a new VOIPSysMessageCell. Only the message context reaches the
 * cell; the cell callback is not passed on.
 */
package com.ss.android.vc.lark.message.voip;

import android.support.annotation.NonNull;

import com.ss.android.lark.chat.export.ui.message.IMessageContext;
import com.ss.android.lark.chat.export.ui.message.IOpenCellCallback;
import com.ss.android.lark.chat.export.ui.message.IOpenMessageCellFactory;

import org.jetbrains.annotations.NotNull;

public class VOIPSysMessageCellFactory implements
        IOpenMessageCellFactory<VOIPSysContentVO, VOIPSysMessageVOConverter, VOIPSysMessageCell> {
    @NotNull
    @Override
    public VOIPSysMessageVOConverter getVOConverter() {
        return new VOIPSysMessageVOConverter();
    }

    @NotNull
    @Override
    public VOIPSysMessageCell createMessageCell(@NonNull IMessageContext messageContext, @NonNull IOpenCellCallback<VOIPSysContentVO> cellCallback) {
        return new VOIPSysMessageCell(messageContext);
    }
}
