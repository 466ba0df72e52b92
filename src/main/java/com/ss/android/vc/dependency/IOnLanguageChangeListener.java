/*
 * A callback that receives the previous and the new Locale when the language changes.
 */
package com.ss.android.vc.dependency;

import java.util.Locale;

/**
 * 语言变化的监听器
 */
public interface IOnLanguageChangeListener {

    void onLanguageChange(Locale oldLocale, Locale newLocale);
}
