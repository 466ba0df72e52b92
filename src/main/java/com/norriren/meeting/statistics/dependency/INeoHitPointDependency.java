/*
 * Declares getters for a map of boolean extras, a tracked flag, a debug flag and a source string.
 */
package com.norriren.meeting.statistics.dependency;

import java.util.Map;

public interface INeoHitPointDependency {

    Map<String, Boolean> getExtras();

    boolean isTracked();

    boolean isDebug();

    String getSource();

}
