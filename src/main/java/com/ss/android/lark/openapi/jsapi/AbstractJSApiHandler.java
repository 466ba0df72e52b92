/*
 * Base for JS API handlers; a subclass's T decides how call data is parsed.
 */
package com.ss.android.lark.openapi.jsapi;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class AbstractJSApiHandler<T> implements IJSApiHandler<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

}
