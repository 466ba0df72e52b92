/*
 * Finishes a sign-in by handing the account to the host's sign-in listener and timing the steps
 * that follow. afterLogin wraps the caller's optional callback in an AfterLoginCallback, which
 * turns each BEFORE_* step and its matching step into an elapsed-time hit point and forwards every
 * event to the wrapped callback. A BaseSignListener receives the wrapper and reports steps and the
 * result itself; for any other listener, or none, success is reported at once. The wrapper is also
 * returned as the cancel handle, where cancel sets a flag that isCanceled reads back.
 */
package com.ss.lark.signinsdk.afterlogin;

import android.app.Activity;
import android.text.TextUtils;

import com.norriren.component.metriclogger_constants.domains.passport.login.sub.AfterLoginDomain;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.BaseSignListener;
import com.ss.lark.signinsdk.ISignInManager;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.callback.ICancelable;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.KeyboardUtils;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v2.SigninActivityLifeCycle;

public class LoginHelper {

    private static final String TAG = "LoginHelper";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Same as the three-argument form with no caller callback.
     */
    public static ICancelable afterLogin(Activity uiContext, UserAccount account) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uiContext, account}, null, changeQuickRedirect, true, 35456);
        if (proxy.isSupported) {
            return (ICancelable) proxy.result;
        }
        return afterLogin(uiContext, account, null);
    }

    public static ICancelable afterLogin(Activity activity, UserAccount account, IAfterLoginCallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, account, callback}, null, changeQuickRedirect, true, 35457);
        if (proxy.isSupported) {
            return (ICancelable) proxy.result;
        }

        // Sent before the listener check, so it fires even when no listener is registered.
        LoginHitPointHelper.sendLoginAppSuccess();

        final AfterLoginCallback afterLoginCallback = new AfterLoginCallback(callback);

        ISignInManager.ISigninListener signinListener = SigninManager.getInstance().getSigninListener();
        // With no listener, the sign-in screen is closed (keyboard hidden first) and success is
        // reported directly, so the wrapper still sends the total time and finishes all sign-in
        // activities.
        if (signinListener == null) {
            LogUpload.e(TAG, "callback listener is null", null);
            if (activity != null && !activity.isFinishing()) {
                if (KeyboardUtils.isSoftShowing(activity)) {
                    KeyboardUtils.hideKeyboard(activity);
                }
                activity.finish();
            }
            afterLoginCallback.onResult(true, AfterLogin.Codes.SUCCESS, "ok");
            return afterLoginCallback;
        }
        // A BaseSignListener gets the wrapper and drives steps and the result later; other
        // listener types cannot, so success is reported before onSuccess is even called.
        if (signinListener instanceof BaseSignListener) {
            ((BaseSignListener) signinListener).addCallback(afterLoginCallback);
        } else {
            afterLoginCallback.onResult(true, AfterLogin.Codes.SUCCESS, "ok");
        }
        // Called after addCallback, so any step or result the listener emits during onSuccess
        // reaches the wrapper.
        signinListener.onSuccess(activity, account);

        return afterLoginCallback;
    }

    public static class AfterLoginCallback implements IAfterLoginCallback, ICancelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private long mStartTime;
        /**
         * All three start at construction time, so a GET_CHATTER or USER_PROTOCOL step with no
         * BEFORE_* event before it is measured from construction.
         */
        private long mBeforeGetChatterTime;
        private long mBeforeUserProtocolTime;
        private IAfterLoginCallback mCallback;
        private boolean mIsCanceled;

        public AfterLoginCallback(IAfterLoginCallback callback) {
            mStartTime = System.currentTimeMillis();
            mBeforeGetChatterTime = System.currentTimeMillis();
            mBeforeUserProtocolTime = System.currentTimeMillis();
            mIsCanceled = false;
            mCallback = callback;
        }

        @Override
        public void onStep(String step) {
            if (PatchProxy.proxy(new Object[]{step}, this, changeQuickRedirect, false, 35458).isSupported) {
                return;
            }
            // Elapsed time runs from the latest matching BEFORE_* event: BEFORE_GET_CHATTER at
            // 1000 ms and GET_CHATTER at 1250 ms send 250 ms.
            long now = System.currentTimeMillis();
            if (AfterLogin.Steps.BEFORE_GET_CHATTER.equals(step)) {
                mBeforeGetChatterTime = now;
            } else if (TextUtils.equals(step, AfterLogin.Steps.GET_CHATTER)) {
                LoginHitPointHelper.sendAfterEnterApp(AfterLogin.Steps.GET_CHATTER, now - mBeforeGetChatterTime);
                Log.metric(AfterLoginDomain.GET_CHATTER).send();
            } else if (AfterLogin.Steps.BEFORE_USER_PROTOCOL.equals(step)) {
                mBeforeUserProtocolTime = now;
            } else if (AfterLogin.Steps.USER_PROTOCOL.equals(step)) {
                LoginHitPointHelper.sendAfterEnterApp(AfterLogin.Steps.USER_PROTOCOL, now - mBeforeUserProtocolTime);
            }
            // Every step, recognised or not, is forwarded after the timing work.
            if (mCallback != null) {
                mCallback.onStep(step);
            }
        }

        @Override
        public void onResult(boolean success, @AfterLogin.Codes int code, String msg) {
            if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), new Integer(code), msg}, this,
                    changeQuickRedirect, false, 35459).isSupported) {
                return;
            }
            // The caller hears the result first; then success sends the total time since
            // construction and finishes the sign-in activities, while failure sends a metric keyed
            // by the code and message.
            if (mCallback != null) {
                mCallback.onResult(success, code, msg);
            }
            if (success) {
                LoginHitPointHelper.sendAfterEnterApp(AfterLogin.Steps.TOTAL, System.currentTimeMillis() - mStartTime);
                SigninActivityLifeCycle.inst().finishAll();
            } else {
                Log.metric(new AfterLoginDomain.AfterLoginMetricId(code)).setErrorCode(code).setErrorMessage(msg).send();
            }
        }

        @Override
        public void cancel() {
            mIsCanceled = true;
        }
        @Override
        public boolean isCanceled() {
            return mIsCanceled;
        }
    }
}
