/*
 * Null-tolerant helpers that test, copy, join, convert and filter collections. toMap relies on
 * isEmpty, and removeMatching delegates the match decision to a ComparableDiffType callback. Each
 * method first consults PatchProxy and returns its result when isSupported.
 */
package com.bytedance.apm.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ListUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Decides whether collection element a matches probe b; removeMatching removes every element
     * for which this returns true.
     */
    public interface ComparableDiffType<A, B> {
        boolean matches(A a, B b);
    }

    public static boolean isEmpty(List<?> datas) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{datas}, null, changeQuickRedirect, true, 1293);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (datas == null || datas.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static String[] setToArray(Set<String> set) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{set}, null, changeQuickRedirect, true, 1294);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        // set must be non-null; the array is sized up front and filled in the set's iteration
        // order.
        String[] strings = new String[set.size()];
        Iterator<String> it = set.iterator();
        int index = 0;
        while (it.hasNext()) {
            strings[index] = (String) it.next();
            index++;
        }
        return strings;
    }

    public static String join(Collection collection, String separator) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{collection, separator}, null, changeQuickRedirect, true, 1295);
        if (result.isSupported) {
            return (String) result.result;
        } else if (collection == null) {
            return null;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            boolean isFirst = true;
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                Object item = it.next();
                if (isFirst) {
                    isFirst = false;
                } else {
                    stringBuilder.append(separator);
                }
                stringBuilder.append(item.toString());
            }
            return stringBuilder.toString();
        }
    }

    public static Map<String, String> toMap(List<android.util.Pair<String, String>> pairList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pairList}, null, changeQuickRedirect, true, 1296);
        if (result.isSupported) {
            return (Map) result.result;
        } else if (isEmpty(pairList)) {
            return Collections.emptyMap();
        } else {
            Map<String, String> ret = new HashMap();
            Iterator it = pairList.iterator();
            while (it.hasNext()) {
                android.util.Pair<String, String> pair = (android.util.Pair) it.next();
                // Null pairs and pairs with a null key are skipped. A null value is kept, and for
                // a repeated key the last pair's value wins.
                if (!(pair == null || pair.first == null)) {
                    ret.put(pair.first, pair.second);
                }
            }
            return ret;
        }
    }

    /**
     * Walks the whole collection and removes, through the iterator, every element for which
     * diffType.matches(element, newObject) is true. It reports whether anything was removed, and
     * the collection's iterator must support remove.
     */
    public static <L, O> boolean removeMatching(Collection<L> collection, O newObject, ComparableDiffType<? super L, O> diffType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{collection, newObject, diffType}, null, changeQuickRedirect, true, 1297);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean didRemove = false;
        Iterator<L> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (diffType.matches(iterator.next(), newObject)) {
                iterator.remove();
                didRemove = true;
            }
        }
        return didRemove;
    }
}
