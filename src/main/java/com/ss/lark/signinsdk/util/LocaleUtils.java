/*
 * Small Locale helpers that read the language code, build a tag from the language plus the
 * upper-cased country joined by an underscore, and compare two locales by language and country.
 * Each method first defers to the PatchProxy hot-patch hook.
 */
package com.ss.lark.signinsdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

public class LocaleUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getLanguage(Locale locale) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{locale}, null, changeQuickRedirect, true, 36163);
        if (result.isSupported) {
            return (String) result.result;
        }
        return locale.getLanguage();
    }

    public static String getLanguageTag(Locale locale) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{locale}, null, changeQuickRedirect, true, 36164);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only the country is upper-cased, and the language is used as Locale returns it. Example:
        // language "en" with country "us" gives "en_US".
        return locale.getLanguage() + "_" + locale.getCountry().toUpperCase();
    }

    /**
     * 语言与国家都相同才相等
     */
    public static boolean isLocaleSame(Locale locale, Locale locale2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{locale, locale2}, null, changeQuickRedirect, true, 36165);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // A null on either side counts as different, even when both are null. Variants and scripts
        // are not compared, so two en_US locales with different variants are still equal.
        if (locale == null || locale2 == null) {
            return false;
        }
        return (locale.getCountry().equals(locale2.getCountry())) && locale.getLanguage().equals(locale2.getLanguage());
    }

}
