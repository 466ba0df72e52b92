package com.norriren.component.dybrid.h5api.listener;

/**
 * 监控所需回调
 */
public interface H5MetricLogListener {

    /**
     * 获取监控日志需要回调
     */
    void onMetricLog(int type, String jsonMeta);

}
