/*
 * Empty SearchOnlineDomain subclass carrying only domain annotation value 1.
 */
package com.norriren.component.metriclogger_constants.domains.search.online;

import com.ss.android.lark.metriclog.consts.domains.DomainAnno;

@DomainAnno(1)
public class SearchOnlineIntegrationDomain extends SearchOnlineDomain {
}
