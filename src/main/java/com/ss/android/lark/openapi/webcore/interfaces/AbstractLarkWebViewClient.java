/*
 * Empty abstract base that ILarkWebViewClient implementers extend; it adds only a public static
 * ChangeQuickRedirect field.
 */
package com.ss.android.lark.openapi.webcore.interfaces;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * ILarkWebViewClient实现方继承此基类
 */
public abstract class AbstractLarkWebViewClient implements ILarkWebViewClient {
    public static ChangeQuickRedirect changeQuickRedirect;
}
