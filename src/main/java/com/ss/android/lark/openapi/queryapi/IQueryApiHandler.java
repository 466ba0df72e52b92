package com.ss.android.lark.openapi.queryapi;

/**
 * Lark查询接口返回接口
 */

public interface IQueryApiHandler {
}
