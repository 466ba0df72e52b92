package com.ss.android.lark.login.confirm;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.login.qrcode.IQRLoginService;

/**
 * Implements the three QR login actions by passing each to sendAuthRequest with its own request
 * type. The token and callback are passed on as given.
 */
public class QRLoginServiceImpl implements IQRLoginService {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QRLoginServiceImpl() {
    }

    @Override
    public void checkQRToken(String token, IGetDataCallback<ValidateQRTokenResponse> callback) {
        // When a hot patch handles this call, return here without sending the request.
        if (PatchProxy.proxy(new Object[]{token, callback}, this, changeQuickRedirect, false, 13528).isSupported) {
            return;
        }
        sendAuthRequest(IQRLoginService.AuthPCRequestType.CHECK, token, callback);
    }

    @Override
    public void confirmQRToken(String token, IGetDataCallback<ValidateQRTokenResponse> callback) {
        if (PatchProxy.proxy(new Object[]{token, callback}, this, changeQuickRedirect, false, 13529).isSupported) {
            return;
        }
        sendAuthRequest(IQRLoginService.AuthPCRequestType.CONFIRM, token, callback);
    }

    @Override
    public void cancelQRToken(String token, IGetDataCallback<ValidateQRTokenResponse> callback) {
        if (PatchProxy.proxy(new Object[]{token, callback}, this, changeQuickRedirect, false, 13530).isSupported) {
            return;
        }
        sendAuthRequest(IQRLoginService.AuthPCRequestType.CANCEL, token, callback);
    }

    private void sendAuthRequest(IQRLoginService.AuthPCRequestType authRequestType, String token, IGetDataCallback<ValidateQRTokenResponse> callback) {
    }
}
