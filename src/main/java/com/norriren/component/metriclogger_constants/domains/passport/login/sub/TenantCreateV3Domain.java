/*
 * Declares a single metric id, scope 4 item 1, passing this class, under annotation value 4.
 */
package com.norriren.component.metriclogger_constants.domains.passport.login.sub;

import com.norriren.component.metriclogger_constants.domains.passport.login.LoginDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

@DomainAnno(4)
public class TenantCreateV3Domain extends LoginDomain {
    public static final MetricId EMPTY_ENV_FORCE_CREATE = new MetricId(4,1,TenantCreateV3Domain.class);
}
