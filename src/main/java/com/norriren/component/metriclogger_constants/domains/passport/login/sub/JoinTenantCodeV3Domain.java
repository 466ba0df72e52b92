/*
 * Defines eight fixed scope-4 metric ids for confirm-code and join steps, plus HttpCodeId for any
 * other item number, all tied to this class. The numbers match JoinTenantScanV3Domain exactly;
 * only the class and the annotation value differ, 18 here and 17 there.
 */
package com.norriren.component.metriclogger_constants.domains.passport.login.sub;

import com.norriren.component.metriclogger_constants.domains.passport.login.LoginDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

@DomainAnno(18)
public class JoinTenantCodeV3Domain extends LoginDomain {

    /**
     * Scope-4 id with a caller-supplied item number; nothing stops a clash with a constant below,
     * e.g. new HttpCodeId(4) has the same numbers as CONFIRM_CODE_FAIL.
     */
    public static class HttpCodeId extends MetricId{
        public HttpCodeId(int itemId){
            super(4, itemId,JoinTenantCodeV3Domain.class);
        }
    }

    public static final MetricId CONFIRM_CODE_START = new MetricId(4,1,JoinTenantCodeV3Domain.class);
    public static final MetricId CONFIRM_CODE_SUCCESS = new MetricId(4,2,JoinTenantCodeV3Domain.class);
    /**
     * Each FAIL item is followed by its TYPE_6 item at the next number, 4 then 5 and 14 then 15,
     * and items 3 and 13 are not declared here.
     */
    public static final MetricId CONFIRM_CODE_FAIL = new MetricId(4,4,JoinTenantCodeV3Domain.class);
    public static final MetricId CONFIRM_CODE_FAIL_TYPE_6 = new MetricId(4,5,JoinTenantCodeV3Domain.class);
    /**
     * The join items repeat the confirm items plus 10, so 1, 2, 4 and 5 become 11, 12, 14 and 15.
     */
    public static final MetricId JOIN_START = new MetricId(4,11,JoinTenantCodeV3Domain.class);
    public static final MetricId JOIN_SUCCESS = new MetricId(4,12,JoinTenantCodeV3Domain.class);
    public static final MetricId JOIN_FAIL = new MetricId(4,14,JoinTenantCodeV3Domain.class);
    public static final MetricId JOIN_FAIL_TYPE_6 = new MetricId(4,15,JoinTenantCodeV3Domain.class);
}
