package com.ss.android.lark.openapi.jsapi.entity;

import java.io.Serializable;

/**
 * Base type of the JSON models that JS-API calls carry.
 */
public interface BaseJSModel extends Serializable {
}
