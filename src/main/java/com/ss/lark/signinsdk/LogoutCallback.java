/*
 * Receives the result of a logout request, records it with Log and LogUpload, and forwards the
 * response or the error to an optional sign-out listener. The forwarding is wrapped in a Runnable
 * handed to ThreadUtils.runOnUIThread, so the listener is not called on the request layer's
 * callback path. With a null listener only the logging happens.
 */
package com.ss.lark.signinsdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.http.model.ErrorResult;
import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.android.lark.log.Log;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.util.ThreadUtils;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.http.logout.LogoutResponse;

public class LogoutCallback extends BaseRequestCallback<LogoutResponse> {
    private static final String TAG = "LogoutCallback";

    /**
     * When PatchProxy reports a call as supported, each method returns at once and the patched
     * path replaces its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private UserAccount model;
    private ISignInManager.ISignoutListener mSignoutListener;


    /**
     * The listener may be null; both callbacks check it before forwarding.
     */
    public LogoutCallback(Context context, UserAccount userAccount, ISignInManager.ISignoutListener listener) {
        super();
        mContext = context;
        model = userAccount;
        mSignoutListener = listener;
    }

    @Override
    public void onSuccess(final LogoutResponse success) {
        if(PatchProxy.proxy(new Object[]{success}, this, changeQuickRedirect, false, 35304).isSupported) {
            return;
        }

        Log.i(TAG,"onSuccess");
        LogUpload.i("SigninSDK", "LogoutCallback success response:", null);
        // success is final so the Runnable can capture it and hand the same response to the
        // listener after the thread switch.
        ThreadUtils.runOnUIThread(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35306).isSupported) {
                    return;
                }

                if (mSignoutListener != null) {
                    mSignoutListener.onSuccess(success);
                }
            }
        });
    }

    @Override
    public void onError(final ErrorResult error) {
        if(PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 35305).isSupported) {
            return;
        }

        Log.i(TAG,"onError");
        // A null error is logged as the text null instead of calling toString on it, and the same
        // null is still passed to the listener.
        LogUpload.e("SigninSDK", "LogoutCallback failed error:" + (error != null ? error.toString() : "null"), null);
        ThreadUtils.runOnUIThread(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35307).isSupported) {
                    return;
                }

                if (mSignoutListener != null) {
                    mSignoutListener.onError(error);
                }
            }
        });
    }
}
