/*
 * Serializable payload for the user-list step, holding a subtitle, the last user id, the enabled
 * users, the current environment, and a UserGroup read from key user_list.
 */
package com.ss.lark.signinsdk.v2.featurec.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class UserListStepInfo implements Serializable {

    public String subtitle;

    @JSONField(name = "last_user_id")
    public String lastUserId;

    @JSONField(name = "enabled_user_list")
    public List<User> enabledUserList;

    @JSONField(name = "current_env")
    public String currentEnv;

    @JSONField(name = "user_list")
    public UserGroup userLists;
}
