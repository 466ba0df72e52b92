/*
 * Serializable payload for the tenant-creation step. It holds display texts, user and environment
 * identifiers, a next button and a force-create flag. It also holds an enableFields bit mask that
 * the two is-show methods test with bitwise AND.
 */
package com.ss.lark.signinsdk.v2.featurec.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class TenantCreateStepInfo implements Serializable {

    private static final int SHOW_TENANT_NAMEE = 1;
    private static final int SHOW_USER_NAME = 2;
    public static ChangeQuickRedirect changeQuickRedirect;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "subtitle")
    public String subTitle;

    /**
     * Bit value 1 shows the tenant name and bit value 2 shows the user name. For example, 3
     * enables both and 0 enables neither.
     */
    @JSONField(name = "enable_fields")
    public long enableFields;

    public String name;

    @JSONField(name = "user_id")
    public String userId;

    @JSONField(name = "user_env")
    public String userEnv;

    @JSONField(name = "current_env")
    public String currentEnv;

    @JSONField(name = "next_button")
    public ButtonInfo nextButton;

    @JSONField(name = "force_create")
    public boolean forceCreate;

    public boolean isShowTenantName() {
        return (enableFields & SHOW_TENANT_NAMEE) != 0;
    }

    public boolean isShowUserName() {
        return (enableFields & SHOW_USER_NAME) != 0;
    }

}
