/*
 * An env map of LoginServiceDataBean, plus the change_to_env value. Unlike the step replies, it
 * does not extend BaseStepData.
 */
package com.ss.lark.signinsdk.v2.featurec.network.responese;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.lark.signinsdk.v1.http.login.LoginResponse;

import java.io.Serializable;
import java.util.Map;

public class OpsiteAccountData implements Serializable {
    public Map<String, LoginResponse.LoginServiceDataBean> env;
    /**
     * The JSON key is change_to_env; the field name changeToEvn differs from it.
     */
    @JSONField(name="change_to_env")
    public String changeToEvn;
}
