/*
 * Keeps one ImageMonitor in the nested Holder class, created when Holder is initialized; both
 * constructors are private, so no other instances are made.
 */
package com.bytedance.article.common.monitor;

import com.meituan.robust.ChangeQuickRedirect;

@Deprecated
public class ImageMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageMonitor() {

    }

    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final ImageMonitor INSTANCE = new ImageMonitor();

        private Holder() {
        }
    }

}
