/*
 * Carries a list of room id strings as repeated tag 1 and converts it to and from the protobuf
 * wire format through ADAPTER. The constructor stores an immutable copy, and newBuilder hands back
 * a mutable copy. decode appends one string to the Builder's list for each tag-1 entry, and then
 * buildRequest freezes the list. Unrecognised tags are kept in unknownFields and written back
 * after the list.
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

public final class PullCheckboardInfoRequest extends Message<PullCheckboardInfoRequest, PullCheckboardInfoRequest.Builder> {
    public static final ProtoAdapter<PullCheckboardInfoRequest> ADAPTER = new ProtoAdapter_PullCheckboardInfoRequest();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 1)
    public final List<String> room_ids;

    public PullCheckboardInfoRequest(List<String> list) {
        this(list, ByteString.EMPTY);
    }

    public PullCheckboardInfoRequest(List<String> list, ByteString byteString) {
        super(ADAPTER, byteString);
        // Internal.immutableCopyOf rejects a null list, so this field is non-null, and isEmpty,
        // equals and hashCode rely on that. Later changes to the caller's list do not reach this
        // message.
        this.room_ids = Internal.immutableCopyOf("room_ids", list);
    }

    public Builder newBuilder() {
        final Builder builder = new Builder();
        // This is a mutable copy, so edits made through the builder leave this message unchanged.
        builder.roomIds = Internal.copyOf("room_ids", this.room_ids);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PullCheckboardInfoRequest)) {
            return false;
        }
        PullCheckboardInfoRequest pullCheckboardInfoRequest = (PullCheckboardInfoRequest) obj;
        // List equality depends on order, so the same ids in a different order make the messages
        // unequal. Unknown fields must match as well.
        if (!unknownFields().equals(pullCheckboardInfoRequest.unknownFields()) || !this.room_ids.equals(pullCheckboardInfoRequest.room_ids)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is cached with 0 meaning not yet computed, so a real hash of 0 is recomputed on
        // each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = (unknownFields().hashCode() * 37) + this.room_ids.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty list adds nothing, and replace on the empty buffer then gives just
        // PullCheckboardInfoRequest{}. With ids a and b the result is
        // PullCheckboardInfoRequest{room_ids=[a, b]}.
        if (!this.room_ids.isEmpty()) {
            sb.append(", room_ids=");
            sb.append(this.room_ids);
        }
        StringBuilder replace = sb.replace(0, 2, "PullCheckboardInfoRequest{");
        replace.append('}');
        return replace.toString();
    }

    public static final class ProtoAdapter_PullCheckboardInfoRequest extends ProtoAdapter<PullCheckboardInfoRequest> {
        ProtoAdapter_PullCheckboardInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, PullCheckboardInfoRequest.class);
        }

        public int encodedSize(PullCheckboardInfoRequest pullCheckboardInfoRequest) {
            // The repeated adapter sizes each element with its own tag-1 key, and an empty list
            // costs 0 bytes. This sum must match what encode writes.
            return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, pullCheckboardInfoRequest.room_ids) + pullCheckboardInfoRequest.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, PullCheckboardInfoRequest pullCheckboardInfoRequest) throws IOException {
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 1, pullCheckboardInfoRequest.room_ids);
            protoWriter.writeBytes(pullCheckboardInfoRequest.unknownFields());
        }

        public PullCheckboardInfoRequest decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                if (tag == -1) {
                    protoReader.endMessage(token);
                    return builder.buildRequest();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // Each tag-1 entry adds one id, so the wire order and any duplicates are kept.
                    builder.roomIds.add(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }

        public PullCheckboardInfoRequest redact(PullCheckboardInfoRequest pullCheckboardInfoRequest) {
            Builder newBuilder = pullCheckboardInfoRequest.newBuilder();
            // No field is scrubbed; redaction copies the ids and only drops the unknown fields.
            newBuilder.clearUnknownFields();
            return newBuilder.buildRequest();
        }
    }

    public static final class Builder extends Message.Builder<PullCheckboardInfoRequest, Builder> {
        /**
         * The list starts empty and mutable, so decode can add to it without a null check.
         * buildRequest copies it, so later edits to the builder do not reach a built message.
         */
        public List<String> roomIds = Internal.newMutableList();

        public PullCheckboardInfoRequest build() {
            return buildRequest();
        }

        public PullCheckboardInfoRequest buildRequest() {
            return new PullCheckboardInfoRequest(this.roomIds, super.buildUnknownFields());
        }
    }
}
