package com.norriren.component.metriclogger_constants.domains.passport.login.sub;

import com.norriren.component.metriclogger_constants.domains.passport.login.LoginDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

@DomainAnno(18)
public class JoinTenantCodeV3Domain extends LoginDomain {

    /**
     * Scope-4 id with a caller-supplied item number; nothing stops a clash with a constant below,
     * e.g. new HttpCodeId(4) has the same numbers as scope4Item4.
     */
    public static class HttpCodeId extends MetricId{
        public HttpCodeId(int itemId){
            super(4, itemId,JoinTenantCodeV3Domain.class);
        }
    }

    /**
     * Same item list as JoinTenantScanV3Domain; only the owner class differs.
     */
    public static final MetricId scope4Item1 = new MetricId(4,1,JoinTenantCodeV3Domain.class);
    public static final MetricId scope4Item2 = new MetricId(4,2,JoinTenantCodeV3Domain.class);
    public static final MetricId scope4Item4 = new MetricId(4,4,JoinTenantCodeV3Domain.class);
    public static final MetricId scope4Item5 = new MetricId(4,5,JoinTenantCodeV3Domain.class);
    public static final MetricId scope4Item11 = new MetricId(4,11,JoinTenantCodeV3Domain.class);
    public static final MetricId scope4Item12 = new MetricId(4,12,JoinTenantCodeV3Domain.class);
    public static final MetricId scope4Item14 = new MetricId(4,14,JoinTenantCodeV3Domain.class);
    public static final MetricId scope4Item15 = new MetricId(4,15,JoinTenantCodeV3Domain.class);
}
