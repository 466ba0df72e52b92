/*
 * Response model for ModifyPasswordRequest, carrying the token that a later password set uses.
 */
package com.ss.lark.signinsdk.v1.http.password.modify;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.http.model.BaseResponseModel;

public class ModifyPasswordResponse extends BaseResponseModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps the JSON key modify_pwd_token onto this camel-case field.
     */
    @JSONField(name = "modify_pwd_token")
    private String modifyPwdToken;

    public String getModifyPwdToken() {
        return this.modifyPwdToken;
    }

    public void setModifyPwdToken(String modifyPwdToken) {
        this.modifyPwdToken = modifyPwdToken;
    }
}
