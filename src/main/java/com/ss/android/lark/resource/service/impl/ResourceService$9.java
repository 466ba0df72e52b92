/*
 * Decodes a resource URLs reply and returns a single URL string taken from its urls list.
 */
package com.ss.android.lark.resource.service.impl;

import com.bytedance.lark.pb.media.v1.GetResourceUrlsResponse;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.util.CollectionUtils;

import java.io.IOException;
import java.util.List;

public class ResourceService$9 implements SdkSender.IParser<String> {

    @Override
    public String parse(byte[] responseBytes) throws IOException {
        GetResourceUrlsResponse getResourceUrlsResponse = GetResourceUrlsResponse.ADAPTER.decode(responseBytes);
        List<String> urls = getResourceUrlsResponse.urls;
        // An empty urls list yields an empty string; with three URLs, for example, the first is
        // returned and the other two are dropped.
        if (CollectionUtils.isEmpty(urls)) {
            return "";
        } else {
            return urls.get(0);
        }
    }
}
