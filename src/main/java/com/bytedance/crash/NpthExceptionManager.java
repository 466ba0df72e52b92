/*
 * Keeps a single instance in the nested Holder, created when Holder is first initialized. The
 * private constructor stops other classes from making more.
 */
package com.bytedance.crash;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashSet;

public class NpthExceptionManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private NpthExceptionManager () {

    }

    private HashSet<String> reportedExceptions = new HashSet<>();

    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final NpthExceptionManager instance = new NpthExceptionManager();

        private Holder() {
        }
    }
}
