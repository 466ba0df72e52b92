package com.norriren.component.metriclogger_constants.domains.search.online;

import com.norriren.component.metriclogger_constants.domains.MainDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;

/**
 * Online (server) search metrics.
 */
@DomainAnno(4)
public class SearchOnlineDomain extends MainDomain {
}
