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
 * verification code, the verify_code step of the same step info.
 */
@RouterAnno(
        name = NextSteps.PAGE_VERIFY_PWD
)
public class InputPwdActivity extends BaseActivity<InputPwdPresenter> {
    @RouterFieldAnno
    private VerifyIdentityStepInfo stepInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_sdk_activity_input_pwd);
        Router.initParams(this, getIntent());
        mPresenter = new InputPwdPresenter(this, new InputPwdModel(stepInfo), new InputPwdView(this, this::changeToCode));
        mPresenter.create();
    }

    /** The verify_code page with the step info this page got. */
    private void changeToCode() {
        Router.start(this, NextSteps.PAGE_VERIFY_CODE,
                new JSONObject((Map<String, Object>) getIntent().getSerializableExtra(Router.STEP_INFO)), null);
    }

    @Override
    public void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }
}
