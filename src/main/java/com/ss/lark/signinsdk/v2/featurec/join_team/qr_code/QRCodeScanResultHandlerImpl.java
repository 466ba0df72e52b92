/*
 * Reacts to a decoded QR code in the join-team flow: for every scan it wires a fresh model, view
 * and presenter around the scanner context. It then hands the scanned text to the presenter, which
 * confirms the team code asynchronously.
 */
package com.ss.lark.signinsdk.v2.featurec.join_team.qr_code;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.dependency.qrcode.ISigninQRCodeContext;
import com.ss.lark.signinsdk.dependency.qrcode.ISigninQRCodeScanResultHandler;
import com.ss.lark.signinsdk.v2.featurec.join_team.qr_code.mvp.TenantCodeQrcodeModel;
import com.ss.lark.signinsdk.v2.featurec.join_team.qr_code.mvp.TenantCodeQrcodePresenter;
import com.ss.lark.signinsdk.v2.featurec.join_team.qr_code.mvp.TenantCodeQrcodeView;

public class QRCodeScanResultHandlerImpl implements ISigninQRCodeScanResultHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean handleResult(@Nullable String scanResult, @NonNull ISigninQRCodeContext iSigninQRCodeContext, int scanFormat) {
        // When PatchProxy reports a patch for this method, the patched boolean is returned and the
        // body below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{scanResult, iSigninQRCodeContext, new Integer(scanFormat)}, this, changeQuickRedirect, false, 37836);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        TenantCodeQrcodeModel model =  new TenantCodeQrcodeModel();
        TenantCodeQrcodeView view =  new TenantCodeQrcodeView(iSigninQRCodeContext.getContext());
        TenantCodeQrcodePresenter presenter =  new TenantCodeQrcodePresenter(iSigninQRCodeContext, model, view);
        presenter.create();

        presenter.confirmTeamCode(scanResult);

        // True is returned as soon as the request starts; success or failure shows up later
        // through the view or a restarted scan.
        return true;
    }

    @Override
    public boolean needCloseCurrPageWhenHandleSuccess() {
        // The scanner page stays open, so a failed confirmation can resume scanning on it.
        return false;
    }
}
