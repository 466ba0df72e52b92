package com.ss.lark.signinsdk.v2.featurec.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A tenant shown in the choose/join lists. status 0 can be joined; 1 is shown disabled with
 * tenantTip.
 */
public class Tenant implements Serializable {
    @JSONField(name = "tenant_id")
    public String tenantId;

    public String name;

    @JSONField(name = "icon_url")
    public String iconUrl;

    public int status;

    @JSONField(name = "tenant_tip")
    public String tenantTip;

    @JSONField(name = "tenant_domain")
    public String tenantDomain;
}
