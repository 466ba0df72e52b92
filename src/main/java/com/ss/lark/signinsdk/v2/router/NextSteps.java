/*
 * Route names carried as a step's next destination and matched against RouterAnno names;
 * Router.start gives a name to the first action whose canHandle accepts it.
 */
package com.ss.lark.signinsdk.v2.router;

/**
 * 下一步到哪里去
 */
public class NextSteps {
    /**
     * Activity 页面
     */
    public static final String PAGE_LOGIN = "login";
    /**
     * A page is reachable only when a registered jump uses exactly this string as its key, so the
     * spelling must match.
     */
    public static final String PAGE_SET_PWD = "set_pwd";
    public static final String PAGE_REGISTER = "register";
    public static final String PAGE_CREATE_TEAM = "tenant_create";
    public static final String PAGE_SET_NAME = "set_name";

    /**
     * success_b and success_c are separate names, and each needs its own registration before it
     * can be routed.
     */
    public static final String PAGE_SUC_B = "success_b";

    public static final String PAGE_JOIN_TENANT_SCAN = "join_tenant_scan";

    public static final String PAGE_CHOOSE_OR_CREATE = "choose_or_create";

    public static final String PAGE_JOIN_TENANT = "join_tenant";

    public static final String PAGE_JOIN_TENANT_CODE = "join_tenant_code";

    public static final String PAGE_VERIFY_IDENTIFY = "verify_identity";
    public static final String PAGE_OFFICIAL_EMAIL = "official_email";

    //待审批的页面
    public static final String PAGE_PENDING_APPROVE = "pending_approve";

    /**
     * 登录逻辑
     */
    public static final String LOGIC_USER_LIST = "user_list";

    public static final String PAGE_SUC_C = "success_c";

    /**
     * PageRouterAction binds this name directly to InputCodeActivity instead of reading it from an
     * annotation.
     */
    public static final String PAGE_FORGET_VERIFY_CODE = "forget_verify_code";

    public static final String PAGE_DISPATCH_NEXT = "dispatch_next";

    /**
     * 验证验证码
     */
    public static final String PAGE_VERIFY_CODE = "verify_code";

    /**
     * 验证密码接口
     */
    public static final String PAGE_VERIFY_PWD = "verify_pwd";

    public static final String PAGE_WEB_STEP = "web_step";
}
