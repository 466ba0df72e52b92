/*
 * Null-safe comparison helpers: plain objects use reference or equals, Diffable items pass null
 * and exact-class checks before their own isContentSame, and lists compare element pairs by
 * position.
 */
package com.ss.android.diff;

import java.util.List;

public class DiffCompareUtils {

    public static boolean isEqualObject(Object a, Object b){
        // A null a with a non-null b yields false.
        return a == b || a != null && a.equals(b);
    }

    public static <T extends Diffable> boolean isContentSame(Diffable<T> me, T other) {
        if (me == null && other == null) {
            return true;
        } else if (me == null || other == null) {
            return false;
        } else if (me.getClass() != other.getClass()) {
            return false;
        }
        return me.isContentSame(other);
    }

    public static <T extends Diffable> boolean areListsContentSame(List<T> a, List<T> b) {
        // The same reference, including both null, counts as equal.
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if (a.size() != b.size()) {
            return false;
        }
        // every element of a needs the element of b at the same position with the same content
        int index = 0;
        for (T m1 : a) {
            boolean foundMatch = false;
            T m2 = b.get(index++);
            if (isContentSame(m1, m2)) {
                foundMatch = true;
            }
            if (!foundMatch) {
                return false;
            }
        }
        return true;
    }

}
