/*
 * Supplies a logout request that never contacts a server: request builds a local LogoutResponse
 * and feeds it through RequestCallback. RequestCallback hands every outcome, an error included, to
 * the caller's onSuccess, then clears offline push when the feature gate read at request time was
 * on.
 */
package com.ss.android.lark.login.service.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.http.model.ErrorResult;
import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.android.lark.login.LoginModule;
import com.ss.lark.signinsdk.ILogoutRequest;
import com.ss.lark.signinsdk.v1.http.logout.LogoutResponse;

public class SdkLogoutRequest implements ILogoutRequest<LogoutResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void request(BaseRequestCallback<LogoutResponse> callback) {
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 13719).isSupported) {
            // The gate is read once per request and carried by the callback, so changing the flag
            // afterwards does not affect this logout.
            boolean closeOfflinePush = LoginModule.getDependency().getFeatureGatingDependency().isFeatureEnabled("android.close.offline.push");
            RequestCallback wrappedCallback = new RequestCallback(callback, closeOfflinePush);
            LogoutResponse response = new LogoutResponse();
            response.setMessage("offline Logout");
            // Runs synchronously on the caller's thread, so the delegate's onSuccess has already
            // been called when request returns.
            wrappedCallback.handleResponse(response);
        }
    }

    public static class RequestCallback extends BaseRequestCallback<LogoutResponse> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private BaseRequestCallback<LogoutResponse> delegate;
        private boolean closeOfflinePush;

        RequestCallback(BaseRequestCallback<LogoutResponse> delegate, boolean closeOfflinePush) {
            this.delegate = delegate;
            this.closeOfflinePush = closeOfflinePush;
        }

        @Override
        public void onError(ErrorResult errorResult) {
            // An error becomes a success response with a fixed message, so the delegate never
            // receives onError from this class.
            if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 13720).isSupported) {
                LogoutResponse response = new LogoutResponse();
                response.setMessage("offline Logout Error");
                this.dispatchResponse(response);
            }
        }

        @Override
        public void onSuccess(LogoutResponse response) {
            // Routes through handleResponse so a success takes the same path that request uses.
            this.handleResponse(response);
        }

        public void handleResponse(LogoutResponse data) {
            if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13721).isSupported) {
                this.dispatchResponse(data);
            }
        }

        private void dispatchResponse(LogoutResponse data) {
            if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13722).isSupported) {
                // With a null delegate nothing is delivered, and offline push is not cleared
                // either.
                if (this.delegate != null) {
                    this.delegate.onSuccess(data);
                    // Push is cleared only after the delegate has been told, and only when the
                    // gate was on.
                    if (this.closeOfflinePush) {
                        LoginModule.getDependency().getPushDependency().clearOfflinePush();
                    }
                }

            }
        }
    }
}
