/*
 * Deprecated empty class whose only member is the patch redirect field.
 */
package com.bytedance.ee.android.larkui.coloralpha;

import com.meituan.robust.ChangeQuickRedirect;

@Deprecated
public class ColorAlphaKit {
    public static ChangeQuickRedirect changeQuickRedirect;
}
