/*
 * Holds one emoji's unicode string, name, key and raw data bytes with plain getters and setters;
 * getText turns the stored bytes into a string.
 */
package com.ss.android.lark.widget.emoji;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Emojicon {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String unicode;
    private String name;
    private byte[] data;
    private String key;

    public String getKey() {
        return this.key;
    }

    public void setKey(String str) {
        this.key = str;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] bArr) {
        this.data = bArr;
    }

    public String getText() {
        // When the patch proxy reports the call as supported, its result is returned instead of
        // running the code below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17249);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns null when no data was set; otherwise the bytes are decoded with the platform
        // default charset, which is UTF-8 on Android.
        if (this.data == null) {
            return null;
        }
        return new String(this.data);
    }

    public String getName() {
        return this.name;
    }

    public void setName(String str) {
        this.name = str;
    }

    public String getUnicode() {
        return this.unicode;
    }

    public void setUnicode(String str) {
        this.unicode = str;
    }
}
