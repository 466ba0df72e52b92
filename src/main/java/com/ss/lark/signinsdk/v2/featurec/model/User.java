package com.ss.lark.signinsdk.v2.featurec.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A user that a contact point can enter, as the v3 steps send it. userStatus 0 is usable, 1 and 2
 * are shown dimmed with tip; any other value is one this client version does not know.
 */
public class User implements Serializable {
    @JSONField(name = "user_id")
    public String userId;

    public String name;

    @JSONField(name = "avatar_url")
    public String avatarUrl;

    @JSONField(name = "user_env")
    public String userEnv;

    @JSONField(name = "user_status")
    public int userStatus;

    public String tip;

    @JSONField(name = "is_c")
    public boolean isC;

    @JSONField(name = "is_frozen")
    public boolean isFrozen;

    public Tenant tenant;

    public boolean currentVersionNotSupport() {
        return userStatus != 0 && userStatus != 1 && userStatus != 2;
    }
}
