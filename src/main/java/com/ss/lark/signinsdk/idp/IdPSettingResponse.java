package com.ss.lark.signinsdk.idp;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The identity-provider settings of a channel (GET /authentication/idp/settings).
 */
public class IdPSettingResponse implements Serializable {
    @JSONField(name = "channel")
    public String channel;

    @JSONField(name = "enable")
    public boolean enable;

    @JSONField(name = "login_url")
    public String loginUrl;
}
