/*
 * Checks Wire's decoding and encoding rules on generated messages, writing raw bytes with
 * ProtoWriter where a case can't be built through builders. It covers unknown enum numbers and
 * defaults on Banner, map fields and repeated keys on PullRoomInfoResponse, unknown fields on a
 * message that declares none, and builder names that map onto wire fields in MatchContactsRequest.
 * Required fields are checked by expecting build to throw IllegalStateException.
 */
package com.ss.android.lark.pb.videoconference.v1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoWriter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okio.Buffer;
import okio.ByteString;

import org.junit.Test;

public class PbWireRulesTest {

    /** Enum numbers this build does not know are kept as unknown fields and survive re-encoding. */
    @Test
    public void bannerKeepsUnknownEnumNumbersAndFillsDefaults() throws Exception {
        Buffer buffer = new Buffer();
        ProtoWriter writer = new ProtoWriter(buffer);
        // Raw bytes are written by hand so the input can hold numbers that no builder would
        // produce.
        ProtoAdapter.INT32.encodeWithTag(writer, 1, 7);
        // Neither the bare 99 here nor the later 77 under tag 10 shows up as a decoded value: the
        // icon type stays UNKNOWN_ICON, ANDROID is the only platform and the unknown fields are
        // not empty.
        writer.writeTag(5, FieldEncoding.VARINT);
        writer.writeVarint32(99);
        OSType.ADAPTER.encodeWithTag(writer, 10, OSType.ANDROID);
        writer.writeTag(10, FieldEncoding.VARINT);
        writer.writeVarint32(77);
        byte[] bytes = buffer.readByteArray();

        Banner banner = Banner.ADAPTER.decode(bytes);

        assertEquals(Integer.valueOf(7), banner.bannerID);
        assertEquals(Icon.UNKNOWN_ICON, banner.iconType);
        // Title and end time were never written, so they decode to the empty string and 0 rather
        // than null.
        assertEquals("", banner.title);
        assertEquals(Long.valueOf(0L), banner.endTime);
        assertEquals(Collections.singletonList(OSType.ANDROID), banner.platforms);
        assertTrue(banner.unknownFields().size() > 0);

        // Re-encoding writes the unknown fields back, so a second decode gives an equal message
        // with the same unknown bytes.
        Banner again = Banner.ADAPTER.decode(Banner.ADAPTER.encode(banner));
        assertEquals(banner, again);
        assertEquals(banner.unknownFields(), again.unknownFields());

        try {
            // Setting only bannerID leaves required fields missing, so build must throw.
            new Banner.Builder().setBannerID(1).build();
            fail("a banner without its required fields must not build");
        } catch (IllegalStateException expected) {
        }
    }

    /** A map of nested messages round-trips, and a key sent twice keeps the later value. */
    @Test
    public void roomMapRoundTripsAndLaterEntryWins() throws Exception {
        // An empty Room, used later as the earlier value for key r1.
        Room first = new Room.Builder().build();
        Room.Builder roomBuilder = new Room.Builder();
        roomBuilder.room_id = "r1";
        roomBuilder.name = "North";
        roomBuilder.capacity = 8;
        roomBuilder.controller_id_list.addAll(Arrays.asList("c1", "c2"));
        Room.Location.Builder location = new Room.Location.Builder();
        location.building_name = "A";
        location.floor_name = "3F";
        roomBuilder.location = location.build();
        Room second = roomBuilder.build();

        PullRoomInfoResponse.Builder builder = new PullRoomInfoResponse.Builder();
        builder.rooms.put("r1", second);
        // Location and the controller list sit inside a map value, so the round trip covers a
        // nested message within a map entry.
        PullRoomInfoResponse sent = builder.build();
        byte[] bytes = PullRoomInfoResponse.ADAPTER.encode(sent);
        assertEquals(bytes.length, PullRoomInfoResponse.ADAPTER.encodedSize(sent));
        PullRoomInfoResponse got = PullRoomInfoResponse.ADAPTER.decode(bytes);
        assertEquals(sent, got);
        assertEquals("3F", got.rooms.get("r1").location.floor_name);
        assertEquals(Arrays.asList("c1", "c2"), got.rooms.get("r1").controller_id_list);

        Map<String, Room> early = new HashMap<>();
        early.put("r1", first);
        byte[] earlyEntry = PullRoomInfoResponse.ADAPTER.encode(new PullRoomInfoResponse(early));
        // The concatenated encodings decode as one message that sends r1 twice, first empty and
        // then full; the later entry must win.
        byte[] twice = new Buffer().write(earlyEntry).write(bytes).readByteArray();
        assertEquals(second, PullRoomInfoResponse.ADAPTER.decode(twice).rooms.get("r1"));
    }

    /** A message that declares no fields writes back every field it read, byte for byte. */
    @Test
    public void emptyResponseReEncodesUnknownFieldsUnchanged() throws Exception {
        Buffer buffer = new Buffer();
        ProtoWriter writer = new ProtoWriter(buffer);
        // Three field kinds, varint, length-delimited and fixed32, under tags the message does not
        // declare.
        ProtoAdapter.INT64.encodeWithTag(writer, 3, 1234567890123L);
        ProtoAdapter.STRING.encodeWithTag(writer, 9, "kept");
        ProtoAdapter.FIXED32.encodeWithTag(writer, 12, 42);
        byte[] bytes = buffer.readByteArray();

        SendE2ELogResponse response = SendE2ELogResponse.ADAPTER.decode(bytes);

        // All input bytes are kept, in order, as unknown fields.
        assertEquals(ByteString.of(bytes), response.unknownFields());
        assertArrayEquals(bytes, SendE2ELogResponse.ADAPTER.encode(response));
        // redact drops unknown fields, so the redacted copy encodes to zero bytes.
        assertArrayEquals(new byte[0], SendE2ELogResponse.ADAPTER.encode(
                SendE2ELogResponse.ADAPTER.redact(response)));
    }

    /** The builder names the contact match callers use reach the request's wire fields. */
    @Test
    public void matchContactsBuilderFillsInfosAndAutoAdd() throws Exception {
        // Decoding zero bytes gives a Contact with every field at its default.
        Contact contact = Contact.ADAPTER.decode(new byte[0]);
        MatchContactsRequest.Builder builder = new MatchContactsRequest.Builder();
        // The builder's contacts and matchAll are expected to reach the decoded message as infos
        // and is_auto_add.
        builder.contacts = Collections.singletonList(contact);
        builder.matchAll = true;

        MatchContactsRequest got = MatchContactsRequest.ADAPTER.decode(
                MatchContactsRequest.ADAPTER.encode(builder.build()));

        assertEquals(Collections.singletonList(contact), got.infos);
        assertTrue(got.is_auto_add);
        MatchContactsRequest.Builder unset = new MatchContactsRequest.Builder();
        try {
            // With matchAll never set, the required is_auto_add is missing, so build throws with a
            // non-empty message.
            unset.build();
            fail("is_auto_add is required");
        } catch (IllegalStateException expected) {
            assertFalse(expected.getMessage().isEmpty());
        }
    }
}
