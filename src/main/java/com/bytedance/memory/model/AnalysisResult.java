/*
 * Holds an analysis outcome: result items split into leak, unknown and reachable lists, plus class
 * counts, all starting empty.
 */
package com.bytedance.memory.model;

import java.util.ArrayList;
import java.util.List;

public class AnalysisResult {
    public List<AnalysisResultItem> leakItems = new ArrayList<>();
    public List<AnalysisResultItem> unknownItems = new ArrayList<>();
    public List<AnalysisResultItem> reachableItems = new ArrayList<>();

    public List<ClassNumber> classNumbers = new ArrayList<>();
}
