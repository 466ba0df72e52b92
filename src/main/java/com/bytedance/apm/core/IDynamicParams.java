package com.bytedance.apm.core;

import java.util.Map;

/**
 * Params read afresh for each report: extra key/values, the user and the time.
 */
public interface IDynamicParams {
    Map<String, String> getDynamicParams();

    String getUserId();

    long getTimestamp();
}
