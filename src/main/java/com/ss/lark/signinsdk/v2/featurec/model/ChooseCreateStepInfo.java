/*
 * Serializable payload for a choose-or-create step. Fastjson fills each field from the snake_case
 * key named in its @JSONField. It carries display texts, the contact and its int type, four button
 * descriptions, and user and tenant groupings. A nested Next holds the payloads for the possible
 * following steps.
 */
package com.ss.lark.signinsdk.v2.featurec.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ChooseCreateStepInfo implements Serializable {
    @JSONField(name = "title")
    public String title;

    @JSONField(name = "subtitle")
    public String subTitle;

    @JSONField(name = "contact")
    public String contact;

    /**
     * This is a plain int. ContactTypeEnum uses 1 for PHONE and 2 for EMAIL, but this class does
     * not check the value.
     */
    @JSONField(name = "contact_type")
    public int contactType;

    @JSONField(name = "tenant_button")
    public ButtonInfo tenantButton;

    @JSONField(name = "user_button")
    public ButtonInfo userButton;

    @JSONField(name = "join_tenant_button")
    public ButtonInfo joinTenantButton;

    /**
     * The annotation supplies the key create_b_button, so renaming this field does not break
     * parsing.
     */
    @JSONField(name = "create_b_button")
    public ButtonInfo createBBbutton;

    @JSONField(name = "last_user_id")
    public String lastUserId;

    @JSONField(name = "enabled_user_list")
    public List<User> enabledUserList;

    @JSONField(name = "current_env")
    public String currentEnv;

    @JSONField(name = "tenant_create_conf")
    public TenantCreateStepInfo tenantCreateConf;

    /**
     * Key tenant_list maps to a TenantGroup object, not directly to a list.
     */
    @JSONField(name = "tenant_list")
    public TenantGroup tenantGroup;

    @JSONField(name = "user_list")
    public UserGroup userLists;

    public static class Next implements Serializable {
        @JSONField(name = "tenant_create")
        public TenantCreateStepInfo tenantCreate;

        @JSONField(name = "set_name")
        public SetNameStepInfo setName;
    }

    public Next next;
}
