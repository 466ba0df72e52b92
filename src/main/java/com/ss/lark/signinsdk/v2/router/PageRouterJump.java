/*
 * Starts one fixed activity class and passes the step JSON as the STEP_INFO extra, which
 * Router.initParams later reads back into annotated fields.
 */
package com.ss.lark.signinsdk.v2.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PageRouterJump implements IPageRouterJump {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Class<? extends Activity> mClazz;

    public PageRouterJump(Class<? extends Activity> clazz) {
        mClazz = clazz;
    }

    @Override
    public boolean routerJump(Context activity, JSONObject jsonObject) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, jsonObject}, this, changeQuickRedirect, false, 38668);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // A null class gives false, which PageRouterAction reports as a failed jump.
        if (mClazz == null) {
            return false;
        }
        Intent intent = new Intent(activity, mClazz);
        intent.putExtra(Router.STEP_INFO, jsonObject);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as an application context.
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
        // True means the start request was issued, not that the page has opened.
        return true;
    }

    @Override
    public boolean routerJump(Activity activity, JSONObject jsonObject, int requestCode) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, jsonObject, new Integer(requestCode)}, this, changeQuickRedirect, false, 38669);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        if (mClazz == null) {
            return false;
        }
        Intent intent = new Intent(activity, mClazz);
        intent.putExtra(Router.STEP_INFO, jsonObject);
        // No NEW_TASK flag is needed here because the caller is an Activity, and the result comes
        // back to it under requestCode.
        activity.startActivityForResult(intent, requestCode);
        return true;
    }
}
