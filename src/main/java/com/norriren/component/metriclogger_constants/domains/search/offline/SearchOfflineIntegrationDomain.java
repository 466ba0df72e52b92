/*
 * Empty SearchOfflineDomain subclass whose only content is domain annotation value 1.
 */
package com.norriren.component.metriclogger_constants.domains.search.offline;

import com.ss.android.lark.metriclog.consts.domains.DomainAnno;

@DomainAnno(1)
public class SearchOfflineIntegrationDomain extends SearchOfflineDomain {
}
