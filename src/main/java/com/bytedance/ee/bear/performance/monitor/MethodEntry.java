/*
 * Holds one method's class name, method name, info and tag, and gives it value semantics: equals
 * and hashCode both use exactly these four fields, null-safely, so equal entries hash alike and
 * can be used as keys in hash-based collections or matched in lists.
 */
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
        // Renders as MethodEntry {tag:classNamemethodName, info} with no separator between class
        // and method, so tag T, class A, method b and info x give MethodEntry {T:Ab, x}; null
        // fields print as null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4172);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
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
            // Comparing getClass means an instance of a subclass never equals a plain MethodEntry.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            MethodEntry that = (MethodEntry) o;
            // Each field matches when both sides are null, or both are non-null and equal.
            if (this.className != null) {
                if (!this.className.equals(that.className)) {
                    return false;
                }
            } else if (that.className != null) {
                return false;
            }
            if (this.methodName != null) {
                if (!this.methodName.equals(that.methodName)) {
                    return false;
                }
            } else if (that.methodName != null) {
                return false;
            }
            if (this.info != null) {
                if (!this.info.equals(that.info)) {
                    return false;
                }
            } else if (that.info != null) {
                return false;
            }
            if (this.tag != null) {
                return this.tag.equals(that.tag);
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
        int tagHash = 0;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4176);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int methodNameHash = 0;
        if (this.className != null) {
            result = this.className.hashCode();
        } else {
            result = 0;
        }
        // Folds the fields as ((class*31 + method)*31 + info)*31 + tag, with null counting as 0;
        // field hashes 1, 2, 3 and 4 give 31810, and larger values wrap around in int arithmetic.
        int afterClassName = result * 31;
        if (this.methodName != null) {
            methodNameHash = this.methodName.hashCode();
        }
        int afterMethodName = (afterClassName + methodNameHash) * 31;
        int afterInfo = (afterMethodName + (this.info != null ? this.info.hashCode() : 0)) * 31;
        if (this.tag != null) {
            tagHash = this.tag.hashCode();
        }
        return afterInfo + tagHash;
    }
}
