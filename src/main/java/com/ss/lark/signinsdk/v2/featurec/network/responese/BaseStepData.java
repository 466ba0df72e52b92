/*
 * Step reply fields shared by its subclasses, bound by fastjson from snake_case keys: raw
 * step_info JSON, a back_first flag and the next_step name.
 */
package com.ss.lark.signinsdk.v2.featurec.network.responese;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BaseStepData implements Serializable {
    @JSONField(name = "step_info")
    public JSONObject stepInfo;
    @JSONField(name = "back_first")
    public boolean backFirst;
    @JSONField(name = "next_step")
    public String nextStep;

}
