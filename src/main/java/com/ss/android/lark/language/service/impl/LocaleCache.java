/*
 * Caches one Locale in a process-wide instance so that callers need not query the setting service
 * on every read. getLocale() fills the cache lazily from LanguageSettingService, and setLocale()
 * overwrites it directly. A value set there is what getLocale() returns until it is replaced, and
 * setLocale(null) makes the next read query the service again.
 */
package com.ss.android.lark.language.service.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.language.service.ILocaleCache;

import java.util.Locale;

public class LocaleCache implements ILocaleCache {

    public static ChangeQuickRedirect changeQuickRedirect;

    private LocaleCache() {
    }

    public static final class HOLDER {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The JVM builds INSTANCE once, when HOLDER is first initialized, which happens on the
         * first getInstance() call.
         */
        private static final LocaleCache INSTANCE = new LocaleCache();

        private HOLDER() {
        }
    }

    public static LocaleCache getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13334);
        if (proxyResult.isSupported) {
            return (LocaleCache) proxyResult.result;
        } else {
            return HOLDER.INSTANCE;
        }
    }


    private Locale locale;

    @Override
    public Locale getLocale() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13335);
        if (proxyResult.isSupported) {
            return (Locale) proxyResult.result;
        } else {
            //获取语言
            if (locale == null) {
                // The result is stored, so later calls skip the service unless the service itself
                // returned null.
                locale = LanguageSettingService
                        .getInstance()
                        .getLocale();
            }
            return locale;
        }
    }

    @Override
    public void setLocale(Locale locale) {
        this.locale = locale;
    }

}
