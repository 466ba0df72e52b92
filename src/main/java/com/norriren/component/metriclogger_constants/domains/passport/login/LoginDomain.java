package com.norriren.component.metriclogger_constants.domains.passport.login;

import com.norriren.component.metriclogger_constants.domains.passport.PassportDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

/**
 * Login metrics; the login sub-domains (LoginTypeV3Domain, VerifyCodeV3Domain ...) extend it.
 * TOAST_ERROR_CODE: a toast error code from the login server; ALERT_ERROR_CODE: an alert error code\n * from the login server.
 */
@DomainAnno(1)
public class LoginDomain extends PassportDomain {
    public static final MetricId TOAST_ERROR_CODE = new MetricId(4, 1, LoginDomain.class);
    public static final MetricId ALERT_ERROR_CODE = new MetricId(4, 2, LoginDomain.class);
    public static final MetricId DEVICE_ID = new MetricId(4, 3, LoginDomain.class);
    public static final MetricId QR_CONFIRM_SHOW = new MetricId(4, 4, LoginDomain.class);
    public static final MetricId QR_CONFIRM_SUCCESS = new MetricId(4, 5, LoginDomain.class);
    public static final MetricId QR_CONFIRM_FAIL = new MetricId(4, 6, LoginDomain.class);
}
