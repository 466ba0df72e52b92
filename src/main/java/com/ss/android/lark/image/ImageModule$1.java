/*
 * Declares an OnCompressListener type whose only member is the static patch hook field.
 */
package com.ss.android.lark.image;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.image.impl.compress2.OnCompressListener;

public class ImageModule$1 implements OnCompressListener {
    public static ChangeQuickRedirect changeQuickRedirect;
}
