/*
 * Switches the signed-in user to another tenant's user and shows a blocking overlay during the
 * switch. switchTenantUser first lets the dependency intercept the switch, and performSwitch runs
 * only when that callback ends. performSwitch returns early if the target user is already current;
 * otherwise it notifies listeners, shows the overlay and asks the dependency to load the tenant
 * info for the current domain. On error the overlay is removed on the UI executor and listeners
 * get a failed result, and error 10015 also logs a metric and shows a dialog. The overlay view and
 * the last activity are kept in fields shared by these steps.
 */
package com.ss.android.lark.tenant.app;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.norriren.component.ui.dialog.LKUIDialogBuilder;
import com.norriren.component.metriclogger_constants.domains.passport.switchuser.SwitchUserDomain;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.callback.UICallbackExecutor;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.tenant.IDependency;
import com.ss.android.lark.tenant.R;
import com.ss.android.lark.tenant.TenantManager;
import com.ss.android.lark.tenant.TenantModule;
import com.ss.android.lark.tenant.dto.TenantInfo;
import com.ss.android.lark.tenant.interfaces.ISwitchTenantListener;
import com.ss.android.lark.tenant.interfaces.OnSwitchInterceptEndCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TenantImpl {
    /**
     * This Robust redirect is checked at the top of each method; when a patch handles a call, the
     * method returns without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Object lock = new Object();
    /**
     * Set each time the overlay change runs, and held weakly so this object does not keep the
     * activity alive.
     */
    private WeakReference<Activity> activityRef;
    TenantManager tenantManager;
    /**
     * Created lazily on show and set to null on hide, so each show after a hide builds a fresh
     * view.
     */
    private TenantSwitchLoadingView loadingView;
    private IDependency dependency;
    /**
     * Only the keys are used, as a listener set; the ConcurrentHashMap lets the loops below
     * iterate while other threads add or remove listeners without ConcurrentModificationException.
     */
    private Map<ISwitchTenantListener, Object> switchListeners = new ConcurrentHashMap<>();

    /**
     * Source-only int constants for showSwitchFailDialog's reason; DISMISSION is the only one and
     * is chosen for error 10015.
     */
    @IntDef({TenantFailReason.DISMISSION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TenantFailReason {
        int DISMISSION = 1;
    }

    public TenantImpl(TenantManager tenantManager) {
        // Captured once here, so a dependency installed on TenantModule later is not seen by this
        // object.
        this.dependency = TenantModule.getDependency();
        this.tenantManager = tenantManager;
    }

    /**
     * Package-private so TenantImpl$1 can call it; if the dependency never calls onInterceptEnd,
     * no overlay, listener call or load happens.
     */
    void switchTenantUser(final Context context, final TenantInfo info) {
        if (PatchProxy.proxy(new Object[]{context, info}, this, changeQuickRedirect, false, 15717).isSupported) {
            return;
        }
        Log.i("TenantModule_TenantImpl", "switchTenantUser");
        this.dependency.interceptSwitchAccount(context, new OnSwitchInterceptEndCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onInterceptEnd() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15731).isSupported) {
                    return;
                }
                Log.i("TenantModule_TenantImpl", "onInterceptEnd");
                // Receives the context and info captured from switchTenantUser, not values read at
                // callback time.
                TenantImpl.this.performSwitch(context, info);
            }
        });
    }

    /**
     * Listeners are notified at once, but the view change runs 500 ms later on UICallbackExecutor;
     * activity must have a window whose decor view is a ViewGroup.
     */
    private void showSwitchLoading(final Activity activity, final boolean show) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15718).isSupported) {
            return;
        }
        // When show is true, before is false, so listeners get onSwitchStart. When show is false,
        // they get onSwitchEnd(false), since only the error path hides the overlay.
        notifySwitchListeners(!show, show);
        UICallbackExecutor.postDelayed(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15732).isSupported) {
                    return;
                }
                activityRef = new WeakReference<>(activity);
                if (loadingView == null) {
                    loadingView = new TenantSwitchLoadingView(activity);
                }
                ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                if (show) {
                    loadingView.showLoading();
                    // Detaching from any earlier parent keeps addView from throwing
                    // IllegalStateException for a child that already has a parent.
                    if (loadingView.getParent() != null) {
                        ((ViewGroup) loadingView.getParent()).removeView(loadingView);
                    }
                    decorView.addView(loadingView);
                    // Keeps the overlay above the decor view's other children so it covers the
                    // screen and, by swallowing touches, blocks input.
                    decorView.bringChildToFront(loadingView);
                } else {
                    loadingView.hideLoading();
                    decorView.removeView(loadingView);
                    // Dropping the view here means the next show builds a new one instead of
                    // reusing a detached view.
                    loadingView = null;
                }
            }
        }, 500L);
    }

    private void performSwitch(final Context context, final TenantInfo info) {
        if (PatchProxy.proxy(new Object[]{context, info}, this, changeQuickRedirect, false, 15719).isSupported) {
            return;
        }

        //切换租户为同一个租户
        if (TextUtils.equals(dependency.getUserId(), info.getUserId())) {
            // For the same user there is no overlay, listener call or load. TextUtils.equals also
            // matches two nulls, so null ids end here too.
            return;
        }

        // context is cast to Activity, so a non-Activity context throws ClassCastException here
        // before any loading starts.
        showSwitchLoading((Activity) context, true);

        // Only the first six characters of the domain are logged; any exception while building
        // this line, such as a domain shorter than six characters, is ignored so logging cannot
        // stop the switch.
        try {
            Log.i("TenantModule_TenantImpl", "switch tenant user = " + info.getUserId() + " session = " + dependency.getCurrentTenantDomain().substring(0, 6));
        } catch (Exception ignored) {
        }

        Log.d("SwitchSignListener", "on switch start time = " + System.currentTimeMillis());

        // The current tenant domain is read a second time here and passed as the session for
        // loading the target tenant.
        this.dependency.loadTenantInfo(info, this.dependency.getCurrentTenantDomain(), new IGetDataCallback<String>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String s) {
                // Success only writes a log line; the returned string is neither logged nor used.
                logSuccess(s);
            }

            public void logSuccess(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 15733).isSupported) {
                    return;
                }
                Log.i("TenantModule_TenantImpl", "switch tenant user onSuccess");
            }

            @Override
            public void onError(@NonNull final ErrorResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 15734).isSupported) {
                    return;
                }
                Log.i("TenantModule_TenantImpl", "switch tenant user onError:" + result);
                // Error handling is posted to UICallbackExecutor because it removes the overlay
                // and may show a dialog.
                UICallbackExecutor.post(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15735).isSupported) {
                            return;
                        }
                        // Hiding also sends listeners onSwitchResult(false) right away and removes
                        // the overlay 500 ms later.
                        showSwitchLoading((Activity) context, false);
                        // Only error code 10015, which this code maps to
                        // TenantFailReason.DISMISSION, logs the metric and shows a dialog; other
                        // errors just hide the overlay.
                        if (result.getErrorCode() == 10015) {
                            com.ss.lark.signinsdk.base.log.Log.metric(SwitchUserDomain.switchUserStart).setErrorCode(result.getErrorCode())
                                    .setErrorMessage(result.getDebugMsg()).setDescription("TenantFailReason.DISMISSION: 10015").flush();

                            //用户被客户从租户中移除
                            showSwitchFailDialog(context, TenantFailReason.DISMISSION);
                        }
                    }
                });
            }
        });
    }

    /**
     * With before false, each listener gets onSwitchStart and success is ignored; with before
     * true, each gets onSwitchResult(success). For example, (false, true) sends a start, and
     * (true, false) sends a failed result.
     */
    private void notifySwitchListeners(boolean before, boolean success) {
        if (PatchProxy.proxy(new Object[]{new Byte(before ? (byte) 1 : (byte) 0), new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15720).isSupported) {
            return;
        }
        if (!before) {
            for (ISwitchTenantListener listener : switchListeners.keySet()) {
                listener.onSwitchStart();
            }
        } else {
            for (ISwitchTenantListener listener : switchListeners.keySet()) {
                listener.onSwitchResult(success);
            }
        }
    }

    /**
     * Any reason other than DISMISSION shows nothing. The confirm button is given no listener of
     * its own.
     */
    private void showSwitchFailDialog(final Context context, final @TenantFailReason int reason) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(reason)}, this, changeQuickRedirect, false, 15721).isSupported) {
            return;
        }
        if (reason == TenantFailReason.DISMISSION) {
            new LKUIDialogBuilder(context).title(R.string.Lark_Legacy_SwitchAccountToCNotRegisted).message(R.string.Lark_Legacy_SwitchAccountToCNotRegistedContent).addActionButton(R.id.lkui_dialog_btn_right, R.string.Lark_Legacy_ConfirmTip, null).show();
        }
    }
}
