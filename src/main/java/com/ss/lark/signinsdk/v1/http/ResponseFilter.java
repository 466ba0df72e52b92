/*
 * Turns failed HTTP responses into ErrorResult values for the sign-in SDK. doFilter branches on
 * the status code: on 401 it notifies the static HttpCommonHandler, marks the request's session
 * expired through SuiteAccountManager and returns a localized session-expired message. On 400 or
 * 500 it parses the JSON body into BaseResponseModelCopy for the server's message. On 501–599 it
 * returns a generic server error. Other codes yield null.
 */
package com.ss.lark.signinsdk.v1.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.account.SuiteAccountManager;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.http.HttpErrorFilterBean;
import com.ss.lark.signinsdk.base.http.IResponseFilter;
import com.ss.lark.signinsdk.util.log.LogUpload;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseFilter implements IResponseFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so one handler registered through setHttpCommonHandler serves every ResponseFilter
     * instance; while it is null, a 401 skips the callback but still expires the session.
     */
    private static HttpCommonHandler commonHandler;
    private static final String TAG = "ResponseFilter";

    private static final int CODE_200 = 200;
    private static final int CODE_204 = 204;
    private static final int CODE_205 = 205;
    private static final int CODE_300 = 300;
    private static final int CODE_400 = 400;
    private static final int CODE_401 = 401;
    private static final int CODE_500 = 500;
    private static final int CODE_600 = 600;
    private static final int CODE_900 = 900;

    @Override
    public ErrorResult doFilter(HttpErrorFilterBean errorFilterBean) {
        // When PatchProxy reports a replacement as supported, its result is returned and none of
        // the filtering below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{errorFilterBean}, this, changeQuickRedirect, false, 37210);
        if (proxy.isSupported) {
            return (ErrorResult) proxy.result;
        }

        // Stays null for any status the branches do not match, such as 404 or 600, so callers get
        // no error from this filter for those.
        ErrorResult error = null;

        int httpStatusCode = errorFilterBean.getHttpStatusCode();

        // The handler is told first, with the request URL, before the session is expired locally
        // and the 401 is logged.
        if (httpStatusCode == CODE_401) {
            if (commonHandler != null) commonHandler.onSessionExpired(errorFilterBean.getUrl());
            String msg = SigninManager.getInstance().getContext().getString(R.string.Lark_Login_SessionExpiredTip);
            error = new ErrorResult(httpStatusCode, msg);
            sessionExpired(errorFilterBean.getSession());
            LogUpload.e(TAG, "SigninSDK ResponseFilter doFilter code:401", null);
        } else if (httpStatusCode == CODE_400 || httpStatusCode == CODE_500) {
            // A null result means the body was empty or not parseable JSON, which falls through to
            // the -2 error below.
            BaseResponseModelCopy result = parseBody(errorFilterBean.getBody());
            if (result != null) {
                error = new ErrorResult(httpStatusCode, result.getErrorMessage());
                LogUpload.e(TAG, "request " + errorFilterBean.getUrl() + " error:" + result.getErrorMessage() + ", errorCode:" + result.getErrorCode(), null);
            } else {
                // -2 marks an error with no usable server message; the text carries only the HTTP
                // status.
                error = new ErrorResult(-2, "http status code:" + httpStatusCode);
                LogUpload.e(TAG, "request " + errorFilterBean.getUrl() + " error code:" + httpStatusCode, null);
            }
        } else if (httpStatusCode > CODE_500 && httpStatusCode < CODE_600) {
            error = new ErrorResult(-2, "http status code:" + httpStatusCode + " server error");
        }

        return error;
    }

    private BaseResponseModelCopy parseBody(String body) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 37211);
        if (proxy.isSupported) {
            return (BaseResponseModelCopy) proxy.result;
        }

        try {
            // An empty body returns null without calling fastjson.
            if (TextUtils.isEmpty(body))
                return null;
            return JSONObject.parseObject(body, BaseResponseModelCopy.class);
        } catch (Exception e) {
            // Parse failures are logged and swallowed so doFilter can still build a fallback
            // error.
            LogUpload.e(TAG, "parse body exception:" + e.toString(), null);
        }
        return null;
    }

    private void sessionExpired(String session) {
        if (PatchProxy.proxy(new Object[]{session}, this, changeQuickRedirect, false, 37212).isSupported) {
            return;
        }
        // Without a session token there is nothing to expire, so the account manager is not
        // called.
        if (TextUtils.isEmpty(session))
            return;
        // sessionsExpired takes a list, so the single session is wrapped in one.
        List<String> list = new ArrayList<>();
        list.add(session);
        new SuiteAccountManager(SigninManager.getInstance().getContext())
                .sessionsExpired(list);
    }

    public static void setHttpCommonHandler(HttpCommonHandler handler) {
        commonHandler = handler;
    }

    public static class BaseResponseModelCopy implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Defaults to 0, so a body without a code field still counts as success in isSuccess.
         */
        private int code = 0;
        private String error;
        private String message;

        public BaseResponseModelCopy() {
        }

        public boolean isSuccess() {
            return this.code == 0;
        }

        public int getErrorCode() {
            return this.code;
        }

        public String getErrorMessage() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37213);
            if (proxy.isSupported) {
                return (String) proxy.result;
            } else {
                // For example, message "" with error "denied" returns "denied". If both are empty,
                // error is returned, which may be null.
                return TextUtils.isEmpty(this.message) ? this.error : this.message;
            }
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setError(String error) {
            this.error = error;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Receives the URL of the request that got a 401.
     */
    public interface HttpCommonHandler {
        void onSessionExpired(String path);
    }
}
