/*
 * Holds a private int initialized to 0, plus a no-argument constructor.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;

public class VEAnimationID {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int value = 0;

    public VEAnimationID() {
    }
}
