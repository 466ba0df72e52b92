/*
 * Decodes a resources-size reply and returns its size_m field unchanged as the Float result; a
 * malformed reply throws IOException.
 */
package com.ss.android.lark.resource.service.impl;

import com.bytedance.lark.pb.media.v1.GetResourcesSizeResponse;
import com.ss.android.lark.sdk.SdkSender;

import java.io.IOException;

public class ResourceService$6 implements SdkSender.IParser<Float> {

    @Override
    public Float parse(byte[] responseBytes) throws IOException {
        GetResourcesSizeResponse getResourcesSizeResponse = GetResourcesSizeResponse.ADAPTER.decode(responseBytes);
        return getResourcesSizeResponse.size_m;
    }
}
