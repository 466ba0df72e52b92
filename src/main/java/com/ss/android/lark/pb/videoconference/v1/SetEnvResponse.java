/*
 * Holds a protocol buffer message with no declared fields, whose whole content is its
 * unknown-field bytes. ADAPTER decodes each field into a Builder and writes the stored bytes back
 * verbatim on encode. newBuilder and redact both go through that same Builder.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class SetEnvResponse extends Message<SetEnvResponse, SetEnvResponse.Builder> {
    /**
     * All constructors pass this one adapter to the superclass, which uses it for encoding and
     * size.
     */
    public static final ProtoAdapter<SetEnvResponse> ADAPTER = new ProtoAdapter_SetEnvResponse();
    private static final long serialVersionUID = 0L;

    public SetEnvResponse() {
        // Empty bytes give an instance with no unknown fields, which encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public SetEnvResponse(ByteString byteString) {
        super(ADAPTER, byteString);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        // Any two instances compare equal; unknown fields are not compared.
        return obj instanceof SetEnvResponse;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.replace(0, 2, "SetEnvResponse{");
        sb.append('}');
        return sb.toString();
    }

    public static final class Builder extends Message.Builder<SetEnvResponse, Builder> {
        @Override
        public SetEnvResponse build() {
            // buildUnknownFields collects every field added through addUnknownField or
            // addUnknownFields into the bytes the new instance holds.
            return new SetEnvResponse(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SetEnvResponse extends ProtoAdapter<SetEnvResponse> {
        ProtoAdapter_SetEnvResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, SetEnvResponse.class);
        }

        @Override
        public int encodedSize(SetEnvResponse setEnvResponse) {
            // Must match what encode writes, and that is only the unknown-field bytes, so an empty
            // instance reports 0.
            return setEnvResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, SetEnvResponse setEnvResponse) throws IOException {
            protoWriter.writeBytes(setEnvResponse.unknownFields());
        }

        @Override
        public SetEnvResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // No declared fields: every field is kept as an unknown field.
                FieldEncoding encoding = reader.peekFieldEncoding();
                // The raw adapter for the peeked encoding consumes the whole field value, so the
                // next nextTag call starts at the following field.
                builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }

        @Override
        public SetEnvResponse redact(SetEnvResponse setEnvResponse) {
            Builder builder = setEnvResponse.newBuilder();
            // Clearing the only content leaves an empty instance, the same as new
            // SetEnvResponse().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
