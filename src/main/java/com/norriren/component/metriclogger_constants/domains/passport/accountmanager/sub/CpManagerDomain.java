/*
 * Declares one scope-3 and eight scope-4 metric ids for this class under annotation value 2.
 */
package com.norriren.component.metriclogger_constants.domains.passport.accountmanager.sub;

import com.norriren.component.metriclogger_constants.domains.passport.accountmanager.AccountManagerDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

@DomainAnno(2)
public class CpManagerDomain extends AccountManagerDomain {
    /**
     * Uses item 1 in scope 3, where CancelAccountDomain and ModifyPwdDomain both use item 2.
     */
    public static final MetricId scope3Item1 = new MetricId(3,1,CpManagerDomain.class);
    /**
     * Holds items 8 to 11 and, below, 17 to 20; the gap from 12 to 16 is taken by
     * CancelAccountDomain and ModifyPwdDomain.
     */
    public static final MetricId scope4Item8 = new MetricId(4,8,CpManagerDomain.class);
    public static final MetricId scope4Item9 = new MetricId(4,9,CpManagerDomain.class);
    public static final MetricId scope4Item10 = new MetricId(4,10,CpManagerDomain.class);
    public static final MetricId scope4Item11 = new MetricId(4,11,CpManagerDomain.class);
    public static final MetricId scope4Item17 = new MetricId(4,17,CpManagerDomain.class);
    public static final MetricId scope4Item18 = new MetricId(4,18,CpManagerDomain.class);
    public static final MetricId scope4Item19 = new MetricId(4,19,CpManagerDomain.class);
    public static final MetricId scope4Item20 = new MetricId(4,20,CpManagerDomain.class);
}
