package com.bytedance.memory.model;

import java.io.Serializable;

/**
 * One item of a heap analysis: the key of the checked object and the trace that holds it.
 */
public class AnalysisResultItem implements Serializable {
    public AnalysisResultKey key;
    public LeakTrace leakTrace;
}
