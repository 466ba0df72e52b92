/*
 * Holds a String-keyed map of IQueryApiHandler objects; no method here adds to it or reads it.
 */
package com.ss.android.lark.openapi.queryapi;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;

/**
 * app, webhost, 提供查询数据
 */

public class OpenQueryManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private HashMap<String, IQueryApiHandler> handlers = new HashMap<>();


}
