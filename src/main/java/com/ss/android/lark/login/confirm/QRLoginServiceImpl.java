/*
 * Sends the phone's answer to a desktop QR login as a check, confirm or cancel POST that carries
 * the scanned token, then passes the parsed reply to the caller's callback. The three public
 * methods differ only in the AuthPCRequestType they give to sendAuthRequest. That method builds a
 * fresh AuthPCRequest, which supplies the host, path, body and JSON converter to the
 * BaseOkHttpRequest machinery. Errors from the HTTP layer are copied into the callback package's
 * ErrorResult, so callers see one error type.
 */
package com.ss.android.lark.login.confirm;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.appconfig.AppConfigModule;
import com.ss.android.lark.http.converter.ObjectConverter;
import com.ss.android.lark.http.model.ErrorResult;
import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.android.lark.http.model.http.HttpHeaders;
import com.ss.android.lark.http.model.http.HttpMethod;
import com.ss.android.lark.http.model.http.HttpRequestBody;
import com.ss.android.lark.http.okhttp.BaseOkHttpRequest;
import com.ss.android.lark.http.okhttp.IResponseFilter;
import com.ss.android.lark.login.qrcode.IQRLoginService;

public class QRLoginServiceImpl implements IQRLoginService {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QRLoginServiceImpl() {
    }

    @Override
    public void checkQRToken(String token, IGetDataCallback<ValidateQRTokenResponse> callback) {
        // When a Robust patch takes over this method, isSupported is true and the method returns
        // without sending any request; confirmQRToken and cancelQRToken follow the same pattern.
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

    /**
     * POSTs the token to the passport server's QR-login path of the request type
     * ({passportHost}/suite/passport/qrlogin/{check|confirm|cancel}/) and hands its answer
     * ({success, code, message}) or the failure to the callback.
     */
    private void sendAuthRequest(IQRLoginService.AuthPCRequestType authRequestType, String token, IGetDataCallback<ValidateQRTokenResponse> callback) {
        new AuthPCRequest(authRequestType, token).request(new BaseRequestCallback<ValidateQRTokenResponse>() {
            @Override
            public void onSuccess(ValidateQRTokenResponse response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(ErrorResult errorResult) {
                // The HTTP ErrorResult and the callback ErrorResult share a simple name, hence the
                // fully qualified name here; only the code and message are carried over.
                callback.onError(new com.ss.android.callback.Entity.ErrorResult(errorResult.getErrorCode(), errorResult.getErrorMessage()));
            }
        });
    }

    /**
     * Holds one request's type and token in final fields, so each check, confirm or cancel builds
     * a new instance rather than reusing one.
     */
    static class AuthPCRequest extends BaseOkHttpRequest<ValidateQRTokenResponse> {
        private final IQRLoginService.AuthPCRequestType type;
        private final String token;

        AuthPCRequest(IQRLoginService.AuthPCRequestType type, String token) {
            this.type = type;
            this.token = token;
        }

        @Override
        public String getBaseUrl() {
            // The host is read from AppConfigModule on every request, so a changed passport host
            // applies to the next request sent.
            return AppConfigModule.getInstance().getPassportHost();
        }

        @Override
        public String getPath() {
            // Example: CANCEL gives /suite/passport/qrlogin/cancel/, trailing slash included.
            return "/suite/passport/qrlogin/" + type.value + "/";
        }

        @Override
        public HttpMethod getMethod() {
            return HttpMethod.POST;
        }

        @Override
        public HttpRequestBody getRequestBody() {
            JSONObject body = new JSONObject();
            // The body is a JSON object with the single key token, e.g. {"token":"abc"}.
            body.put("token", token);
            return new HttpRequestBody(null, body.toJSONString());
        }

        @Override
        public ObjectConverter<ValidateQRTokenResponse> getObjectConverter() {
            return new ObjectConverter<ValidateQRTokenResponse>() {
                @Override
                public ValidateQRTokenResponse convertResponse(String result) {
                    // ValidateQRTokenResponse has private fields and only getters, so
                    // SupportNonPublicField is what lets fastjson fill success, code and message;
                    // without it they would stay false, 0 and null.
                    return JSON.parseObject(result, ValidateQRTokenResponse.class, Feature.SupportNonPublicField);
                }
            };
        }

        @Override
        public IResponseFilter getResponseFilter() {
            return null;
        }
    }
}
