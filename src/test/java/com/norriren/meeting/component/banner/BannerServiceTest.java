package com.norriren.meeting.component.banner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.lark.sdk.SdkServer;
import com.norriren.meeting.component.net.NeoBizSender;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginRequest;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginResponse;
import com.ss.android.lark.sdk.SdkSender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Home banners: BannerService asks the server for the custom settings and the banners through
 * NeoBizSender, and tells its listener once both have answered.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerServiceTest {

    @Before
    public void setUp() {
        SdkSender.setTransport(new SdkServer());
        SdkSender.SdkResult<GuestLoginResponse> login = SdkSender.sendSyncRequestForResult(Command.GUEST_LOGIN,
                new GuestLoginRequest.Builder(), GuestLoginResponse.ADAPTER::decode);
        assertNull(login.errorResult);
    }

    @After
    public void tearDown() {
        SdkSender.setTransport(null);
    }

    /**
     * NeoBizTask hands its answers to the main looper, so the test runs it while it waits.
     */
    private static void saveJoinedMeeting(String value) throws InterruptedException {
        CountDownLatch saved = new CountDownLatch(1);
        NeoBizSender.setUserCustomSettings(Collections.singletonMap(BannerService.State.HAS_JOINED_MEETING, value))
                .subscribe(response -> saved.countDown());
        assertTrue(await(saved));
    }

    private static boolean request(BannerService service) throws InterruptedException {
        CountDownLatch told = new CountDownLatch(1);
        service.requestBanners(told::countDown);
        return await(told);
    }

    /**
     * Waits at most five seconds. The main looper is idled only from its own thread (from another
     * thread Robolectric hands idle() to the looper and waits for it); every wait has a deadline,
     * so a lost answer fails the test instead of holding the JVM.
     */
    private static boolean await(CountDownLatch latch) throws InterruptedException {
        Looper main = Looper.getMainLooper();
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            if (main.getThread() == Thread.currentThread()) {
                shadowOf(main).idle();
            }
            if (latch.await(20, TimeUnit.MILLISECONDS)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void requestReadsTheJoinedMeetingSettingAndTellsTheListener() throws Exception {
        saveJoinedMeeting("true");
        BannerService service = new BannerService();

        assertTrue(request(service));
        assertTrue(service.getHasJoinedMeeting());
        assertTrue(service.getBanners().isEmpty());
    }

    @Test
    public void onlyTheExactValueTrueCountsAsJoined() throws Exception {
        saveJoinedMeeting("yes");
        BannerService service = new BannerService();
        service.setHasJoinedMeeting(true);

        assertTrue(request(service));
        assertFalse(service.getHasJoinedMeeting());
    }
}
