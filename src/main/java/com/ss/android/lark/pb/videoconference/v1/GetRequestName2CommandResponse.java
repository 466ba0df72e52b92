/*
 * Carries a response whose single field maps string keys to Command values, with a builder for
 * assembling it and an adapter for the protobuf wire format. The constructor stores an immutable
 * copy of the map. newBuilder hands back a mutable copy plus the unknown fields, and buildResponse
 * freezes the map again, so a built message never sees later builder edits. On the wire the map is
 * field 1, with one length-delimited entry per key. Decoding merges those entries into the builder
 * and keeps every other tag as unknown bytes. Equality and the cached hash cover both the map and
 * the unknown fields.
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

public final class GetRequestName2CommandResponse extends Message<GetRequestName2CommandResponse, GetRequestName2CommandResponse.Builder> {
    public static final ProtoAdapter<GetRequestName2CommandResponse> ADAPTER = new ProtoAdapter_GetRequestName2CommandResponse();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.ss.android.lark.pb.videoconference.v1.Command#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final Map<String, Command> request_name2command;

    public GetRequestName2CommandResponse(Map<String, Command> map) {
        this(map, ByteString.EMPTY);
    }

    public GetRequestName2CommandResponse(Map<String, Command> map, ByteString byteString) {
        super(ADAPTER, byteString);
        // Stored as an unmodifiable copy, so later changes to the caller's map or a builder's map
        // do not alter this message.
        this.request_name2command = Internal.immutableCopyOf("request_name2command", map);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy, so edits made through the builder leave this message untouched.
        builder.request_name2command = Internal.copyOf("request_name2command", this.request_name2command);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetRequestName2CommandResponse)) {
            return false;
        }
        GetRequestName2CommandResponse getRequestName2CommandResponse = (GetRequestName2CommandResponse) obj;
        if (unknownFields().equals(getRequestName2CommandResponse.unknownFields()) && this.request_name2command.equals(getRequestName2CommandResponse.request_name2command)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Zero means the hash has not been computed yet; a message whose hash really is zero
        // recomputes it on each call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // The hash is the unknown-field hash times 37 plus the map hash, the same two parts that
        // equals compares.
        int hashCode = (unknownFields().hashCode() * 37) + this.request_name2command.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty map is left out. Each part starts with ", " so the first two characters can be
        // swapped for the type name below. For example, ", request_name2command={a=...}" becomes
        // "GetRequestName2CommandResponse{request_name2command={a=...}}".
        if (!this.request_name2command.isEmpty()) {
            sb.append(", request_name2command=");
            sb.append(this.request_name2command);
        }
        sb.replace(0, 2, "GetRequestName2CommandResponse{");
        sb.append('}');
        return sb.toString();
    }

    public static final class Builder extends Message.Builder<GetRequestName2CommandResponse, Builder> {
        /**
         * Starts as an empty map rather than null, so decode and callers can put entries directly.
         */
        public Map<String, Command> request_name2command = Internal.newMutableMap();

        public GetRequestName2CommandResponse build() {
            return buildResponse();
        }

        public GetRequestName2CommandResponse buildResponse() {
            return new GetRequestName2CommandResponse(this.request_name2command, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetRequestName2CommandResponse extends ProtoAdapter<GetRequestName2CommandResponse> {
        /**
         * Built once per adapter and reused; it writes each map entry as its own tag-1 record
         * holding the string key and the Command value.
         */
        private final ProtoAdapter<Map<String, Command>> name2commandAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Command.ADAPTER);

        ProtoAdapter_GetRequestName2CommandResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetRequestName2CommandResponse.class);
        }

        public int encodedSize(GetRequestName2CommandResponse getRequestName2CommandResponse) {
            // An empty map contributes nothing, so a response with no entries and no unknown
            // fields has size zero.
            return getRequestName2CommandResponse.unknownFields().size() + this.name2commandAdapter.encodedSizeWithTag(1, getRequestName2CommandResponse.request_name2command);
        }

        public void encode(ProtoWriter protoWriter, GetRequestName2CommandResponse getRequestName2CommandResponse) throws IOException {
            this.name2commandAdapter.encodeWithTag(protoWriter, 1, getRequestName2CommandResponse.request_name2command);
            // Unknown bytes follow the map entries, so fields this type does not know survive a
            // decode and re-encode.
            protoWriter.writeBytes(getRequestName2CommandResponse.unknownFields());
        }

        public GetRequestName2CommandResponse decode(ProtoReader protoReader) throws IOException {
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
                    // Each tag-1 record decodes to its entry, and putAll merges it in; if a key
                    // repeats, the later entry replaces the earlier one.
                    builder.request_name2command.putAll(this.name2commandAdapter.decode(protoReader));
                }
            }
        }

        public GetRequestName2CommandResponse redact(GetRequestName2CommandResponse getRequestName2CommandResponse) {
            Builder newBuilder = getRequestName2CommandResponse.newBuilder();
            // Only unknown fields are dropped; the Command values are kept as they are.
            newBuilder.clearUnknownFields();
            return newBuilder.buildResponse();
        }
    }
}
