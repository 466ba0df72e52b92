/*
 * A step reply that also carries an env map of LoginServiceDataBean per string key.
 */
package com.ss.lark.signinsdk.v2.featurec.network.responese;

import com.ss.lark.signinsdk.v1.http.login.LoginResponse;

import java.util.Map;

public class LoginTypeData extends BaseStepData {
    public Map<String, LoginResponse.LoginServiceDataBean> env;
}
