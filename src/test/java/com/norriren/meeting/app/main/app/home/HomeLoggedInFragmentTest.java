package com.norriren.meeting.app.main.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.lark.sdk.Sdk;
import com.norriren.meeting.app.AppStartTest;
import com.norriren.meeting.app.LocalRecorder;
import com.norriren.meeting.app.Screens;
import com.norriren.meeting.app.main.app.MainActivity;
import com.norriren.meeting.app.main.app.detail.MineActivity;
import com.norriren.meeting.app.main.router.RouterActivity;
import com.norriren.meeting.contact.ContactScreenRule;
import com.norriren.meeting.integrator.provider.ContactModuleProvider;
import com.norriren.meeting.neologin.NeoAccountManager;
import com.ss.android.lark.main.R;
import com.ss.android.lark.pb.videoconference.v1.Banner;
import com.ss.android.lark.pb.videoconference.v1.BannerType;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GetInvitedURLRequest;
import com.ss.android.lark.pb.videoconference.v1.GetInvitedURLResponse;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginRequest;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginResponse;
import com.ss.android.lark.pb.videoconference.v1.Icon;
import com.ss.android.lark.pb.videoconference.v1.Position;
import com.ss.android.lark.pb.videoconference.v1.SetAccessTokenRequest;
import com.ss.android.lark.pb.videoconference.v1.SetAccessTokenResponse;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.SmEvents;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;
import com.ss.android.vc.meeting.module.preview.launch.MeetingPreviewLaunchActivity;
import com.ss.android.vc.service.impl.VideoChatService;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Home when signed in, from the start: a user signs in through the app's sign-in (passport
 * stand-in); home then greets them by the name the server holds, shows the server's banner, the
 * avatar opens the user centre and "start meeting" starts one (both taps reach the event-log host); a pending invitation is accepted,
 * the inviter then showing in the contacts tab home switches to, as it is for a link opened while
 * signed in; a user on a call at the server is returned to it; and during a meeting "start" turns into "back to meeting".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.ConsentGivenApplication.class)
public class HomeLoggedInFragmentTest {
    @ClassRule
    public static final Screens.Passport PASSPORT = new Screens.Passport();
    @ClassRule
    public static final LocalRecorder EVENT_LOG = new LocalRecorder("neo.applog.url", "")
            .answer("/device_register/", "{\"device_id\":\"6001\",\"install_id\":\"7001\"}");

    @After
    public void signOut() {
        for (Meeting meeting : com.ss.android.vc.meeting.framework.manager.MeetingManager.getInstance().getAllMeetings()) {
            MeetingScreenTestBase.send(meeting, SmEvents.EVENT_LEAVE);
        }
        MeetingScreenTestBase.waitFor("all meetings over", () -> !VideoChatService.inst().isOngoing());
        Sdk.getServer().setBanners(Collections.emptyList());
        Screens.signOutAndCloseAll();
    }

    @Test
    public void signedInHomeGreetsTheUserAndOpensProfileAndMeeting() throws Exception {
        String userId = Sdk.getServer().addUser("Dana Wu", "+8613800000009", "dana@example.com");
        Sdk.getServer().setBanners(Collections.singletonList(new Banner(10, "Webinar", 5, Position.MAINPAGE, Icon.INFO,
                true, BannerType.INFO, "Webinar on Friday", "", new ArrayList<>(), 0, 2, 1, 0L)));
        Activity main = Screens.open(MainActivity.class).get();

        Screens.signIn(main, PASSPORT.server(), "+86 13800000009", userId);

        assertTrue(NeoAccountManager.getInstance().isLarkLogin());
        assertEquals(userId, NeoAccountManager.getInstance().getAccountId());
        Screens.waitFor(() -> {
            TextView greeting = main.findViewById(R.id.tv_user_name);
            return greeting != null && greeting.isShown() && "Hi, Dana Wu".equals(greeting.getText().toString());
        });

        // The server's banner shows on the signed-in home.
        ViewGroup banners = banners(main);
        Screens.waitFor(() -> banners.isShown() && shows(banners, "Webinar on Friday"));

        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.username_container).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(MineActivity.class.getName(), profile.getComponent().getClassName());

        main.findViewById(R.id.meeting_now).performClick();
        Intent meeting = HomeNotLoggedInFragmentTest.waitForStartedActivity(main);
        assertTrue(meeting.getComponent().getClassName(), meeting.getComponent().getClassName().contains("Preview"));
        // Both taps reach the event-log host under the device it registered.
        Screens.waitFor(() -> EVENT_LOG.received("/service/2/app_log/", "device_id=6001", "\"action_name\":\"user_center\"")
                && EVENT_LOG.received("/service/2/app_log/", "device_id=6001", "\"action_name\":\"start_meeting\""));
    }

    /** The app link of the invitation that a user fetched. */
    private static Uri invitationLink(String inviter) throws Exception {
        String url = before(inviter, () -> {
            GetInvitedURLRequest.Builder retrieve = new GetInvitedURLRequest.Builder();
            retrieve.operationType = GetInvitedURLRequest.InvitedURLOperationType.RETRIEVE;
            retrieve.oldInvitedURL = "";
            return SdkSender.sendSyncRequestForResult(Command.NEO_GET_INVITED_URL, retrieve,
                    GetInvitedURLResponse.ADAPTER::decode).data.invitedURL;
        });
        return Uri.parse("larkm://meeting/applink/i?code=" + url.substring(url.lastIndexOf('/') + 1));
    }

    /** What a user did at the server on this device before (in a session of theirs); a guest's again after it. */
    private static <T> T before(String userId, Callable<T> action) throws Exception {
        Sdk.getServer().addSession(userId + "-session", userId);
        SdkSender.sendSyncRequestForResult(Command.SET_ACCESS_TOKEN, new SetAccessTokenRequest.Builder()
                .setUserId(userId).setAccessToken(userId + "-session").setAccessKey(""), SetAccessTokenResponse.ADAPTER::decode);
        T result = action.call();
        SdkSender.sendSyncRequestForResult(Command.GUEST_LOGIN, new GuestLoginRequest.Builder(), GuestLoginResponse.ADAPTER::decode);
        return result;
    }

    @Test
    public void pendingInvitationIsAcceptedOnSignedInHome() throws Exception {
        // Erin, on her phone, fetches her invitation link.
        Uri link = invitationLink(Sdk.getServer().addUser("Erin Lee", "+8613800000010", "erin@example.com"));
        // Fay opens it: the link reaches the main screen as RouterActivity hands it on.
        String userId = Sdk.getServer().addUser("Fay Kim", "+8613800000011", "fay@example.com");
        // The contacts permission was asked on this device before.
        GlobalSP.getInstance().putBoolean("is_first_request_contact_permission", false);
        Activity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("extra_uri_from_link", link)).get();
        Screens.waitFor(() -> !ContactModuleProvider.getModule().getInvitationLinks().isEmpty());

        Screens.signIn(main, PASSPORT.server(), "+86 13800000011", userId);

        // Home accepts the pending invitation once signed in; the server's answer drops the
        // pending link (an error keeps it), and home switches to the contacts tab, where Erin,
        // now Fay's contact at the server, shows.
        Screens.waitFor(() -> ContactModuleProvider.getModule().getInvitationLinks().isEmpty());
        Screens.waitFor(() -> contactsTabShows(main, "Erin Lee"));
    }

    @Test
    public void invitationLinkOpenedWhileSignedInAddsTheInviter() throws Exception {
        String ivy = Sdk.getServer().addUser("Ivy Tan", "+8613800000013", "ivy@example.com");
        Uri link = invitationLink(ivy);
        String userId = Sdk.getServer().addUser("Jon Park", "+8613800000014", "jon@example.com");
        GlobalSP.getInstance().putBoolean("is_first_request_contact_permission", false);
        ActivityController<MainActivity> controller = Screens.open(MainActivity.class);
        Activity main = controller.get();
        Screens.signIn(main, PASSPORT.server(), "+86 13800000014", userId);
        Screens.waitFor(() -> main.findViewById(R.id.tv_user_name) != null && main.findViewById(R.id.tv_user_name).isShown());
        skipStartedActivities(main);

        Activity router = Screens.open(RouterActivity.class, new Intent(Intent.ACTION_VIEW, link)).get();
        Intent forward = shadowOf(router).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), forward.getComponent().getClassName());
        assertTrue(router.isFinishing());
        // The system hands the open main screen (singleTask) the intent that brings it forward.
        controller.newIntent(forward);

        // Ivy is Jon's contact at the server now, and shows in the contacts tab home switches to.
        Screens.waitFor(() -> ContactScreenRule.serverContacts().stream().anyMatch(c -> ivy.equals(c.user_id)));
        Screens.waitFor(() -> contactsTabShows(main, "Ivy Tan"));
    }

    @Test
    public void signingInWhileOnACallAtTheServerReturnsToThatMeeting() throws Exception {
        String userId = Sdk.getServer().addUser("Kim Roe", "+8613800000015", "kim@example.com");
        // Kim is still in the meeting she started on this device before.
        String meetingId = before(userId, () -> Sdk.getServer().getVideoChats().meetAs(userId, "Standup"));
        Activity main = Screens.open(MainActivity.class).get();

        Screens.signIn(main, PASSPORT.server(), "+86 13800000015", userId);

        MeetingScreenTestBase.waitFor("back in the meeting", () -> VideoChatService.inst().isOnTheCall());
        assertEquals(meetingId, VideoChatService.inst().getOnGoingMeeting().getMeetingId());
    }

    @Test
    public void ongoingMeetingTurnsStartIntoReturnToMeeting() throws Exception {
        String userId = Sdk.getServer().addUser("Gus Hall", "+8613800000012", "gus@example.com");
        ActivityController<MainActivity> controller = Screens.open(MainActivity.class);
        Activity main = controller.get();
        Screens.signIn(main, PASSPORT.server(), "+86 13800000012", userId);
        Screens.waitFor(() -> main.findViewById(R.id.tv_user_name) != null && main.findViewById(R.id.tv_user_name).isShown());
        skipStartedActivities(main);
        main.findViewById(R.id.meeting_now).performClick();
        Intent preview = HomeNotLoggedInFragmentTest.waitForStartedActivity(main);
        assertEquals(MeetingPreviewLaunchActivity.class.getName(), preview.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity page = Screens.open(MeetingPreviewLaunchActivity.class, preview).get();
        page.findViewById(com.ss.android.vc.R.id.vc_preview_join_btn).performClick();
        MeetingScreenTestBase.waitFor("on the call", () -> VideoChatService.inst().isOnTheCall());

        controller.pause().resume();

        TextView label = main.findViewById(R.id.tv_meeting_now);
        assertEquals(main.getString(R.string.View_N_BackToMeeting), label.getText().toString());
        assertFalse(main.findViewById(R.id.join_meeting).isEnabled());
        skipStartedActivities(main);
        main.findViewById(R.id.meeting_now).performClick();
        Intent back = HomeNotLoggedInFragmentTest.waitForStartedActivity(main);
        assertEquals(ByteRTCMeetingActivity.class.getName(), back.getComponent().getClassName());
    }

    /** On a desktop (a free-form window screen) the tab bar stands upright, and every tab in it has a width. */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp")
    public void onADesktopEveryTabIsShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_FREEFORM_WINDOW_MANAGEMENT, true);
        String userId = Sdk.getServer().addUser("Ivy Fox", "+8613800000041", "ivy@example.com");
        Activity main = Screens.open(MainActivity.class).get();
        Screens.signIn(main, PASSPORT.server(), "+86 13800000041", userId);
        ViewGroup tabs = main.findViewById(R.id.main_tab);
        Screens.waitFor(() -> tabs.isShown() && tabs.getChildCount() > 1 && tabs.getHeight() > 0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertTrue("tab " + i + " is " + tabs.getChildAt(i).getWidth() + " wide", tabs.getChildAt(i).getWidth() > 0);
        }
    }

    /** Forgets the screens started so far (sign-in pages, the meeting page the start opened). */
    private static void skipStartedActivities(Activity main) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null
                || shadowOf(main).getNextStartedActivity() != null) {
            // already started
        }
    }

    private static boolean contactsTabShows(Activity main, String name) {
        RecyclerView contacts = main.findViewById(com.norriren.meeting.contact.R.id.contactRecyclerView);
        if (contacts == null || !contacts.isShown()) {
            return false;
        }
        ContactScreenRule.layout(contacts);
        return shows(contacts, name);
    }

    /** The banner container of the signed-in home (the signed-out home has one too). */
    static ViewGroup banners(Activity main) {
        View home = main.findViewById(R.id.tv_user_name);
        while (home.findViewById(R.id.layout_banner_container) == null) {
            home = (View) home.getParent();
        }
        return home.findViewById(R.id.layout_banner_container);
    }

    static boolean shows(View view, String text) {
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
