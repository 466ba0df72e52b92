/*
 * Holds one error report: a location string, annotated non-null, plus optional extra text and
 * stack-trace text. Equality, hashing and a readable dump are built from these three fields. Each
 * overridden method first offers its call to PatchProxy, so a Robust patch that redirects the
 * method can supply the result instead.
 */
package com.bytedance.frankie.monitor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MossErrorInfo {
    /**
     * Robust's patch hook for this class. While it is unset, the proxy calls below report
     * unsupported and the method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private String extraInfo;
    @NonNull
    private String locationInfo;
    @Nullable
    private String stackTraceInfo;

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5099);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Only locationInfo is hashed: equals lets a null extraInfo or stackTraceInfo match any
        // value, so instances that equals matches must hash alike.
        return this.locationInfo != null ? this.locationInfo.hashCode() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 5100);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A match needs both locations non-null and equal. Extra and stack text narrow the match
        // only when both sides have them, so {location "A", stack null} equals {location "A",
        // stack "x"}.
        MossErrorInfo mossErrorInfo = (MossErrorInfo) obj;
        boolean matches = false;
        if (!(this.locationInfo == null || mossErrorInfo.locationInfo == null)) {
            matches = this.locationInfo.equals(mossErrorInfo.locationInfo);
        }
        if (matches && this.extraInfo != null && mossErrorInfo.extraInfo != null) {
            matches = this.extraInfo.equals(mossErrorInfo.extraInfo);
        }
        if (!matches || this.stackTraceInfo == null || mossErrorInfo.stackTraceInfo == null) {
            return matches;
        }
        return this.stackTraceInfo.equals(mossErrorInfo.stackTraceInfo);
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5101);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null fields are left out, and every field after the location starts with a space, giving
        // e.g. "locationInfo:A\n extraInfo:B\n" when the stack trace is null.
        StringBuilder sb = new StringBuilder();
        if (this.locationInfo != null) {
            sb.append("locationInfo:" + this.locationInfo + "\n");
        }
        if (this.extraInfo != null) {
            sb.append(" extraInfo:" + this.extraInfo + "\n");
        }
        if (this.stackTraceInfo != null) {
            sb.append(" stackTraceInfo:" + this.stackTraceInfo);
        }
        return sb.toString();
    }
}
