/*
 * Declares MetricId constants owned by SwitchUserDomain, a PassportDomain subclass carrying domain
 * annotation value 4. Each is a static final built from two integers and this class, except
 * SWITCH_START, which reuses an existing instance rather than creating its own.
 */
package com.norriren.component.metriclogger_constants.domains.passport.switchuser;

import com.norriren.component.metriclogger_constants.domains.passport.PassportDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

@DomainAnno(4)
public class SwitchUserDomain extends PassportDomain {

    /**
     * SWITCH_START further down names this same object, so a reference comparison against either
     * constant matches the other.
     */
    public static final MetricId switchUserStart = new MetricId(3, 2, SwitchUserDomain.class);

    public static final MetricId SWITCH_SUCCESS = new MetricId(4, 6, SwitchUserDomain.class);

    public static final MetricId switchUserAccountAdd = new MetricId(4, 50, SwitchUserDomain.class);

    public static final MetricId switchUserAccountRemove = new MetricId(4, 51, SwitchUserDomain.class);

    public static final MetricId switchUserAccountUpdate = new MetricId(4, 52, SwitchUserDomain.class);

    public static final MetricId SWITCH_FAIL = new MetricId(4, 1035, SwitchUserDomain.class);

    public static final MetricId switchUserOther = new MetricId(4, 9900, SwitchUserDomain.class);

    /**
     * The start of a switch as the login service reports it; the same metric as switchUserStart.
     */
    public static final MetricId SWITCH_START = switchUserStart;

    public static final MetricId REDIRECT_USER = new MetricId(4, 7, SwitchUserDomain.class);

    public static final MetricId GET_DEVICE_ID_FAIL = new MetricId(4, 1036, SwitchUserDomain.class);

}
