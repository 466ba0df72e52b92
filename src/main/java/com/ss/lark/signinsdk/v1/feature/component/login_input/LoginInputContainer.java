/*
 * Hosts the login-input screen as a ConstraintLayout. On construction it inflates its layout, then
 * wires a LoginInputView, a LoginInputModel and a LoginInputPresenter together. The view talks
 * back through mViewDependency, which turns view events into load-status codes for the status
 * listener, keyboard notices and routing. mIsEnvChangedRequest links the two passes of a
 * redirected login. It is set when a response asks to switch the login environment, suppresses the
 * normal-status report for the retried request, and is cleared after the next non-redirect
 * response.
 */
package com.ss.lark.signinsdk.v1.feature.component.login_input;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.ButterKnife;

import com.norriren.component.metriclogger_constants.domains.passport.login.sub.LoginTypeV2Domain;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.base.component.ITeaPage;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.base.widget.KeyboardWatcher;
import com.ss.lark.signinsdk.util.EnvUtils;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.feature.component.ILoginComponent;
import com.ss.lark.signinsdk.v1.http.login.LoginResponse;
import com.ss.lark.signinsdk.v1.http.login.LoginService;

import java.util.LinkedHashMap;

public class LoginInputContainer extends ConstraintLayout implements ILoginInputContainer {
    private static final String TAG = "LoginInput";
    private LoginInputPresenter mPresenter;
    private ILoginComponent.IOnStatusChangeListener mStatusListener;
    private LoginInputComponent.OnRouteNextListener mRouteNextListener;
    private KeyboardWatcher.OnKeyboardToggleListener mKeyboardWillShowListener;
    private ITeaPage mTeaPage;
    /**
     * True between a login-environment redirect and the next non-redirect response.
     */
    private boolean mIsEnvChangedRequest = false;

    public LoginInputContainer(Context context) {
        super(context);
        init();
    }

    public LoginInputContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginInputContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated into this container first, because injectView binds against it.
        // mViewDependency is already assigned here, since field initializers run before the
        // constructor body that calls init.
        LayoutInflater.from(getContext()).inflate(R.layout.signin_sdk_login_view_content, this);
        setClipChildren(false);
        setClipToPadding(false);

        LoginInputView inputView = new LoginInputView(getContext(), mViewDependency);
        LoginInputModel model = new LoginInputModel();

        mPresenter = new LoginInputPresenter(getContext(), model, inputView);
        mPresenter.create();
    }

    void setTeaPage(ITeaPage teaPage) {
        // Passes straight to the presenter; the component calls this right after constructing the
        // container.
        mPresenter.setTeaPage(teaPage);
    }

    public void onForward() {
        mPresenter.onForward();
    }

    @Override
    public void setOnStatusChangeListener(ILoginComponent.IOnStatusChangeListener listener) {
        // Only the first listener is kept. On registration it is immediately sent status 0 through
        // changeStatusToDisabled.
        if (mStatusListener == null) {
            mStatusListener = listener;
            mViewDependency.changeStatusToDisabled();
        }
    }

    @Override
    public void setOnRouteNextListener(LoginInputComponent.OnRouteNextListener listener) {
        mRouteNextListener = listener;
    }

    @Override
    public void setOnKeyboardWillShowListener(KeyboardWatcher.OnKeyboardToggleListener listener) {
        mKeyboardWillShowListener = listener;
    }

    @Override
    public void reset(boolean shouldClearData) {
        if (mPresenter != null) {
            mPresenter.reset(shouldClearData);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mPresenter != null) {
            return mPresenter.onBackPressed();
        }
        return false;
    }

    private LoginInputView.ViewDependency mViewDependency = new LoginInputView.ViewDependency() {
        @Override
        public void injectView(ILoginInputContract.IView view) {
            // Binds the view's annotated fields to children of this container's inflated layout.
            ButterKnife.bind(view, LoginInputContainer.this);
        }

        @Override
        public void changeStatusToNormal(boolean isEnvChangeRequest) {
            // Status 1 is skipped only when a redirect is pending and the caller also marks this
            // as the environment-change request. Otherwise it is reported whenever a listener
            // exists.
            if (mStatusListener != null && !(mIsEnvChangedRequest && isEnvChangeRequest)) {
                mStatusListener.onLoadStatusChange(1);
            }
        }

        @Override
        public void changeStatusToDisabled() {
            if (mStatusListener != null) {
                mStatusListener.onLoadStatusChange(0);
            }
        }

        @Override
        public void forward(LoginService.UILoginResponse response) {
            // User input is saved before either branch, so it is kept across the environment
            // redirect and the retry.
            mPresenter.saveUserInput();
            // 需要切换登录环境时，保存新环境后重新发起请求
            if (response.getNextStep() == 3) {

                // Only the first entry, in insertion order, is applied: the host env is set and
                // the login env saved, then the loop breaks.
                LinkedHashMap<String, LoginResponse.LoginServiceDataBean> loginServiceData = response.getLoginServiceData();

                for (String env : loginServiceData.keySet()) {
                    LogUpload.w(TAG, "REDIRECT_LOGIN_SERVICE data is not null", null);
                    EnvUtils.setHostEnv(env, loginServiceData.get(env));
                    EnvUtils.saveLoginEnvWithRestart(getContext(), env, loginServiceData.get(env));
                    Log.metric(LoginTypeV2Domain.loginServiceRedirect).send();
                    break;
                }

                // Marks the retried request, so changeStatusToNormal and the env notice below
                // treat it as part of the redirect.
                mIsEnvChangedRequest = true;
                LogUpload.i(TAG, "LoginInputContainer forward nextStep: REDIRECT_LOGIN_SERVICE", null);
                mPresenter.onForward();
                return;
            }
            if (mRouteNextListener != null) {
                Bundle bundle = new Bundle();
                bundle.putString(LoginInputConstants.KEY_SUITE_SESSION_KEY, response.getSuiteSessionKey());
                // Mode 0 is treated as phone input, and only then is the region code added.
                bundle.putBoolean(LoginInputConstants.KEY_IS_PHONE_NUMBER, mPresenter.getMode() == 0);
                bundle.putString(LoginInputConstants.KEY_CONTACT_POINT, mPresenter.getContactPoint());
                if (mPresenter.getMode() == 0) {
                    bundle.putString(LoginInputConstants.KEY_COUNTRY_CODE, mPresenter.getRegionCode());
                }
                bundle.putBoolean(LoginInputConstants.KEY_IS_NEW_ACCOUNT, response.isNewAccount());
                mRouteNextListener.onNext(response.getNextStep(), bundle);
            }

            // 环境未切换时也通知监听方
            if (response.isVerifyRequest() && !mIsEnvChangedRequest) {
                // Reached only when the response is not part of a redirect; the host env change
                // listener receives null.
                SigninManager.getInstance().getSignInConfig().getHostPathEnv().getHostEnvChangeListener().onHostEnvChange(LoginInputContainer.this.getContext(), null);
                LogUpload.i(TAG, "Notify Env not Change", null);
            }
            // Clears the redirect flag after every non-redirect response, whether or not a route
            // listener was set.
            mIsEnvChangedRequest = false;
        }


        @Override
        public void onKeyboardWillOpen() {
            if (mKeyboardWillShowListener != null) {
                mKeyboardWillShowListener.onKeyboardWillShow();
            }
        }

        @Override
        public void onInputComplete() {
            if (mStatusListener != null) {
                mStatusListener.onLoadStatusChange(2);
            }
            LoginInputContainer.this.onForward();
        }
    };
}
