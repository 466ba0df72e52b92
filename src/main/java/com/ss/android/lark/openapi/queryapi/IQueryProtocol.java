/*
 * Empty interface in the query API package; it declares no methods.
 */
package com.ss.android.lark.openapi.queryapi;

public interface IQueryProtocol {
}
