package com.ss.lark.signinsdk.v2.featurec.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The verify_pwd / verify_code steps: how the user proves who they are. Each way (password, code)
 * comes as a VerifyIdentifyBean with its texts and the contact it is for.
 */
public class VerifyIdentityStepInfo implements Serializable {
    @JSONField(name = "verify_pwd")
    public VerifyIdentifyBean verifyPwd;

    @JSONField(name = "verify_code")
    public VerifyIdentifyBean verifyCode;

    @JSONField(name = "enable_change")
    public boolean enableChange;

    public static class VerifyIdentifyBean implements Serializable {
        public String title;

        @JSONField(name = "subtitle")
        public String subTitle;

        public String contact;

        @JSONField(name = "contact_type")
        public int contactType;

        public String tip;
    }
}
