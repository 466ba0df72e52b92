/*
 * Host-app language hooks: the current and cached Locale, and registration of a listener for
 * changes.
 */
package com.ss.android.vc.dependency;

import java.util.Locale;

public interface ILanguageDependency {

    Locale getLanguageSetting();

    Locale getCacheLanguageSetting();

    void registerLanguageChangeListener(IOnLanguageChangeListener listener);

}
