/*
 * Holds the fields that fastjson fills from the verify-code check reply, binding the snake_case
 * JSON keys to camelCase fields through @JSONField. CheckVerifyCodeConverter reads them through
 * the getters. A key missing from the reply leaves its field null.
 */
package com.ss.lark.signinsdk.v1.http.verify.code.normal;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.http.model.BaseResponseModel;

public class CheckVerifyCodeResponse extends BaseResponseModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The annotation, not the Java field name, decides the wire key, so renaming a field keeps the
     * mapping as long as the name attribute stays.
     */
    @JSONField(name = "modify_pwd_token")
    private String modifyPwdToken;

    @JSONField(name = "next_step")
    private String nextStep;

    @JSONField(name = "account_id")
    private String accountId;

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

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
