package com.ss.android.vc.lark.message.vc;

import android.support.annotation.NonNull;

import com.ss.android.lark.chat.export.ui.message.IMessageContext;
import com.ss.android.lark.chat.export.ui.message.IOpenCellCallback;
import com.ss.android.lark.chat.export.ui.message.IOpenMessageCellFactory;

import org.jetbrains.annotations.NotNull;

/**
 * Connects video-chat system messages to the chat's open message framework by pairing a converter
 * with a cell. Each call to getVOConverter makes a new VCSysMessageVOConverter.
 */
public class VCSysMessageCellFactory implements IOpenMessageCellFactory<VCSysContentVO, VCSysMessageVOConverter, VCSysMessageCell> {
    @NotNull
    @Override
    public VCSysMessageVOConverter getVOConverter() {
        return new VCSysMessageVOConverter();
    }

    @NotNull
    @Override
    public VCSysMessageCell createMessageCell(@NonNull IMessageContext iMessageContext, @NonNull IOpenCellCallback<VCSysContentVO> iOpenCellCallback) {
        // The cell keeps only the message context, which its call button and feature check read.
        return new VCSysMessageCell(iMessageContext);
    }
}
