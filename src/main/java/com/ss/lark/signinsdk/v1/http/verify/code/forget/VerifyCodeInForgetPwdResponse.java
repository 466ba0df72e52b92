/*
 * Holds the reply to a forget-password code check. fastjson fills its two fields from the
 * snake_case keys named in the JSONField annotations, and VerifyCodeService copies both into a
 * CheckVerifyCodeResult.
 */
package com.ss.lark.signinsdk.v1.http.verify.code.forget;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.lark.http.model.BaseResponseModel;

public class VerifyCodeInForgetPwdResponse extends BaseResponseModel {
    @JSONField(name = "modify_pwd_token")
    private String modifyPwdToken;
    @JSONField(name = "next_step")
    private String nextStep;


    public String getModifyPwdToken() {
        return modifyPwdToken;
    }

    public void setModifyPwdToken(String modifyPwdToken) {
        this.modifyPwdToken = modifyPwdToken;
    }

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }
}
