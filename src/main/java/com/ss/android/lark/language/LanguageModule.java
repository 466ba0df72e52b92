/*
 * Keeps the host-supplied dependency in a static field so any code can read it through
 * getDependency(), and exposes the language setting service. Only the constructor sets that field,
 * so getDependency() returns null until a LanguageModule is built, and each new module replaces
 * the previous dependency.
 */
package com.ss.android.lark.language;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.language.dependency.ILanguageModuleDependency;
import com.ss.android.lark.language.service.ILanguageSettingService;
import com.ss.android.lark.language.service.impl.LanguageSettingService;

import java.util.Locale;

public class LanguageModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile, so a dependency stored on one thread is visible to later reads on other threads.
     */
    private static volatile ILanguageModuleDependency dependency;

    public interface IOnLanguageChangeListener {
        void onLanguageChange(Locale oldLocale, Locale newLocale);
    }

    public LanguageModule(ILanguageModuleDependency dependency) {
        LanguageModule.dependency = dependency;
    }

    public static ILanguageModuleDependency getDependency() {
        return dependency;
    }

    public ILanguageSettingService getLanguageSettingService() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13288);
        if (proxyResult.isSupported) {
            return (ILanguageSettingService) proxyResult.result;
        } else {
            return LanguageSettingService.getInstance();
        }
    }
}
