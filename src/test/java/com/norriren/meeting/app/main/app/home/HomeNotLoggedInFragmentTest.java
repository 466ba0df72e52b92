package com.norriren.meeting.app.main.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.norriren.meeting.app.AppStartTest;
import com.norriren.meeting.app.main.app.MainActivity;
import com.norriren.meeting.neologin.NeoAccountManager;
import com.ss.android.lark.util.share_preference.GlobalSP;

import com.norriren.meeting.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Home when signed out, from the start with consent given: join a meeting as a guest (guest login
 * at the server, then the meeting-number preview) and sign in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.ConsentGivenApplication.class)
public class HomeNotLoggedInFragmentTest {

    @After
    public void forgetConsentAndGuest() {
        Screens.closeAll();
        NeoAccountManager.getInstance().clearGuestLogin();
        GlobalSP.getInstance().putBoolean("guide_user_policy_agreed", false);
    }

    @Test
    public void joinAsGuestLogsInAndOpensMeetingNumberPreview() throws Exception {
        NeoAccountManager.getInstance().clearGuestLogin();
        Activity main = Screens.open(MainActivity.class).get();
        assertEquals(main.getString(com.ss.android.lark.main.R.string.neo_join_meeting), Screens.wordOf(main.findViewById(com.ss.android.lark.main.R.id.join_meeting)));
        assertEquals(main.getString(com.ss.android.lark.main.R.string.View_N_StartMeeting), Screens.wordOf(main.findViewById(com.ss.android.lark.main.R.id.meeting_now)));

        main.findViewById(com.ss.android.lark.main.R.id.join_meeting).performClick();

        Intent next = waitForStartedActivity(main);
        assertTrue(NeoAccountManager.getInstance().isGuestLogin());
        assertFalse(NeoAccountManager.getInstance().getAccountId().isEmpty());
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Preview"));
    }

    @Test
    public void signInOpensTheSignInScreen() throws Exception {
        Activity main = Screens.open(MainActivity.class).get();
        assertEquals(main.getString(com.ss.android.lark.main.R.string.neo_sign_in), Screens.wordOf(main.findViewById(com.ss.android.lark.main.R.id.bt_sign_in)));

        main.findViewById(com.ss.android.lark.main.R.id.bt_sign_in).performClick();

        Intent next = waitForStartedActivity(main);
        assertNotNull(next.getComponent());
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().startsWith("com.ss.lark.signinsdk"));
    }

    static Intent waitForStartedActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no activity started");
    }
}
