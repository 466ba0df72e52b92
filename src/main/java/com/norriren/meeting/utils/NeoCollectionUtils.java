/*
 * Static collection helpers: one tests for a null or empty collection and one builds an ArrayList
 * from varargs. The class is final and has a private constructor, so it is never instantiated.
 */
package com.norriren.meeting.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class NeoCollectionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private NeoCollectionUtils() {
    }

    public static boolean isNullOrEmpty(Collection collection) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 10166);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Null counts the same as empty, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }

    public static <E> ArrayList<E> asArrayList(E... elements) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{elements}, null, changeQuickRedirect, true, 10169);
        if (proxy.isSupported) {
            return (ArrayList<E>) proxy.result;
        }
        // The new list is presized to the element count and holds the elements in argument order.
        // Changing the list leaves the varargs array as it was.
        ArrayList<E> list = new ArrayList<>(elements.length);
        Collections.addAll(list, elements);
        return list;
    }
}
