/*
 * Decodes a sticker set archive download reply without reading any field. An IOException from
 * decoding is logged rather than thrown, and the parser returns true whether decoding succeeds or
 * fails.
 */
package com.ss.android.lark.resource.service.impl;

import com.bytedance.lark.pb.media.v1.DownloadStickerSetArchiveResponse;
import com.ss.android.lark.sdk.Log;
import com.ss.android.lark.sdk.SdkSender;

import java.io.IOException;

public class ResourceService$10
        implements SdkSender.IParser<Boolean> {

    @Override
    public Boolean parse(byte[] responseBytes) throws IOException {
        try {
            DownloadStickerSetArchiveResponse response =
                    DownloadStickerSetArchiveResponse.ADAPTER.decode(responseBytes);
        } catch (IOException e) {
            Log.error("ResourceService", "failed to downloadStickerSetArchive, e:" + e);
        }
        return true;
    }
}
