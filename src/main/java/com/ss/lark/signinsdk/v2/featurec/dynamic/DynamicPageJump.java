/*
 * Handles steps routed under the name web_step by opening them as an H5 page. The full step JSON
 * is stored in DynamicStorage under a fresh random key, and only that key travels to the page,
 * appended to the step's url as the stepInfoKey query parameter. The page is then started through
 * the H5Service. A step without a url is rejected with false, and nothing is stored or opened.
 */
package com.ss.lark.signinsdk.v2.featurec.dynamic;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.norriren.component.dybrid.h5api.H5Service;
import com.norriren.component.dybrid.h5api.ServiceLoaderApiUtils;
import com.norriren.component.dybrid.h5api.api.H5Bundle;
import com.norriren.component.dybrid.h5api.api.H5Context;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.util.RandomUtil;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.router.IPageRouterJump;
import com.ss.lark.signinsdk.v2.router.RouterAnno;

@RouterAnno(name = "web_step")
public class DynamicPageJump implements IPageRouterJump {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "DynamicPageJump";
    private static final String KEY_STEP_INFO = "stepInfoKey";

    /**
     * requestCode is not used; this overload only delegates to the Context overload.
     */
    @Override
    public boolean routerJump(Activity context, JSONObject stepInfo, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{context, stepInfo, new Integer(requestCode)}, this, changeQuickRedirect, false, 37749)) {
            PatchProxyResult proxyResult = PatchProxy.accessDispatch(new Object[]{context, stepInfo, new Integer(requestCode)}, this, changeQuickRedirect, false, 37749);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        return routerJump(context, stepInfo);
    }


    @Override
    public boolean routerJump(Context context, JSONObject stepInfo) {
        if (PatchProxy.isSupport(new Object[]{context, stepInfo}, this, changeQuickRedirect, false, 37750)) {
            PatchProxyResult proxyResult = PatchProxy.accessDispatch(new Object[]{context, stepInfo}, this, changeQuickRedirect, false, 37750);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        // Only whether the arguments are null is logged, never the step content.
        LogUpload.i(TAG,
                "context is null: " + (context == null) + " ; stepInfo is null: " + (stepInfo == null),
                null);

        String url = null;
        if (stepInfo != null) {
            url = stepInfo.getString("url");
        }
        // Covers a null stepInfo, a missing url key and an empty string alike.
        if (TextUtils.isEmpty(url)) {
            LogUpload.e(TAG, "stepInfo.url is empty", null);
            return false;
        }

        // Serializes the whole step, url included, so the stored value holds every field of the
        // step.
        String json = JSONObject.toJSONString(stepInfo);

        String randomKey = RandomUtil.randomString();
        LogUpload.i(TAG, "random key: " + randomKey, null);
        DynamicStorage.inst().setData(randomKey, json);

        H5Context h5Context = new H5Context(context);
        Bundle bundle = new Bundle();
        // Appends rather than replaces: a url ending in path?a=1 becomes
        // path?a=1&stepInfoKey=<randomKey>, and existing parameters are kept.
        String targetUrl = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter(KEY_STEP_INFO, randomKey)
                .build()
                .toString();
        bundle.putSerializable("u", targetUrl);
        bundle.putBoolean("umpw", true);
        bundle.putBoolean("inl", false);

        H5Bundle h5Bundle = new H5Bundle(bundle);
        // The service is loaded on each call with the caller's context. The step was stored above
        // before the page starts, so the key already resolves when the page opens.
        H5Service service = ServiceLoaderApiUtils.loadApi(H5Service.class, context);
        service.startH5Page(h5Context, h5Bundle);

        return true;
    }
}
