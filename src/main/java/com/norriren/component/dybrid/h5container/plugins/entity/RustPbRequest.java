package com.norriren.component.dybrid.h5container.plugins.entity;

import com.ss.android.lark.openapi.jsapi.entity.BaseJSModel;

/**
 * Parameters of biz.util.rustRequest, parsed from the page's JSON.
 */
public class RustPbRequest implements BaseJSModel {
}
