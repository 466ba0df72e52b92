/*
 * Defines a protocol-buffer message with no declared fields, using the Wire runtime. Every tag it
 * receives is kept as an unknown field, so decoding and then re-encoding gives back the same
 * bytes. The adapter's decode puts each tag into the builder's unknown-field buffer, encode writes
 * that buffer back as raw bytes, and redact empties it.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ModifyContactResponse extends Message<ModifyContactResponse, ModifyContactResponse.Builder> {
    public static final ProtoAdapter<ModifyContactResponse> ADAPTER = new ProtoAdapter_ModifyContactResponse();

    private static final long serialVersionUID = 0L;

    public ModifyContactResponse() {
        this(ByteString.EMPTY);
    }

    public ModifyContactResponse(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        ModifyContactResponse.Builder builder = new ModifyContactResponse.Builder();
        // Carries the retained unknown fields into the builder, so a message rebuilt from it
        // encodes to the same bytes as this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ModifyContactResponse;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        // On an empty StringBuilder, replace(0, 2, ...) clamps the end index to the length of 0,
        // so it just inserts the prefix and the result is ModifyContactResponse{}.
        return new StringBuilder().replace(0, 2, "ModifyContactResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ModifyContactResponse, Builder> {
        @Override
        public ModifyContactResponse build() {
            return buildResponse();
        }

        public ModifyContactResponse buildResponse() {
            return new ModifyContactResponse(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ModifyContactResponse extends ProtoAdapter<ModifyContactResponse> {
        ProtoAdapter_ModifyContactResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, ModifyContactResponse.class);
        }

        @Override
        public ModifyContactResponse decode(ProtoReader reader) throws IOException {
            return readFrom(reader);
        }

        @Override
        public void encode(ProtoWriter writer, ModifyContactResponse value) throws IOException {
            writeTo(writer, value);
        }

        @Override
        public int encodedSize(ModifyContactResponse value) {
            return sizeOf(value);
        }

        @Override
        public ModifyContactResponse redact(ModifyContactResponse value) {
            return withoutUnknownFields(value);
        }

        public int sizeOf(ModifyContactResponse value) {
            // With no declared fields, the encoded size is only the byte count of the unknown
            // fields; for example, 5 retained bytes give a size of 5.
            return value.unknownFields().size();
        }

        public void writeTo(ProtoWriter writer, ModifyContactResponse value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        public ModifyContactResponse readFrom(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 when the current message's bounds are reached. Every tag is read
            // with the raw adapter for the wire encoding that peekFieldEncoding reports, then
            // stored as unknown.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
            // Takes the token from beginMessage, which pairs this end with the matching begin.
            reader.endMessage(token);
            return builder.buildResponse();
        }

        public ModifyContactResponse withoutUnknownFields(ModifyContactResponse value) {
            Builder builder = value.newBuilder();
            // The message has no fields, so clearing the unknown fields leaves an empty message.
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }
}
