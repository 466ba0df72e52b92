/*
 * ComposeUrlMapping implements IUrlMapping and holds only the static changeQuickRedirect field.
 */
package com.ss.android.lark.webcache.urlmapping;

import com.meituan.robust.ChangeQuickRedirect;

public class ComposeUrlMapping implements IUrlMapping {
    public static ChangeQuickRedirect changeQuickRedirect;
}
