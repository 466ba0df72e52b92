/*
 * Tests a store class that sends access-token requests through SdkSender. It does this by
 * installing a fake transport that decodes each outgoing packet, records the token request and
 * answers it. A token of "s1" gets a success payload and any other token gets status 401. Each
 * test makes one call, then takes the sent request and the reported validity from blocking queues.
 * Each take waits up to 5 seconds, so the assertions hold even if the call completes on another
 * thread.
 */
package com.ss.android.lark.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.Packet;
import com.ss.android.lark.pb.videoconference.v1.SetAccessTokenRequest;
import com.ss.android.lark.pb.videoconference.v1.SetAccessTokenResponse;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.store.service.impl.StoreRust;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StoreRustTest {
    /**
     * Every token request the fake transport decoded, in arrival order; the test thread blocks on
     * it until one arrives.
     */
    private final LinkedBlockingQueue<SetAccessTokenRequest> sent = new LinkedBlockingQueue<>();
    /**
     * The validity values the store reports through the callback passed as valid::add.
     */
    private final LinkedBlockingQueue<Boolean> valid = new LinkedBlockingQueue<>();

    /** The session "s1" belongs to user "u1"; any other token is refused with status 401. */
    @Before
    public void setUp() {
        // The transport is set through a static setter, so tearDown must clear it or it would
        // still answer in later tests.
        SdkSender.setTransport(requestPacket -> {
            try {
                Packet request = Packet.ADAPTER.decode(requestPacket);
                // Any command other than setting the access token fails the test right here,
                // inside the transport.
                assertEquals(Command.SET_ACCESS_TOKEN, request.cmd);
                SetAccessTokenRequest token = SetAccessTokenRequest.ADAPTER.decode(request.payload);
                sent.add(token);
                Packet.Builder answer = new Packet.Builder().setCmd(request.cmd);
                // This branch decides the outcome: the first test's "s1" gets status 0 with an
                // encoded response, and the second test's "other" takes the 401 path with a
                // message.
                if ("s1".equals(token.access_token)) {
                    answer.setStatus(0).setPayload(ByteString.of(new SetAccessTokenResponse(true, false).encode()));
                } else {
                    answer.setStatus(401).setMessage("bad token");
                }
                return Packet.ADAPTER.encode(answer.build());
            } catch (java.io.IOException e) {
                // Decode failures are rethrown unchecked, so a malformed packet shows up as a test
                // failure.
                throw new AssertionError(e);
            }
        });
    }

    @After
    public void tearDown() {
        SdkSender.setTransport(null);
    }

    @Test
    public void createStoreSendsTheSessionAndReportsItValid() throws Exception {
        // Only user id, session, locale and the two callbacks are given; the other arguments are
        // null, and the second callback does nothing.
        new StoreRust(null).createStore(null, "u1", "s1", null, "en-US", valid::add, () -> { });

        SetAccessTokenRequest request = sent.poll(5, TimeUnit.SECONDS);
        assertEquals("s1", request.access_token);
        assertEquals("without a device id the required key is empty", "", request.access_key);
        assertEquals("u1", request.user_id);
        assertEquals("en-US", request.locale_identifier);
        assertTrue(valid.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void saveAccessTokenSendsTheKeyAndAFailedCallIsNotValid() throws Exception {
        // The token "other" is not "s1", so the transport answers 401 and the store should report
        // false.
        new StoreRust(null).saveAccessToken(null, "key9", "other", "u1", "cookie", valid::add, null);

        SetAccessTokenRequest request = sent.poll(5, TimeUnit.SECONDS);
        assertEquals("key9", request.access_key);
        // The request must be flagged as coming from the server.
        assertEquals(Boolean.TRUE, request.is_from_server);
        assertFalse(valid.poll(5, TimeUnit.SECONDS));
    }
}
