/*
 * Implementations found by ServiceLoader fill the route-key-to-target map that MappingManager
 * registers.
 */
package com.ss.android.easyrouter.mapping;

import java.util.Map;

public interface IMappingInitializer {
    void initialize(Map<String, String> pages);
}
