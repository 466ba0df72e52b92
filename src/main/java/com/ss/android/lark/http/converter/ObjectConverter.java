/*
 * Turns a JSON string into an instance of the subclass's type argument by way of FastJsonUtil. A
 * null or empty body yields null, and so does any parse failure.
 */
package com.ss.android.lark.http.converter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.util.FastJsonUtil;

import java.lang.reflect.ParameterizedType;

public abstract class ObjectConverter<T> implements IConverter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This works only for a class that directly extends ObjectConverter with a concrete class
     * argument. Otherwise a cast here throws ClassCastException.
     */
    public T convertResponse(String body) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 12798);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        // The target type is taken from the subclass's generic type argument.
        return (T) FastJsonUtil.fromJson(body, (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }
}
