/*
 * Offers one fixed metric id and a subclass that builds others with any item number, both in scope
 * 4 and tied to this class.
 */
package com.norriren.component.metriclogger_constants.domains.passport.login.sub;

import com.norriren.component.metriclogger_constants.domains.passport.login.LoginDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

@DomainAnno(8)
public class AfterLoginDomain extends LoginDomain {

    public static final MetricId GET_CHATTER = new MetricId(4,3,AfterLoginDomain.class);

    public static class AfterLoginMetricId extends MetricId{
        /**
         * AfterLoginMetricId(3) has the same numbers and class as GET_CHATTER.
         */
        public AfterLoginMetricId(int itemId) {
            super(4,itemId,AfterLoginDomain.class);
        }
    }
}
