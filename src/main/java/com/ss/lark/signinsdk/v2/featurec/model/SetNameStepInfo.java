package com.ss.lark.signinsdk.v2.featurec.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The set_name step: texts, the name to prefill, and the tenant and register type the name is for.
 */
public class SetNameStepInfo implements Serializable {
    @JSONField(name = "title")
    public String title;

    @JSONField(name = "subtitle")
    public String subTitle;

    public String name;

    @JSONField(name = "tenant_id")
    public String tenantId;

    public int type;

    @JSONField(name = "next_button")
    public ButtonInfo nextButton;
}
