package com.bytedance.lark.sdk;

import static com.bytedance.lark.sdk.SdkAccountTest.guestLogin;
import static com.bytedance.lark.sdk.SdkAccountTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginResponse;
import com.ss.android.lark.pb.videoconference.v1.Participant;
import com.ss.android.lark.pb.videoconference.v1.SetDeviceRequest;
import com.ss.android.lark.pb.videoconference.v1.SetDeviceResponse;
import com.ss.android.lark.pb.videoconference.v1.UserPrivacySettingsRequest;
import com.ss.android.lark.pb.videoconference.v1.UserPrivacySettingsResponse;
import com.ss.android.lark.pb.videoconference.v1.VideoChatInfo;
import com.ss.android.lark.sdk.PushDispatcher;
import com.ss.android.lark.sdk.SdkSender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A call to this client's user: the NOTIFY_VIDEO_CHAT pushes that move the app's state machine,
 * through PushDispatcher, for the user and device this client gave the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkVideoChatTest {
    private SdkServer server;
    private final BlockingQueue<VideoChatInfo> pushes = new LinkedBlockingQueue<>();

    @Before
    public void setUp() {
        server = new SdkServer();
        SdkSender.setTransport(server);
        PushDispatcher.getInstance().registerListener(Command.NOTIFY_VIDEO_CHAT, (data, requestId, needSign, signed) -> {
            try {
                pushes.add(VideoChatInfo.ADAPTER.decode(data));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @After
    public void tearDown() {
        PushDispatcher.getInstance().unregisterListener(Command.NOTIFY_VIDEO_CHAT);
        SdkSender.setTransport(null);
    }

    private static Participant find(VideoChatInfo info, String userId) {
        for (Participant participant : info.participants) {
            if (participant.id.equals(userId)) {
                return participant;
            }
        }
        throw new AssertionError("no participant " + userId);
    }

    @Test
    public void incomingCallRingsThisDeviceAndEndsWhenTheCallerCancels() throws Exception {
        SetDeviceRequest.Builder device = new SetDeviceRequest.Builder();
        device.deviceId = "did-42";
        assertNull(send(Command.SET_DEVICE, device, SetDeviceResponse.ADAPTER).errorResult);
        GuestLoginResponse self = guestLogin();
        String alice = server.addUser("Alice Zhang", "+8613900000001", "alice.z@example.com");

        String callId = server.getVideoChats().call(alice, self.user_id, false);
        VideoChatInfo ringing = pushes.poll(5, TimeUnit.SECONDS);
        assertNotNull(ringing);
        assertEquals(callId, ringing.id);
        assertEquals(VideoChatInfo.Type.CALL, ringing.type);
        assertEquals(Participant.Status.RINGING, find(ringing, self.user_id).status);
        assertEquals("did-42", find(ringing, self.user_id).device_id);
        assertEquals(Participant.Status.CALLING, find(ringing, alice).status);

        server.getVideoChats().actAs(alice, callId, SdkVideoChats.CANCEL);
        VideoChatInfo ended = pushes.poll(5, TimeUnit.SECONDS);
        assertNotNull(ended);
        assertEquals(VideoChatInfo.EndReason.CANCEL, ended.end_reason);
        assertEquals(Participant.Status.IDLE, find(ended, self.user_id).status);
    }

    @Test
    public void aUserWhoTurnedOffCallsIsNotRung() throws Exception {
        GuestLoginResponse self = guestLogin();
        String alice = server.addUser("Alice Zhang", "+8613900000001", "alice.z@example.com");
        UserPrivacySettingsRequest.Builder privacy = new UserPrivacySettingsRequest.Builder();
        privacy.isSearchable = true;
        privacy.isCallable = false;
        assertNull(send(Command.NEO_PRIVACY_SETTING, privacy, UserPrivacySettingsResponse.ADAPTER).errorResult);

        try {
            server.getVideoChats().call(alice, self.user_id, false);
            fail("the call went through");
        } catch (SdkServer.SdkError e) {
            assertEquals(SdkServer.ERR_FORBIDDEN, e.status);
        }
        assertNull(pushes.poll(200, TimeUnit.MILLISECONDS));
    }
}
