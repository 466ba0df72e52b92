/*
 * Finishes a sign-out after the HTTP sign-out request reports back. On success it sends a LOGOUT
 * command to the local SDK through SdkSender, off the main thread, and reports the outcome to the
 * ILogoutCallback given at construction. On HTTP error it reports false at once. The
 * "lark.logout.offline" feature gate picks the mode: when on, the callback waits for the SDK reply
 * and offline push may then be disabled; when off, the command is sent with no reply handler and
 * the callback fires from an IO task. Each method first asks PatchProxy whether a Robust patch
 * should run instead of its body.
 */
package com.ss.android.lark.login.service.impl;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.http.model.ErrorResult;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.login.LoginModule;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.LogoutRequest;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.utils.rxjava.RxScheduledExecutor;
import com.ss.lark.signinsdk.ISignInManager;
import com.ss.lark.signinsdk.base.callback.ILogoutCallback;
import com.ss.lark.signinsdk.util.ThreadUtils;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.http.logout.LogoutResponse;

import java.io.IOException;

public class SignoutHttpListenerWrapper implements ISignInManager.ISignoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; every path that reports a result checks it first, so a null callback turns the
     * sign-out into a fire-and-forget.
     */
    private ILogoutCallback callback;
    private Context context;
    private String tag;

    public SignoutHttpListenerWrapper(Context context, String tag, ILogoutCallback callback) {
        this.callback = callback;
        this.context = context;
        this.tag = tag;
    }

    /**
     * Compares Looper.myLooper() with the main looper; a caller already on a background thread
     * runs doLogout inline, with no extra thread hop.
     */
    @Override
    public void onSuccess(LogoutResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13788).isSupported) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Leave the main thread before logging out of the SDK
            ThreadUtils.runOnThread(() -> logout());
        } else {
            doLogout(this.callback);
        }
    }

    /**
     * Target of the runOnThread lambda, kept as its own method so it also passes through
     * PatchProxy before calling doLogout with the stored callback.
     */
    private void logout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13792).isSupported) {
            return;
        }
        doLogout(this.callback);
    }

    /**
     * The HTTP sign-out failed, so no LOGOUT command is sent; this is the only path in the class
     * that reports false.
     */
    @Override
    public void onError(ErrorResult errorResult) {
        if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 13789).isSupported) {
            return;
        }
        ILogoutCallback callback = this.callback;
        if (callback != null) {
            callback.onResult(false);
        }
    }

    /**
     * Builds an empty LogoutRequest and reads the "lark.logout.offline" gate on every call, so
     * changing the gate affects the next sign-out without recreating this object. The anonymous
     * classes below capture the parameter, not the field.
     */
    private void doLogout(final ILogoutCallback logoutCallback) {
        if (PatchProxy.proxy(new Object[]{logoutCallback}, this, changeQuickRedirect, false, 13790).isSupported) {
            return;
        }
        LogoutRequest.Builder builder = new LogoutRequest.Builder();
        boolean isFeatureEnabled = LoginModule.getDependency().getFeatureGatingDependency().isFeatureEnabled("lark.logout.offline");
        Log.i("SignoutHttpListenerWrapper", "logoutRustSdk " + isFeatureEnabled);
        if (isFeatureEnabled) {
            SdkSender.sendRequest(Command.LOGOUT, builder, new IGetDataCallback() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Object result) {
                    // The cast holds because the parser passed alongside returns a Boolean; the
                    // value is then ignored.
                    handleLogoutSuccess((Boolean) result);
                }

                // Reports true to the caller first and only then runs closeOfflinePush, so the
                // caller is notified before push is disabled.
                public void handleLogoutSuccess(Boolean result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13793).isSupported) {
                        return;
                    }
                    ILogoutCallback callback = logoutCallback;
                    if (callback != null) {
                        callback.onResult(true);
                    }
                    closeOfflinePush();
                }

                // doLogout is reached only from the HTTP success path, so the server sign-out has
                // already succeeded here; an SDK failure is only uploaded as a log, the caller
                // still gets true, and offline push is closed as on success.
                @Override
                public void onError(@NonNull com.ss.android.callback.Entity.ErrorResult errorResult) {
                    if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 13794).isSupported) {
                        return;
                    }
                    LogUpload.e("SignoutHttpListenerWrapper", "logoutSdk error: " + errorResult.getDisplayMsg(), null);
                    ILogoutCallback callback = logoutCallback;
                    if (callback != null) {
                        callback.onResult(true);
                    }
                    closeOfflinePush();
                }

                // Uses a second, independent gate, "android.close.offline.push"; when it is off,
                // both reply paths end without touching push.
                private void closeOfflinePush() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13795).isSupported) {
                        return;
                    }
                    if (LoginModule.getDependency().getFeatureGatingDependency().isFeatureEnabled("android.close.offline.push")) {
                        LoginModule.getDependency().getPushDependency().disableOfflinePush();
                    }
                }
            }, new SdkSender.IParser() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object parse(byte[] bytes) throws IOException {
                    return parseBytes(bytes);
                }

                // Ignores the reply bytes and yields true unless a patch supplies the value, so
                // the SDK reply never changes what the callback hears.
                public Boolean parseBytes(byte[] bytes) throws IOException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, this, changeQuickRedirect, false,
                            13796);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    return true;
                }
            });
        } else {
            // Without the gate the command is sent with no reply handler; its parser mirrors the
            // one above.
            SdkSender.sendRequestWithoutCallback(Command.LOGOUT, builder, new SdkSender.IParser() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object parse(byte[] bytes) throws IOException {
                    return parseBytes(bytes);
                }

                public Boolean parseBytes(byte[] bytes) throws IOException {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, this, changeQuickRedirect, false,
                            13797);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    return true;
                }
            });
            // The caller is told true on an IO thread right after sending, without waiting for the
            // SDK to finish, and offline push is never closed on this path.
            RxScheduledExecutor.justInIO(() -> notifyLogoutResult(logoutCallback));
        }
    }

    /**
     * Static helper, so PatchProxy gets null as the receiver and true as the static flag; a null
     * callback makes the IO task a no-op.
     */
    private static void notifyLogoutResult(ILogoutCallback callback) {
        if (!PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 13791).isSupported) {
            if (callback != null) {
                callback.onResult(true);
            }
        }
    }
}
