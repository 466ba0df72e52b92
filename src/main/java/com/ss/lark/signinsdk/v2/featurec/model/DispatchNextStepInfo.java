package com.ss.lark.signinsdk.v2.featurec.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * The dispatch_next step: a list of ways to go on (type 2 join a tenant, 3 create a team, 4 personal
 * use) and the payloads of the steps they lead to.
 */
public class DispatchNextStepInfo implements Serializable {
    @JSONField(name = "title")
    public String title;

    @JSONField(name = "subtitle")
    public String subTitle;

    @JSONField(name = "dispatch_list")
    public List<DispatchItem> dispatchList;

    public Next next;

    public static class DispatchItem implements Serializable {
        public String title;

        @JSONField(name = "subtitle")
        public String subTitle;

        public int type;
    }

    public static class Next implements Serializable {
        @JSONField(name = "tenant_create")
        public TenantCreateStepInfo tenantCreateStepInfo;

        @JSONField(name = "join_tenant")
        public JoinTenantChooseInfo joinTenant;
    }
}
