/*
 * Turns a sticker set archive download state reply into a StickerSetDownloadState, filled by
 * passing the response's states to its parse method.
 */
package com.ss.android.lark.resource.service.impl;

import com.bytedance.lark.pb.media.v1.GetStickerSetArchiveDownloadStateResponse;
import com.ss.android.lark.resource.dto.StickerSetDownloadState;
import com.ss.android.lark.sdk.Log;
import com.ss.android.lark.sdk.SdkSender;

import java.io.IOException;

public class ResourceService$11
        implements SdkSender.IParser<StickerSetDownloadState> {

    @Override
    public StickerSetDownloadState parse(byte[] responseBytes) throws IOException {
        // Created before decoding, so when decoding fails the IOException is logged, not rethrown,
        // and the caller still gets an unfilled state object rather than null.
        StickerSetDownloadState state = new StickerSetDownloadState();
        try {
            GetStickerSetArchiveDownloadStateResponse getStickerSetArchiveDownloadStateResponse =
                    GetStickerSetArchiveDownloadStateResponse.ADAPTER.decode(responseBytes);
            state.parse(getStickerSetArchiveDownloadStateResponse.states);
        } catch (IOException e) {
            Log.error("ResourceService", "failed to getStickerSetArchiveDownloadState, e:" + e);
        }
        return state;
    }
}
