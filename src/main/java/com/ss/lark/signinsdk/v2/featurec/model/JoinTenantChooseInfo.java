/*
 * Serializable payload for the join-choice step, holding a title, a subtitle, and a list of join
 * options. Each option has a display title and an int type. Next holds the follow-up payloads for
 * joining by code or by scan.
 */
package com.ss.lark.signinsdk.v2.featurec.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class JoinTenantChooseInfo implements Serializable {

    public String title;

    @JSONField(name = "subtitle")
    public String subTitle;

    @JSONField(name = "join_types")
    public List<Item> joinTypes;

    public static class Item implements Serializable {
        public String title;

        /**
         * JoinItemEnum gives 0 for tenant code and 1 for QR code.
         */
        public int type;
    }

    public static class Next implements Serializable {
        @JSONField(name = "join_tenant_code")
        public JoinTenantCodeInfo joinTenantCode;

        @JSONField(name = "join_tenant_scan")
        public JoinQrCodeInfo joinTenantScan;
    }

    public Next next;

}
