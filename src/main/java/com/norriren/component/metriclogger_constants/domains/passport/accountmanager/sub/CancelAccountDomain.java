/*
 * Declares one scope-3 and six scope-4 metric ids for this class, annotated with value 6.
 */
package com.norriren.component.metriclogger_constants.domains.passport.accountmanager.sub;

import com.norriren.component.metriclogger_constants.domains.passport.accountmanager.AccountManagerDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

@DomainAnno(6)
public class CancelAccountDomain extends AccountManagerDomain {
    /**
     * Has the same numbers, 3 and 2, as ModifyPwdDomain.scope3Item2, but passes this class
     * instead.
     */
    public static final MetricId scope3Item2 = new MetricId(3,2,CancelAccountDomain.class);
    /**
     * The scope-4 items 8 to 26 are split across CpManagerDomain, ModifyPwdDomain and this class
     * with no overlap; this class holds 12, 13, 21, 22, 25 and 26.
     */
    public static final MetricId scope4Item12 = new MetricId(4,12,CancelAccountDomain.class);
    public static final MetricId scope4Item13 = new MetricId(4,13,CancelAccountDomain.class);
    public static final MetricId scope4Item21 = new MetricId(4,21,CancelAccountDomain.class);
    public static final MetricId scope4Item22 = new MetricId(4,22,CancelAccountDomain.class);
    public static final MetricId scope4Item25 = new MetricId(4,25,CancelAccountDomain.class);
    public static final MetricId scope4Item26 = new MetricId(4,26,CancelAccountDomain.class);
}
