/*
 * Round-trips an AcceptInvitationsRequest through its Wire ProtoAdapter. A builder copied from an
 * empty message gets two URLs. The decoded message must equal the sent one, match the length
 * encodedSize predicts and keep the URL order.
 */
package com.ss.android.lark.pb.videoconference.v1;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class PbMessagesTest {
    @Test
    public void messageRoundTripsThroughItsAdapter() throws Exception {
        // Building empty and then calling newBuilder checks that copying a message back into a
        // builder works before any field is set.
        AcceptInvitationsRequest request = new AcceptInvitationsRequest.Builder().build().newBuilder().build();
        AcceptInvitationsRequest.Builder builder = request.newBuilder();
        builder.invitedURLs.addAll(Arrays.asList("https://localhost/a", "https://localhost/b"));
        AcceptInvitationsRequest sent = builder.build();

        byte[] bytes = AcceptInvitationsRequest.ADAPTER.encode(sent);
        AcceptInvitationsRequest got = AcceptInvitationsRequest.ADAPTER.decode(bytes);

        assertEquals(sent, got);
        // encodedSize must agree with the number of bytes actually written.
        assertEquals(bytes.length, AcceptInvitationsRequest.ADAPTER.encodedSize(sent));
        assertEquals(Arrays.asList("https://localhost/a", "https://localhost/b"), got.invitedURLs);
    }
}
