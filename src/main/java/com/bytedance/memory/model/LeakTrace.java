/*
 * Models a reference chain as two parallel lists, elements and their expected reachability, and
 * renders it as text. toString walks both lists by index and asks each element for a simple or
 * full line, while toDetailedString joins each element's detailed text. The reachability list must
 * be at least as long as the element list, or toString throws an index error.
 */
package com.bytedance.memory.model;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public final class LeakTrace implements Serializable{
    @NonNull
    public final List<LeakTraceElement> elements;
    @NonNull
    public final List<ReachAbility> expectedReachAbility;

    /**
     * Stores the given lists as they are, without null or length checks.
     */
    public LeakTrace(List<LeakTraceElement> elements, List<ReachAbility> expectedReachAbility) {
        this.elements = elements;
        this.expectedReachAbility = expectedReachAbility;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5588);
        if (result.isSupported) {
            return (String) result.result;
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < elements.size(); i++) {
            LeakTraceElement element = elements.get(i);
            ReachAbility reachAbility = expectedReachAbility.get(i);
            boolean simple = true;
            // UNKNOWN keeps the simple form, and any other value besides REACHABLE always gets the
            // full form.
            if (reachAbility != ReachAbility.UNKNOWN) {
                // REACHABLE gets the full form only when the next entry is also REACHABLE, so for
                // REACHABLE, REACHABLE, UNKNOWN, element 0 is full and elements 1 and 2 are
                // simple.
                if (reachAbility == ReachAbility.REACHABLE) {
                    // The last element has no successor, so a REACHABLE last element stays simple.
                    if (i < elements.size() - 1) {
                        if (expectedReachAbility.get(i + 1) == ReachAbility.REACHABLE) {
                            simple = false;
                        }
                    }
                } else {
                    simple = false;
                }
            }
            stringBuilder.append(element.toString(simple));
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }

    @NonNull
    public String toDetailedString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5589);
        if (result.isSupported) {
            return (String) result.result;
        }

        // An empty element list gives an empty string, and no separator is put between elements.
        String detailedString = "";
        for (LeakTraceElement element : elements) {
            detailedString += element.toDetailedString();
        }
        return detailedString;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
