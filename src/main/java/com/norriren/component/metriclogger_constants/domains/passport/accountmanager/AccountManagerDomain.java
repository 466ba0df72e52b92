package com.norriren.component.metriclogger_constants.domains.passport.accountmanager;

import com.norriren.component.metriclogger_constants.domains.passport.PassportDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;

/**
 * Account management (contact points, password, cancel account) under PassportDomain.
 */
@DomainAnno(2)
public class AccountManagerDomain extends PassportDomain {
}
