/*
 * Checks that getDomainPath lists a domain's codes from the outermost domain inward: login and
 * logout share the leading 1 and differ in their own code, and AfterLoginDomain appends 8 to
 * LoginDomain's path.
 */
package com.norriren.component.metriclogger_constants.domains;

import static org.junit.Assert.assertArrayEquals;

import com.norriren.component.metriclogger_constants.domains.passport.login.LoginDomain;
import com.norriren.component.metriclogger_constants.domains.passport.login.sub.AfterLoginDomain;
import com.norriren.component.metriclogger_constants.domains.passport.logout.LogoutDomain;

import org.junit.Test;

/**
 * The log domains of the sign-in requests: the DomainAnno codes of a domain's class chain.
 */
public class MainDomainTest {

    @Test
    public void domainPathRunsFromTheOutermostDomainDown() {
        assertArrayEquals(new int[]{1, 1}, MainDomain.getDomainPath(LoginDomain.class));
        assertArrayEquals(new int[]{1, 3}, MainDomain.getDomainPath(LogoutDomain.class));
        assertArrayEquals(new int[]{1, 1, 8}, MainDomain.getDomainPath(AfterLoginDomain.class));
    }
}
