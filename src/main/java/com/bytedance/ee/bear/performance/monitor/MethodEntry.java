package com.bytedance.ee.bear.performance.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MethodEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String className;
    private String info;
    private String methodName;
    private String tag;

    @Override
    public String toString() {
        // If a loaded patch handles the call, its string is returned instead.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4172);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // className and methodName are joined with no separator, so tag "T", class "A", method "b"
        // and info "x" give "MethodEntry {T:Ab, x}".
        return "MethodEntry {" + this.tag + ":" + this.className + this.methodName + ", " + this.info + "}";
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 4175);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (this == o) {
            return true;
        } else {
            // Only the exact same class can be equal, so subclasses never equal a MethodEntry.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            MethodEntry that = (MethodEntry) o;
            // Compares all four fields null-safely; two null fields count as equal. Keep this
            // field list in step with hashCode.
            String str = this.className;
            if (str != null) {
                if (!str.equals(that.className)) {
                    return false;
                }
            } else if (that.className != null) {
                return false;
            }
            String str2 = this.methodName;
            if (str2 != null) {
                if (!str2.equals(that.methodName)) {
                    return false;
                }
            } else if (that.methodName != null) {
                return false;
            }
            String str3 = this.info;
            if (str3 != null) {
                if (!str3.equals(that.info)) {
                    return false;
                }
            } else if (that.info != null) {
                return false;
            }
            String str4 = this.tag;
            if (str4 != null) {
                return str4.equals(that.tag);
            }
            if (that.tag != null) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result;
        int i = 0;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4176);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // 31-based hash over className, methodName, info and tag, with null as 0. All fields null
        // gives 0; only className "a" gives 97*31*31*31 = 2889727.
        String str = this.className;
        int i2 = 0;
        if (str != null) {
            result = str.hashCode();
        } else {
            result = 0;
        }
        int i3 = result * 31;
        String str2 = this.methodName;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        int i4 = (i3 + i2) * 31;
        String str3 = this.info;
        int i5 = (i4 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.tag;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return i5 + i;
    }
}
