/*
 * Drives the forgot-password screen: on create it initialises the model and shows the default
 * country, the view delegate turns a typed region code into country info, and onForward sends the
 * contact point to the model. When the response's next step asks for the reset code, the model's
 * session, the phone-or-not flag, the contact point and the region code go to the view's next
 * step. Any other step, or an error, records this page for statistics. Callbacks fetch the view
 * again and do nothing once it is null.
 */
package com.ss.lark.signinsdk.v1.feature.component.password.forget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.v1.feature.component.BaseLoginPresenter;
import com.ss.lark.signinsdk.v1.feature.country.CountryBean;
import com.ss.lark.signinsdk.v1.http.verify.code.forget.ForgetPasswordResponse;

public class ForgetPasswordPresenter extends BaseLoginPresenter<IForgetPasswordContract.IModel, IForgetPasswordContract.IView, IForgetPasswordContract.IView.Delegate> {

    /**
     * Kept for the model calls and for looking up the localized error string.
     */
    private Context mContext;

    public ForgetPasswordPresenter(Context context, IForgetPasswordContract.IModel model, IForgetPasswordContract.IView view) {
        super(model, view, null);
        mContext = context;
    }

    @Override
    public void create() {
        super.create();
        IForgetPasswordContract.IModel model = getModel();
        model.init(mContext);
        // An empty onError means a failed lookup leaves the view's country info as it was.
        model.getDefaultCountryInfo(mContext, new IGetDataCallback<CountryBean>() {
            @Override
            public void onSuccess(CountryBean result) {
                IForgetPasswordContract.IView view = getView();
                if (view != null) {
                    view.updateCountryInfo(result);
                }
            }

            @Override
            public void onError(ErrorResult errorResult) {

            }
        });
    }

    /**
     * Reads straight from the view with no null check, so call it only while the view is attached.
     */
    public int getMode() {
        return getView().getMode();
    }

    public String getContactPoint() {
        return getView().getContactPoint();
    }

    @Override
    public IForgetPasswordContract.IView.Delegate createViewDelegate() {
        return new IForgetPasswordContract.IView.Delegate() {
            @Override
            public void onRegionCodeInput(String regionCode) {
                IForgetPasswordContract.IModel model = getModel();
                if (model != null) {
                    // A matching region replaces the shown country info; a failed search is
                    // ignored.
                    model.searchRegionByCode(mContext, regionCode, new IGetDataCallback<CountryBean>() {
                        @Override
                        public void onSuccess(CountryBean result) {
                            IForgetPasswordContract.IView view = getView();
                            if (view != null) {
                                view.updateCountryInfo(result);
                            }
                        }

                        @Override
                        public void onError(ErrorResult errorResult) {

                        }
                    });
                }
            }

        };
    }

    public void onForward() {
        IForgetPasswordContract.IModel model = getModel();
        IForgetPasswordContract.IView view = getView();
        // With either side detached, no request is sent at all.
        if (model == null || view == null) {
            return;
        }
        String contactPoint = view.getContactPoint();
        model.login(mContext, contactPoint, new IGetDataCallback<ForgetPasswordResponse>() {
            @Override
            public void onSuccess(ForgetPasswordResponse result) {
                IForgetPasswordContract.IView view = getView();
                if (view == null) {
                    return;
                }
                // A null or empty next step fails the isEmpty check and falls into the else
                // branch, like any other unexpected step.
                if (!TextUtils.isEmpty(result.getNextStep()) && result.getNextStep().equals("verify_forget_pwd_code")) {
                    // verify the forget code
                    Bundle needPwdBundle = new Bundle();
                    needPwdBundle.putString("suite_session_key", model.getSession());
                    // Only mode 0 counts as a phone number: mode 0 gives true, and any other mode
                    // gives false.
                    needPwdBundle.putBoolean("key_is_phone_number", getMode() == 0);
                    needPwdBundle.putString("key_contact_point", getContactPoint());
                    needPwdBundle.putString("key_country_code", getView().getRegionCode());
                    view.forwardNextStep(needPwdBundle);
                    // Resets the view's status after forwarding; the else branch leaves it
                    // unchanged.
                    view.changeStatusToNormal();
                } else {
                    // 登录流程非标准
                    LoginHitPointHelper.updateLastErrorPage(getTeaPageKey());
                }
            }

            @Override
            public void onError(ErrorResult errorResult) {
                IForgetPasswordContract.IView view = getView();
                if (view == null) {
                    return;
                }

                // A negative code, e.g. -1, shows the localized internet error; zero or above
                // shows the message from the result.
                if (errorResult.getErrorCode() < 0) {
                    view.showLoginFailedToast(UIUtils.getString(mContext, R.string.Lark_Login_ErrorMessageOfInternet));
                } else {
                    view.showLoginFailedToast(errorResult.getErrorMessage());
                }

                // Status is reset before the error page is recorded, whichever toast was shown.
                view.changeStatusToNormal();
                LoginHitPointHelper.updateLastErrorPage(getTeaPageKey());
            }
        });
    }
}
