/*
 * Each level from v to e takes a tag and a message, and most also accept a Throwable; metric
 * returns a builder for a metric log keyed by a MetricId.
 */
package com.ss.lark.signinsdk.base.log;

import com.ss.android.lark.metriclog.IMLogBuilder;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

/**
 * Logger supplied by the host through ISigninConfig.getLogger(); Log forwards to it.
 */
public interface ILog {
    void v(String tag, String msg);

    void v(String tag, String msg, Throwable tr);

    void d(String tag, String msg);

    void d(String tag, String msg, Throwable tr);

    void i(String tag, String msg);

    void i(String tag, String msg, Throwable tr);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable tr);

    void w(String tag, Throwable tr);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);

    IMLogBuilder metric(MetricId metricId);
}
