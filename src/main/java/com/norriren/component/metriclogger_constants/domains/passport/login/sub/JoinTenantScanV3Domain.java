/*
 * Follows the same layout as JoinTenantCodeV3Domain, with eight fixed scope-4 ids and an
 * HttpCodeId for any item, each passing this class, under annotation value 17.
 */
package com.norriren.component.metriclogger_constants.domains.passport.login.sub;

import com.norriren.component.metriclogger_constants.domains.passport.login.LoginDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

@DomainAnno(17)
public class JoinTenantScanV3Domain extends LoginDomain {
    /**
     * Caller-supplied item number; new HttpCodeId(1) carries the same scope and item as
     * CONFIRM_CODE_START below.
     */
    public static class HttpCodeId extends MetricId{
        public HttpCodeId(int itemId){
            super(4, itemId,JoinTenantScanV3Domain.class);
        }
    }

    /**
     * Confirm-code steps use items 1, 2, 4 and 5, and the join steps below use these plus 10.
     */
    public static final MetricId CONFIRM_CODE_START = new MetricId(4,1,JoinTenantScanV3Domain.class);
    public static final MetricId CONFIRM_CODE_SUCCESS = new MetricId(4,2,JoinTenantScanV3Domain.class);
    public static final MetricId CONFIRM_CODE_FAIL = new MetricId(4,4,JoinTenantScanV3Domain.class);
    /**
     * Each TYPE_6 variant takes the item after its plain FAIL, here 5 after 4.
     */
    public static final MetricId CONFIRM_CODE_FAIL_TYPE_6 = new MetricId(4,5,JoinTenantScanV3Domain.class);
    public static final MetricId JOIN_START = new MetricId(4,11,JoinTenantScanV3Domain.class);
    public static final MetricId JOIN_SUCCESS = new MetricId(4,12,JoinTenantScanV3Domain.class);
    public static final MetricId JOIN_FAIL = new MetricId(4,14,JoinTenantScanV3Domain.class);
    /**
     * This one likewise takes 15, after JOIN_FAIL's 14.
     */
    public static final MetricId JOIN_FAIL_TYPE_6 = new MetricId(4,15,JoinTenantScanV3Domain.class);
}
