/*
 * Marker interface for converters, typed by the result type T they produce.
 */
package com.ss.android.lark.http.converter;

public interface IConverter<T> {
}
