package com.norriren.component.metriclogger_constants.domains.search.offline;

import com.norriren.component.metriclogger_constants.domains.MainDomain;
import com.ss.android.lark.metriclog.consts.domains.DomainAnno;

/**
 * Offline (local) search metrics.
 */
@DomainAnno(3)
public class SearchOfflineDomain extends MainDomain {
}
