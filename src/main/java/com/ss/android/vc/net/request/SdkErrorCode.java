/*
 * Numeric SDK error codes for authorization, permission and network failures.
 */
package com.ss.android.vc.net.request;

public interface SdkErrorCode {
    //未授权，请重新登录
    int UNAUTHORIZED = 10001;
    //没有权限执行该操作
    int NO_PERMISSION = 10002;

    //无网络
    int NET_NO = 10008;
    //网络超时
    int NET_TIMEOUT = 10009;

}
