package com.norriren.meeting.app.main.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.lark.sdk.Sdk;
import com.norriren.meeting.app.AppStartTest;
import com.norriren.meeting.app.Screens;
import com.norriren.meeting.app.main.app.MainActivity;
import com.norriren.meeting.app.main.app.detail.MineActivity;
import com.norriren.meeting.neologin.NeoAccountManager;
import com.ss.android.lark.main.R;
import com.ss.android.lark.pb.videoconference.v1.Banner;
import com.ss.android.lark.pb.videoconference.v1.BannerType;
import com.ss.android.lark.pb.videoconference.v1.Icon;
import com.ss.android.lark.pb.videoconference.v1.Position;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.lark.passportserver.PassportStandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Home when signed in, from the start: a user signs in through the app's sign-in (passport
 * stand-in); home then greets them by the name the server holds, shows the server's banner, the
 * avatar opens the user centre and "start meeting" starts one.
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
        Sdk.getServer().setBanners(Collections.emptyList());
        Screens.signOut();
        Screens.closeAll();
        GlobalSP.getInstance().putBoolean("guide_user_policy_agreed", false);
    }

    @Test
    public void signedInHomeGreetsTheUserAndOpensProfileAndMeeting() throws Exception {
        String userId = Sdk.getServer().addUser("Dana Wu", "+8613800000009", "dana@example.com");
        Sdk.getServer().setBanners(Collections.singletonList(new Banner(10, "Webinar", 5, Position.MAINPAGE, Icon.INFO,
                true, BannerType.INFO, "Webinar on Friday", "", new ArrayList<>(), 0, 2, 1, 0L)));
        Activity main = Screens.open(MainActivity.class).get();

        Screens.signIn(main, passport, "dana@example.com", userId);

        assertTrue(NeoAccountManager.getInstance().isLarkLogin());
        assertEquals(userId, NeoAccountManager.getInstance().getAccountId());
        Screens.waitFor(() -> {
            TextView greeting = main.findViewById(R.id.tv_user_name);
            return greeting != null && greeting.isShown() && "Hi, Dana Wu".equals(greeting.getText().toString());
        });

        // The server's banner shows on the signed-in home.
        View home = main.findViewById(R.id.tv_user_name);
        while (home.findViewById(R.id.layout_banner_container) == null) {
            home = (View) home.getParent();
        }
        ViewGroup banners = home.findViewById(R.id.layout_banner_container);
        Screens.waitFor(() -> banners.isShown() && shows(banners, "Webinar on Friday"));

        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.username_container).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(MineActivity.class.getName(), profile.getComponent().getClassName());

        main.findViewById(R.id.meeting_now).performClick();
        Intent meeting = HomeNotLoggedInFragmentTest.waitForStartedActivity(main);
        assertTrue(meeting.getComponent().getClassName(), meeting.getComponent().getClassName().contains("Preview"));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
