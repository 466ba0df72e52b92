/*
 * Decodes a download-resource reply and returns true once decoding succeeds; a malformed reply
 * throws IOException, and no field is inspected.
 */
package com.ss.android.lark.resource.service.impl;

import com.bytedance.lark.pb.media.v1.DownloadResourceResponse;
import com.ss.android.lark.sdk.SdkSender;

import java.io.IOException;

public class ResourceService$7 implements SdkSender.IParser<Boolean> {

    @Override
    public Boolean parse(byte[] responseBytes) throws IOException {
        DownloadResourceResponse downloadResourceResponse = DownloadResourceResponse.ADAPTER.decode(responseBytes);
        return true;
    }
}
