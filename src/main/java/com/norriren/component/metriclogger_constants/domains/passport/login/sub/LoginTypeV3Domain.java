/*
 * Declares four scope-4 metric ids for this class under annotation value 1, with items 1, 2, 6 and
 * 102.
 */
package com.norriren.component.metriclogger_constants.domains.passport.login.sub;

import com.norriren.component.metriclogger_constants.domains.passport.login.LoginDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

/**
 每个登录方式的子分类
 */
@DomainAnno(1)
public class LoginTypeV3Domain extends LoginDomain {
    public static final MetricId CLICK_NEXT_STEP = new MetricId(4,1,LoginTypeV3Domain.class);
    /**
     * Uses the same item numbers as LoginTypeV2Domain's first four constants, but with this class
     * as the third argument.
     */
    public static final MetricId ENTER_APP_REDIRECT = new MetricId(4,2,LoginTypeV3Domain.class);
    public static final MetricId ENTER_APP_RESPONSE = new MetricId(4,6,LoginTypeV3Domain.class);
    /**
     * The switch of the environment on an enter-app answer; item 102 as in LoginTypeV2Domain.
     */
    public static final MetricId SWITCH_ENV = new MetricId(4,102,LoginTypeV3Domain.class);
}
