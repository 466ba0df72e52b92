/*
 * Drives the live-stream control on meeting pages set up with Alice, with Alice's side played by
 * the test server's liveActionAs. The tests wait on the LivestreamControl's living and requesting
 * flags and on the page's live views, and answer the dialogs through their right and left buttons.
 * One test signs in to the oversea env and checks the consent asked on each START. The last test
 * builds a LivestreamOnboardingModel on a one-to-one call and collects the guide strings it
 * reports.
 */
package com.ss.android.vc.meeting.module.livestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.ss.android.lark.pb.videoconference.v1.VideoChatLiveActionRequest;
import com.ss.android.vc.R;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;
import com.ss.android.vc.meeting.module.multi.InMeetingFragment;
import com.ss.android.vc.service.impl.VideoChatService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The live stream on the meeting page: the start button stays hidden while the feature flag
 * neo_fg2_live_button_visible is off (as the app sets it); the host answers a participant who asks
 * to stream, and stops the stream, and a participant asks the host, through the page's live stream
 * control.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LivestreamJobTest extends MeetingScreenTestBase {

    @Test
    public void hostApprovesAliceAskingAndStopsTheStream() throws Exception {
        InMeetingFragment fragment = hostMeetingWithAlice().getOnTheCallFragment();
        String meetingId = meeting().getMeetingId();
        View root = fragment.getView();
        // Hidden by the feature flag, yet the test still clicks it later.
        View start = root.findViewById(R.id.live_start_view);
        assertEquals(View.GONE, start.getVisibility());

        // Alice, as a participant, asks the host to start streaming.
        server.getVideoChats().liveActionAs(alice, meetingId, VideoChatLiveActionRequest.Action.PARTICIPANT_REQUEST_START);
        waitFor("the host is asked", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        // The right button approves, which starts the stream on this side.
        ask.findViewById(R.id.lkui_dialog_btn_right).performClick();
        waitFor("streaming here", () -> meeting().getLivestreamControl().isLiving());
        waitFor("the live label shows", () -> root.findViewById(R.id.live_area).getVisibility() == View.VISIBLE);
        // Streaming does not reveal the start button.
        assertEquals(View.GONE, start.getVisibility());

        // View.performClick runs the click listener even on a GONE view, so the hidden button
        // still leads to the stop question.
        start.performClick();
        // Waits for a dialog other than the ask, which stays the latest until the new one appears.
        waitFor("the stop question", () -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.lkui_dialog_btn_right).performClick();
        waitFor("the stream stops here", () -> !meeting().getLivestreamControl().isLiving());
        waitFor("the live label hides", () -> root.findViewById(R.id.live_area).getVisibility() == View.GONE);
        assertFalse(meeting().getLivestreamControl().isLiving());
        // The top-left live layout is hidden again too.
        assertTrue(root.findViewById(R.id.meeting_live_left_top_layout).getVisibility() == View.GONE);
    }

    @Test
    public void participantAsksTheHostToStreamAndHearsTheDecline() throws Exception {
        InMeetingFragment fragment = joinAlicesMeeting().getOnTheCallFragment();
        String meetingId = meeting().getMeetingId();
        View start = fragment.getView().findViewById(R.id.live_start_view);
        assertEquals(View.GONE, start.getVisibility());

        // As a participant, the tap asks the host after a confirming dialog.
        start.performClick();
        waitFor("the ask question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.lkui_dialog_btn_right).performClick();
        waitFor("the host is asked", () -> meeting().getLivestreamControl().isRequesting());

        // Alice, hosting, answers the request with STOP, which this side takes as the decline.
        server.getVideoChats().liveActionAs(alice, meetingId, VideoChatLiveActionRequest.Action.STOP);
        waitFor("the answer is heard", () -> !meeting().getLivestreamControl().isRequesting());
        assertFalse(meeting().getLivestreamControl().isLiving());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.live_area).getVisibility());
    }

    @Test
    public void participantOverseaIsAskedToConsentEachStreamAndLeavesOnRefusal() throws Exception {
        joinAlicesMeeting();
        String meetingId = meeting().getMeetingId();
        // Signed in to the oversea env, as the login module sets it.
        com.ss.lark.signinsdk.account.model.LoginEnvPath oversea = new com.ss.lark.signinsdk.account.model.LoginEnvPath();
        oversea.setEnvName("lark");
        com.norriren.meeting.integrator.setting.AppEnv.getInstance().setLoginEnvPath(oversea);
        // The oversea legal model, whose voting flag is up while consent is asked.
        OverseaLegalModel legal = meeting().getLivestreamControl().getOverseaLegalModel();

        server.getVideoChats().liveActionAs(alice, meetingId, VideoChatLiveActionRequest.Action.START);
        waitFor("the consent is asked", () -> legal.isOverseaVoting() && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog first = ShadowDialog.getLatestDialog();
        // The right button consents, and this user stays on the call.
        first.findViewById(R.id.lkui_dialog_btn_right).performClick();
        waitFor("the consent is given", () -> !legal.isOverseaVoting());
        assertTrue(VideoChatService.inst().isOnTheCall());

        server.getVideoChats().liveActionAs(alice, meetingId, VideoChatLiveActionRequest.Action.STOP);
        waitFor("the stream stops here", () -> !meeting().getLivestreamControl().isLiving());
        // A new START after the STOP asks for consent again rather than remembering the first
        // answer.
        server.getVideoChats().liveActionAs(alice, meetingId, VideoChatLiveActionRequest.Action.START);
        waitFor("the next stream asks again", () -> legal.isOverseaVoting() && ShadowDialog.getLatestDialog() != first
                && ShadowDialog.getLatestDialog().isShowing());
        // The left button refuses, and this user leaves the meeting.
        ShadowDialog.getLatestDialog().findViewById(R.id.lkui_dialog_btn_left).performClick();
        waitFor("this user leaves", () -> !VideoChatService.inst().isOngoing());
    }

    @Test
    public void inACallTheUnboundAccountIsGuidedAndTheBoundOneToldItIsLinked() throws Exception {
        // Alice calls this user one to one, so the meeting type is CALL.
        server.getVideoChats().call(alice, self, false);
        waitFor("Alice's call rings here", () -> meeting() != null);
        assertEquals(VideoChat.Type.CALL, meeting().getMeetingType());
        List<Integer> guides = new ArrayList<>();
        OnBoardingRequestData data = new OnBoardingRequestData();
        // Each guide the model reports is a string resource id, added to guides through the method
        // reference.
        LivestreamOnboardingModel onboarding = new LivestreamOnboardingModel(meeting(), data, guides::add);
        onboarding.init();
        // With the account unbound, init reports the host-platform onboarding guide.
        waitFor("the first guide", () -> guides.size() == 1);
        // The account is then bound (the TikTok sign-in answers), and the page asks again.
        onboarding.setIsBind(true);
        onboarding.init();
        // Two inits give two guides in order: the onboarding guide for the unbound account, then
        // the linked-account info.
        assertEquals(Arrays.asList(R.string.View_M_HostPlatformLivestreamOnboarding,
                R.string.View_M_PlatformAccountAssociatedInfo), guides);
    }
}
