/*
 * Router page jump for the join-tenant scan step: it turns the step's JSON payload into
 * JoinQrCodeInfo and launches the QR scanner. QRCodeScanResultHandlerImpl handles the results, and
 * a view provider is built from that info. The Activity overload ignores requestCode and reuses
 * the Context path.
 */
package com.ss.lark.signinsdk.v2.featurec.join_team.qr_code;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.util.JsonUtils;
import com.ss.lark.signinsdk.v2.featurec.model.JoinQrCodeInfo;
import com.ss.lark.signinsdk.v2.router.IPageRouterJump;
import com.ss.lark.signinsdk.v2.router.RouterAnno;

@RouterAnno(name = "join_tenant_scan", teaName = "enter_join_tenant_scan")
public class TenantCodeQrcodeJump implements IPageRouterJump {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public boolean routerJump(Context context, JSONObject data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 37837);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        // A payload that parses to null aborts the jump with false, so the scanner is never
        // opened.
        JoinQrCodeInfo joinQrCodeInfo = JsonUtils.parseObject(data, JoinQrCodeInfo.class);
        if (joinQrCodeInfo == null) {
            return false;
        }

        // Each launch gets a new handler, and that handler in turn builds a new presenter for
        // every scan.
        SigninDependency.startScanQRCodeActivity(context, new int[]{0},
                new QRCodeScanResultHandlerImpl(), new CustomViewProviderImpl(joinQrCodeInfo));

        return true;
    }

    @Override
    public boolean routerJump(Activity activity, JSONObject jsonObject, int requestCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, jsonObject, new Integer(requestCode)}, this, changeQuickRedirect, false, 37838);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        // requestCode is not used, so the launch goes through exactly the same path as the Context
        // overload.
        return routerJump(activity, jsonObject);
    }
}
