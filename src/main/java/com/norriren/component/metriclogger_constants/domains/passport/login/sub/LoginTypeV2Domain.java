/*
 * Declares six scope-4 metric ids for this class under annotation value 9, listed out of item
 * order.
 */
package com.norriren.component.metriclogger_constants.domains.passport.login.sub;

import com.norriren.component.metriclogger_constants.domains.passport.login.LoginDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

@DomainAnno(9)
public class LoginTypeV2Domain extends LoginDomain {
    /**
     * Uses items 1 to 3, 6, 7 and 102; LoginTypeV3Domain reuses 1, 2, 6 and 102 with its own
     * class.
     */
    public static final MetricId LOGIN_CLICK_NEXT = new MetricId(4,1,LoginTypeV2Domain.class);
    public static final MetricId loginServiceRedirect = new MetricId(4,2,LoginTypeV2Domain.class);
    public static final MetricId ENTER_APP_SUCCESS = new MetricId(4,6,LoginTypeV2Domain.class);
    /**
     * Item 102 lies well outside the 1–7 range the other items here use.
     */
    public static final MetricId REDIRECT_USER_ENV = new MetricId(4,102,LoginTypeV2Domain.class);
    /**
     * Item 3 sits after item 102 in the listing, and items 4 and 5 are not declared.
     */
    public static final MetricId CREATE_TEAM_FROM_TEXT_LINK = new MetricId(4,3,LoginTypeV2Domain.class);
    public static final MetricId ENTER_APP_ERROR = new MetricId(4,7,LoginTypeV2Domain.class);
}
