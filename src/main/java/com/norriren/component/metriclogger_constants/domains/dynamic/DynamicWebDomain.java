/*
 * Declares six metric ids with first number 4, each passing this class as the third argument, and
 * each field name spells out the two numbers.
 */
package com.norriren.component.metriclogger_constants.domains.dynamic;

import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

@DomainAnno(1)
public class DynamicWebDomain extends DynamicDomain {
    public static final MetricId scope4Item1 = new MetricId(4,1,DynamicWebDomain.class);
    public static final MetricId scope4Item2 = new MetricId(4,2,DynamicWebDomain.class);
    /**
     * Item 3 is skipped: the list goes 1, 2, then 4 to 7.
     */
    public static final MetricId scope4Item4 = new MetricId(4,4,DynamicWebDomain.class);
    public static final MetricId scope4Item5 = new MetricId(4,5,DynamicWebDomain.class);
    public static final MetricId scope4Item6 = new MetricId(4,6,DynamicWebDomain.class);
    public static final MetricId scope4Item7 = new MetricId(4,7,DynamicWebDomain.class);
}
