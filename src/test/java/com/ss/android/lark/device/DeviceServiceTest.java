/*
 * Tests the device-id services against a fake SDK transport. setUp initialises preferences for
 * user "u" and clears any stored device id. It also installs a transport that decodes each
 * outgoing packet into the sent queue and answers with status 0. One test checks that setting an
 * id stores it, tells observers once even when the same value is set twice, and sends a SET_DEVICE
 * request for Android. The other checks that two fetches yield one 16-digit id, and that
 * DevicesService also reports that id.
 */
package com.ss.android.lark.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.SpInit;
import com.ss.android.lark.device.dto.DeviceId;
import com.ss.android.lark.device.service.impl.DevicesService;
import com.ss.android.lark.device.service.impl.deviceid.DeviceIdService;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.OSType;
import com.ss.android.lark.pb.videoconference.v1.Packet;
import com.ss.android.lark.pb.videoconference.v1.SetDeviceRequest;
import com.ss.android.lark.pb.videoconference.v1.SetDeviceResponse;
import com.ss.android.lark.sdk.SdkSender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeviceServiceTest {
    /**
     * This is a blocking queue, so the test can wait on it with a timed poll. A packet sent from
     * another thread is still seen.
     */
    private final LinkedBlockingQueue<Packet> sent = new LinkedBlockingQueue<>();

    @Before
    public void setUp() {
        SpInit.init(RuntimeEnvironment.getApplication(), () -> "u", null);
        // The services are reached through getInstance, so they outlive a single test. Clearing
        // the stored id makes each test start with no device id.
        DeviceIdService.getInstance().clearDeviceId(RuntimeEnvironment.getApplication());
        SdkSender.setTransport(requestPacket -> {
            try {
                Packet request = Packet.ADAPTER.decode(requestPacket);
                sent.add(request);
                // The reply echoes the request's command, with status 0 and an encoded empty
                // SetDeviceResponse as the payload.
                return Packet.ADAPTER.encode(new Packet.Builder().setCmd(request.cmd).setStatus(0)
                        .setPayload(ByteString.of(new SetDeviceResponse().encode())).build());
            } catch (java.io.IOException e) {
                // A packet that fails to decode becomes an AssertionError, so the test fails
                // instead of the transport returning nothing.
                throw new AssertionError(e);
            }
        });
    }

    @After
    public void tearDown() {
        // Removing the transport keeps this fake from reaching other tests that use the static
        // SdkSender.
        SdkSender.setTransport(null);
    }

    @Test
    public void setDeviceIdKeepsItTellsObserversAndRegistersTheDevice() throws Exception {
        List<String> heard = new ArrayList<>();
        DevicesService.getInstance().observeDeviceId(heard::add);

        DevicesService.getInstance().setDeviceId("7001");
        // The same value is set a second time, and the assertion below expects this to produce no
        // second notification.
        DevicesService.getInstance().setDeviceId("7001");

        assertEquals("7001", DevicesService.getInstance().getDeviceId());
        assertEquals("a repeated id is no change", 1, heard.size());
        // The test waits up to five seconds for the registration packet, so a send that happens
        // after setDeviceId returns is still caught.
        Packet packet = sent.poll(5, TimeUnit.SECONDS);
        assertNotNull(packet);
        assertEquals(Command.SET_DEVICE, packet.cmd);
        SetDeviceRequest request = SetDeviceRequest.ADAPTER.decode(packet.payload);
        assertEquals("7001", request.device_id);
        assertEquals(OSType.ANDROID, request.os_type);
    }

    @Test
    public void fetchDeviceIdMakesOneIdOnceAndKeepsIt() {
        List<String> ids = new ArrayList<>();
        IGetDataCallback<DeviceId> callback = new IGetDataCallback<DeviceId>() {
            @Override
            public void onSuccess(DeviceId deviceId) {
                ids.add(deviceId.getDeviceId());
            }

            @Override
            public void onError(ErrorResult errorResult) {
                throw new AssertionError(errorResult);
            }
        };
        DeviceIdService.getInstance().fetchDeviceId(RuntimeEnvironment.getApplication(), callback);
        DeviceIdService.getInstance().fetchDeviceId(RuntimeEnvironment.getApplication(), callback);

        assertEquals(2, ids.size());
        // The pattern is a digit from 1 to 9 followed by fifteen more digits, which makes a
        // 16-digit decimal id with no leading zero.
        assertTrue(ids.get(0).matches("[1-9][0-9]{15}"));
        // Both callbacks must carry the same id, so the second fetch returns the first id instead
        // of making a new one. The size check runs right after the calls, so both callbacks are
        // expected to fire before fetchDeviceId returns.
        assertEquals(ids.get(0), ids.get(1));
        assertEquals(ids.get(0), DevicesService.getInstance().getDeviceId());
    }
}
