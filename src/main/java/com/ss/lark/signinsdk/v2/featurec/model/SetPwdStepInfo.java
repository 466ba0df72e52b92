/*
 * Serializable payload for the set-password step, carrying only a title and a subtitle.
 */
package com.ss.lark.signinsdk.v2.featurec.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SetPwdStepInfo implements Serializable {
    @JSONField(name = "title")
    public String title;

    @JSONField(name = "subtitle")
    public String subTitle;
}
