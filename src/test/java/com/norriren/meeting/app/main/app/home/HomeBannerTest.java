package com.norriren.meeting.app.main.app.home;

import static com.norriren.meeting.app.main.app.home.HomeLoggedInFragmentTest.banners;
import static com.norriren.meeting.app.main.app.home.HomeLoggedInFragmentTest.shows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.lark.sdk.Sdk;
import com.norriren.meeting.app.AppStartTest;
import com.norriren.meeting.app.Screens;
import com.norriren.meeting.app.main.app.MainActivity;
import com.norriren.meeting.component.banner.BannerSpUtils;
import com.ss.android.lark.main.R;
import com.ss.android.lark.pb.videoconference.v1.Banner;
import com.ss.android.lark.pb.videoconference.v1.BannerType;
import com.ss.android.lark.pb.videoconference.v1.Icon;
import com.ss.android.lark.pb.videoconference.v1.Position;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The signed-in home's banners when the user leaves the app and comes back: a closed banner stays
 * away for its cooling days, then shows again. A class of its own, since the app follows its
 * screens' lifecycle only in the first app of a process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.ConsentGivenApplication.class)
public class HomeBannerTest {
    @ClassRule
    public static final Screens.Passport PASSPORT = new Screens.Passport();

    @Test
    public void closedBannerStaysAwayForItsCoolingDays() throws Exception {
        String userId = Sdk.getServer().addUser("Lea Moe", "+8613800000016", "lea@example.com");
        Sdk.getServer().setBanners(Arrays.asList(
                new Banner(20, "Survey", 1, Position.MAINPAGE, Icon.INFO, true, BannerType.INFO, "Take our survey", "",
                        new ArrayList<>(), 3, 9, 9, 0L),
                new Banner(21, "Webinar", 5, Position.MAINPAGE, Icon.INFO, true, BannerType.INFO, "Webinar on Friday", "",
                        new ArrayList<>(), 0, 9, 9, 0L)));
        ActivityController<MainActivity> controller = Screens.open(MainActivity.class);
        Activity main = controller.get();
        Screens.signIn(main, PASSPORT.server(), "+86 13800000016", userId);
        Screens.waitFor(() -> main.findViewById(R.id.tv_user_name) != null && main.findViewById(R.id.tv_user_name).isShown());
        ViewGroup banners = banners(main);
        Screens.waitFor(() -> shows(banners, "Take our survey"));

        banners.findViewById(com.norriren.meeting.component.R.id.iv_bt_close_banner).performClick();
        assertEquals(0, banners.getChildCount());
        // Leaving the app and coming back pulls the banners again: the next one shows instead.
        Screens.leaveAndComeBack(controller);
        Screens.waitFor(() -> shows(banners, "Webinar on Friday"));

        // Three days on, the closed banner is out of its cooling days and shows again.
        BannerSpUtils.setLastShowDate(20, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3));
        Screens.leaveAndComeBack(controller);
        Screens.waitFor(() -> shows(banners, "Take our survey"));
    }
}
