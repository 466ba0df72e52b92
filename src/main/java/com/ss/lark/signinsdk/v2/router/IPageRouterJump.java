/*
 * Starts a page with step JSON, either plainly or for a result with a request code, and reports
 * whether it succeeded.
 */
package com.ss.lark.signinsdk.v2.router;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;

public interface IPageRouterJump {
    boolean routerJump(Context context, JSONObject jsonObject);

    boolean routerJump(Activity context, JSONObject jsonObject, int requestCode);
}
