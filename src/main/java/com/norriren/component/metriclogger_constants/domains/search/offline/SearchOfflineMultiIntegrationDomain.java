/*
 * Empty SearchOfflineDomain subclass whose only content is domain annotation value 2.
 */
package com.norriren.component.metriclogger_constants.domains.search.offline;

import com.ss.android.lark.metriclog.consts.domains.DomainAnno;

@DomainAnno(2)
public class SearchOfflineMultiIntegrationDomain extends SearchOfflineDomain {
}
