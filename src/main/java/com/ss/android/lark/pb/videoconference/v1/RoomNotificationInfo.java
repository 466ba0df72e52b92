/*
 * Wraps one required Room as a Wire protobuf message under field tag 1, and keeps bytes from
 * unrecognised tags as unknown fields. Decoding fills a Builder and then builds it. Building
 * throws when no room was set, so input without tag 1 fails to decode rather than giving a null
 * room. Encoding writes the room and then the kept unknown bytes. redact rebuilds the message with
 * the room redacted through Room's own adapter and the unknown bytes dropped.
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

import okio.ByteString;

public final class RoomNotificationInfo extends Message<RoomNotificationInfo, RoomNotificationInfo.Builder> {

    /**
     * Assigned in the static block below; the constructor hands it to Message, making it the codec
     * for every instance.
     */
    public static final ProtoAdapter<RoomNotificationInfo> ADAPTER;

    private static final long serialVersionUID = 0;
    /**
     * Required: buildRoomNotificationInfo rejects null, but the public constructors do not check
     * it.
     */
    @WireField(
            adapter = "com.ss.android.lark.pb.videoconference.v1.Room#ADAPTER",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final Room room;

    public RoomNotificationInfo(Room room) {
        this(room, ByteString.EMPTY);
    }

    public RoomNotificationInfo(Room room, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.room = room;
    }

    public RoomNotificationInfo.Builder newBuilder() {
        RoomNotificationInfo.Builder builder = new RoomNotificationInfo.Builder();
        // The builder gets the same Room instance; no copy is made.
        builder.room = this.room;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RoomNotificationInfo)) {
            return false;
        } else {
            RoomNotificationInfo o = (RoomNotificationInfo) other;
            // Both the room, compared through its own equals, and the unknown bytes must match.
            return this.unknownFields().equals(o.unknownFields()) && this.room.equals(o.room);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // The unknown-field hash times 37 plus the room's hash; zero in the cache means not
            // yet computed.
            result = this.unknownFields().hashCode() * 37 + this.room.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The room is always printed because it is required; the leading ", " is then replaced by
        // the class prefix.
        builder.append(", room=").append(this.room);
        return builder.replace(0, 2, "RoomNotificationInfo{").append('}').toString();
    }

    static {
        ADAPTER = new ProtoAdapter_RoomNotificationInfo();
    }

    public static final class ProtoAdapter_RoomNotificationInfo extends ProtoAdapter<RoomNotificationInfo> {
        ProtoAdapter_RoomNotificationInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RoomNotificationInfo.class);
        }

        public int encodedSize(RoomNotificationInfo value) {
            return Room.ADAPTER.encodedSizeWithTag(1, value.room) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, RoomNotificationInfo value) throws IOException {
            Room.ADAPTER.encodeWithTag(writer, 1, value.room);
            writer.writeBytes(value.unknownFields());
        }

        public RoomNotificationInfo decode(ProtoReader reader) throws IOException {
            RoomNotificationInfo.Builder builder = new RoomNotificationInfo.Builder();

            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    break;
                }

                switch (nextTag) {
                    case 1:
                        // A repeated tag 1 overwrites the earlier room, so the last one read wins.
                        builder.setRoom(Room.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Other tags are kept raw and written back by encode after the room.
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }

            reader.endMessage(token);
            // Throws when the input had no tag 1, because the builder's room is still null.
            return builder.buildRoomNotificationInfo();
        }

        public RoomNotificationInfo redact(RoomNotificationInfo value) {
            RoomNotificationInfo.Builder builder = value.newBuilder();
            // Only the room is redacted, through Room.ADAPTER, so what gets hidden depends on
            // Room's own fields.
            builder.room = Room.ADAPTER.redact(builder.room);
            builder.clearUnknownFields();
            return builder.buildRoomNotificationInfo();
        }
    }

    public static final class Builder extends Message.Builder<RoomNotificationInfo, RoomNotificationInfo.Builder> {
        public Room room;

        public Builder() {
        }

        public RoomNotificationInfo.Builder setRoom(Room room) {
            this.room = room;
            return this;
        }

        public RoomNotificationInfo buildRoomNotificationInfo() {
            if (this.room == null) {
                // The exception is built from value and field-name pairs; only room is checked
                // here.
                throw Internal.missingRequiredFields(this.room, "room");
            } else {
                return new RoomNotificationInfo(this.room, super.buildUnknownFields());
            }
        }

        public RoomNotificationInfo build() {
            return this.buildRoomNotificationInfo();
        }
    }
}
