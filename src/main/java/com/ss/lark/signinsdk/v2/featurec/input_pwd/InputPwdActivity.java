package com.ss.lark.signinsdk.v2.featurec.input_pwd;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.base.activity.BaseActivity;
import com.ss.lark.signinsdk.v2.featurec.input_pwd.mvp.InputPwdModel;
import com.ss.lark.signinsdk.v2.featurec.input_pwd.mvp.InputPwdPresenter;
import com.ss.lark.signinsdk.v2.featurec.input_pwd.mvp.InputPwdView;
import com.ss.lark.signinsdk.v2.featurec.model.VerifyIdentityStepInfo;
import com.ss.lark.signinsdk.v2.router.NextSteps;
import com.ss.lark.signinsdk.v2.router.Router;
import com.ss.lark.signinsdk.v2.router.RouterAnno;
import com.ss.lark.signinsdk.v2.router.RouterFieldAnno;

import java.util.Map;

/**
 * The verify_pwd step: the user types the account's password; the server's next step is routed
 * (or the app is entered). Where the step allows it (enable_change), the user may switch to a
 * verification code, the verify_code step of the same step info; "forgot password" sets a new one.
 */
@RouterAnno(
        name = NextSteps.PAGE_VERIFY_PWD
)
public class InputPwdActivity extends BaseActivity<InputPwdPresenter> {
    /** The code's source type of a password reset (sign-in 1, registration 2). */
    private static final int SOURCE_TYPE_RESET_PWD = 3;

    @RouterFieldAnno
    private VerifyIdentityStepInfo stepInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_sdk_activity_input_pwd);
        Router.initParams(this, getIntent());
        mPresenter = new InputPwdPresenter(this, new InputPwdModel(stepInfo), new InputPwdView(this, this::changeToCode, this::forgetPwd));
        mPresenter.create();
    }

    /** The verify_code page with the step info this page got. */
    private void changeToCode() {
        Router.start(this, NextSteps.PAGE_VERIFY_CODE,
                new JSONObject((Map<String, Object>) getIntent().getSerializableExtra(Router.STEP_INFO)), null);
    }

    /** A forgotten password: a code proves the user (forget_verify_code), then a new one is set (set_pwd). */
    private void forgetPwd() {
        JSONObject stepInfo = new JSONObject((Map<String, Object>) getIntent().getSerializableExtra(Router.STEP_INFO));
        stepInfo.put("source_type", SOURCE_TYPE_RESET_PWD);
        Router.start(this, NextSteps.PAGE_FORGET_VERIFY_CODE, stepInfo, null);
    }

    @Override
    public void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }
}
