/*
 * Runs the password flows of sign-in from a single instance: setting a password with a ticket,
 * checking a candidate against the server's rules after obtaining a captcha id, changing the
 * password of a signed-in account, and a local length check. Each network method builds a request
 * object and sends it with a BaseRequestCallback. On failure it logs the error with
 * ErrorUtil.parse under TAG and turns the HTTP ErrorResult into the SDK's callback ErrorResult
 * with ErrorUtil.convert before passing it on. Every method, including those of the nested enum
 * and the anonymous callbacks, first lets a patch registered in changeQuickRedirect handle the
 * call.
 */
package com.ss.lark.signinsdk.v1.http.password;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.model.ErrorResult;
import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.lark.signinsdk.ErrorUtil;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.http.captcha.CaptChaIdFetcher;
import com.ss.lark.signinsdk.v1.http.captcha.IGetCaptChaIdCallback;
import com.ss.lark.signinsdk.v1.http.password.check.CheckPasswordConverter;
import com.ss.lark.signinsdk.v1.http.password.check.CheckPasswordRequest;
import com.ss.lark.signinsdk.v1.http.password.check.CheckPasswordResponse;
import com.ss.lark.signinsdk.v1.http.password.check.CheckPasswordResult;
import com.ss.lark.signinsdk.v1.http.password.modify.ModifyPasswordRequest;
import com.ss.lark.signinsdk.v1.http.password.modify.ModifyPasswordResponse;
import com.ss.lark.signinsdk.v1.http.password.modify.SetPasswordRequest;
import com.ss.lark.signinsdk.v1.http.password.modify.SetPasswordResponse;
import com.ss.lark.signinsdk.v1.http.password.modify.SetPasswordResult;

/**
 * 密码相关请求server
 */
public class PasswordService {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 设置密码结果status
     */
    public enum Status {
        /**
         * Wire values are the constructor strings. UNKNOWN maps to the empty string, so
         * setPassword sends an empty status when the stage is not known.
         */
        BEFORE_LOGIN("before_login"),//登录前
        AFTER_LOGIN("after_login"),//登录后
        UNKNOWN("");//未获取

        public static ChangeQuickRedirect changeQuickRedirect;
        private String status;

        Status(String status) {
            this.status = status;
        }

        public String getString() {
            return status;
        }

        /**
         * Maps a wire string back to its constant: "before_login" gives BEFORE_LOGIN, while "" or
         * any unmatched text gives UNKNOWN. A switch on a null String throws NullPointerException,
         * so status must be non-null.
         */
        public static Status forString(String status) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{status}, null, changeQuickRedirect, true, 37362);
            if (proxyResult.isSupported) {
                return (Status) proxyResult.result;
            }
            switch (status) {
                case "before_login":
                    return BEFORE_LOGIN;
                case "after_login":
                    return AFTER_LOGIN;
                default:
                    return UNKNOWN;
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 单例实例获取
    ///////////////////////////////////////////////////////////////////////////
    public static PasswordService getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37347);
        if (proxyResult.isSupported) {
            return (PasswordService) proxyResult.result;
        }
        // HOLDER is only initialised on its first use here. The instance is therefore created
        // lazily and once, and the JVM's class initialisation makes that creation thread-safe.
        return HOLDER.INSTANCE;
    }

    /**
     * Private so that HOLDER.INSTANCE stays the only instance.
     */
    private PasswordService() {
    }

    public static class HOLDER {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final PasswordService INSTANCE = new PasswordService();

        private HOLDER() {
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Ticket相关
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 设置密码
     *
     * @param ticket   ticket
     * @param password 密码
     * @param callback 回调
     * @param status   状态
     */
    public void setPassword(@NonNull final String ticket, @NonNull final String password, String confirmPassword, Status status,
                            final IGetDataCallback<SetPasswordResult> callback) {
        if (PatchProxy.proxy(new Object[]{ticket, password, confirmPassword, status, callback}, this, changeQuickRedirect, false, 37348).isSupported) {
            return;
        }
        // status.getString() is called directly, so status must be non-null; pass UNKNOWN rather
        // than null when the stage is not known. The password and its confirmation both go to the
        // server as given.
        final SetPasswordRequest request = new SetPasswordRequest(password, confirmPassword, ticket, status.getString());
        request.request(new BaseRequestCallback<SetPasswordResponse>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 37352).isSupported) {
                    return;
                }
                // Every failure is logged, even when no callback was given, so errors are still
                // recorded for calls that pass no callback.
                LogUpload.e(TAG, ErrorUtil.parse(errorResult, request), null);
                if (callback != null) {
                    callback.onError(ErrorUtil.convert(errorResult));
                }
            }

            @Override
            public void onSuccess(SetPasswordResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 37353).isSupported) {
                    return;
                }
                if (callback != null) {
                    // Only accountId and nextStep are copied out of the response, and the result
                    // is built only when there is a callback to receive it.
                    SetPasswordResult result = new SetPasswordResult();
                    result.accountId = response.getAccountId();
                    result.nextStep = response.getNextStep();
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * 判断密码是否满足规则
     *
     * @param password 新密码
     * @return 是否满足要求
     */
    public boolean passwordMatchRequirement(@NonNull String password) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{password}, this, changeQuickRedirect, false, 37349);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // isEmpty also guards against null, returning false instead of throwing. With
        // PASSWORD_LENGTH of 8, "abcd1234" passes and "abc1234" (7 characters) fails; no other
        // character rule is checked here.
        return !TextUtils.isEmpty(password) && password.length() >= PASSWORD_LENGTH;
    }

    /**
     * 检测密码是否满足接口给的规则, 有错误码参考错误码 {@link CheckPasswordResponse}
     *
     * @param ticket   ticket
     * @param password 密码
     * @param callback 返回case
     */
    public void checkPassword(@NonNull Context context, @NonNull final String ticket, @NonNull final String password,
                              final IGetDataCallback<CheckPasswordResult> callback) {
        if (PatchProxy.proxy(new Object[]{context, ticket, password, callback}, this, changeQuickRedirect, false, 37350).isSupported) {
            return;
        }
        // The check runs in two steps. A captcha id is fetched for this scene string first, and
        // the CheckPasswordRequest is sent only if that succeeds, so a captcha failure never
        // reaches the server check.
        CaptChaIdFetcher.getInstance().fetchCaptChaId(context, "suite_login_verify_pwd_android", new IGetCaptChaIdCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(final String captChaId) {
                if (PatchProxy.proxy(new Object[]{captChaId}, this, changeQuickRedirect, false, 37354).isSupported) {
                    return;
                }
                final CheckPasswordRequest checkPasswordRequest = new CheckPasswordRequest(password, captChaId, ticket);
                checkPasswordRequest.request(new BaseRequestCallback<CheckPasswordResponse>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onError(ErrorResult errorResult) {
                        if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 37356).isSupported) {
                            return;
                        }
                        // The request object is kept final so the failure log can describe which
                        // request failed.
                        LogUpload.e(PasswordService.TAG, ErrorUtil.parse(errorResult, checkPasswordRequest), null);
                        if (callback != null) {
                            callback.onError(ErrorUtil.convert(errorResult));
                        }
                    }

                    @Override
                    public void onSuccess(CheckPasswordResponse response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 37357).isSupported) {
                            return;
                        }
                        if (callback != null) {
                            // The raw response is mapped through CheckPasswordConverter before
                            // reaching the caller, unlike modifyPassword, which hands its response
                            // over as is.
                            callback.onSuccess(CheckPasswordConverter.converter2CheckPasswordResult(response));
                        }
                    }
                });
            }

            @Override
            public void onFailed(String errorInfo) {
                if (PatchProxy.proxy(new Object[]{errorInfo}, this, changeQuickRedirect, false, 37355).isSupported) {
                    return;
                }
                if (callback != null) {
                    // Fully qualified because the imported ErrorResult is the HTTP one. A captcha
                    // failure is reported with code -4 and the fetcher's message, without any
                    // password request being sent.
                    callback.onError(new com.ss.lark.signinsdk.base.callback.ErrorResult(-4, errorInfo));
                }
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 成功登录相关
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 修改密码
     *
     * @param oldPassword    原密码
     * @param newPassword    新密码
     * @param callback callback
     */
    public void modifyPassword(String oldPassword, @NonNull String newPassword,
                               final IGetDataCallback<ModifyPasswordResponse> callback) {
        if (PatchProxy.proxy(new Object[]{oldPassword, newPassword, callback}, this, changeQuickRedirect, false, 37351).isSupported) {
            return;
        }
        // oldPassword carries no @NonNull and is passed through unchanged; no ticket is needed
        // here, unlike setPassword and checkPassword.
        final ModifyPasswordRequest modifyPasswordRequest = new ModifyPasswordRequest(oldPassword, newPassword);
        modifyPasswordRequest.request(new BaseRequestCallback<ModifyPasswordResponse>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onError(ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 37358).isSupported) {
                    return;
                }
                LogUpload.e(TAG, ErrorUtil.parse(errorResult, modifyPasswordRequest), null);
                // callback is invoked without a null check here, so callers of modifyPassword must
                // supply one.
                callback.onError(ErrorUtil.convert(errorResult));
            }

            @Override
            public void onSuccess(ModifyPasswordResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 37359).isSupported) {
                    return;
                }
                // The response is passed on unconverted, which is why the callback type is
                // ModifyPasswordResponse itself.
                callback.onSuccess(response);
            }
        });
    }

    /**
     * Log tag used for the failure logs of every request callback in this class.
     */
    private static final String TAG = "PasswordService";
    private static final int PASSWORD_LENGTH = 8;// 设置密码的最短长度
}
