/*
 * Declares two metric ids for this class under annotation value 3, one in scope 3 and one in scope
 * 4.
 */
package com.norriren.component.metriclogger_constants.domains.passport.login.sub;

import com.norriren.component.metriclogger_constants.domains.passport.login.LoginDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

/**
验证密码V3编码常量
 */
@DomainAnno(3)
public class VerifyPwdV3Domain extends LoginDomain {
    public static final MetricId scope3Item1 = new MetricId(3,1,VerifyPwdV3Domain.class);
    /**
     * Uses item 2 in scope 4, while scope 3 here uses item 1.
     */
    public static final MetricId scope4Item2 = new MetricId(4,2,VerifyPwdV3Domain.class);
}
