/*
 * Response model for SetPasswordRequest, giving the account id and the next step as plain string
 * properties with getters and setters.
 */
package com.ss.lark.signinsdk.v1.http.password.modify;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.http.model.BaseResponseModel;

public class SetPasswordResponse extends BaseResponseModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String accountId;
    private String nextStep;

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getNextStep() {
        return this.nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }
}
