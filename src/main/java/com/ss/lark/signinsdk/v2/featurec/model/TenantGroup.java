/*
 * Serializable tenant grouping with a subtitle and a tenants list matched by field name.
 */
package com.ss.lark.signinsdk.v2.featurec.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class TenantGroup implements Serializable {

    @JSONField(name = "subtitle")
    public String subTitle;

    public List<Tenant> tenants;
}
