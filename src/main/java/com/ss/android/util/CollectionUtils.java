package com.ss.android.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe checks and helpers for collections and maps.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    /**
     * Adds every item of source to target; either may be null, then nothing is added.
     */
    public static <T> boolean addAll(Collection<T> target, Collection<? extends T> source) {
        if (target == null || source == null) {
            return false;
        }
        return target.addAll(source);
    }

    /**
     * The list itself, or a new empty list for null.
     */
    public static <T> List<T> makeNotNull(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * "[a, b]" for the items, "null" for a null collection.
     */
    public static String describe(Collection<?> collection) {
        if (collection == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder("[");
        boolean first = true;
        for (Object item : collection) {
            if (!first) {
                builder.append(", ");
            }
            builder.append(item);
            first = false;
        }
        return builder.append("]").toString();
    }
}
