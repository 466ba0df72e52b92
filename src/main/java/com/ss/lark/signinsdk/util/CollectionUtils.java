/*
 * Null-tolerant helpers for collections, maps and SparseArrays: emptiness and size checks that
 * treat null as empty, a null-to-empty substitute, entry copying between SparseArrays, and
 * last-element lookup. Every method first lets a Robust hot patch registered in
 * changeQuickRedirect return its result instead. The isNotEmpty variants delegate to isEmpty, so
 * changing isEmpty changes both.
 */
package com.ss.lark.signinsdk.util;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CollectionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isEmpty(Collection collection) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 36136);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection collection) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 36137);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Map map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 36138);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 36139);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return !isEmpty(map);
    }

    public static int size(Collection collection) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 36140);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null collection has size 0.
        return collection != null ? collection.size() : 0;
    }

    public static <T> Collection<T> makeNotNull(Collection<T> collection) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 36141);
        if (result.isSupported) {
            return (Collection) result.result;
        }
        // The substitute is a fresh empty ArrayList; a non-null argument is returned as the same
        // instance, not copied.
        if (collection == null) {
            return new ArrayList();
        }
        return collection;
    }

    public static <T> void addAll(SparseArray<T> source, SparseArray<T> target) {
        if (PatchProxy.proxy(new Object[]{source, target}, null, changeQuickRedirect, true, 36142).isSupported) {
            return;
        }
        // If either array is null nothing happens; keys already in target are overwritten by the
        // source value, e.g. source {1:a} into target {1:b, 2:c} gives {1:a, 2:c}.
        if (source != null && target != null) {
            for (int i = 0; i < source.size(); i++) {
                target.put(source.keyAt(i), source.valueAt(i));
            }
        }
    }

    public static <T> SparseArray<T> clone(SparseArray<T> source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 36143);
        if (result.isSupported) {
            return (SparseArray) result.result;
        }
        if (source == null) {
            return null;
        }
        // Capacity is four slots above the source size, leaving room for a few additions; values
        // are put by reference, so the copy is shallow.
        SparseArray<T> target = new SparseArray<>(source.size() + 4);
        for (int i = 0; i < source.size(); i++) {
            target.put(source.keyAt(i), source.valueAt(i));
        }
        return target;
    }

    public static <T> T lastItem(Collection<T> coll) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{coll}, null, changeQuickRedirect, true, 36144);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Null is returned both for a null or empty collection and for one whose last element is
        // null, so callers cannot tell these apart.
        if (coll == null || coll.isEmpty()) {
            return null;
        }
        // Lists are indexed directly at size minus one; other collections are walked to the end,
        // so for a set the result is whatever its iterator yields last.
        if (coll instanceof List) {
            return (T) ((List) coll).get(coll.size() - 1);
        }
        T lastItem = null;
        for (T t : coll) {
            lastItem = t;
        }
        return lastItem;
    }
}
