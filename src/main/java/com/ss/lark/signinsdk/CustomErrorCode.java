/*
 * Client-side error codes that ErrorUtil stores in ErrorResult. All are negative, so they stay
 * apart from the HTTP status codes (100 to 599) that ErrorUtil.convert also places in the same
 * field.
 */
package com.ss.lark.signinsdk;

public class CustomErrorCode {
    public static final int UNKNOWN_ERROR = -1;
    public static final int NETWORK_ERROR = -2;
    public static final int ACTIVE_FAILED = -3;
    public static final int CAPTCHAIDFETCHER_FAILED = -4;
    public static final int CREATE_TEAM_CODE = -5;
    public static final int NETWORK_TIME_OUT = -6;//网络超时
    /**
     * 初始化获取deviceId失败
     */
    public static final int GET_DEVICEID_ERROR = -10;
    /**
     * 登录失败，服务端传回来的数据异常
     */
    public static final int LOGIN_RESPONSE_ERROR = -11;
    public static final int RSP_CONVERT_ERROR = -12;
    public static final int RSP_ISNULL = -13;
}
