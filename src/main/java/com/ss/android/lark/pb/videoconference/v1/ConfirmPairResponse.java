/*
 * Models a reply message with no declared fields, which the nested adapter serialises. Any bytes
 * read are stored as unknown fields and written back as they are, so a decode followed by an
 * encode reproduces the input fields.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ConfirmPairResponse extends Message<ConfirmPairResponse, ConfirmPairResponse.Builder> {
    public static final ProtoAdapter<ConfirmPairResponse> ADAPTER = new ProtoAdapter_ConfirmPairResponse();
    private static final long serialVersionUID = 0;

    public ConfirmPairResponse() {
        this(ByteString.EMPTY);
    }

    public ConfirmPairResponse(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Because the message declares no fields, equality rests only on the type; unknown fields
        // are not compared.
        return other instanceof ConfirmPairResponse;
    }

    @Override
    public int hashCode() {
        // Hashes only the unknown bytes, recomputed on each call.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        // The replace on an empty builder simply inserts the prefix, so the result is
        // ConfirmPairResponse{}.
        return new StringBuilder().replace(0, 2, "ConfirmPairResponse{").append('}').toString();
    }

    public static final class ProtoAdapter_ConfirmPairResponse extends ProtoAdapter<ConfirmPairResponse> {
        ProtoAdapter_ConfirmPairResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, ConfirmPairResponse.class);
        }

        @Override
        public int encodedSize(ConfirmPairResponse value) {
            // The encoded size equals the unknown bytes' length, matching encode.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ConfirmPairResponse value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ConfirmPairResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.buildResponse();
                }
                // No tag is declared here, so each one is read with the raw adapter for its wire
                // encoding and kept as an unknown field.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
        }

        @Override
        public ConfirmPairResponse redact(ConfirmPairResponse value) {
            // Clearing the unknown fields removes all content, so the redacted copy is always
            // empty.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }

    public static final class Builder extends Message.Builder<ConfirmPairResponse, Builder> {
        public ConfirmPairResponse buildResponse() {
            // Cannot fail, since no field is required.
            return new ConfirmPairResponse(super.buildUnknownFields());
        }

        @Override // com.squareup.wire.Message.Builder
        public ConfirmPairResponse build() {
            return buildResponse();
        }
    }
}
