/*
 * Network request model on the shared base class, declaring a constant for the UTF-8 JSON media
 * type.
 */
package com.ss.video.rtc.engine.net.request;

import com.ss.video.rtc.base.net.RtcNetBaseRequestModel;

import okhttp3.MediaType;

public class ByteRtcConfigureRequestModel extends RtcNetBaseRequestModel {
    private static final MediaType JSON_MEDIA_TYPE
            = MediaType.parse("application/json; charset=utf-8");
}
