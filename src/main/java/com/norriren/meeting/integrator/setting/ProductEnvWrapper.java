/*
 * Picks each production URL, domain or path suffix from one of two sets according to
 * Env.isOversea(), which is checked afresh on every call. Some values come from
 * ProductEnvWrapperLark or ProductEnvWrapperFeishu rather than from literals here.
 */
package com.norriren.meeting.integrator.setting;

import com.norriren.meeting.integrator.app.Env;

public class ProductEnvWrapper {
    public static String getApiUrl() {
        return Env.isOversea() ? "https://api.intl-office.example" : "https://internal-api-main.cn-office.example";
    }

    public static String getDomain() {
        return Env.isOversea() ? "intl-office.example" : "cn-office.example";
    }

    public static String getOpenUrl() {
        return Env.isOversea() ? "https://oapi.intl-office.example" : "https://open.cn-office.example";
    }

    public static String getFileUrl() {
        return Env.isOversea() ? "https://file.intl-office.example" : "https://internal-api-file.cn-office.example";
    }

    /**
     * Both branches return the same address, so the result does not depend on the oversea flag.
     */
    public static String getTpPayUrl() {
        return Env.isOversea() ? "https://tp-pay.pay-sdk.example" : "https://tp-pay.pay-sdk.example";
    }

    public static String getMinaUrl() {
        return Env.isOversea() ? "https://internal-api.intl-office.example" : "https://mina.corp-services.example";
    }

    /**
     * The oversea branch is a literal suffix, while the other reads
     * ProductEnvWrapperFeishu.pathSuffix.
     */
    public static String getLarkPath() {
        return Env.isOversea() ? "/lark" : ProductEnvWrapperFeishu.pathSuffix;
    }


    public static String getPrimaryUrl() {
        return Env.isOversea() ? ProductEnvWrapperLark.primaryUrl : ProductEnvWrapperFeishu.primaryUrl;
    }

    public static String getPassportUrl() {
        return Env.isOversea() ? ProductEnvWrapperLark.passportUrl : ProductEnvWrapperFeishu.passportUrl;
    }
}
