/*
 * Tests LanguageSettingService on a device set to en-US, with preferences initialised fresh. Each
 * test gets a new service from setUp. The tests cover four cases: applying a chosen locale to the
 * application's resources while telling listeners, following the system locale when nothing is
 * chosen, falling back to English for an unsupported language, and the Hong Kong cases. For Hong
 * Kong, Chinese is narrowed to Traditional Chinese while English keeps its country.
 */
package com.ss.android.lark.language.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ss.android.lark.SpConfig;
import com.ss.android.lark.SpInit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "en-rUS")
public class LanguageSettingServiceTest {
    private Application app;
    private LanguageSettingService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Preferences are set up with an empty user id and SpConfig(1) before the service is
        // constructed.
        SpInit.init(app, () -> "", new SpConfig(1));
        service = new LanguageSettingService();
    }

    @Test
    public void chosenLanguageIsAppliedAndListenersHearTheChange() {
        final List<Locale[]> changes = new ArrayList<>();
        // Setting and applying US English first gives the later switch a known old locale.
        service.setLocale(Locale.US);
        service.applyLanguage(app);
        // The listener is added after the first apply, so the only change it hears is the switch
        // to Japanese.
        service.addLanguageChangeListener((oldLocale, newLocale) -> changes.add(new Locale[]{oldLocale, newLocale}));

        // applyLocale reports true for a real change. The assertions that follow show that it also
        // updates the app's resource configuration.
        assertTrue(service.applyLocale(app, Locale.JAPAN));
        assertEquals(Locale.JAPAN, service.getLocale());
        assertEquals("ja", app.getResources().getConfiguration().locale.getLanguage());
        assertEquals(1, changes.size());
        assertEquals(Locale.US, changes.get(0)[0]);
        assertEquals(Locale.JAPAN, changes.get(0)[1]);
        // The tag joins language and country with a hyphen, so ja and JP give ja-JP.
        assertEquals("ja-JP", service.toLanguageTag(service.getCurrentLocale()));

        // Applying the same language again is no change.
        service.applyLanguage(app);
        // Reapplying the locale already in force reports no change, and no listener fires, so
        // changes stays at one.
        assertFalse(service.isLocaleChanged());
        assertEquals(1, changes.size());
    }

    @Test
    public void withoutAChoiceTheSystemLanguageIsFollowedAndNarrowedToASupportedOne() {
        service.setLocale(null);
        assertNull(service.getLocale());
        // With no locale chosen, the language setting reported is the system locale.
        assertEquals(service.getSystemLocale(), service.getLanguageSetting());

        // A language the app has no texts for falls back to English.
        service.setLocale(new Locale("sw", "KE"));
        // The fallback is plain English with no country, not the device's en-US.
        assertEquals(Locale.ENGLISH, service.getCurrentLocale());
    }

    @Test
    public void englishInHongKongStaysEnglishWhileChineseThereBecomesTraditional() {
        service.setLocale(new Locale("en", "HK"));
        // en-HK is kept exactly as given, country included.
        assertEquals(new Locale("en", "HK"), service.getCurrentLocale());

        service.setLocale(new Locale("zh", "HK"));
        // zh-HK becomes Locale.TRADITIONAL_CHINESE, which Java defines as zh-TW.
        assertEquals(Locale.TRADITIONAL_CHINESE, service.getCurrentLocale());
    }
}
