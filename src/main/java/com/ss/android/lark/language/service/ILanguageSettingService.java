package com.ss.android.lark.language.service;

import android.content.Context;

import com.ss.android.lark.language.LanguageModule;

import java.util.Locale;

/**
 * The app's language: the user's choice (or the system's language when none is chosen), the
 * locale the app's resources use, and listeners told when it changes.
 */
public interface ILanguageSettingService {

    /** The locale the app shows now: the language setting narrowed to a supported one. */
    Locale getCurrentLocale();

    Locale getSystemLocale();

    /** Puts the current locale into the context's resources; listeners hear of a change. */
    void applyLanguage(Context context);

    void addLanguageChangeListener(LanguageModule.IOnLanguageChangeListener listener);

    void addLanguageChangeListener(Context context, LanguageModule.IOnLanguageChangeListener listener);

    /** The language the user chose; null when the app follows the system. */
    Locale getLocale();

    /** Chooses a language (null: follow the system). */
    void setLocale(Locale locale);

    /**
     * Chooses the language and applies it to the context.
     *
     * @return true when the app's locale changed.
     */
    boolean applyLocale(Context context, Locale locale);

    String getLocaleName(Locale locale);

    /** True when the last applyLanguage changed the app's locale. */
    boolean isLocaleChanged();

    /** The language setting as last cached in memory. */
    Locale getCachedLanguage();

    /** The chosen language, or the system's when none is chosen. */
    Locale getLanguageSetting();

    String toLanguageTag(Locale locale);
}
