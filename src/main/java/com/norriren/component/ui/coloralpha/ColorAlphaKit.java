/*
 * Deprecated class holding only a public patch hook field and an empty constructor.
 */
package com.norriren.component.ui.coloralpha;

import com.meituan.robust.ChangeQuickRedirect;

@Deprecated
public class ColorAlphaKit {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ColorAlphaKit() {
    }

}
