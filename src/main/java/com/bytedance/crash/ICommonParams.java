package com.bytedance.crash;

import java.util.Map;

/**
 * The app's identity that goes with every crash and event: aid, channel, versions, device and user.
 */
public interface ICommonParams {
    Map<String, Object> getCommonParams();

    String getDeviceId();

    long getUserId();
}
