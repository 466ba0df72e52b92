/*
 * Declares one scope-3 and five scope-4 metric ids for this class under annotation value 1.
 */
package com.norriren.component.metriclogger_constants.domains.passport.accountmanager.sub;

import com.norriren.component.metriclogger_constants.domains.passport.accountmanager.AccountManagerDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

@DomainAnno(1)
public class ModifyPwdDomain extends AccountManagerDomain {
    public static final MetricId scope3Item2 = new MetricId(3,2,ModifyPwdDomain.class);
    /**
     * Items 14 to 16, 23 and 24 fill the gaps between CpManagerDomain's and CancelAccountDomain's
     * items, so no scope-4 item repeats among the three.
     */
    public static final MetricId scope4Item14 = new MetricId(4,14,ModifyPwdDomain.class);
    public static final MetricId scope4Item15 = new MetricId(4,15,ModifyPwdDomain.class);
    public static final MetricId scope4Item16 = new MetricId(4,16,ModifyPwdDomain.class);
    public static final MetricId scope4Item23 = new MetricId(4,23,ModifyPwdDomain.class);
    public static final MetricId scope4Item24 = new MetricId(4,24,ModifyPwdDomain.class);
}
