package com.ss.lark.signinsdk.entity;

import java.util.Locale;

/**
 * Environment the host gives the SDK (ISigninConfig.getCommonEnv): the language in use, who to
 * tell when the user changes it, and whether the app runs overseas.
 */
public class CommonEnv {
    private LanguageEnv languageEnv;
    private boolean overSea;

    public CommonEnv(LanguageEnv languageEnv) {
        this.languageEnv = languageEnv;
    }

    public LanguageEnv getLanguageEnv() {
        return languageEnv;
    }

    public boolean isOverSea() {
        return overSea;
    }

    public void setOverSea(boolean overSea) {
        this.overSea = overSea;
    }

    public static class LanguageEnv {
        private Locale locale;
        private ILanguageChangeListener languageChangeListener;

        public LanguageEnv(Locale locale, ILanguageChangeListener languageChangeListener) {
            this.locale = locale;
            this.languageChangeListener = languageChangeListener;
        }

        public Locale getLocale() {
            return locale;
        }

        public ILanguageChangeListener getLanguageChangeListener() {
            return languageChangeListener;
        }
    }

    /**
     * Returns true when the host handled the change itself.
     */
    public interface ILanguageChangeListener {
        boolean onLanguageChange(Locale locale);
    }
}
