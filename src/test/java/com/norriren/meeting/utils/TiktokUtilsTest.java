/*
 * Sets up the TikTok open API factory with a client key, clears the static
 * TiktokUtils.authCallback and builds a plain activity for each test; the callback records which
 * ITikTokAuth method ran in calls. One test installs a TikTok with SDK version 4 and checks the
 * authorization intent that authorize starts. The other checks that no install and a version-3
 * install each report their case, start nothing and store no callback.
 */
package com.norriren.meeting.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;
import com.bytedance.sdk.open.tiktok.TikTokOpenConfig;
import com.norriren.meeting.app.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Livestream binding: TiktokUtils.authorize sends the authorization request to TikTok only when an
 * app with SDK version 4 or newer is installed, and otherwise tells the caller why not.
 */
@RunWith(RobolectricTestRunner.class)
public class TiktokUtilsTest {
    /**
     * Package of the TikTok app the intent targets; the component is this package plus
     * .openauthorize.AwemeAuthorizedActivity.
     */
    private static final String TRILL = "com.ss.android.ugc.trill";

    private final List<String> calls = new ArrayList<>();
    private final TiktokUtils.ITikTokAuth callback = new TiktokUtils.ITikTokAuth() {
        @Override
        public void onUninstalled() {
            calls.add("uninstalled");
        }

        @Override
        public void onAuthSuccess() {
            calls.add("success");
        }

        @Override
        public void onLowVersionInstalled() {
            calls.add("low");
        }

        @Override
        public void onAuthFailed() {
            calls.add("failed");
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        TikTokOpenApiFactory.init(new TikTokOpenConfig("client-key"));
        // authCallback is static, so it is cleared before and after each test to keep one test's
        // callback out of another's assertions.
        TiktokUtils.authCallback = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TiktokUtils.authCallback = null;
    }

    @Test
    public void authorizeSendsTheRequestToAnInstalledTikTok() {
        Screens.installTikTok(activity, 4);

        TiktokUtils.authorize(activity, TiktokUtils.AuthSource.MEETING, callback);

        // Returns the next intent started from the activity and consumes it, or null if none was
        // started.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals(new ComponentName(TRILL, TRILL + ".openauthorize.AwemeAuthorizedActivity"), sent.getComponent());
        // The source travels as the state, so the answer can be routed back to the meeting.
        assertEquals("MEETING", sent.getStringExtra("tiktok_open_state"));
        // Names the activity in this app that TikTok answers to.
        assertEquals("com.norriren.meeting.tiktokapi.TikTokEntryActivity", sent.getStringExtra("tiktok_open_caller_entry"));
        // The callback is kept until TikTok answers; none of its methods has run yet, so calls is
        // still empty.
        assertSame(callback, TiktokUtils.authCallback);
        assertEquals(0, calls.size());
    }

    @Test
    public void authorizeReportsAMissingOrOldTikTokWithoutSending() {
        // Nothing has been installed in this test yet, so the first call finds no TikTok.
        TiktokUtils.authorize(activity, TiktokUtils.AuthSource.SETTING, callback);
        assertEquals("uninstalled", calls.get(0));

        // Version 3 is below the required 4, so authorize reports low instead of sending.
        Screens.installTikTok(activity, 3);
        TiktokUtils.authorize(activity, TiktokUtils.AuthSource.SETTING, callback);
        assertEquals("low", calls.get(1));

        // Neither call started an activity or stored the callback.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(TiktokUtils.authCallback);
    }
}
