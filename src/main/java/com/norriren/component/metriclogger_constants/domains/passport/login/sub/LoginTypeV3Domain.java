package com.norriren.component.metriclogger_constants.domains.passport.login.sub;

import com.norriren.component.metriclogger_constants.domains.passport.login.LoginDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

/**
 每个登录方式的子分类
 */
@DomainAnno(1)
public class LoginTypeV3Domain extends LoginDomain {
    /**
     * Items 1, 2 and 6 match LoginTypeV2Domain; only the owning class separates them.
     */
    public static final MetricId scope4Item1 = new MetricId(4,1,LoginTypeV3Domain.class);
    public static final MetricId scope4Item2 = new MetricId(4,2,LoginTypeV3Domain.class);
    public static final MetricId scope4Item6 = new MetricId(4,6,LoginTypeV3Domain.class);
}
