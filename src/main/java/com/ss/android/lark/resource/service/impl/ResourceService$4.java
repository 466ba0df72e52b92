/*
 * Decodes a delete-resources reply and returns the keys reported as deleted successfully, copied
 * into a new ArrayList that callers can modify apart from the decoded message.
 */
package com.ss.android.lark.resource.service.impl;

import com.bytedance.lark.pb.media.v1.DeleteResourcesResponse;
import com.ss.android.lark.sdk.SdkSender;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ResourceService$4 implements SdkSender.IParser<List<String>> {

    @Override
    public List<String> parse(byte[] responseBytes) throws IOException {
        DeleteResourcesResponse deleteResourcesResponse = DeleteResourcesResponse.ADAPTER.decode(responseBytes);
        return new ArrayList<>(deleteResourcesResponse.success_keys);
    }
}
