/*
 * Takes the name typed into the view, rejects it if empty, and saves it through the model; what
 * happens after a successful save depends on the type value fixed at construction. Type 0 runs a
 * sign-in that either returns an account or a tenant-selection hand-off, type 1 closes the view on
 * the main thread, and type 2 runs a login for tenant selection. Every result goes back to the
 * view through showSuccess, showFailed or go2SelectTenant, which turn it into host status changes.
 */
package com.ss.lark.signinsdk.v1.feature.component.personal_identity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ss.lark.signinsdk.ErrorUtil;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.component.ITeaPage;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.rxjava.RxScheduledExecutor;
import com.ss.lark.signinsdk.v1.feature.component.BaseLoginPresenter;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantTransferData;

public class SetPersonalIdentityComponentPresenter extends BaseLoginPresenter<ISetPersonalIdentityContract.IModel,
        ISetPersonalIdentityContract.IView, ISetPersonalIdentityContract.IView.Delegate> {

    /**
     * Chooses the follow-up after a successful save: 0, 1 and 2 each have a branch, and any other
     * value does nothing further.
     */
    private int mType;

    public static final String TAG = "VerifyCodeComponentPresenter";

    public SetPersonalIdentityComponentPresenter(ISetPersonalIdentityContract.IModel model,
                                                 ISetPersonalIdentityContract.IView view,
                                                 ITeaPage teaHitPoint,
                                                 int type) {
        super(model, view, teaHitPoint);
        this.mType = type;
    }


    public View getContentView(Context context) {
        return getView().getContentView(context);
    }

    public View getBottomZoneView(Context context) {
        return getView().getBottomZoneView(context);
    }

    public void setName() {
        final String name = getView().getName();
        // Captured on the calling thread before the asynchronous save, then handed to signIn in
        // the type 0 branch.
        final Context context = getView().getContext();
        // An empty name never reaches the model; the view shows a toast and reports status 1
        // instead.
        if (TextUtils.isEmpty(name)) {
            getView().showToast(R.string.Lark_Login_WrongFormatMessageOfNamePage);
            getView().changeStatus(1);
            return;
        }
        getModel().setName(name, new IGetDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // A false result leaves the view unchanged, with no success or failure shown.
                if (data) {
                    if (mType == 0) {
                        login(context);
                    } else if (SetPersonalIdentityComponentPresenter.this.mType == 1) {
                        // Posts finish to the main thread instead of calling it on whatever thread
                        // delivers this callback.
                        RxScheduledExecutor.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().finish();
                            }
                        });
                    } else if (SetPersonalIdentityComponentPresenter.this.mType == 2) {
                        getModel().loginForSelectTenant(new IGetDataCallback<UserAccount>() {
                            @Override
                            public void onSuccess(final UserAccount res) {
                                getView().showSuccess(res);
                            }

                            @Override
                            public void onError(final ErrorResult errorResult) {
                                getView().showFailed(ErrorUtil.parse(getView().getContext(), errorResult));
                                // Only this tenant-selection branch records the page as the last
                                // error page; the other failure paths do not.
                                LoginHitPointHelper.updateLastErrorPage(getTeaPageKey());
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(ErrorResult result) {
                // A failed save is turned into a readable message by ErrorUtil and shown by the
                // view.
                getView().showFailed(ErrorUtil.parse(getView().getContext(), result));
            }
        });
    }

    /**
     * signIn takes two callbacks: the first delivers a finished account or an error, and the
     * second delivers data for choosing a tenant.
     */
    private void login(Context context) {
        getModel().signIn(context, new IGetDataCallback<UserAccount>() {

            @Override
            public void onSuccess(final UserAccount res) {
                getView().showSuccess(res);
            }

            @Override
            public void onError(final ErrorResult errorResult) {
                getView().showFailed(ErrorUtil.parse(getView().getContext(), errorResult));
            }
        }, new IGetDataCallback<SelectTenantTransferData>() {

            @Override
            public void onSuccess(final SelectTenantTransferData transferData) {
                // Session and contact point are read from the model when this callback runs, not
                // when login started.
                getView().go2SelectTenant(getModel().getSession(), getModel().getContactPoint(), transferData);
            }

            @Override
            public void onError(final ErrorResult errorResult) {

            }
        });
    }


    /**
     * The returned delegate has no members; it only satisfies the contract's delegate type.
     */
    @Override
    public ISetPersonalIdentityContract.IView.Delegate createViewDelegate() {
        return new Delegate();
    }

    public class Delegate implements ISetPersonalIdentityContract.IView.Delegate {
        /**
         * The private constructor means instances come only from createViewDelegate.
         */
        private Delegate() {

        }
    }
}
