/*
 * Defines an immutable Wire protocol buffer message holding a single required room id string. The
 * nested Builder refuses to build without a room id. The nested adapter decodes bytes into a
 * Builder and keeps unrecognized tags as unknown fields, which are written back after tag 1 on
 * re-encode.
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

public final class PullCheckboardAboutRequest extends Message<PullCheckboardAboutRequest, PullCheckboardAboutRequest.Builder> {
    public static final ProtoAdapter<PullCheckboardAboutRequest> ADAPTER = new ProtoAdapter_PullCheckboardAboutRequest();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ROOM_ID = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String room_id;

    public PullCheckboardAboutRequest(String room_id) {
        this(room_id, ByteString.EMPTY);
    }

    public PullCheckboardAboutRequest(String room_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.room_id = room_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the room id and the unknown bytes, so a Builder round trip without changes
        // reproduces an equal message.
        builder.roomId = room_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PullCheckboardAboutRequest)) return false;
        PullCheckboardAboutRequest o = (PullCheckboardAboutRequest) other;
        // Equal only when both the room id and the preserved unknown bytes match; room_id is
        // compared directly because buildRequest never lets it be null.
        return unknownFields().equals(o.unknownFields())
                && room_id.equals(o.room_id);
    }

    @Override
    public int hashCode() {
        // Computed once and cached in the inherited hashCode field: the unknown-field hash times
        // 37, plus the room id hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + room_id.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", room_id=").append(room_id);
        // For room id a1 the buffer holds ", room_id=a1", and replace turns it into
        // PullCheckboardAboutRequest{room_id=a1}.
        return builder.replace(0, 2, "PullCheckboardAboutRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PullCheckboardAboutRequest, Builder> {
        public String roomId;

        public Builder() {
        }

        public Builder setRoomId(String room_id) {
            this.roomId = room_id;
            return this;
        }

        @Override
        public PullCheckboardAboutRequest build() {
            return buildRequest();
        }

        public PullCheckboardAboutRequest buildRequest() {
            if (roomId == null) {
                // Raised through Internal.missingRequiredFields when setRoomId was never called or
                // was given null.
                throw Internal.missingRequiredFields(roomId, "room_id");
            }
            return new PullCheckboardAboutRequest(roomId, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PullCheckboardAboutRequest extends ProtoAdapter<PullCheckboardAboutRequest> {
        ProtoAdapter_PullCheckboardAboutRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, PullCheckboardAboutRequest.class);
        }

        @Override
        public int encodedSize(PullCheckboardAboutRequest value) {
            // Must match what encode writes: tag 1 with its length-prefixed string, plus the raw
            // unknown bytes.
            return STRING.encodedSizeWithTag(1, value.room_id) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PullCheckboardAboutRequest value) throws IOException {
            STRING.encodeWithTag(writer, 1, value.room_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PullCheckboardAboutRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Presetting an empty room id lets a stream without tag 1 decode to an empty id
            // instead of failing buildRequest; a tag 1 that does arrive overwrites it, and if tag
            // 1 repeats the last value is kept.
            builder.setRoomId("");
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: {
                        builder.setRoomId(STRING.decode(reader));
                        break;
                    }
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Skipped tags are kept raw rather than discarded, so passing this message
                        // on preserves fields this schema does not define.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.buildRequest();
        }

        @Override
        public PullCheckboardAboutRequest redact(PullCheckboardAboutRequest value) {
            Builder builder = value.newBuilder();
            // room_id carries no redaction marker, so only the unknown fields are removed.
            builder.clearUnknownFields();
            return builder.buildRequest();
        }
    }
}
