/*
 * Maps a Locale to the language tags and locale names the app supports, and reduces locales to a
 * small canonical set. Two static tables, filled once when the class loads, drive every lookup:
 * languageTags gives the tag and also decides whether a language counts as supported, and
 * localeNames gives the name. Each lookup method first lets the patch proxy supply a result.
 * Otherwise it handles Chinese by country or script, looks other languages up by
 * Locale.getLanguage(), and falls back to English for a null, empty or unknown locale.
 */
package com.ss.android.lark.language;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 国际化 普通类
 */
public final class NeoLocaleUtils {
    /**
     * When the patch proxy finds a replacement for a method through this field, that method
     * returns the replacement's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //国际化: 语言TAG
    private static Map<String, String> languageTags = new HashMap<>();
    //国际化: 语言名称
    private static Map<String, String> localeNames = new HashMap<>();

    static {
        //意大利语
        languageTags.put("it", "it-" + "IT");
        // Keys are lowercase language codes as Locale.getLanguage() returns them, plus zh_tw,
        // zh_hk and zh_cn, which only the Chinese branches look up by name.
        localeNames.put("it", "it_it");//Italian
        //韩语
        languageTags.put("ko", "ko-" + "KR");
        localeNames.put("ko", "ko_kr");//Korian
        //法语
        languageTags.put("fr", "fr-" + "FR");
        localeNames.put("fr", "fr_fr");//French
        //德语
        languageTags.put("de", "de-" + "DE");
        localeNames.put("de", "de_de");//German

        //西班牙语
        languageTags.put("es", "es-" + "ES");
        localeNames.put("es", "es_es");//Spanish
        //葡萄牙语
        languageTags.put("pt", "pt-" + "PT");
        languageTags.put("pt", "pt-" + "BR");
        localeNames.put("pt", "pt_pt");
        //印尼语
        languageTags.put("in", "id-" + "ID");
        // Lookups go by Locale.getLanguage(), which reports Indonesian as the legacy code in, so
        // an Indonesian locale hits this key while the stored tag and name use id.
        localeNames.put("in", "id_id");//Indonesian
        //泰语
        languageTags.put("th", "th-" + "TH");
        localeNames.put("th", "th_th");//Thai
        //英语
        languageTags.put("en", "en-" + "US");
        localeNames.put("en", "en_us");//English
        //越南语
        languageTags.put("vi", "vi-" + "VN");
        localeNames.put("vi", "vi_vn");//Vietnamese

        //日语
        languageTags.put("ja", "ja-" + "JP");
        localeNames.put("ja", "ja_jp");//Japanese
        //中文（繁体）
        languageTags.put("zh_tw", "zh-" + "TW");
        localeNames.put("zh_tw", "zh_tw");
        //中文（繁体港澳台）
        languageTags.put("zh_hk", "zh-" + "TW");
        // Hong Kong shares the Taiwan tag and name, so both regions produce the same values.
        localeNames.put("zh_hk", "zh_tw");
        languageTags.put("zh_cn", "zh-" + "CN");
        localeNames.put("zh_cn", "en_us");
        //中文（简体）
        languageTags.put("zh", "zh-" + "CN");
        localeNames.put("zh", "zh");//Chinese
        //俄罗斯
        languageTags.put("ru", "ru-" + "RU");
        // Russian, Hindi and rw get only a tag here, with no entry in localeNames.
        languageTags.put("hi", "hi-" + "IN");
        languageTags.put("rw", "rw".toUpperCase());
    }

    /**
     * 获取国际化 语言 TAG
     *
     * @param locale 语言
     * @return 语言TAG
     */
    public static String getLanguageTag(Locale locale) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{locale}, null, changeQuickRedirect, true, 13289);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // A null locale, or one with an empty language such as Locale.ROOT, gets the English
            // tag en-US.
            if (locale == null || TextUtils.isEmpty(locale.getLanguage())) {
                return languageTags.get("en");
            } else {
                //中文(英文缩写:zh-cn/zh_cn)简体
                if (locale.getLanguage().equals("zh")) {
                    //中文(英文缩写:zh-tw/zh_tw)繁体
                    if ("tw".equalsIgnoreCase(locale.getCountry())) {
                        // Chinese resolves by region, then by script: zh-HK gives zh-TW, a locale
                        // from zh-Hant-SG has country SG but script Hant and also gives zh-TW, and
                        // plain zh or zh-SG give zh-CN.
                        return languageTags.get("zh_tw");
                    }
                    //港澳台
                    else if ("hk".equalsIgnoreCase(locale.getCountry())) {
                        return languageTags.get("zh_tw");
                    } else if ("Hant".equalsIgnoreCase(locale.getScript())) {
                        return languageTags.get("zh_tw");
                    }
                    //除港澳台以外的其它地区（cn:中国,jp:日本,de），都name zh_cn
                    else {
                        return languageTags.get("zh_cn");
                    }
                }
                //葡萄牙语
                else if (locale.getLanguage().equals("pt")) {
                    //巴西
                    if ("br".equalsIgnoreCase(locale.getCountry())) {
                        return languageTags.get("pt");
                    } else {
                        return languageTags.get("pt");
                    }
                }
                //其它国际化不做处理
                else {
                    // A missing map entry counts as unsupported: Locale("sw") has no key and drops
                    // to the en-US fallback at the end, while Locale("ja", "JP") gives ja-JP.
                    if (!TextUtils.isEmpty(languageTags.get(locale.getLanguage()))) {
                        return languageTags.get(locale.getLanguage());
                    }
                }
            }
            return languageTags.get("en");
        }
    }

    /**
     * 获取国际化 语言 名称
     *
     * @param locale 语言
     * @return 语言名称
     */
    public static String getLocaleName(Locale locale, boolean isCN) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{locale, new Byte(isCN ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13290);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            if (locale == null || TextUtils.isEmpty(locale.getLanguage())) {
                return localeNames.get("en");
            } else {
                //中文(英文缩写:zh-cn/zh_cn)简体
                if (locale.getLanguage().equals("zh")) {
                    //中文(英文缩写:zh-tw/zh_tw)繁体
                    if ("tw".equalsIgnoreCase(locale.getCountry())) {
                        return localeNames.get("zh_tw");
                    }
                    //港澳台
                    else if ("hk".equalsIgnoreCase(locale.getCountry())) {
                        // Hong Kong reads its own zh_hk key, which holds the same name as zh_tw.
                        return localeNames.get("zh_hk");
                    } else if ("Hant".equalsIgnoreCase(locale.getScript())) {
                        return localeNames.get("zh_tw");
                    }
                    //除港澳台以外的其它地区（cn:中国,jp:日本,de），都name zh_cn
                    else {
                        if (isCN) {
                            // Only Chinese outside Taiwan, Hong Kong and the Hant script depends
                            // on isCN: true returns the table's zh_cn entry, false returns the
                            // literal zh_cn.
                            return localeNames.get("zh_cn");
                        } else {
                            return "zh_cn";
                        }
                    }
                }
                //其它国际化不做处理
                else {
                    if (!TextUtils.isEmpty(languageTags.get(locale.getLanguage()))) {
                        // Only the language is used, so Locale("fr", "CA") gives fr_fr.
                        return localeNames.get(locale.getLanguage());
                    }
                }
                return localeNames.get("en");
            }
        }
    }

    /**
     * Locale uppercases the country, so this is en_US; toCanonicalLocale returns it as its
     * fallback.
     */
    private static final Locale defaultLocale = new Locale("en", "us");

    /**
     * An unknown or null locale becomes Locale.ENGLISH, which has no country. A supported locale
     * keeps its region, so Locale("fr", "CA") comes back as it is, unlike toCanonicalLocale.
     */
    public static Locale getSupportedLocale(Locale locale) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{locale}, null, changeQuickRedirect, true, 13291);
        if (proxyResult.isSupported) {
            return (Locale) proxyResult.result;
        } else {
            if (locale == null || languageTags.get(locale.getLanguage()) == null) {
                return Locale.ENGLISH;
            } else {
                // Chinese with region HK becomes Locale.TRADITIONAL_CHINESE. Other supported
                // locales come back unchanged.
                if (locale.getLanguage().equals("zh") && locale.getCountry().equalsIgnoreCase("hk")) {
                    return Locale.TRADITIONAL_CHINESE;
                } else {
                    return locale;
                }
            }
        }
    }

    /**
     * Reduces a locale to one fixed locale per supported language and drops the region except
     * where set below. Locale("fr", "CA") becomes fr, Locale("en", "GB") becomes en_US, and any
     * Chinese becomes TRADITIONAL_CHINESE (zh_TW) or SIMPLIFIED_CHINESE (zh_CN).
     */
    public static Locale toCanonicalLocale(Locale locale) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{locale}, null, changeQuickRedirect, true, 13292);
        if (proxyResult.isSupported) {
            return (Locale) proxyResult.result;
        } else {
            if (locale == null || languageTags.get(locale.getLanguage()) == null) {
                return defaultLocale;
            } else {
                if (locale.getLanguage().equalsIgnoreCase("zh")) {
                    if (locale.getCountry().equalsIgnoreCase("tw")) {
                        return Locale.TRADITIONAL_CHINESE;
                    } else if (locale.getCountry().equalsIgnoreCase("hk")) {
                        return Locale.TRADITIONAL_CHINESE;
                    } else if (locale.getScript().equalsIgnoreCase("Hant")) {
                        // getScript() returns an empty string, not null, when no script is set, so
                        // plain zh locales reach the simplified branch.
                        return Locale.TRADITIONAL_CHINESE;
                    } else {
                        return Locale.SIMPLIFIED_CHINESE;
                    }
                } else if (locale.getLanguage().equalsIgnoreCase("en")) {
                    return new Locale("en", "us");
                } else if (locale.getLanguage().equalsIgnoreCase("ja")) {
                    return new Locale("ja", "jp");
                } else if (locale.getLanguage().equalsIgnoreCase("it")) {
                    return new Locale("it");
                } else if (locale.getLanguage().equalsIgnoreCase("ko")) {
                    return new Locale("ko");
                } else if (locale.getLanguage().equalsIgnoreCase("fr")) {
                    return new Locale("fr");
                } else if (locale.getLanguage().equalsIgnoreCase("de")) {
                    return new Locale("de");
                } else if (locale.getLanguage().equalsIgnoreCase("es")) {
                    return new Locale("es");
                } else if (locale.getLanguage().equalsIgnoreCase("pt")) {
                    return new Locale("pt");
                } else if (locale.getLanguage().equalsIgnoreCase("in")) {
                    // Locale("id", "id") again reports its language as in, so passing this result
                    // back in reaches the same branch.
                    return new Locale("id", "id");
                } else if (locale.getLanguage().equalsIgnoreCase("th")) {
                    return new Locale("th");
                } else if (locale.getLanguage().equalsIgnoreCase("vi")) {
                    return new Locale("vi");
                } else {
                    // Languages with a tag but no branch here, such as ru, hi and rw, also get
                    // en_US.
                    return defaultLocale;
                }
            }

        }
    }

    /**
     * Prints both static tables as JSON, tags first and then names, separated by a newline, so
     * every instance prints the same text.
     */
    @Override
    @NonNull
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13293);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            return JSON.toJSONString(languageTags) + "\n" + JSON.toJSONString(localeNames);
        }
    }
}
