package com.norriren.component.metriclogger_constants.domains.passport;

import com.norriren.component.metriclogger_constants.domains.MainDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;

/**
 * Sign-in, logout, switch user and account management metrics; the sub-domains use codes 1 to 4.
 */
@DomainAnno(1)
public class PassportDomain extends MainDomain {
}
