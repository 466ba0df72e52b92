/*
 * Host-supplied configuration that the sign-in SDK reads for environment, networking, device
 * identity, captcha tokens, logging, threading and account restore, plus hooks that start login or
 * signup. Device ids come either through IGetDeviceIdCallback or as a direct return value that may
 * be null. The isRefresh variants take a flag asking for an updated value before it is returned.
 */
package com.ss.lark.signinsdk;

import android.content.Context;
import android.support.annotation.Nullable;

import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.activity.IActivityLifeCycle;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.http.IHttpExecutor;
import com.ss.lark.signinsdk.base.log.ILog;
import com.ss.lark.signinsdk.entity.CommonEnv;
import com.ss.lark.signinsdk.entity.DeviceInfo;
import com.ss.lark.signinsdk.entity.HostPathEnv;
import com.ss.lark.signinsdk.util.rxjava.IThreadPoolProvider;
import com.ss.lark.signinsdk.v1.http.logout.LogoutResponse;

public interface ISigninConfig {

    HostPathEnv getHostPathEnv();

    String getHost();

    void clearHostEnv(Context context);

    IHttpExecutor getHttpExecutor();

    /**
     * The token is delivered through the callback rather than returned.
     */
    void getCaptchaToken(String appId, String type, String language, String device,IGetDataCallback<String> callback);

    /**
     * @return userAgent value,eg: Mozilla/5.0 (Linux; U; Android 2.3.5; zh-cn;	MB200 Build/GRJ22; CyanogenMod-7) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 MMS/3.6.20 Mobile Safari/533.1
     */
    String getUserAgent();

    /**
     * Callback form of getDeviceId; the next overload adds the isRefresh flag.
     */
    void getDeviceId(IGetDeviceIdCallback callback);

    void getDeviceId(boolean isRefresh, IGetDeviceIdCallback callback);

    /**
     * @return 客户端区域
     */
    CommonEnv getCommonEnv();

    /**
     * @return 客户端deviceId
     */
    @Nullable
    String getDeviceId();

    /**
     * @param isRefresh true:表示当需要更新,再获取
     * @return 客户端deviceId
     */
    @Nullable
    String getDeviceId(boolean isRefresh);

    /**
     * 获取设备信息
     */
    DeviceInfo getDeviceInfo();


    /**
     * A numeric app id, separate from the String appId passed to getCaptchaToken.
     */
    int getAppId();

    /**
     * 登录
     */
    void login();

    /**
     * 注册
     */
    void signup();

    /**
     * 获取生命周期监听
     */
    IActivityLifeCycle getLifecycleListener();

    /**
     * 获取日志打印实例
     */
    ILog getLogger();

    /**
     * 获取线程池管理实例
     */
    IThreadPoolProvider getThreadPoolProvider();

    /**
     * 获取用户还原信息
     */
    UserAccount getRestoreUserAccount();

    /**
     * 获取请求id
     */
    String getRequestId();

    /**
     * 退出登录的Request
     */
    ILogoutRequest<LogoutResponse> getLogoutRequest(ILogoutRequest<LogoutResponse> logoutRequest);

}
