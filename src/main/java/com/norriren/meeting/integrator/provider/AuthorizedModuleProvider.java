/*
 * Holds one lazily created AuthorizationModule for the process. Its dependency routes open-target
 * requests to the main launcher and builds the terms and privacy URLs from the current locale and
 * the pre-release flag. The dependency is built from the app context once, during the first call
 * to getAuthorizationModule that finds no module yet.
 */
package com.norriren.meeting.integrator.provider;

import android.content.Context;
import android.content.Intent;

import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.app.main.authorization.AuthorizationModule;
import com.norriren.meeting.app.main.authorization.IAuthorizationModuleDependency;
import com.norriren.meeting.domain.NeoDomainUrls;
import com.norriren.meeting.integrator.app.Env;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.language.NeoLocaleUtils;

import java.util.Locale;

public class AuthorizedModuleProvider {
    /**
     * volatile so that double-checked locking publishes a fully constructed module to other
     * threads.
     */
    private static volatile AuthorizationModule authorizationModule;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static AuthorizationModule getAuthorizationModule() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9467);
        if (result.isSupported) {
            return (AuthorizationModule) result.result;
        }

        // Double-checked locking: the outer check skips the lock once the module exists, and the
        // inner check stops two threads that both saw null from each building a module.
        if (authorizationModule == null) {
            synchronized (AuthorizedModuleProvider.class) {
                if (authorizationModule == null) {
                    authorizationModule = new AuthorizationModule(createAuthorizationDependency(NeoAppContext.getAppContext()));
                }
            }
        }
        return authorizationModule;
    }

    private static IAuthorizationModuleDependency createAuthorizationDependency(final Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9468);
        if (result.isSupported) {
            return (IAuthorizationModuleDependency) result.result;
        }
        // Each URL call reads the locale again, so a language change shows up on the next call
        // without rebuilding the module.
        return new IAuthorizationModuleDependency() {
            @Override
            public void openTarget(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 9469).isSupported) {
                    return;
                }
                // The extra is set before getExtras is called, because getExtras returns a copy of
                // the bundle; a later putExtra would not reach openTab.
                intent.putExtra("key_source_from", 3);
                MainModuleProvider.getMainModule().getLauncher().openTab(context, "", intent.getExtras());
            }

            @Override
            public String getProtocolUrl() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9470);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // The terms and privacy URLs use the same locale-name conversion, which also takes
                // the pre-release flag into account.
                return NeoDomainUrls.getTermsUrl(NeoLocaleUtils.getLocaleName(getLocale(), Env.isPreRelease()));
            }

            @Override
            public String getPrivacyUrl() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9471);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return NeoDomainUrls.getPrivacyUrl(NeoLocaleUtils.getLocaleName(getLocale(), Env.isPreRelease()));
            }

            // Not part of the interface, since it has no @Override; it is used only by the two URL
            // getters.
            public Locale getLocale() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9472);
                if (result.isSupported) {
                    return (Locale) result.result;
                }
                return LanguageModuleProvider.getLanguageModule().getLanguageSettingService().getCurrentLocale();
            }
        };
    }
}
