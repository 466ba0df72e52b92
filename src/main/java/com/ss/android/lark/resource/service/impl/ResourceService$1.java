/*
 * Parses a resource lookup reply: the bytes are decoded as MGetResourcesResponse and its resources
 * map is converted into local Resource objects. A malformed reply throws IOException.
 */
package com.ss.android.lark.resource.service.impl;

import com.bytedance.lark.pb.media.v1.MGetResourcesResponse;
import com.ss.android.lark.resource.service.Resource;
import com.ss.android.lark.sdk.SdkSender;

import java.io.IOException;
import java.util.Map;

public class ResourceService$1
        implements SdkSender.IParser<Map<String, Resource>> {

    @Override
    public Map<String, Resource> parse(byte[] responseBytes) throws IOException {
        MGetResourcesResponse getResourcesResponse =
                MGetResourcesResponse.ADAPTER.decode(responseBytes);
        return ModelParserResource.convertResources(getResourcesResponse.resources);
    }
}
