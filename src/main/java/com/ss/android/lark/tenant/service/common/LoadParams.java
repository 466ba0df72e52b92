/*
 * Defines an empty parameter base class plus an abstract Builder whose self-bounded type parameter
 * lets each subclass builder name its own type.
 */
package com.ss.android.lark.tenant.service.common;

import com.meituan.robust.ChangeQuickRedirect;

public class LoadParams {
    public static ChangeQuickRedirect changeQuickRedirect;


    public static abstract class Builder<T extends LoadParams.Builder<?>> {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
