package com.norriren.meeting.app.main.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bytedance.lark.sdk.Sdk;
import com.norriren.meeting.app.AppStartTest;
import com.norriren.meeting.app.Screens;
import com.norriren.meeting.app.main.app.MainActivity;
import com.norriren.meeting.app.main.app.detail.MineActivity;
import com.norriren.meeting.neologin.NeoAccountManager;
import com.ss.android.lark.main.R;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.lark.passportserver.PassportStandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Home when signed in, from the start: a user signs in through the app's sign-in (passport
 * stand-in); home then greets them by the name the server holds, the avatar opens the user centre
 * and "start meeting" starts one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.ConsentGivenApplication.class)
public class HomeLoggedInFragmentTest {
    private static PassportStandInServer passport;

    @BeforeClass
    public static void startPassport() throws Exception {
        passport = Screens.startPassport();
    }

    @AfterClass
    public static void stopPassport() {
        passport.stop();
    }

    @After
    public void signOut() {
        Screens.signOut();
        Screens.closeAll();
        GlobalSP.getInstance().putBoolean("guide_user_policy_agreed", false);
    }

    @Test
    public void signedInHomeGreetsTheUserAndOpensProfileAndMeeting() throws Exception {
        String userId = Sdk.getServer().addUser("Dana Wu", "+8613800000009", "dana@example.com");
        Activity main = Screens.open(MainActivity.class).get();

        Screens.signIn(main, passport, "dana@example.com", userId);

        assertTrue(NeoAccountManager.getInstance().isLarkLogin());
        assertEquals(userId, NeoAccountManager.getInstance().getAccountId());
        Screens.waitFor(() -> {
            TextView greeting = main.findViewById(R.id.tv_user_name);
            return greeting != null && greeting.isShown() && "Hi, Dana Wu".equals(greeting.getText().toString());
        });

        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.username_container).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(MineActivity.class.getName(), profile.getComponent().getClassName());

        main.findViewById(R.id.meeting_now).performClick();
        Intent meeting = HomeNotLoggedInFragmentTest.waitForStartedActivity(main);
        assertTrue(meeting.getComponent().getClassName(), meeting.getComponent().getClassName().contains("Preview"));
    }
}
