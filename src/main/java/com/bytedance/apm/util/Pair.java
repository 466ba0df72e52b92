/*
 * Holds two final, nullable values with value-based equality and hashing. It compares components
 * through ObjectsCompat, so either value may be null.
 */
package com.bytedance.apm.util;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Pair<F, S> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    public final F first;
    @Nullable
    public final S second;

    public Pair(@Nullable F first, @Nullable S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 1309);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (!(o instanceof Pair)) {
            return false;
        } else {
            Pair<?, ?> p = (Pair) o;
            // Two pairs are equal when both components are equal by ObjectsCompat.objectsEqual,
            // whatever their type parameters. A non-Pair argument, null included, is never equal.
            if (ObjectsCompat.objectsEqual(p.first, this.first) && ObjectsCompat.objectsEqual(p.second, this.second)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        int secondHash = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1310);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int hashCode;
        if (this.first == null) {
            hashCode = 0;
        } else {
            hashCode = this.first.hashCode();
        }
        if (this.second != null) {
            secondHash = this.second.hashCode();
        }
        // XOR of the two component hashes, with null counting as 0. Equal components cancel, so a
        // pair of two equal strings hashes to 0, and swapping first and second keeps the same
        // hash.
        return hashCode ^ secondHash;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1311);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Prints both values separated by one space, for example Pair{a b}; a null component
        // prints as null.
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
