/*
 * Points SdkSender at an in-process SdkServer, registers a device id and logs in as a guest, then
 * sends the join-by-number request and reads the answer back. join turns the callback request into
 * a blocking call that returns either the response or the VcErrorResult, so each test casts to
 * whichever it expects. The device id set in setUp is the one the joined participant later
 * reports.
 */
package com.ss.android.vc.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.lark.sdk.SdkServer;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginRequest;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginResponse;
import com.ss.android.lark.pb.videoconference.v1.JoinMeetingResponse;
import com.ss.android.lark.pb.videoconference.v1.SetDeviceRequest;
import com.ss.android.lark.pb.videoconference.v1.SetDeviceResponse;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.parser.ModelParserVideoChat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Joining a meeting by its number, as the join-by-number page sends it, against the server
 * stand-in: the answer carries the meeting with this user on the call under the nickname given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class JoinMeetingByNumberTest {
    private SdkServer server;
    /**
     * User id returned by the guest login; used to find this client among the meeting's
     * participants.
     */
    private String self;
    private String alice;

    @Before
    public void setUp() {
        server = new SdkServer();
        // Every request sent through SdkSender from here on is answered by this server until
        // tearDown clears the transport.
        SdkSender.setTransport(server);
        SetDeviceRequest.Builder device = new SetDeviceRequest.Builder();
        device.deviceId = "did-join";
        SdkSender.sendSyncRequestForResult(Command.SET_DEVICE, device, SetDeviceResponse.ADAPTER::decode);
        self = SdkSender.sendSyncRequestForResult(Command.GUEST_LOGIN, new GuestLoginRequest.Builder(),
                GuestLoginResponse.ADAPTER::decode).data.user_id;
        alice = server.addUser("Alice Zhang", "+8613900000001", "alice.z@example.com");
    }

    @After
    public void tearDown() {
        SdkSender.setTransport(null);
    }

    /**
     * Latches on whichever callback fires and stores either the success payload or the error. The
     * boolean flags are passed unchanged to joinMeetingByNumber.
     */
    private static Object join(String number, String nickname) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object> answer = new AtomicReference<>();
        VcBizSender.joinMeetingByNumber(number, nickname, false, true, false).start(new IVcGetDataCallback<JoinMeetingResponse>() {
            @Override
            public void onSuccess(JoinMeetingResponse data) {
                answer.set(data);
                done.countDown();
            }

            @Override
            public void onError(VcErrorResult errorResult) {
                answer.set(errorResult);
                done.countDown();
            }
        });
        // await returns false on timeout, so a lost callback fails here as an assertion instead of
        // surfacing later as a null answer.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return answer.get();
    }

    @Test
    public void aGuestJoinsOnTheCallUnderTheirNickname() throws Exception {
        String meetingId = server.getVideoChats().meetAs(alice, "Standup");

        // The number comes from the server for the meeting just started, so the join targets that
        // meeting.
        JoinMeetingResponse response = (JoinMeetingResponse) join(server.getVideoChats().meetingNumberOf(meetingId), "Bob (guest)");

        assertEquals(JoinMeetingResponse.Type.SUCCESS, response.type);
        VideoChat videoChat = ModelParserVideoChat.parseVideoChatFromPb(response.video_chat_info);
        assertEquals(meetingId, videoChat.getId());
        assertEquals(VideoChat.Type.MEET, videoChat.getType());
        Participant me = null;
        // Scans every participant instead of taking one by index, since the other user who started
        // the meeting is on the call too; the last match wins.
        for (Participant participant : videoChat.getParticipants()) {
            if (self.equals(participant.getId())) {
                me = participant;
            }
        }
        assertNotNull(me);
        assertEquals(Participant.Status.ON_THE_CALL, me.getStatus());
        assertEquals("did-join", me.getDeviceId());
        assertEquals("Bob (guest)", me.getNickname());
        assertTrue(me.getParticipantSettings().isCameraMuted());
    }

    @Test
    public void aJoinThatCannotGoThroughSaysWhy() throws Exception {
        String meetingId = server.getVideoChats().meetAs(alice, "Standup");
        String number = server.getVideoChats().meetingNumberOf(meetingId);
        // Ending the meeting first leaves a valid number pointing at an ended meeting, which comes
        // back as a response type rather than an error.
        server.getVideoChats().actAs(alice, meetingId, com.bytedance.lark.sdk.SdkVideoChats.END);

        assertEquals(JoinMeetingResponse.Type.MEETING_ENDED, ((JoinMeetingResponse) join(number, null)).type);
        // A number with no meeting behind it fails differently: onError fires, so join returns a
        // VcErrorResult.
        assertTrue(join("999", null) instanceof VcErrorResult);
    }
}
