package com.ss.lark.signinsdk.v1.http.password.check;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.lark.http.model.BaseResponseModel;

/**
 * Answer of the password check: the account it belongs to and the step that follows.
 */
public class CheckPasswordResponse extends BaseResponseModel {
    @JSONField(name = "account_id")
    private String accountId;
    @JSONField(name = "next_step")
    private String nextStep;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }
}
