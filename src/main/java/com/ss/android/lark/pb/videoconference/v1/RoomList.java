/*
 * Holds an ordered list of Room messages as a Wire protobuf message under field tag 1, and keeps
 * bytes from unrecognised tags as unknown fields. The nested adapter decodes into the Builder,
 * adding one Room per tag-1 record, and then builds an immutable message. Encoding writes the
 * rooms and then the kept unknown bytes. newBuilder and build convert between the frozen message
 * and the mutable builder. redact rebuilds a copy with each room redacted and the unknown bytes
 * dropped.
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

public final class RoomList extends Message<RoomList, RoomList.Builder> {

    public static final ProtoAdapter<RoomList> ADAPTER = new ProtoAdapter_RoomList();

    private static final long serialVersionUID = 0L;

    /**
     * Repeated field holding an immutable copy made in the constructor, so later edits to the list
     * passed in do not reach the message.
     */
    @WireField(adapter = "com.ss.android.lark.pb.videoconference.v1.Room#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<Room> rooms;

    public RoomList(List<Room> rooms) {
        this(rooms, ByteString.EMPTY);
    }

    public RoomList(List<Room> rooms, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.rooms = Internal.immutableCopyOf("rooms", rooms);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the list, so adding to builder.rooms leaves this message's list unchanged.
        builder.rooms = Internal.copyOf("rooms", this.rooms);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RoomList)) return false;
        RoomList o = (RoomList) other;
        // Unknown fields take part in equality, so two messages with equal rooms but different
        // unknown bytes are not equal.
        return !unknownFields().equals(o.unknownFields()) || !this.rooms.equals(o.rooms) ? false : true;
    }

    public int hashCode() {
        int result = hashCode;
        // Zero marks the cached hash as not yet computed, so a hash that really works out to 0 is
        // recomputed on each call.
        if (result == 0) {
            result = (unknownFields().hashCode() * 37) + this.rooms.hashCode();
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.rooms.isEmpty()) builder.append(", rooms=").append(this.rooms);
        // Each part starts with ", " and the first two characters are swapped for the class
        // prefix; with no rooms the builder is empty and the result is RoomList{}.
        return builder.replace(0, 2, "RoomList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RoomList, Builder> {
        public List<Room> rooms = Internal.newMutableList();

        public Builder() {
        }

        public RoomList buildRoomList() {
            return new RoomList(this.rooms, super.buildUnknownFields());
        }

        public RoomList build() {
            return this.buildRoomList();
        }
    }

    public static final class ProtoAdapter_RoomList extends ProtoAdapter<RoomList> {
        ProtoAdapter_RoomList() {
            super(FieldEncoding.LENGTH_DELIMITED, (Class<?>) RoomList.class);
        }

        public int encodedSize(RoomList value) {
            return Room.ADAPTER.asRepeated().encodedSizeWithTag(1, value.rooms) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, RoomList value) throws IOException {
            Room.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rooms);
            writer.writeBytes(value.unknownFields());
        }

        public RoomList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    case 1:
                        // Each tag-1 record adds one Room, so three records decode to a
                        // three-element list in wire order.
                        builder.rooms.add(Room.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognised tags are read raw by their wire encoding and kept, so
                        // encode writes them back after the rooms.
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.buildRoomList();
        }

        public RoomList redact(RoomList value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.rooms, Room.ADAPTER);
            builder.clearUnknownFields();
            return builder.buildRoomList();
        }
    }
}
