/*
 * Keeps an ordered, duplicate-free list of interceptors and walks it from index 0 on each
 * startAccountIntercept. interceptFrom skips interceptors that do not hold the switch; the first
 * that holds either applies its current step at once, when it has no dialog texts, or shows a
 * dialog and returns, after which the walk goes on from the button handler through onStep.
 * Reaching the end of the list runs the callback. The list is shared by every walk.
 */
package com.ss.android.lark.login.service.impl;

import android.app.AlertDialog;
import android.content.Context;

import com.ss.android.lark.log.Log;
import com.ss.android.lark.login.dto.AccountInterceptorBean;
import com.ss.android.lark.login.dto.IAccountInterceptor;
import com.ss.android.lark.login.service.IAccountInterceptProcessor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the registered interceptors, in order, before an account switch or logout. An interceptor
 * that holds the switch shows its dialog; the step of the pressed button (confirm: current step,
 * cancel: next step) decides: STOP ends without going on, NEXT asks the next interceptor, DIRECT
 * goes on at once. When no interceptor stops it, the end callback runs.
 */
public class AccountInterceptorProcessor implements IAccountInterceptProcessor {
    private static final String TAG = "AccountInterceptor";

    /**
     * A copy-on-write list lets interceptors be added during a walk; get(i) reads the list as it
     * is then, so one added while a dialog is open is asked if it lands after that position.
     */
    private final List<IAccountInterceptor> interceptors = new CopyOnWriteArrayList<>();

    private static class Holder {
        private static final AccountInterceptorProcessor INSTANCE = new AccountInterceptorProcessor();
    }

    private AccountInterceptorProcessor() {
    }

    public static AccountInterceptorProcessor getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void addAccountInterceptor(IAccountInterceptor accountInterceptor) {
        // contains uses equals, so an equal interceptor is added once; null is ignored.
        if (accountInterceptor != null && !interceptors.contains(accountInterceptor)) {
            interceptors.add(accountInterceptor);
        }
    }

    @Override
    public void startAccountIntercept(Context context, IAccountInterceptor.OnAccountInterceptEndCallback callback) {
        interceptFrom(0, context, callback);
    }

    private void interceptFrom(int index, Context context, IAccountInterceptor.OnAccountInterceptEndCallback callback) {
        for (int i = index; i < interceptors.size(); i++) {
            final IAccountInterceptor interceptor = interceptors.get(i);
            if (!interceptor.isIntercepted()) {
                continue;
            }
            AccountInterceptorBean bean = interceptor.getInterceptorBean();
            // With no dialog texts the current step is applied at once, as if confirm were
            // pressed.
            if (bean == null) {
                onStep(interceptor.getCurrentStep(), i, context, callback);
                return;
            }
            // The lambdas need an effectively final copy of the loop index.
            final int position = i;
            // setCancelable(false) blocks back and outside taps, so the walk can only go on
            // through a button.
            new AlertDialog.Builder(context)
                    .setTitle(bean.getTitle())
                    .setMessage(bean.getDesc())
                    .setCancelable(false)
                    .setPositiveButton(bean.getConfirmText(),
                            (dialog, which) -> onStep(interceptor.getCurrentStep(), position, context, callback))
                    .setNegativeButton(bean.getCancelText(),
                            (dialog, which) -> onStep(interceptor.getNextStep(), position, context, callback))
                    .show();
            // No later interceptor is asked until the user answers this dialog.
            return;
        }
        end(callback);
    }

    private void onStep(int step, int position, Context context, IAccountInterceptor.OnAccountInterceptEndCallback callback) {
        Log.i(TAG, "intercept step " + step + " at " + position);
        // Example: three interceptors, the second holds and its cancel gives NEXT, so the walk
        // goes on at index 2. A step other than NEXT or DIRECT does nothing, so the callback never
        // runs.
        if (step == IAccountInterceptor.Step.NEXT) {
            interceptFrom(position + 1, context, callback);
        } else if (step == IAccountInterceptor.Step.DIRECT) {
            end(callback);
        }
    }

    private void end(IAccountInterceptor.OnAccountInterceptEndCallback callback) {
        // With a null callback the walk simply ends.
        if (callback != null) {
            callback.onInterceptEnd();
        }
    }
}
