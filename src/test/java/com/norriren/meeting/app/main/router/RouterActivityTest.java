/*
 * Two tests open RouterActivity with the same VIEW intent for one link, each under its own
 * application set by a per-method @Config: one with consent stored, one a fresh NeoApplication.
 * The started intents are read in order, since getNextStartedActivity hands out the oldest one
 * first and removes it. @After closes screens and clears the stored consent flag, which both tests
 * depend on.
 */
package com.norriren.meeting.app.main.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.norriren.meeting.app.AppStartTest;
import com.norriren.meeting.app.NeoApplication;
import com.norriren.meeting.app.main.app.MainActivity;
import com.ss.android.lark.util.share_preference.GlobalSP;

import com.norriren.meeting.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Deep links from the start: a meeting link opens the join-by-number preview with the number; before
 * the privacy consent the link is handed to MainActivity (extra_uri_from_link) for later.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterActivityTest {

    /**
     * The number in the query is the value the preview intent must carry in some extra.
     */
    private static final Uri LINK = Uri.parse("larkm://meeting.example/applink/meeting/join?no=123456789");

    @After
    public void forgetConsent() {
        Screens.closeAll();
        GlobalSP.getInstance().putBoolean("guide_user_policy_agreed", false);
    }

    @Test
    @Config(application = AppStartTest.ConsentGivenApplication.class)
    public void meetingLinkOpensTheNumberPreview() throws Exception {
        Activity router = Screens.open(RouterActivity.class, new Intent(Intent.ACTION_VIEW, LINK)).get();

        // The main screen opens first, under the preview (the link's handler asks to go back to the app).
        assertEquals(MainActivity.class.getName(), shadowOf(router).getNextStartedActivity().getComponent().getClassName());
        // The second started intent is the preview, started after the main screen.
        Intent next = shadowOf(router).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Preview"));
        // The preview's key for the number is not pinned down; carries accepts it under any key.
        assertTrue(carries(next.getExtras(), "123456789"));
        assertTrue(router.isFinishing());
    }

    @Test
    @Config(application = NeoApplication.class)
    public void beforeConsentTheLinkWaitsInMainActivity() {
        Activity router = Screens.open(RouterActivity.class, new Intent(Intent.ACTION_VIEW, LINK)).get();

        Intent next = shadowOf(router).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Before consent the link is not routed: the same Uri travels to the main screen as a
        // parcelable extra.
        assertEquals(LINK, next.getParcelableExtra("extra_uri_from_link"));
    }

    /**
     * Compares the given value with String.valueOf of every extra, so a number stored as the long
     * 123456789 or as the string "123456789" both match. A null value becomes "null", and a null
     * bundle throws.
     */
    private static boolean carries(Bundle extras, String value) {
        for (String key : extras.keySet()) {
            if (value.equals(String.valueOf(extras.get(key)))) {
                return true;
            }
        }
        return false;
    }
}
