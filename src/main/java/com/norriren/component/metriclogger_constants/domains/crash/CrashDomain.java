/*
 * Declares one metric id with numbers 4 and -1 under annotation value 0, and the field name spells
 * out both numbers.
 */
package com.norriren.component.metriclogger_constants.domains.crash;

import com.norriren.component.metriclogger_constants.domains.MainDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

@DomainAnno(0)
public class CrashDomain extends MainDomain {
    public static final MetricId scope4ItemMinus1 = new MetricId(4,-1,CrashDomain.class);
}
