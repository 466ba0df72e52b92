/*
 * Declares a single metric id, numbers 3 and 2, passing this class, under annotation value 12;
 * VerifyPwdV3Domain uses item 1, not 2, in scope 3.
 */
package com.norriren.component.metriclogger_constants.domains.passport.login.sub;

import com.norriren.component.metriclogger_constants.domains.passport.login.LoginDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

@DomainAnno(12)
public class VerifyPwdV2Domain extends LoginDomain {
    /**
     * Scope 3 only; VerifyPwdV3Domain has two items of its own.
     */
    public static final MetricId VERIFY_PWD_ERROR = new MetricId(3,2,VerifyPwdV2Domain.class);
}
