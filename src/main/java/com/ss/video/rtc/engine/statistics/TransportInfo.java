/*
 * Renders itself as text by passing this object to JsonUtils.toJson.
 */
package com.ss.video.rtc.engine.statistics;

import com.ss.video.rtc.base.utils.JsonUtils;

public class TransportInfo {

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
