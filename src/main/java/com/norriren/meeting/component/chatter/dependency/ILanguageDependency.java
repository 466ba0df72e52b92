/*
 * Supplies two locales: a current one and a system one.
 */
package com.norriren.meeting.component.chatter.dependency;

import java.util.Locale;

public interface ILanguageDependency {

    Locale getCurrentLocale();

    Locale getSystemLocale();

}
