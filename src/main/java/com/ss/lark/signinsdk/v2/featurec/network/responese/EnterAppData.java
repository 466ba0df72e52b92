/*
 * Fastjson-bound reply holding the device login id, a SessionInfo per key, the user, a password
 * flag, the current environment, a cross-login URL and a logout token.
 */
package com.ss.lark.signinsdk.v2.featurec.network.responese;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.lark.signinsdk.v1.http.account.SessionInfo;
import com.ss.lark.signinsdk.v2.featurec.model.User;

import java.io.Serializable;
import java.util.Map;

public class EnterAppData implements Serializable {
    @JSONField(name = "device_login_id")
    public String deviceLoginId;
    /**
     * The JSON key suite_session_keys maps onto sessionKeys, so renaming the field keeps the
     * binding.
     */
    @JSONField(name = "suite_session_keys")
    public Map<String, SessionInfo> sessionKeys;
    @JSONField(name = "user")
    public User user;
    @JSONField(name = "has_pwd")
    public boolean hasPwd;
    @JSONField(name = "current_env")
    public String currentEnv;
    @JSONField(name = "cross_login_url")
    public String crossLoginUrl;
    @JSONField(name = "logout_token")
    public String logoutToken;
}
