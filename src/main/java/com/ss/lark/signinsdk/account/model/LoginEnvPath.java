/*
 * Holds the service endpoints and environment name used for sign-in: the passport, device and
 * captcha URLs, plus a root domain. The five-argument constructor normalizes each URL and the root
 * domain through deleteLastSlash, so callers can append paths that start with a slash, while the
 * setters store values exactly as given. Methods that carry a Robust patch check return the
 * patched result first when one is supported.
 */
package com.ss.lark.signinsdk.account.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LoginEnvPath extends BaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String passportServiceUrl;//passport服务接口
    private String deviceServiceUrl;//device服务接口
    private String captchaServiceUrl;//captcha服务接口
    private String rootDomain;
    private String envName;

    public LoginEnvPath() {
    }

    /**
     * Null or empty URLs become an empty string here, so right after this constructor the four
     * normalized getters never return null; envName is kept as passed, null included.
     */
    public LoginEnvPath(String passportServiceUrl, String deviceServiceUrl,
                        String captchaServiceUrl, String rootDomain, String envName) {
        this.passportServiceUrl = deleteLastSlash(passportServiceUrl);
        this.deviceServiceUrl = deleteLastSlash(deviceServiceUrl);
        this.captchaServiceUrl = deleteLastSlash(captchaServiceUrl);
        this.rootDomain = deleteLastSlash(rootDomain);
        this.envName = envName;
    }

    public String getPassportServiceUrl() {
        return passportServiceUrl;
    }

    public void setPassportServiceUrl(String passportServiceUrl) {
        this.passportServiceUrl = passportServiceUrl;
    }

    public String getDeviceServiceUrl() {
        return deviceServiceUrl;
    }

    public void setDeviceServiceUrl(String deviceServiceUrl) {
        this.deviceServiceUrl = deviceServiceUrl;
    }

    public String getCaptchaServiceUrl() {
        return captchaServiceUrl;
    }

    public void setCaptchaServiceUrl(String captchaServiceUrl) {
        this.captchaServiceUrl = captchaServiceUrl;
    }

    public String getEnvName() {
        return envName;
    }

    public void setEnvName(String envName) {
        this.envName = envName;
    }

    public String getRootDomain() {
        return rootDomain;
    }

    public void setRootDomain(String rootDomain) {
        this.rootDomain = rootDomain;
    }

    /**
     * Removes at most one trailing slash: "x/" becomes "x", "x//" becomes "x/" and "/" becomes an
     * empty string, while "x" is returned unchanged.
     */
    private String deleteLastSlash(String url){
        Object[] args = {url};
        PatchProxyResult proxy = PatchProxy.proxy(args,this,changeQuickRedirect,false,35445);
        if (proxy.isSupported){
            return ((String) proxy.result);
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.charAt(url.length() - 1) == '/'){
            return url.substring(0, url.length() - 1);
        }
        return url;
    }

    @Override
    public String toString() {
        Object[] args = {};
        PatchProxyResult proxy = PatchProxy.proxy(args,this,changeQuickRedirect,false,35446);
        if (proxy.isSupported){
            return ((String) proxy.result);
        }
        return "LoginEnvPath{" +
                "passportServiceUrl='" + passportServiceUrl + '\'' +
                ", deviceServiceUrl='" + deviceServiceUrl + '\'' +
                ", captchaServiceUrl='" + captchaServiceUrl + '\'' +
                ", rootDomain='" + rootDomain + '\'' +
                ", envName='" + envName + '\'' +
                '}';
    }
}
