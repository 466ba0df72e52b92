/*
 * Carries a map from string keys to Checkboard messages as map field tag 1 and converts it to and
 * from the protobuf wire format. The adapter holds one map adapter built from STRING keys and
 * Checkboard.ADAPTER values, and encodedSize, encode and decode all use it, so their results stay
 * consistent. decode merges each entry into the Builder's mutable map, and buildResponse freezes a
 * copy. redact runs each Checkboard through that type's own redaction, and unrecognised tags are
 * kept in unknownFields and written back after the map.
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
import java.util.Map;

import okio.ByteString;

public final class PullCheckboardInfoResponse extends Message<PullCheckboardInfoResponse, PullCheckboardInfoResponse.Builder> {
    public static final ProtoAdapter<PullCheckboardInfoResponse> ADAPTER = new ProtoAdapter_PullCheckboardInfoResponse();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.ss.android.lark.pb.videoconference.v1.Checkboard#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final Map<String, Checkboard> checkboards;

    public PullCheckboardInfoResponse(Map<String, Checkboard> map) {
        this(map, ByteString.EMPTY);
    }

    public PullCheckboardInfoResponse(Map<String, Checkboard> map, ByteString byteString) {
        super(ADAPTER, byteString);
        // Internal.immutableCopyOf rejects a null map, so the field is non-null for isEmpty,
        // equals and hashCode. Later changes to the caller's map do not reach this message.
        this.checkboards = Internal.immutableCopyOf("checkboards", map);
    }

    public Builder newBuilder() {
        final Builder builder = new Builder();
        // This is a mutable copy, which redact depends on because it rewrites the values in place.
        builder.checkboards = Internal.copyOf("checkboards", this.checkboards);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PullCheckboardInfoResponse)) {
            return false;
        }
        PullCheckboardInfoResponse pullCheckboardInfoResponse = (PullCheckboardInfoResponse) obj;
        // Map equality ignores entry order but needs the same keys with equal Checkboard values,
        // and the unknown fields must match too.
        if (!unknownFields().equals(pullCheckboardInfoResponse.unknownFields()) || !this.checkboards.equals(pullCheckboardInfoResponse.checkboards)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // The hash is cached with 0 meaning not yet computed, so a real hash of 0 is recomputed on
        // each call.
        int hashCode = (unknownFields().hashCode() * 37) + this.checkboards.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty map gives just PullCheckboardInfoResponse{}, because replace on the empty
        // buffer inserts the prefix at position 0.
        if (!this.checkboards.isEmpty()) {
            sb.append(", checkboards=");
            sb.append(this.checkboards);
        }
        StringBuilder replace = sb.replace(0, 2, "PullCheckboardInfoResponse{");
        replace.append('}');
        return replace.toString();
    }

    public static final class ProtoAdapter_PullCheckboardInfoResponse extends ProtoAdapter<PullCheckboardInfoResponse> {
        /**
         * Created once per adapter instance. On the wire, each key/value pair is its own tag-1
         * entry holding one key and one value.
         */
        private final ProtoAdapter<Map<String, Checkboard>> checkboardsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Checkboard.ADAPTER);

        ProtoAdapter_PullCheckboardInfoResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, PullCheckboardInfoResponse.class);
        }

        public int encodedSize(PullCheckboardInfoResponse pullCheckboardInfoResponse) {
            // The size is summed per map entry, each with its own tag-1 key, plus the raw
            // unknown-field bytes, and it must match what encode writes.
            return this.checkboardsAdapter.encodedSizeWithTag(1, pullCheckboardInfoResponse.checkboards) + pullCheckboardInfoResponse.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, PullCheckboardInfoResponse pullCheckboardInfoResponse) throws IOException {
            this.checkboardsAdapter.encodeWithTag(protoWriter, 1, pullCheckboardInfoResponse.checkboards);
            protoWriter.writeBytes(pullCheckboardInfoResponse.unknownFields());
        }

        public PullCheckboardInfoResponse decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                if (tag == -1) {
                    protoReader.endMessage(token);
                    return builder.buildResponse();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // Each decoded entry is merged with putAll, so when a key appears twice, the
                    // later Checkboard replaces the earlier one.
                    builder.checkboards.putAll(this.checkboardsAdapter.decode(protoReader));
                }
            }
        }

        public PullCheckboardInfoResponse redact(PullCheckboardInfoResponse pullCheckboardInfoResponse) {
            Builder newBuilder = pullCheckboardInfoResponse.newBuilder();
            // Works on the builder's mutable copy and replaces each value with its redacted form.
            // The keys are kept as they are.
            Internal.redactElements(newBuilder.checkboards, Checkboard.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.buildResponse();
        }
    }

    public static final class Builder extends Message.Builder<PullCheckboardInfoResponse, Builder> {
        /**
         * The map starts empty and mutable, so decode can merge into it directly. buildResponse
         * copies it, so a built message does not see later edits to the builder.
         */
        public Map<String, Checkboard> checkboards = Internal.newMutableMap();

        public PullCheckboardInfoResponse build() {
            return buildResponse();
        }

        public PullCheckboardInfoResponse buildResponse() {
            return new PullCheckboardInfoResponse(this.checkboards, super.buildUnknownFields());
        }
    }
}
