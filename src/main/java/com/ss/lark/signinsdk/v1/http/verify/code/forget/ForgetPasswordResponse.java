package com.ss.lark.signinsdk.v1.http.verify.code.forget;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.lark.http.model.BaseResponseModel;

/**
 * Answer of the forgot-password code request; next_step "verify_forget_pwd_code" asks for the code.
 */
public class ForgetPasswordResponse extends BaseResponseModel {
    @JSONField(name = "next_step")
    private String nextStep;

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }
}
