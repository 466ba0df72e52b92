/*
 * Get and set access to a single cached Locale.
 */
package com.ss.android.lark.language.service;

import java.util.Locale;

public interface ILocaleCache {

    Locale getLocale();

    void setLocale(Locale locale);
}
