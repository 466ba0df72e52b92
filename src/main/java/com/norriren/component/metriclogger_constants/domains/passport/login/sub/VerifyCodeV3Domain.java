/*
 * Declares a single metric id with numbers 4 and 1 for this class, annotated with value 2, and the
 * field name spells out both numbers.
 */
package com.norriren.component.metriclogger_constants.domains.passport.login.sub;

import com.norriren.component.metriclogger_constants.domains.passport.login.LoginDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

@DomainAnno(2)
public class VerifyCodeV3Domain extends LoginDomain {
    public static final MetricId scope4Item1= new MetricId(4,1,VerifyCodeV3Domain.class);
}
