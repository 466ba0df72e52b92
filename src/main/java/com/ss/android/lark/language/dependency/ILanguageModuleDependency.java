/*
 * Host-supplied needs of the language module: a language-switch flag and a Context.
 */
package com.ss.android.lark.language.dependency;

import android.content.Context;

public interface ILanguageModuleDependency {
    interface IFeatureGatingDependency {

    }
    boolean isLanguageSwitchEnabled();
    Context getContext();

}
