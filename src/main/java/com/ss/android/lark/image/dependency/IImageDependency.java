/*
 * Declares the services the image module takes from its host: an OkHttpClient for network
 * requests, image and generic event reporting, image-key resolution for a ResourceImage, and
 * boolean feature-flag lookups by string key.
 */
package com.ss.android.lark.image.dependency;

import com.ss.android.lark.image.resource.ResourceImage;

import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * 依赖业务线能力
 */

public interface IImageDependency {

    /**
     * 获取Http Client， 发送网络请求
     */
    OkHttpClient getHttpClient();

    /**
     * 上报图片相关事件
     */
    void reportImageEvent(String tag, Map<String, Float> values, Map<String, String> categoryValues, Map<String, String> metricValues, boolean cache);

    /**
     * 获取 Image Key
     */
    String resolveImageKey(String key, ResourceImage resource);

    void reportEvent(String eventId, JSONObject jsonObject);

    boolean isFeatureEnabled(String key);

}
