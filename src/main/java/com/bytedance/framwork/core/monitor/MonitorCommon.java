/*
 * A deprecated class holding an eagerly created singleton and the IGetCommonParams interface,
 * whose implementer supplies a common parameter map, an app id and a timestamp.
 */
package com.bytedance.framwork.core.monitor;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

@Deprecated
public class MonitorCommon {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final MonitorCommon instance = new MonitorCommon();

    public interface IGetCommonParams {
        Map<String, String> getCommonParams();

        String getAppId();

        long getTimestamp();
    }
}
