/*
 * Tests SdkSender's request and response path and PushDispatcher's routing, using an in-process
 * SdkTransport in place of a real channel. A request leaves as an encoded Packet that carries the
 * command, a context id and the payload. The fake transport decodes it, records it in received,
 * and builds a reply according to the command. Results come back in one of three ways: as an
 * SdkResult holding either data or an errorResult, as bare data that is null on failure, or
 * through an IGetDataCallback. The transport is static, so each test sets it and tearDown clears
 * it.
 */
package com.ss.android.lark.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GetSettingsRequest;
import com.ss.android.lark.pb.videoconference.v1.GetSettingsResponse;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginRequest;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginResponse;
import com.ss.android.lark.pb.videoconference.v1.Packet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SdkSenderTest {

    /**
     * Answers GET_SETTINGS with the request's keys mapped to "on", GUEST_LOGIN with a fixed user,
     * and any other command with status 10001.
     */
    private final List<Packet> received = new ArrayList<>();
    /**
     * Each reply reuses the request's cmd and context id, and every decoded request lands in
     * received in arrival order for the assertions.
     */
    private final SdkTransport transport = new SdkTransport() {
        @Override
        public byte[] invoke(byte[] requestPacket) {
            try {
                Packet request = Packet.ADAPTER.decode(requestPacket);
                received.add(request);
                Packet.Builder answer = new Packet.Builder().setCmd(request.cmd).setContextId(request.context_id);
                if (request.cmd == Command.GET_SETTINGS) {
                    GetSettingsRequest settingsRequest = GetSettingsRequest.ADAPTER.decode(request.payload);
                    GetSettingsResponse.Builder response = new GetSettingsResponse.Builder();
                    // Each requested key maps to "on", so the parsed map holds exactly the keys
                    // that were sent.
                    for (String key : settingsRequest.keys) {
                        response.settings.put(key, "on");
                    }
                    answer.setStatus(0).setPayload(ByteString.of(response.build().encode()));
                } else if (request.cmd == Command.GUEST_LOGIN) {
                    answer.setStatus(0).setPayload(ByteString.of(new GuestLoginResponse.Builder().setUserId("u1").setSessionKey("s1").build().encode()));
                } else {
                    // The message is a JSON string, which
                    // failedStatusBecomesErrorResultWithCodeAndMessage expects to get back
                    // unchanged.
                    answer.setStatus(10001).setMessage("{\"msg\":\"not supported\"}");
                }
                return Packet.ADAPTER.encode(answer.build());
            } catch (java.io.IOException e) {
                // invoke cannot throw the checked IOException, so a packet that fails to decode
                // fails the test as an AssertionError.
                throw new AssertionError(e);
            }
        }
    };

    @After
    public void tearDown() {
        // Clears the static transport so a later test, such as
        // withoutTransportTheCallFailsWithNoResponse, starts without one.
        SdkSender.setTransport(null);
    }

    /**
     * Returns the builder rather than a built message, because the send methods are passed
     * builders; with no keys it asks for an empty list.
     */
    private static GetSettingsRequest.Builder settingsRequest(String... keys) {
        GetSettingsRequest.Builder builder = new GetSettingsRequest.Builder();
        for (String key : keys) {
            builder.keys.add(key);
        }
        return builder;
    }

    @Test
    public void syncRequestGoesOutAsPacketAndComesBackParsed() {
        SdkSender.setTransport(transport);
        // The parser receives the response payload bytes and returns the settings map that becomes
        // result.data.
        SdkSender.SdkResult<Map<String, String>> result = SdkSender.sendSyncRequestForResult(Command.GET_SETTINGS,
                settingsRequest("log_config", "group_config"), bytes -> GetSettingsResponse.ADAPTER.decode(bytes).settings);

        assertNull(result.errorResult);
        assertEquals("on", result.data.get("log_config"));
        assertEquals("on", result.data.get("group_config"));
        assertEquals(1, received.size());
        assertEquals(Command.GET_SETTINGS, received.get(0).cmd);
        assertTrue(received.get(0).context_id.length() > 0);
    }

    @Test
    public void eachRequestGetsItsOwnContextId() {
        SdkSender.setTransport(transport);
        // The identity parser and the ignored results leave only the two recorded context ids to
        // compare.
        SdkSender.sendSyncRequest(Command.GET_SETTINGS, settingsRequest("a"), bytes -> bytes);
        SdkSender.sendSyncRequest(Command.GET_SETTINGS, settingsRequest("a"), bytes -> bytes);
        assertEquals(2, received.size());
        assertTrue(!received.get(0).context_id.equals(received.get(1).context_id));
    }

    @Test
    public void failedStatusBecomesErrorResultWithCodeAndMessage() {
        SdkSender.setTransport(transport);
        // LOGOUT has no case in the fake, so it is answered with status 10001 and the JSON
        // message; the request body here is null.
        SdkSender.SdkResult<byte[]> result = SdkSender.sendSyncRequestForResult(Command.LOGOUT, null, bytes -> bytes);
        assertNull(result.data);
        assertEquals(10001, result.errorResult.getErrorCode());
        assertEquals("{\"msg\":\"not supported\"}", result.errorResult.getErrorMsg());
        // ... with an exception that carries it (what an Rx caller hands on).
        assertNotNull(result.errorResult.getException());
        // The sync form that returns the data alone gives null on failure.
        assertNull(SdkSender.sendSyncRequest(Command.LOGOUT, null, bytes -> bytes));
    }

    @Test
    public void withoutTransportTheCallFailsWithNoResponse() {
        // No transport is set here, so SdkSender answers with its own ERROR_NO_RESPONSE code.
        SdkSender.SdkResult<byte[]> result = SdkSender.sendSyncRequestForResult(Command.GET_SETTINGS, settingsRequest(), bytes -> bytes);
        assertEquals(SdkSender.ERROR_NO_RESPONSE, result.errorResult.getErrorCode());
    }

    @Test
    public void parserFailureBecomesErrorResult() {
        SdkSender.setTransport(transport);
        // The parser's IOException is caught and turned into an errorResult, and data is left
        // null.
        SdkSender.SdkResult<Object> result = SdkSender.sendSyncRequestForResult(Command.GET_SETTINGS, settingsRequest("k"), bytes -> {
            throw new java.io.IOException("broken");
        });
        assertNull(result.data);
        assertNotNull(result.errorResult.getException());
    }

    @Test
    public void asyncRequestAnswersTheCallback() throws Exception {
        SdkSender.setTransport(transport);
        // onError also counts down, so a failed call ends the wait early and the final read then
        // fails on null data.
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Map<String, String>> data = new AtomicReference<>();
        SdkSender.sendRequest(Command.GET_SETTINGS, settingsRequest("lark_navigation"), new IGetDataCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> settings) {
                data.set(settings);
                done.countDown();
            }

            @Override
            public void onError(ErrorResult errorResult) {
                done.countDown();
            }
        }, bytes -> GetSettingsResponse.ADAPTER.decode(bytes).settings);
        // await returns false if neither callback runs within 5 seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("on", data.get().get("lark_navigation"));
    }

    @Test
    public void requestWithoutParserIsReadAsTheMatchingResponse() throws Exception {
        SdkSender.setTransport(transport);
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<GuestLoginResponse> data = new AtomicReference<>();
        // No parser is passed, yet the payload is still read as this command's GuestLoginResponse.
        SdkSender.sendRequest(Command.GUEST_LOGIN, new GuestLoginRequest.Builder(), new IGetDataCallback<GuestLoginResponse>() {
            @Override
            public void onSuccess(GuestLoginResponse response) {
                data.set(response);
                done.countDown();
            }

            @Override
            public void onError(ErrorResult errorResult) {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("u1", data.get().user_id);
        assertEquals("s1", data.get().session_key);
    }

    @Test
    public void pushReachesOnlyTheListenerOfItsCommand() {
        final List<byte[]> sessionPushes = new ArrayList<>();
        // The listener gets the payload plus a request id and two sign flags, which this test
        // ignores.
        PushDispatcher.getInstance().registerListener(Command.PUSH_SESSION_EXPIRED, (data, requestId, needSign, signed) -> sessionPushes.add(data));
        long now = System.currentTimeMillis();
        PushDispatcher.getInstance().onPush2(new Packet.Builder().setCmd(Command.PUSH_SESSION_EXPIRED)
                .setPayload(ByteString.of(new byte[]{1, 2, 3})).build(), now, now);
        // No listener is registered for GET_SETTINGS; the count of 2 below shows this push did not
        // reach the session listener.
        PushDispatcher.getInstance().onPush2(new Packet.Builder().setCmd(Command.GET_SETTINGS)
                .setPayload(ByteString.of(new byte[]{9})).build(), now, now);
        // A push without payload is handed on as an empty array.
        PushDispatcher.getInstance().onPush2(new Packet.Builder().setCmd(Command.PUSH_SESSION_EXPIRED).build(), now, now);
        // PushDispatcher is a singleton, so the listener is removed before the asserts to keep it
        // away from other tests.
        PushDispatcher.getInstance().unregisterListener(Command.PUSH_SESSION_EXPIRED);

        assertEquals(2, sessionPushes.size());
        assertArrayEquals(new byte[]{1, 2, 3}, sessionPushes.get(0));
        assertEquals(0, sessionPushes.get(1).length);
    }
}
