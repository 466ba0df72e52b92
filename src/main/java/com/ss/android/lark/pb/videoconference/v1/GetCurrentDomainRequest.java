/*
 * Defines another protobuf request message with no declared fields, whose only content is unknown
 * fields carried unchanged through decode and encode. A Builder only collects those fields; the
 * adapter sizes and writes them as raw bytes, decode sends every tag into them, and redact
 * discards them.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetCurrentDomainRequest extends Message<GetCurrentDomainRequest, GetCurrentDomainRequest.Builder> {
    public static final ProtoAdapter<GetCurrentDomainRequest> ADAPTER = new ProtoAdapter_GetCurrentDomainRequest();

    private static final long serialVersionUID = 0L;

    /**
     * A request created here encodes to zero bytes, as only unknown fields are ever written.
     */
    public GetCurrentDomainRequest() {
        this(ByteString.EMPTY);
    }

    public GetCurrentDomainRequest(ByteString unknownFields) {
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
        return other instanceof GetCurrentDomainRequest;
    }

    @Override
    public int hashCode() {
        // With no declared fields, the hash comes from the unknown-field bytes alone.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // replace on the empty builder just inserts the prefix, so the result is always
        // GetCurrentDomainRequest{}.
        return builder.replace(0, 2, "GetCurrentDomainRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GetCurrentDomainRequest, Builder> {
        public Builder() {
        }

        @Override
        public GetCurrentDomainRequest build() {
            return new GetCurrentDomainRequest(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetCurrentDomainRequest extends ProtoAdapter<GetCurrentDomainRequest> {
        ProtoAdapter_GetCurrentDomainRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetCurrentDomainRequest.class);
        }

        @Override
        public int encodedSize(GetCurrentDomainRequest value) {
            // Size equals the length of the unknown-field bytes, zero for a fresh request.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetCurrentDomainRequest value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetCurrentDomainRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Every tag falls here and is kept as an unknown field, so content this class
                    // does not declare is written out again on encode.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            // endMessage with the token from beginMessage closes this message's bounds so the
            // reader can go on after it.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetCurrentDomainRequest redact(GetCurrentDomainRequest value) {
            Builder builder = value.newBuilder();
            // Stripping the unknown fields leaves an empty request.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
