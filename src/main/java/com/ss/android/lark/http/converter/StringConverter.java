/*
 * A converter typed to String; it declares no conversion method of its own.
 */
package com.ss.android.lark.http.converter;

import com.meituan.robust.ChangeQuickRedirect;

public class StringConverter implements IConverter<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
}
