/*
 * Lets an item say whether another of type T has equal content.
 */
package com.ss.android.diff;

public interface Diffable<T extends Diffable> {
    boolean isContentSame(T other);
}
