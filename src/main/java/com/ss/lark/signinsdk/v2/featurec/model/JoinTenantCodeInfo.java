/*
 * Serializable payload for the code-join step, holding a title, a subtitle, and text for switching
 * to scanning. Its Next maps key join_tenant_scan to openQrStepInfo.
 */
package com.ss.lark.signinsdk.v2.featurec.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class JoinTenantCodeInfo implements Serializable {

    public String title;

    @JSONField(name = "subtitle")
    public String subTitle;

    @JSONField(name = "subtitle_switch_scan_text")
    public String subtitleSwitchScanText;

    public static class Next implements Serializable {
        @JSONField(name = "join_tenant_scan")
        public JoinQrCodeInfo openQrStepInfo;
    }

    public Next next;

}
