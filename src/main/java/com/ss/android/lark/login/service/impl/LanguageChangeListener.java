/*
 * Applies a locale change from the sign-in SDK through the module's language dependency. The
 * locale is first stored, then applied to the application, and whether applying succeeded is
 * returned.
 */
package com.ss.android.lark.login.service.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.login.LoginModule;
import com.ss.android.lark.login.dependency.ILoginModuleDependency;
import com.ss.lark.signinsdk.entity.CommonEnv;

import java.util.Locale;

public class LanguageChangeListener implements CommonEnv.ILanguageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The constructor is package-private, so only classes in this package can create the listener.
     */
    LanguageChangeListener() {}

    @Override
    public boolean onLanguageChange(Locale locale) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{locale}, this, changeQuickRedirect, false, 13651);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ILoginModuleDependency.ILanguageDependency languageDependency = LoginModule.getDependency().getLanguageDependency();
        languageDependency.setLocale(locale);
        // The return value comes from applyLocale alone, and setLocale has already run whatever it
        // returns.
        return languageDependency.applyLocale(LoginModule.getDependency().getApplication(), locale);
    }
}
