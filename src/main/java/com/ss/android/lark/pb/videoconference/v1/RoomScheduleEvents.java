/*
 * Wire protobuf message holding a repeated list of RoomScheduleEvent entries under tag 1, along
 * with any unrecognised fields kept as raw bytes. Instances are immutable, and changes go through
 * newBuilder, which copies the list into a Builder whose create call produces a new message. The
 * nested adapter converts messages to and from the wire format, hands each list element to
 * RoomScheduleEvent.ADAPTER, and fills the same Builder when decoding.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class RoomScheduleEvents extends Message<RoomScheduleEvents, RoomScheduleEvents.Builder> {

    /**
     * Single codec instance that every message passes to its superclass; encoding, sizing,
     * decoding and redaction all go through it.
     */
    public static final ProtoAdapter<RoomScheduleEvents> ADAPTER = new ProtoAdapter_RoomScheduleEvents();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.ss.android.lark.pb.videoconference.v1.RoomScheduleEvent#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<RoomScheduleEvent> room_schedule_events;

    public RoomScheduleEvents(List<RoomScheduleEvent> room_schedule_events) {
        this(room_schedule_events, ByteString.EMPTY);
    }

    public RoomScheduleEvents(List<RoomScheduleEvent> room_schedule_events, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The list is stored through Wire's Internal.immutableCopyOf, so the message's list cannot
        // be modified afterwards.
        this.room_schedule_events = Internal.immutableCopyOf("room_schedule_events", room_schedule_events);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets its own mutable copy, so adding to builder.roomScheduleEvents does not
        // affect this message.
        builder.roomScheduleEvents = com.squareup.wire.internal.Internal.copyOf("room_schedule_events", this.room_schedule_events);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof RoomScheduleEvents)) {
            return false;
        }
        RoomScheduleEvents o = (RoomScheduleEvents) other;
        return unknownFields().equals(o.unknownFields())
                && room_schedule_events.equals(o.room_schedule_events);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and zero means it has not been computed
        // yet. A result that happens to be zero is simply recomputed on the next call. The cache
        // stays valid because every field is final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + room_schedule_events.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out of the text. An empty message then prints as
        // RoomScheduleEvents{}, because replace(0, 2, ...) on an empty builder clamps its end and
        // only inserts the prefix.
        if (!room_schedule_events.isEmpty()) builder.append(", room_schedule_events=").append(room_schedule_events);
        // Each appended field starts with ", ", and replacing the first two characters swaps that
        // separator for the class name. For example, ", room_schedule_events=[...]" becomes
        // "RoomScheduleEvents{room_schedule_events=[...]}".
        return builder.replace(0, 2, "RoomScheduleEvents{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RoomScheduleEvents, Builder> {

        public List<RoomScheduleEvent> roomScheduleEvents;

        public Builder() {
            // Starts with an empty mutable list so that decode can append elements without a null
            // check.
            roomScheduleEvents = com.squareup.wire.internal.Internal.newMutableList();
        }

        @Override
        public RoomScheduleEvents build() {
            return create();
        }

        public RoomScheduleEvents create() {
            return new RoomScheduleEvents(roomScheduleEvents, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_RoomScheduleEvents extends ProtoAdapter<RoomScheduleEvents> {
        ProtoAdapter_RoomScheduleEvents() {
            super(FieldEncoding.LENGTH_DELIMITED, RoomScheduleEvents.class);
        }

        @Override
        public int encodedSize(RoomScheduleEvents value) {
            // This must stay in step with encode. The repeated adapter sizes each element with its
            // own tag 1 header, and the preserved unknown bytes are then added unchanged.
            return RoomScheduleEvent.ADAPTER.asRepeated().encodedSizeWithTag(1, value.room_schedule_events)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RoomScheduleEvents value) throws IOException {
            RoomScheduleEvent.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.room_schedule_events);
            // Unknown fields captured during decode are written back as they are after the known
            // field, so fields this class does not recognise survive a decode-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RoomScheduleEvents decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the bounds opened by beginMessage. Each tag 1
            // occurrence appends one element, so entries keep their wire order.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.roomScheduleEvents.add(RoomScheduleEvent.ADAPTER.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // kept as an unknown field instead of being dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.create();
        }

        @Override
        public RoomScheduleEvents redact(RoomScheduleEvents value) {
            Builder builder = value.newBuilder();
            // Each element is replaced by its own redacted form. Unknown fields are then cleared,
            // because their contents cannot be inspected field by field.
            Internal.redactElements(builder.roomScheduleEvents, RoomScheduleEvent.ADAPTER);
            builder.clearUnknownFields();
            return builder.create();
        }
    }
}
