package com.ss.lark.signinsdk.v2.featurec.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The official_email step: the tenants an official mail address may join, and the step that
 * follows when the user joins none.
 */
public class OfficialEmailStepInfo implements Serializable {
    @JSONField(name = "title")
    public String title;

    @JSONField(name = "subtitle")
    public String subTitle;

    @JSONField(name = "tenant_list")
    public TenantGroup tenantGroup;

    @JSONField(name = "tenant_button")
    public ButtonInfo tenantButton;

    @JSONField(name = "not_join_button")
    public ButtonInfo notJoinButton;

    public Next next;

    public static class Next implements Serializable {
        @JSONField(name = "dispatch_next")
        public DispatchNextStepInfo dispatchNext;
    }
}
