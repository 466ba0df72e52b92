/*
 * Declares a single getter, getAccountName, through which an implementer supplies an account name.
 */
package com.norriren.meeting.statistics.dependency;

public interface INeoHitPointAccountDependency {
    String getAccountName();
}
