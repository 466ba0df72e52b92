package com.norriren.meeting.component.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.lark.sdk.SdkServer;
import com.norriren.meeting.component.banner.base.BannerModel;
import com.norriren.meeting.component.banner.base.IBannerListener;
import com.ss.android.lark.SpInit;
import com.ss.android.lark.pb.videoconference.v1.Banner;
import com.ss.android.lark.pb.videoconference.v1.BannerType;
import com.ss.android.lark.pb.videoconference.v1.Icon;
import com.ss.android.lark.pb.videoconference.v1.Position;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginRequest;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginResponse;
import com.ss.android.lark.sdk.SdkSender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Home banners: the server's banners come out by weight; a banner that reached its appear or
 * reject limit, or is still cooling down since it was last shown, stays out, while the help banner
 * skips those limits.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerManagerTest {
    private static final int PROMO = 10;
    private static final int TIP = 11;
    private static final int COOLING = 12;

    private CountDownLatch told;
    private final IBannerListener listener = () -> told.countDown();

    private static Banner banner(int id, int weight, int cooldownDays, int maxAppear, int maxReject) {
        return new Banner(id, "banner " + id, weight, Position.MAINPAGE, Icon.INFO, true, BannerType.INFO, "content " + id, "",
                new ArrayList<>(), cooldownDays, maxAppear, maxReject, 0L);
    }

    @Before
    public void setUp() {
        SpInit.init(RuntimeEnvironment.getApplication(), () -> "user", null);
        SdkServer server = new SdkServer();
        SdkSender.setTransport(server);
        SdkSender.SdkResult<GuestLoginResponse> login = SdkSender.sendSyncRequestForResult(Command.GUEST_LOGIN,
                new GuestLoginRequest.Builder(), GuestLoginResponse.ADAPTER::decode);
        assertNull(login.errorResult);
        server.setBanners(Arrays.asList(
                banner(PROMO, 5, 0, 2, 1),
                banner(BannerConstants.ID_HELP_BANNER, 1, 0, 0, 0),
                banner(TIP, 3, 0, 3, 1),
                banner(COOLING, 4, 7, 3, 3)));
        BannerManager.getInstance().reset();
        BannerManager.getInstance().addListener(listener);
    }

    @After
    public void tearDown() {
        BannerManager.getInstance().reset();
        SdkSender.setTransport(null);
    }

    /** Refreshes as the home page does and takes every banner that passed, in order. */
    private List<Integer> refresh() throws InterruptedException {
        told = new CountDownLatch(1);
        BannerManager.getInstance().refreshBanner();
        long deadline = System.currentTimeMillis() + 5000;
        while (told.getCount() > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            told.await(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(0, told.getCount());
        List<Integer> ids = new ArrayList<>();
        for (BannerModel model = BannerManager.getInstance().pollBanner(); model != null;
             model = BannerManager.getInstance().pollBanner()) {
            ids.add(model.getId());
        }
        return ids;
    }

    @Test
    public void limitsKeepBannersOutButNotTheHelpBanner() throws Exception {
        // shown a week ago: out of its cooling period
        BannerSpUtils.setLastShowDate(COOLING, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
        assertEquals(Arrays.asList(BannerConstants.ID_HELP_BANNER, TIP, COOLING, PROMO), refresh());

        // PROMO appeared twice (its limit), TIP was closed once (its limit), COOLING was just shown
        BannerSpUtils.incrementAppearTimes(PROMO);
        BannerSpUtils.incrementAppearTimes(PROMO);
        BannerSpUtils.incrementRejectTimes(TIP);
        BannerSpUtils.setLastShowDate(COOLING, System.currentTimeMillis());
        assertEquals(Arrays.asList(BannerConstants.ID_HELP_BANNER), refresh());
    }

    @Test
    public void helpIsOfferedToNewUsersUntilTheyTurnItDown() throws Exception {
        // new here, never in a meeting (the server's joined-meeting setting is unset)
        refresh();
        assertTrue(BannerManager.getInstance().shouldShowHelp());
        // a rejection recorded under 3 turns the help off
        BannerSpUtils.incrementRejectTimes(3);
        assertTrue(!BannerManager.getInstance().shouldShowHelp());
    }
}
