/*
 * Keeps one static, class-wide list of MethodEntry objects, shared by all users of the class.
 */
package com.bytedance.ee.bear.performance.monitor;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * entry context
 */
public class EntryContext {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each single call on the synchronized wrapper takes its lock, but iterating over it needs a
     * manual lock on the list.
     */
    private static final List<MethodEntry> entries = Collections.synchronizedList(new ArrayList<>());
}
