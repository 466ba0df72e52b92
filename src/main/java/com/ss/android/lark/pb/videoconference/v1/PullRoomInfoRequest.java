/*
 * Protocol-buffer request built on the Wire runtime that carries an ordered list of string
 * identifiers under repeated tag 1. The nested adapter decodes by appending each tag-1 string to
 * the Builder's mutable list and storing other tags as raw unknown fields. The Builder then
 * constructs the message, which holds an immutable copy of the list. Encoding writes the list and
 * then the saved unknown bytes, so a decode-then-encode round trip keeps fields this class does
 * not model.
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

public final class PullRoomInfoRequest extends Message<PullRoomInfoRequest, PullRoomInfoRequest.Builder> {
    public static final ProtoAdapter<PullRoomInfoRequest> ADAPTER = new ProtoAdapter_PullRoomInfoRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Repeated field: each identifier is a separate tag-1 record, written in list order with
     * duplicates kept. An empty list adds no bytes.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> room_ids;

    public PullRoomInfoRequest(List<String> room_ids) {
        this(room_ids, ByteString.EMPTY);
    }

    public PullRoomInfoRequest(List<String> room_ids, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The list is frozen at construction, so edits made to a builder afterwards do not reach
        // this request.
        this.room_ids = Internal.immutableCopyOf("room_ids", room_ids);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a mutable copy so it can be edited freely. Unknown fields are copied
        // along so rebuilding keeps them.
        builder.roomIds = Internal.copyOf("room_ids", room_ids);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PullRoomInfoRequest)) return false;
        PullRoomInfoRequest o = (PullRoomInfoRequest) other;
        // Equality depends on list order and on the unknown bytes as well as on the identifiers.
        return unknownFields().equals(o.unknownFields())
                && room_ids.equals(o.room_ids);
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash is not yet computed. For example, an unknown-fields hash of 2
        // and a list hash of 7 give 2*37+7 = 81, which is stored.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + room_ids.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!room_ids.isEmpty()) builder.append(", room_ids=").append(room_ids);
        // The prefix overwrites the leading ", ". An empty list gives "PullRoomInfoRequest{}"
        // because replace clamps its end index to the builder's length.
        return builder.replace(0, 2, "PullRoomInfoRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PullRoomInfoRequest, Builder> {
        public List<String> roomIds;

        public Builder() {
            roomIds = Internal.newMutableList();
        }

        public PullRoomInfoRequest buildRequest() {
            return new PullRoomInfoRequest(roomIds, super.buildUnknownFields());
        }

        @Override
        public PullRoomInfoRequest build() {
            return buildRequest();
        }
    }

    public static final class ProtoAdapter_PullRoomInfoRequest extends ProtoAdapter<PullRoomInfoRequest> {
        ProtoAdapter_PullRoomInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, PullRoomInfoRequest.class);
        }

        @Override
        public int encodedSize(PullRoomInfoRequest value) {
            // This must match encode byte for byte, because it sizes this message inside any
            // enclosing length prefix.
            return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.room_ids) +
                    value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PullRoomInfoRequest value) throws IOException {
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.room_ids);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PullRoomInfoRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // One string is appended per tag-1 record, so the decoded list keeps the
                        // order used on the wire.
                        builder.roomIds.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // The wire type of an unknown tag is read so its bytes can be consumed
                        // correctly and stored for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            // The token from beginMessage closes this message's scope, which must happen before
            // the builder is turned into the request.
            reader.endMessage(token);
            return builder.buildRequest();
        }

        @Override
        public PullRoomInfoRequest redact(PullRoomInfoRequest value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are removed, and the identifiers are kept as they are.
            builder.clearUnknownFields();
            return builder.buildRequest();
        }
    }
}
