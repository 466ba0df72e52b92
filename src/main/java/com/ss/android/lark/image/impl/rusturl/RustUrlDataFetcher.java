package com.ss.android.lark.image.impl.rusturl;

import com.bytedance.lark.sdk.LarkNet;
import com.ss.android.lark.image.api.ImageUrl;
import com.ss.android.lark.image.impl.imageurl.OkHttpStreamFetcher;

import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Fetches an image URL for the SDK's network. The SDK here has no network of its own, so the
 * request goes through the given OkHttp client; width and height are not needed for a URL.
 */
public class RustUrlDataFetcher extends OkHttpStreamFetcher {

    public RustUrlDataFetcher(OkHttpClient okHttpClient, LarkNet larkNet, String url, Map<String, String> headers,
                              int width, int height) {
        super(okHttpClient, new ImageUrl(url, headers));
    }
}
