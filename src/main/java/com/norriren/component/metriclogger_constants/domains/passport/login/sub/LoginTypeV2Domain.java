package com.norriren.component.metriclogger_constants.domains.passport.login.sub;

import com.norriren.component.metriclogger_constants.domains.passport.login.LoginDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

/**
 * Value 9 under LoginDomain; LoginTypeV3Domain uses 1.
 */
@DomainAnno(9)
public class LoginTypeV2Domain extends LoginDomain {
    public static final MetricId scope4Item1 = new MetricId(4,1,LoginTypeV2Domain.class);
    public static final MetricId scope4Item2 = new MetricId(4,2,LoginTypeV2Domain.class);
    public static final MetricId scope4Item6 = new MetricId(4,6,LoginTypeV2Domain.class);
    /**
     * Item 102 lies well outside the 1–6 range the other items here use.
     */
    public static final MetricId scope4Item102 = new MetricId(4,102,LoginTypeV2Domain.class);
}
