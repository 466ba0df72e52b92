/*
 * Supplies one lazily created LanguageModule whose dependency exposes NeoContext and ties the
 * language-switch option to the debug flag. The dependency lives in DependencySingletonHolder and
 * is built when that holder is first touched, inside the locked first call of getLanguageModule.
 * The module field is volatile, so later callers skip the lock.
 */
package com.norriren.meeting.integrator.provider;

import android.content.Context;

import com.norriren.meeting.integrator.NeoContext;
import com.norriren.meeting.integrator.app.Env;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.language.LanguageModule;
import com.ss.android.lark.language.dependency.ILanguageModuleDependency;

/**
 * 语言模块依赖提供者
 */
public class LanguageModuleProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile LanguageModule languageModule;

    /**
     * 获取 single 实例
     */
    public static LanguageModule getLanguageModule() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9522);
        if (proxy.isSupported) {
            return (LanguageModule) proxy.result;
        }
        if (languageModule == null) {
            synchronized (LanguageModuleProvider.class) {
                if (languageModule == null) {
                    // Reading the holder field here is what triggers createDependency, so the
                    // dependency and the module are created together on the first call.
                    languageModule = new LanguageModule(DependencySingletonHolder.dependency);
                }
            }
        }
        return languageModule;
    }

    /**
     * Takes NeoContext rather than a plain Context, and getContext returns that instance as a
     * Context.
     */
    private static ILanguageModuleDependency createDependency(final NeoContext context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9523);
        return proxy.isSupported ? (ILanguageModuleDependency) proxy.result :
            new ILanguageModuleDependency() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Context getContext() {
                    return context;
                }

                @Override
                public boolean isLanguageSwitchEnabled() {
                    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9525);
                    if (proxy2.isSupported) {
                        return ((Boolean) proxy2.result).booleanValue();
                    }
                    // Language switching is offered exactly when Env.isDebug() is true.
                    return Env.isDebug();
                }
            };
    }

    public static class DependencySingletonHolder {
        public static final ILanguageModuleDependency dependency = createDependency(NeoContext.getInstance());
    }
}
