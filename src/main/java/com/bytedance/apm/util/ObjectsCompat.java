/*
 * Provides a null-tolerant equality test. objectsEqual forwards to the single ImplBase instance
 * held in IMPL, which does the comparison.
 */
package com.bytedance.apm.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ObjectsCompat {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ImplBase IMPL = new ImplBase();

    public static class ImplBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ImplBase() {
        }

        public boolean isEqual(Object a, Object b) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{a, b}, this, changeQuickRedirect, false, 1308);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // Identity covers two nulls and the same object. Otherwise a.equals(b) decides, so
            // (null, x) is false and the result follows a's equals.
            return a == b || (a != null && a.equals(b));
        }
    }

    private ObjectsCompat() {
    }

    public static boolean objectsEqual(Object a, Object b) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{a, b}, null, changeQuickRedirect, true, 1307);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return IMPL.isEqual(a, b);
    }
}
