package com.norriren.component.metriclogger_constants.domains.dynamic;

import com.norriren.component.metriclogger_constants.domains.MainDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;

/**
 * Dynamic (web container) metrics: DynamicWebDomain and DynamicInterceptDomain.
 */
@DomainAnno(2)
public class DynamicDomain extends MainDomain {
}
