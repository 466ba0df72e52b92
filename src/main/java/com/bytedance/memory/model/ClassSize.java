/*
 * Pairs a class name with a size as a serializable bean and prints both fields in toString.
 */
package com.bytedance.memory.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class ClassSize implements Serializable{
    /**
     * A fixed serialVersionUID keeps serialized instances compatible while the fields stay
     * unchanged.
     */
    private static final long serialVersionUID = -6418925989056506731L;
    private String mClassName;
    private long mSize;

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        mSize = size;
    }

    public String getClassName() {
        return mClassName;
    }

    public void setClassName(String className) {
        mClassName = className;
    }

    @Override
    public String toString() {
        // When PatchProxy.proxy reports the call as supported, its result is returned instead of
        // the text built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5576);
        if (result.isSupported) {
            return (String) result.result;
        }

        return "ClassSize " + mClassName + " size " + mSize;
    }
    /**
     * Static hook handed to PatchProxy.proxy in toString.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
