/*
 * Runs as a callable task that asks the sign-in SDK to identify a customer account for the user in
 * the given TenantInfo and, once that user is identified, switches the app to it. identifyCustomer
 * reads the current account from TenantModule's dependency and passes it, with info's user id, to
 * SigninManager. It then returns true at once, and the rest happens in nested callbacks. The
 * identity listener refreshes tenant data through the owning TenantImpl's tenantManager. A
 * successful refresh posts switchTenantUser, with the stored context, to UICallbackExecutor. The
 * three fields are set only by the constructor and are read from those callbacks.
 */
package com.ss.android.lark.tenant.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.callback.UICallbackExecutor;
import com.ss.android.lark.exception.entity.ExceptionDetectorCallable;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.tenant.TenantModule;
import com.ss.android.lark.tenant.dto.TenantInfo;
import com.ss.lark.signinsdk.ISignInManager;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.account.model.UserAccount;

public class TenantImpl$1 extends ExceptionDetectorCallable {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;
    TenantInfo info;
    TenantImpl tenantImpl;

    TenantImpl$1(TenantImpl tenantImpl, Context context, TenantInfo info) {
        this.tenantImpl = tenantImpl;
        this.context = context;
        this.info = info;
    }

    @Override
    public Object callImpl() throws Exception {
        // The detector wrapper calls this entry point, so its result is the Boolean that
        // identifyCustomer returns.
        return this.identifyCustomer();
    }

    public Boolean identifyCustomer() throws Exception {
        // When a Robust patch redirect handles this call, its result is returned and nothing below
        // runs; each callback below opens with the same check under its own id.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15726);
        if (proxy.isSupported) {
            return (Boolean)proxy.result;
        }
        UserAccount account = TenantModule.getDependency().getCurrentAccount();
        // The listener may fire after this method has already returned, because nothing here waits
        // for it.
        SigninManager.getInstance().identityCustomerAccount(account, this.info.getUserId(), new ISignInManager.IIdentityCompleteListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCustomerIdentity(final String userId) {
                if (!PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 15727).isSupported) {
                    Log.i("TenantModule_TenantImpl", "onCustomerIdentity:" + userId);
                    // The first argument is null and the second is the identified userId; the
                    // refreshed TenantInfo arrives in onSuccess.
                    tenantImpl.tenantManager.refreshTenantData((String)null, userId, new IGetDataCallback<TenantInfo>() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(final TenantInfo tenantInfo) {
                            this.handleTenantInfo(tenantInfo);
                        }

                        public void handleTenantInfo(final TenantInfo info) {
                            if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 15728).isSupported) {
                                Log.i("TenantModule_TenantImpl", "onSuccess refreshTenantData: " + info.getTenantId() + ", userId:" + userId);
                                // The switch is posted only when identity gave a non-empty user id
                                // and the refresh returned info; otherwise only the log line above
                                // runs.
                                if (!TextUtils.isEmpty(userId) && info != null) {
                                    UICallbackExecutor.post(new Runnable() {
                                        public ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void run() {
                                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15730).isSupported) {
                                                // This info is the refreshed callback parameter,
                                                // which shadows the field of the same name, so the
                                                // switch targets the freshly loaded tenant.
                                                tenantImpl.switchTenantUser(context, info);
                                            }
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull ErrorResult result) {
                            if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 15729).isSupported) {
                                // A refresh failure is only logged, so no switch happens and the
                                // task's caller is not told.
                                Log.i("TenantModule_TenantImpl", "onError refreshTenantData: " + result + ", userId:" + userId);
                            }
                        }
                    });
                }
            }
        });
        // True means the identification was started, not that it or the switch succeeded.
        return true;
    }
}
