/*
 * Carries a list of 32-bit integer keys as repeated tag 1 and converts it to and from the protobuf
 * wire format through ADAPTER. The constructor freezes a copy of the list, and newBuilder returns
 * a mutable copy. decode appends each decoded int to the Builder's list before buildRequest builds
 * the message. Tags other than 1 are kept as unknown fields and written back after the keys.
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

public final class PullDataMapRequest extends Message<PullDataMapRequest, PullDataMapRequest.Builder> {
    public static final ProtoAdapter<PullDataMapRequest> ADAPTER = new ProtoAdapter_PullDataMapRequest();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REPEATED, tag = 1)
    public final List<Integer> keys;

    public PullDataMapRequest(List<Integer> list) {
        this(list, ByteString.EMPTY);
    }

    public PullDataMapRequest(List<Integer> list, ByteString byteString) {
        super(ADAPTER, byteString);
        // Internal.immutableCopyOf rejects a null list, so keys is non-null for isEmpty, equals
        // and hashCode.
        this.keys = Internal.immutableCopyOf("keys", list);
    }

    public Builder newBuilder() {
        final Builder builder = new Builder();
        // This is a mutable copy, so edits made through the builder do not change this message.
        builder.keys = Internal.copyOf("keys", this.keys);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PullDataMapRequest)) {
            return false;
        }
        PullDataMapRequest pullDataMapRequest = (PullDataMapRequest) obj;
        // List equality compares the Integer values in order, so [3, 7] and [7, 3] are not equal.
        // Unknown fields must match as well.
        if (!unknownFields().equals(pullDataMapRequest.unknownFields()) || !this.keys.equals(pullDataMapRequest.keys)) {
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
        int hashCode = (unknownFields().hashCode() * 37) + this.keys.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty list gives PullDataMapRequest{}, and keys 3 and 7 give
        // PullDataMapRequest{keys=[3, 7]}.
        if (!this.keys.isEmpty()) {
            sb.append(", keys=");
            sb.append(this.keys);
        }
        StringBuilder replace = sb.replace(0, 2, "PullDataMapRequest{");
        replace.append('}');
        return replace.toString();
    }

    public static final class ProtoAdapter_PullDataMapRequest extends ProtoAdapter<PullDataMapRequest> {
        ProtoAdapter_PullDataMapRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, PullDataMapRequest.class);
        }

        public int encodedSize(PullDataMapRequest pullDataMapRequest) {
            // INT32 values are varint encoded, so a negative key takes ten bytes while a small
            // non-negative one takes one byte, and each element also pays for its own tag. For
            // example, keys [3, -1] cost (1+1)+(1+10) = 13 bytes before the unknown fields.
            return ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(1, pullDataMapRequest.keys) + pullDataMapRequest.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, PullDataMapRequest pullDataMapRequest) throws IOException {
            ProtoAdapter.INT32.asRepeated().encodeWithTag(protoWriter, 1, pullDataMapRequest.keys);
            protoWriter.writeBytes(pullDataMapRequest.unknownFields());
        }

        public PullDataMapRequest decode(ProtoReader protoReader) throws IOException {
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
                    // Each tag-1 value adds one Integer, so the wire order and any duplicates are
                    // kept.
                    builder.keys.add(ProtoAdapter.INT32.decode(protoReader));
                }
            }
        }

        public PullDataMapRequest redact(PullDataMapRequest pullDataMapRequest) {
            // No key is altered; redaction only drops the unknown fields.
            Builder newBuilder = pullDataMapRequest.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.buildRequest();
        }
    }

    public static final class Builder extends Message.Builder<PullDataMapRequest, Builder> {
        /**
         * The list starts empty and mutable so decode can append to it. buildRequest copies it, so
         * a built message does not see later edits to the builder.
         */
        public List<Integer> keys = Internal.newMutableList();

        public PullDataMapRequest build() {
            return buildRequest();
        }

        public PullDataMapRequest buildRequest() {
            return new PullDataMapRequest(this.keys, super.buildUnknownFields());
        }
    }
}
