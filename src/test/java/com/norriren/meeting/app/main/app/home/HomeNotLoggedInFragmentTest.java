/*
 * Tests that open the main screen under an application with consent already stored, click its
 * controls, and catch whatever activity each click starts through waitForStartedActivity. The
 * tests share process-wide state: the account manager's guest login, the stored consent flag, the
 * open screens and the meeting service. The @After method resets the first three after every test.
 * The guest test ends its own meetings, so a later test never finds a call still going.
 */
package com.norriren.meeting.app.main.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.norriren.meeting.app.AppStartTest;
import com.norriren.meeting.app.main.app.MainActivity;
import android.widget.EditText;
import com.bytedance.lark.sdk.Sdk;
import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.SmEvents;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;
import com.ss.android.vc.meeting.module.preview.meetingnumber.MeetingPreviewMeetingNumberActivity;
import com.ss.android.vc.service.impl.VideoChatService;
import com.norriren.meeting.neologin.NeoAccountManager;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.lark.signinsdk.v1.http.HttpConfig;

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
 * at the server, then the meeting-number preview), sign in, and the agreement line's links to the
 * privacy policy and the terms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.ConsentGivenApplication.class)
public class HomeNotLoggedInFragmentTest {

    /**
     * Runs after every test, pass or fail, so the next test starts signed out, without consent and
     * with no screens open.
     */
    @After
    public void forgetConsentAndGuest() {
        Screens.closeAll();
        NeoAccountManager.getInstance().clearGuestLogin();
        GlobalSP.getInstance().putBoolean("guide_user_policy_agreed", false);
    }

    @Test
    public void joinAsGuestLogsInAndOpensMeetingNumberPreview() throws Exception {
        // Clears any earlier guest login first, so the check below proves that this click logged
        // the guest in.
        NeoAccountManager.getInstance().clearGuestLogin();
        Activity main = Screens.open(MainActivity.class).get();
        assertEquals(main.getString(com.ss.android.lark.main.R.string.neo_join_meeting), Screens.wordOf(main.findViewById(com.ss.android.lark.main.R.id.join_meeting)));
        assertEquals(main.getString(com.ss.android.lark.main.R.string.View_N_StartMeeting), Screens.wordOf(main.findViewById(com.ss.android.lark.main.R.id.meeting_now)));

        // The guest login and the screen it leads to may come after the click returns, so the
        // started intent is polled for rather than read once.
        main.findViewById(com.ss.android.lark.main.R.id.join_meeting).performClick();

        Intent next = waitForStartedActivity(main);
        assertTrue(NeoAccountManager.getInstance().isGuestLogin());
        assertFalse(NeoAccountManager.getInstance().getAccountId().isEmpty());
        // The class is matched only on the substring "Preview", so any preview screen passes; the
        // message argument shows the actual class name on failure.
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Preview"));

        // A right number and a nickname: the guest is on the call and the meeting screen opens.
        String meetingId = Sdk.getServer().getVideoChats().meetAs(Sdk.getServer().addUser("Ann Host", "+8613900000091", "ann.h@example.com"), "Open day");
        // The preview is opened with the very intent the click started, so it gets every extra the
        // home screen put in it.
        Activity page = Screens.open(MeetingPreviewMeetingNumberActivity.class, next).get();
        ((EditText) page.findViewById(com.ss.android.vc.R.id.vc_preview_meeting_number_et)).setText(Sdk.getServer().getVideoChats().meetingNumberOf(meetingId));
        ((EditText) page.findViewById(com.ss.android.vc.R.id.vc_preview_nickname_et)).setText("Gus Guest");
        page.findViewById(com.ss.android.vc.R.id.vc_preview_join_btn).performClick();
        // Joining also finishes asynchronously, so the meeting screen's intent is polled for like
        // the preview's.
        Intent meeting = waitForStartedActivity(page);
        assertEquals(ByteRTCMeetingActivity.class.getName(), meeting.getComponent().getClassName());
        // The service's ongoing meeting must be the one created on the server above, not merely
        // some meeting.
        assertEquals(meetingId, VideoChatService.inst().getOnGoingMeeting().getMeetingId());
        // The next test's sign-in is refused while a meeting goes on.
        for (Meeting made : MeetingManager.getInstance().getAllMeetings()) {
            MeetingScreenTestBase.send(made, SmEvents.EVENT_LEAVE);
        }
        MeetingScreenTestBase.waitFor("all meetings over", () -> !VideoChatService.inst().isOngoing());
    }

    @Test
    public void signInOpensTheSignInScreen() throws Exception {
        Activity main = Screens.open(MainActivity.class).get();
        // The label is compared with the app's own string resource, so the check follows whatever
        // the resources resolve to.
        assertEquals(main.getString(com.ss.android.lark.main.R.string.neo_sign_in), Screens.wordOf(main.findViewById(com.ss.android.lark.main.R.id.bt_sign_in)));

        main.findViewById(com.ss.android.lark.main.R.id.bt_sign_in).performClick();

        Intent next = waitForStartedActivity(main);
        // Checked first so a missing component fails here with a clear message rather than as a
        // null dereference on the next line.
        assertNotNull(next.getComponent());
        // A prefix match on the sign-in SDK's package accepts any of its screens as the first one.
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().startsWith("com.ss.lark.signinsdk"));
    }

    @Test
    public void agreementLineOpensThePrivacyPolicyAndTheTerms() throws Exception {
        Activity main = Screens.open(MainActivity.class).get();
        TextView agreement = main.findViewById(com.ss.android.lark.main.R.id.tv_agree_text);
        // Collects every clickable span over the whole text. The test relies on index 0 being the
        // privacy link and index 1 the terms.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        // onClick is called directly, without touch handling. Each wait takes its intent off the
        // queue, so the second wait sees only the second link's intent.
        links[0].onClick(agreement);
        assertEquals(HttpConfig.getPrivacyUrl(), waitForStartedActivity(main).getStringExtra("url"));
        links[1].onClick(agreement);
        assertEquals(HttpConfig.getServiceTermUrl(), waitForStartedActivity(main).getStringExtra("url"));
    }

    /**
     * Polls up to 250 rounds: each round runs pending main-thread work, then takes the next
     * started intent from the activity and then from the application. Between empty rounds it
     * sleeps 20 ms, so it gives up after about 250 × 20 = 5000 ms plus idle time. It returns the
     * first intent found and removes it from that queue.
     */
    static Intent waitForStartedActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            // Runs tasks posted to the main looper, such as callbacks from background work that go
            // on to start the next screen.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                // Activities started through the application context are queued on the
                // application's shadow, not the activity's, so both queues are checked.
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            // Gives background threads time to post their results before the next idle.
            Thread.sleep(20);
        }
        throw new AssertionError("no activity started");
    }
}
