/*
 * Contract for the three desktop QR-login actions, with the reply type they deliver and the enum
 * naming each action.
 */
package com.ss.android.lark.login.qrcode;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.callback.IGetDataCallback;

public interface IQRLoginService {
    void checkQRToken(String token, IGetDataCallback<ValidateQRTokenResponse> getDataCallback);

    void confirmQRToken(String token, IGetDataCallback<ValidateQRTokenResponse> getDataCallback);

    void cancelQRToken(String token, IGetDataCallback<ValidateQRTokenResponse> getDataCallback);

    /**
     * Has only getters over private fields; QRLoginServiceImpl fills them through fastjson's
     * SupportNonPublicField, and unset fields read false, 0 and null.
     */
    class ValidateQRTokenResponse {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean success;
        private int code;
        private String message;

        public boolean isSuccess() {
            return this.success;
        }

        public int getCode() {
            return this.code;
        }

        public String getMessage() {
            return this.message;
        }
    }

    public enum AuthPCRequestType {
        CHECK("check"),
        CONFIRM("confirm"),
        CANCEL("cancel");

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Lowercase path segment for the request, e.g. CHECK gives /suite/passport/qrlogin/check/.
         */
        public String value;

        private AuthPCRequestType(String value) {
            this.value = value;
        }
    }
}
