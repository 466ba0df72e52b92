/*
 * Models a protocol buffer message with no declared fields on the Wire runtime, so its only
 * content is the unknown-field bytes it carries. The static ADAPTER decodes each incoming field
 * into a Builder, and build() turns those fields into an instance. Encoding writes the same bytes
 * back unchanged, so fields from a newer schema survive a decode and re-encode.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class SetDomainAliasResponse extends Message<SetDomainAliasResponse, SetDomainAliasResponse.Builder> {
    public static final ProtoAdapter<SetDomainAliasResponse> ADAPTER = new ProtoAdapter_SetDomainAliasResponse();
    private static final long serialVersionUID = 0L;

    public SetDomainAliasResponse() {
        this(ByteString.EMPTY);
    }

    public SetDomainAliasResponse(ByteString byteString) {
        super(ADAPTER, byteString);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown fields keeps a builder round trip lossless: build() on the returned
        // builder gives an instance with the same bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        // Any two instances compare equal; unknown fields are not compared.
        return obj instanceof SetDomainAliasResponse;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // On the empty builder, replace clamps its end index to length 0 and just inserts the
        // text, so the result is "SetDomainAliasResponse{}".
        sb.replace(0, 2, "SetDomainAliasResponse{");
        sb.append('}');
        return sb.toString();
    }

    public static final class Builder extends Message.Builder<SetDomainAliasResponse, Builder> {
        @Override
        public SetDomainAliasResponse build() {
            return new SetDomainAliasResponse(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SetDomainAliasResponse extends ProtoAdapter<SetDomainAliasResponse> {
        ProtoAdapter_SetDomainAliasResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, SetDomainAliasResponse.class);
        }

        @Override
        public int encodedSize(SetDomainAliasResponse setDomainAliasResponse) {
            // The size is exactly the stored unknown-field byte count, because encode writes
            // nothing else; for 5 stored bytes this returns 5.
            return setDomainAliasResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, SetDomainAliasResponse setDomainAliasResponse) throws IOException {
            protoWriter.writeBytes(setDomainAliasResponse.unknownFields());
        }

        @Override
        public SetDomainAliasResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go back to endMessage once nextTag returns -1,
            // which marks the end of this message's bytes.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // No declared fields: every field is kept as an unknown field.
                FieldEncoding encoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
        }

        @Override
        public SetDomainAliasResponse redact(SetDomainAliasResponse setDomainAliasResponse) {
            Builder builder = setDomainAliasResponse.newBuilder();
            // Every field is unknown, so redaction drops all of them and yields an empty instance.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
