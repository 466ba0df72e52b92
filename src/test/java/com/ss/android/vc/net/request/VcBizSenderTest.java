/*
 * Replaces SdkSender's transport with a lambda that records the last request packet. It replies
 * with the request's command and context id, an empty payload and a status the test picks. The
 * tests run VcBizSender tasks and decode the recorded payload to check how entity requests map
 * onto the protobuf messages, and how a non-zero status reaches onError. setUp keeps the previous
 * transport so tearDown can restore it.
 */
package com.ss.android.vc.net.request;

import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.HostManageRequest;
import com.ss.android.lark.pb.videoconference.v1.Packet;
import com.ss.android.lark.pb.videoconference.v1.ParticipantChangeSettingsRequest;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.sdk.SdkTransport;
import com.ss.android.vc.entity.ParticipantSettings;
import com.ss.android.vc.entity.ParticipantType;
import com.ss.android.vc.entity.request.ParticipantSettingRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okio.ByteString;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VcBizSenderTest {

    private SdkTransport previous;
    /**
     * Only the newest request is kept; each test sends one request, so this is the one under
     * check.
     */
    private final AtomicReference<Packet> sent = new AtomicReference<>();
    /**
     * Status for every reply. 0 gives a success with no message, and any other value also sets the
     * message "refused". It is written by the test and read inside the transport lambda, hence
     * volatile.
     */
    private volatile int answerStatus = 0;

    @Before
    public void setUp() {
        previous = SdkSender.getTransport();
        SdkSender.setTransport(requestPacket -> {
            try {
                Packet request = Packet.ADAPTER.decode(requestPacket);
                sent.set(request);
                Packet.Builder answer = new Packet.Builder();
                // The reply echoes cmd and context_id with an empty payload, since these tasks are
                // only checked for success or failure.
                answer.cmd = request.cmd;
                answer.context_id = request.context_id;
                answer.status = answerStatus;
                answer.message = answerStatus == 0 ? null : "refused";
                answer.payload = ByteString.EMPTY;
                return Packet.ADAPTER.encode(answer.build());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @After
    public void tearDown() {
        SdkSender.setTransport(previous);
    }

    /**
     * Success is flattened to the string "ok", as the payload is empty. An error keeps its
     * VcErrorResult so the code can be read, and the call fails if no callback fires within five
     * seconds.
     */
    private Object run(VcBizTask<Object> task) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object> result = new AtomicReference<>();
        task.start(new IVcGetDataCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                result.set("ok");
                done.countDown();
            }

            @Override
            public void onError(VcErrorResult errorResult) {
                result.set(errorResult);
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void hostOrderGoesOutAsHostManageWithItsActionAndTarget() throws Exception {
        com.ss.android.vc.entity.request.HostManageRequest request = new com.ss.android.vc.entity.request.HostManageRequest();
        request.setAction(com.ss.android.vc.entity.request.HostManageRequest.Action.MUTE_MICROPHONE);
        request.setMeetingId("m1");
        request.setParticipantId("u2");
        request.setParticipantDeviceId("d2");
        request.setParticipantType(ParticipantType.ROOM);
        request.setMuted(true);

        // Only the outcome is checked here; the request's fields are checked from the recorded
        // packet below.
        assertEquals("ok", run(VcBizSender.hostManage(request)));

        assertEquals(Command.HOST_MANAGE, sent.get().cmd);
        HostManageRequest pb = HostManageRequest.ADAPTER.decode(sent.get().payload);
        assertEquals(HostManageRequest.Action.MUTE_MICROPHONE, pb.action);
        assertEquals("m1", pb.meeting_id);
        assertEquals("u2", pb.participant_id);
        assertEquals("d2", pb.participant_device_id);
        assertEquals(com.ss.android.lark.pb.videoconference.v1.ParticipantType.ROOM, pb.participant_type);
        assertEquals(Boolean.TRUE, pb.is_muted);
        // is_locked was never set on the entity yet goes out as FALSE, so an unset flag is sent as
        // an explicit false, not left absent.
        assertEquals(Boolean.FALSE, pb.is_locked);
    }

    @Test
    public void ownSettingsGoOutWhole() throws Exception {
        ParticipantSettings settings = new ParticipantSettings();
        settings.setCameraMuted(true);
        settings.setMicrophoneMuted(false);
        settings.setCameraStatus(ParticipantSettings.EquipmentStatus.valueOf(1));
        settings.setNickname("Ann");
        settings.setSubtitleLanguage("en");
        ParticipantSettingRequest request = new ParticipantSettingRequest();
        request.setMeetingId("m1");
        request.setParticipantSettings(settings);

        run(VcBizSender.participantChangeSettings(request));

        assertEquals(Command.PARTICIPANT_CHANGE_SETTINGS, sent.get().cmd);
        ParticipantChangeSettingsRequest pb = ParticipantChangeSettingsRequest.ADAPTER.decode(sent.get().payload);
        assertEquals("m1", pb.meeting_id);
        assertEquals(Boolean.TRUE, pb.participant_settings.is_camera_muted);
        assertEquals(Boolean.FALSE, pb.participant_settings.is_microphone_muted);
        // The equipment status goes out by its number, so valueOf(1) on the entity arrives as
        // value 1.
        assertEquals(1, pb.participant_settings.camera_status.getValue());
        assertEquals("Ann", pb.participant_settings.nickname);
        assertEquals("en", pb.participant_settings.subtitle_language);
    }

    @Test
    public void aRefusedOrderReachesOnErrorWithTheServerCode() throws Exception {
        // Any non-zero status turns the reply into an error, and the same number must come back
        // from getErrorCode.
        answerStatus = 10005;
        com.ss.android.vc.entity.request.HostManageRequest request = new com.ss.android.vc.entity.request.HostManageRequest();
        request.setAction(com.ss.android.vc.entity.request.HostManageRequest.Action.LOCK_MEETING);
        request.setMeetingId("m1");
        request.setLocked(true);

        Object result = run(VcBizSender.hostManage(request));

        assertTrue(result instanceof VcErrorResult);
        assertEquals(10005, ((VcErrorResult) result).getErrorCode());
    }
}
