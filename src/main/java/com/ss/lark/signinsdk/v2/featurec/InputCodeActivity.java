/*
 * Runs the verify_code step as a presenter over a model and a view. InputCodeModel fills its
 * fields from the router's intent extras, answers the presenter's questions about the step, and
 * sends the apply and verify calls with one resolved source type.
 */
package com.ss.lark.signinsdk.v2.featurec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.afterlogin.LoginHelper;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v2.featurec.model.VerifyIdentityStepInfo;
import com.ss.lark.signinsdk.v2.featurec.network.FeatureCService;
import com.ss.lark.signinsdk.v2.featurec.network.responese.ApplyCodeData;
import com.ss.lark.signinsdk.v2.featurec.network.responese.VerifyCodeData;
import com.ss.lark.signinsdk.v2.featurec.verify_code.mvp.LoginVerifyCodeContract;
import com.ss.lark.signinsdk.v2.featurec.verify_code.mvp.LoginVerifyCodePresenter;
import com.ss.lark.signinsdk.v2.featurec.verify_code.mvp.LoginVerifyCodeView;
import com.ss.lark.signinsdk.v2.http.base.V2ResponseModel;
import com.ss.lark.signinsdk.v2.mvp.BaseModel2;
import com.ss.lark.signinsdk.v2.router.Router;
import com.ss.lark.signinsdk.v2.router.RouterAnno;
import com.ss.lark.signinsdk.v2.router.RouterFieldAnno;

/**
 * The verify_code step: a code is sent to the contact, the user types it, and the server's next
 * step is routed (or the app is entered).
 */
@RouterAnno(
        name = "verify_code"
)
public class InputCodeActivity extends BaseActivity<LoginVerifyCodePresenter> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_sdk_activity_input_code);
        // The model reads the router's extras while it is built, so it holds the step before
        // create runs.
        mPresenter = new LoginVerifyCodePresenter(this, new InputCodeModel(getIntent()), new LoginVerifyCodeView(this));
        mPresenter.create();
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before super.onDestroy, while the activity is still whole.
        mPresenter.destroy();
        super.onDestroy();
    }

    /**
     * Holds the step info the router passed in; codes are applied for and checked through
     * FeatureCService with the step's source type: 2 for a registration (the register page marks
     * its step isRegister), else the step's source_type (1 sign-in, 3 a forgotten password).
     */
    static class InputCodeModel extends BaseModel2 implements LoginVerifyCodeContract.IModel {
        static final int SOURCE_TYPE_LOGIN = 1;
        static final int SOURCE_TYPE_REGISTER = 2;

        @RouterFieldAnno
        private VerifyIdentityStepInfo stepInfo;

        @RouterFieldAnno(name = "isRegister")
        private boolean register;

        /**
         * Starts at 1, sign-in; only the router's extras can change it.
         */
        @RouterFieldAnno(name = "source_type")
        private int sourceType = SOURCE_TYPE_LOGIN;

        InputCodeModel(Intent intent) {
            // Fills the annotated fields from the intent the router started.
            Router.initParams(this, intent);
        }

        /**
         * Left empty: the model keeps no delegate, so it reports only through the callback each
         * call takes.
         */
        @Override
        public void setModelDelegate(LoginVerifyCodeContract.IModel.Delegate delegate) {
        }

        @Override
        public VerifyIdentityStepInfo.VerifyIdentifyBean getVerifyBean() {
            // Null when no step info arrived, not only when the step has no code part.
            return stepInfo == null ? null : stepInfo.verifyCode;
        }

        @Override
        public boolean enableChange() {
            // False without step info, so switching the verify way stays off unless the step
            // allows it.
            return stepInfo != null && stepInfo.enableChange;
        }

        @Override
        public boolean isRegisterProcess() {
            return register;
        }

        @Override
        public void applyCode(IGetDataCallback<V2ResponseModel<ApplyCodeData>> callback) {
            // Registration wins over sourceType: with isRegister true and source_type 3 the server
            // gets 2; with isRegister false and source_type 3 it gets 3.
            addCancelable(FeatureCService.getInstance().applyVerifyCode(register ? SOURCE_TYPE_REGISTER : sourceType, callback));
        }

        @Override
        public void verifyCode(String code, IGetDataCallback<V2ResponseModel<VerifyCodeData>> callback) {
            // Uses the same type as applyCode, so the code is checked under the type it was sent
            // for.
            addCancelable(FeatureCService.getInstance().verifyCode(code, register ? SOURCE_TYPE_REGISTER : sourceType, callback));
        }

        @Override
        public void afterLogin(Activity activity, UserAccount userAccount, IAfterLoginCallback afterLoginCallback) {
            // Finishing the login is registered through addCancelable like the network calls.
            addCancelable(LoginHelper.afterLogin(activity, userAccount, afterLoginCallback));
        }
    }
}
