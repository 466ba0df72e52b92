/*
 * Declares an empty marker interface that has no methods.
 */
package com.bytedance.memory.model;

public interface AnalysisResultKey {
}
