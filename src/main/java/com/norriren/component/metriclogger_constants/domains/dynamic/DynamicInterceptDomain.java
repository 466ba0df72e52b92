/*
 * Declares five metric ids with first number 4 and second numbers 1 to 5, each passing this class,
 * and each field name spells out its two numbers.
 */
package com.norriren.component.metriclogger_constants.domains.dynamic;

import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

/**
 * Annotation value 2, unlike DynamicWebDomain's 1.
 */
@DomainAnno(2)
public class DynamicInterceptDomain extends DynamicDomain {
    public static final MetricId scope4Item1 = new MetricId(4,1,DynamicInterceptDomain.class);
    public static final MetricId scope4Item2 = new MetricId(4,2,DynamicInterceptDomain.class);
    public static final MetricId scope4Item3 = new MetricId(4,3,DynamicInterceptDomain.class);
    public static final MetricId scope4Item4 = new MetricId(4,4,DynamicInterceptDomain.class);
    public static final MetricId scope4Item5 = new MetricId(4,5,DynamicInterceptDomain.class);
}
