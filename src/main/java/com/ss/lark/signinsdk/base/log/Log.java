package com.ss.lark.signinsdk.base.log;

import android.text.TextUtils;

import com.ss.android.lark.metriclog.IMLogBuilder;
import com.ss.android.lark.metriclog.MLog;
import com.ss.android.lark.metriclog.consts.domains.MetricId;
import com.ss.lark.signinsdk.ISigninConfig;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.util.log.EncryptUtil;

/**
 * Static logging for the sign-in SDK. Each call goes to the host's ILog; before SigninManager.init
 * has set a config (or when the host gives no logger) it falls back to android.util.Log.
 */
public class Log {
    private static final String TAG_EMPTY_NEXT_STEP = "NextStepCheck";

    private static ILog getLogger() {
        ISigninConfig config = SigninManager.getInstance().getSignInConfig();
        return config == null ? null : config.getLogger();
    }

    public static void v(String tag, String msg) {
        ILog log = getLogger();
        if (log != null) {
            log.v(tag, msg);
        } else {
            android.util.Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        ILog log = getLogger();
        if (log != null) {
            log.d(tag, msg);
        } else {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        ILog log = getLogger();
        if (log != null) {
            log.d(tag, msg, tr);
        } else {
            android.util.Log.d(tag, String.valueOf(msg), tr);
        }
    }

    public static void i(String tag, String msg) {
        ILog log = getLogger();
        if (log != null) {
            log.i(tag, msg);
        } else {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        ILog log = getLogger();
        if (log != null) {
            log.i(tag, msg, tr);
        } else {
            android.util.Log.i(tag, String.valueOf(msg), tr);
        }
    }

    public static void w(String tag, String msg) {
        ILog log = getLogger();
        if (log != null) {
            log.w(tag, msg);
        } else {
            android.util.Log.w(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        ILog log = getLogger();
        if (log != null) {
            log.w(tag, msg, tr);
        } else {
            android.util.Log.w(tag, String.valueOf(msg), tr);
        }
    }

    public static void e(String tag, String msg) {
        ILog log = getLogger();
        if (log != null) {
            log.e(tag, msg);
        } else {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        ILog log = getLogger();
        if (log != null) {
            log.e(tag, msg, tr);
        } else {
            android.util.Log.e(tag, String.valueOf(msg), tr);
        }
    }

    /**
     * Starts a metric log for the id through the host's logger, or straight through MLog when there
     * is no logger.
     */
    public static IMLogBuilder metric(MetricId metricId) {
        ILog log = getLogger();
        return log == null ? MLog.builder(metricId) : log.metric(metricId);
    }

    /**
     * Logs an error when a step page arrives with an empty title or subtitle, or without the
     * next-step data it needs.
     */
    public static void metricEmptyNextStep(String title, String subTitle, boolean emptyNextStep, String stepName) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(subTitle) || emptyNextStep) {
            e(TAG_EMPTY_NEXT_STEP, "step " + stepName + " emptyTitle=" + TextUtils.isEmpty(title)
                    + " emptySubTitle=" + TextUtils.isEmpty(subTitle) + " emptyNextStep=" + emptyNextStep);
        }
    }

    /**
     * Reports a tenant-code metric; the code itself is only sent encrypted.
     */
    public static void metricTenantCode(MetricId metricId, String tenantCode) {
        metric(metricId).message(EncryptUtil.encryptAsymmetric(tenantCode)).report();
    }
}
