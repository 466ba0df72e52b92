/*
 * Serializable payload for the QR join step, holding only a subtitle read from key subtitle.
 */
package com.ss.lark.signinsdk.v2.featurec.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class JoinQrCodeInfo implements Serializable {

    @JSONField(name = "subtitle")
    public String subTitle;

}
