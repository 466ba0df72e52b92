/*
 * Declares MetricId constants owned by LogoutDomain, a PassportDomain subclass carrying domain
 * annotation value 3. Each constant is a static final instance built once from two integers and
 * this class, so every caller shares the same objects.
 */
package com.norriren.component.metriclogger_constants.domains.passport.logout;

import com.norriren.component.metriclogger_constants.domains.passport.PassportDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

@DomainAnno(3)
public class LogoutDomain extends PassportDomain {

    public static final MetricId logoutStart = new MetricId(4, 4, LogoutDomain.class);

    public static final MetricId logoutSuccess = new MetricId(4, 5, LogoutDomain.class);

    public static final MetricId logoutPushStart = new MetricId(4, 200, LogoutDomain.class);

    public static final MetricId logoutPushSuccess = new MetricId(4, 201, LogoutDomain.class);

    /**
     * MetricId subclass whose protected constructor passes zeros and a null class, so only
     * subclasses or code in the same package can create one.
     */
    public static class PushLogoutId extends MetricId{
        protected PushLogoutId() {
            super(0, 0, null);
        }
    }
    /** The SDK holds a session that the account manager does not. */
    public static final MetricId LOCAL_SESSION_ONLY = new MetricId(4, 300, LogoutDomain.class);

    /** The SDK's session and the account manager's differ. */
    public static final MetricId SESSION_MISMATCH = new MetricId(4, 301, LogoutDomain.class);

}
