package com.ss.lark.signinsdk.v2.featurec.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The success step after a register or team creation: texts, the user to enter the app as, and
 * whether a C user may go on to create a team.
 */
public class SucBCStepInfo implements Serializable {
    @JSONField(name = "title")
    public String title;

    @JSONField(name = "subtitle")
    public String subTitle;

    @JSONField(name = "user_id")
    public String userId;

    @JSONField(name = "user_env")
    public String userEnv;

    @JSONField(name = "current_env")
    public String currentEnv;

    @JSONField(name = "enable_c2b_create")
    public boolean enableC2bCreate;
}
