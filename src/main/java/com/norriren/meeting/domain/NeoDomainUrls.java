/*
 * Builds legal-page links and service host names, choosing the overseas or domestic variant from
 * Env.isOverseas(). The two link builders put a language code into a path template on the host
 * returned by getMeetingDomain or getPrivacyDomain. When the code is null or empty, they fall back
 * to a path with no language segment.
 */
package com.norriren.meeting.domain;

import android.text.TextUtils;

import com.norriren.meeting.integrator.app.Env;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class NeoDomainUrls {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取服务条款链接
     */
    public static String getTermsUrl(String langCode) {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[]{langCode}, null, changeQuickRedirect, true, 9208)).isSupported) {
            return (String) proxyResult.result;
        }
        // A null or empty langCode gives the terms path on the meeting host with no language
        // segment.
        if (TextUtils.isEmpty(langCode)) {
            return "https://" + getMeetingDomain() + "/terms";
        }

        String url;
        if (Env.isOverseas()) {
            url = "https://" + getMeetingDomain() + "/{lang}/legal/user-terms-of-service";
        } else {
            url = "https://" + getMeetingDomain() + "/{lang}/legal/terms";
        }
        // Each {lang} placeholder is replaced with the code exactly as given, without any checks.
        // For example, code en in the domestic environment gives the /en/legal/terms path on the
        // domestic meeting host.
        return url.replace("{lang}", langCode);
    }


    /**
     * 获取隐私保护链接
     */
    public static String getPrivacyUrl(String langCode) {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[]{langCode}, null, changeQuickRedirect, true, 9209)).isSupported) {
            return (String) proxyResult.result;
        }

        // A null or empty langCode gives the /privacy/ path, which ends with a slash, unlike the
        // terms fallback.
        if (TextUtils.isEmpty(langCode)) {
            return "https://" + getPrivacyDomain() + "/privacy/";
        }

        String url;
        // Overseas, the privacy link uses the same host as the meeting links, because
        // getPrivacyDomain returns the same overseas host as getMeetingDomain. For example, code
        // fr overseas gives /fr/legal/privacy-policy.
        if (Env.isOverseas()) {
            url = "https://" + getPrivacyDomain() + "/{lang}/legal/privacy-policy";
        } else {
            url = "https://" + getPrivacyDomain() + "/{lang}/privacy";
        }
        return url.replace("{lang}", langCode);
    }


    /**
     * 获取服务域名
     */
    public static String getMeetingDomain() {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 9210)).isSupported) {
            return (String) proxyResult.result;
        }
        if (Env.isOverseas()) {
            return "meetings.intl-office.example";
        } else {
            return "meetings.office-cn.example";
        }
    }


    /**
     * 获取隐私政策域名
     */
    public static String getPrivacyDomain() {
        PatchProxyResult proxyResult;
        if ((proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 9211)).isSupported) {
            return (String) proxyResult.result;
        }
        // In the domestic environment the privacy host differs from the meeting host, so terms
        // links and privacy links point at different hosts.
        if (Env.isOverseas()) {
            return "meetings.intl-office.example";
        } else {
            return "www.office-cn.example";
        }
    }
}
