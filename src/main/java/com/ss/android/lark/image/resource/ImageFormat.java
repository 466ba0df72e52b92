/*
 * Maps image formats to the integer codes 1 to 3 and back. Lookup by number never returns null,
 * because any unknown code falls back to PNG.
 */
package com.ss.android.lark.image.resource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum ImageFormat {
    WEBP(1),
    JPEG(2),
    PNG(3);

    public static ChangeQuickRedirect changeQuickRedirect;

    public static ImageFormat valueOf(int value) {
        // This int overload sits beside the enum's built-in valueOf(String), and unless it is
        // proxied it only delegates to forNumber.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 13233);
        if (result.isSupported) {
            return (ImageFormat) result.result;
        }
        return forNumber(value);
    }

    public static ImageFormat forNumber(int value) {
        switch (value) {
            case 1:
                return WEBP;
            case 2:
                return JPEG;
            case 3:
                return PNG;
            // Any other code, such as 0 or 7, yields PNG, so a round trip can change the number:
            // forNumber(7).getNumber() is 3.
            default:
                return PNG;
        }
    }

    private ImageFormat(int value) {
        this.value = value;
    }

    public int getNumber() {
        return this.value;
    }

    private int value;
}
