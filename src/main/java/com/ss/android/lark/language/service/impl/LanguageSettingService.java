/*
 * Reads the user's language choice from GlobalSP, falls back to the system locale when none is
 * stored, narrows the result to a supported locale through NeoLocaleUtils and writes it into a
 * context's resources. setLocale stores the choice in GlobalSP and LocaleCache; applyLanguage then
 * reads it back, remembers the locale it applied and calls every listener when that locale differs
 * from the previous one. applyLocale runs the two in that order and returns the flag set by that
 * same applyLanguage call. The applied locale and the flag are shared by every caller of the
 * instance.
 */
package com.ss.android.lark.language.service.impl;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.ss.android.lark.language.LanguageModule;
import com.ss.android.lark.language.NeoLocaleUtils;
import com.ss.android.lark.language.service.ILanguageSettingService;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.util.share_preference.GlobalSP;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The language setting is kept in GlobalSP under KEY_LANGUAGE as a language tag; an empty value
 * means the app follows the system's language.
 */
public class LanguageSettingService implements ILanguageSettingService {
    private static final String TAG = "LanguageSettingService";
    static final String KEY_LANGUAGE = "language_setting";

    /**
     * A copy-on-write list lets applyLanguage loop over listeners while another thread adds one;
     * addIfAbsent keeps each listener in the list once.
     */
    private final CopyOnWriteArrayList<LanguageModule.IOnLanguageChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Locale written by the last applyLanguage; null before the first call.
     */
    private volatile Locale appliedLocale;
    private volatile boolean localeChanged;

    /**
     * The instance is created on the first getInstance call, made thread-safe by class
     * initialisation.
     */
    private static final class Holder {
        private static final LanguageSettingService INSTANCE = new LanguageSettingService();
    }

    public static LanguageSettingService getInstance() {
        return Holder.INSTANCE;
    }

    LanguageSettingService() {
    }

    @Override
    public Locale getCurrentLocale() {
        return NeoLocaleUtils.getSupportedLocale(getLanguageSetting());
    }

    /** The locale the app's resources use. */
    public Locale getAppLocale() {
        return getCurrentLocale();
    }

    @Override
    public Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().locale;
    }

    @Override
    public void applyLanguage(Context context) {
        Locale newLocale = getCurrentLocale();
        Resources resources = context.getResources();
        // A copy is edited so the resources' own configuration object is not changed before
        // updateConfiguration runs.
        Configuration configuration = new Configuration(resources.getConfiguration());
        // On the first call there is no applied locale yet, so the context's configured locale
        // serves as the old value.
        Locale oldLocale = appliedLocale != null ? appliedLocale : configuration.locale;
        configuration.setLocale(newLocale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        appliedLocale = newLocale;
        // Example: old zh_CN, new en_US gives true and the listeners run; the same locale twice
        // gives false; a null old locale also gives false, so no listener is called.
        localeChanged = oldLocale != null && !oldLocale.equals(newLocale);
        if (localeChanged) {
            Log.i(TAG, "locale changed " + oldLocale + " -> " + newLocale);
            for (LanguageModule.IOnLanguageChangeListener listener : listeners) {
                listener.onLanguageChange(oldLocale, newLocale);
            }
        }
    }

    @Override
    public void addLanguageChangeListener(LanguageModule.IOnLanguageChangeListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    @Override
    public void addLanguageChangeListener(Context context, LanguageModule.IOnLanguageChangeListener listener) {
        addLanguageChangeListener(listener);
    }

    @Override
    public Locale getLocale() {
        String tag = GlobalSP.getInstance().getString(KEY_LANGUAGE, "");
        // An empty tag is the default when nothing is stored and is what setLocale writes for
        // null, so both mean "no choice".
        return TextUtils.isEmpty(tag) ? null : Locale.forLanguageTag(tag);
    }

    @Override
    public void setLocale(Locale locale) {
        GlobalSP.getInstance().putString(KEY_LANGUAGE, locale == null ? "" : locale.toLanguageTag());
        // LocaleCache is updated too so that getCachedLanguage matches without reading GlobalSP.
        LocaleCache.getInstance().setLocale(locale);
    }

    @Override
    public boolean applyLocale(Context context, Locale locale) {
        setLocale(locale);
        // The choice must be stored first, because applyLanguage reads it back through
        // getCurrentLocale.
        applyLanguage(context);
        return localeChanged;
    }

    @Override
    public String getLocaleName(Locale locale) {
        // The flag passed on is whether the current locale's language is "zh".
        return NeoLocaleUtils.getLocaleName(locale, "zh".equals(getCurrentLocale().getLanguage()));
    }

    @Override
    public boolean isLocaleChanged() {
        return localeChanged;
    }

    @Override
    public Locale getCachedLanguage() {
        Locale cached = LocaleCache.getInstance().getLocale();
        // An empty cache falls back to the system locale, just as getLanguageSetting does for
        // GlobalSP.
        return cached != null ? cached : getSystemLocale();
    }

    @Override
    public Locale getLanguageSetting() {
        Locale locale = getLocale();
        return locale != null ? locale : getSystemLocale();
    }

    @Override
    public String toLanguageTag(Locale locale) {
        return NeoLocaleUtils.getLanguageTag(locale);
    }
}
