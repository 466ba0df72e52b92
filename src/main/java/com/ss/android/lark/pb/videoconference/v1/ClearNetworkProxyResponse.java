/*
 * An empty protobuf message type with no declared fields. Its Wire adapter reads every incoming
 * field into unknown fields and writes those bytes back unchanged, so a decode and encode round
 * trip keeps data the class does not model. The Builder only collects those unknown fields, and
 * the no-argument constructor gives an instance that encodes to zero bytes.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ClearNetworkProxyResponse extends Message<ClearNetworkProxyResponse, ClearNetworkProxyResponse.Builder> {
    /**
     * Single shared adapter passed to Message by the constructors; all encoding, decoding and
     * redaction of this type go through it.
     */
    public static final ProtoAdapter<ClearNetworkProxyResponse> ADAPTER = new ProtoAdapter_ClearNetworkProxyResponse();

    private static final long serialVersionUID = 0L;

    public ClearNetworkProxyResponse() {
        this(ByteString.EMPTY);
    }

    public ClearNetworkProxyResponse(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        // Only unknown fields need copying, since the message has no declared fields.
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ClearNetworkProxyResponse)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // On an empty builder the end index 2 is clamped to length 0, so this just inserts the
        // prefix and the result is always ClearNetworkProxyResponse{}.
        builder.replace(0, 2, "ClearNetworkProxyResponse{");
        builder.append('}');
        return builder.toString();
    }

    public static final class ProtoAdapter_ClearNetworkProxyResponse extends ProtoAdapter<ClearNetworkProxyResponse> {
        ProtoAdapter_ClearNetworkProxyResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, ClearNetworkProxyResponse.class);
        }

        @Override
        public int encodedSize(ClearNetworkProxyResponse value) {
            // The size is the raw unknown-field byte count, because nothing else is written.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ClearNetworkProxyResponse value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ClearNetworkProxyResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 at the end of the message; each tag is decoded raw by its wire
            // encoding's adapter and kept as an unknown field.
            while ((tag = reader.nextTag()) != -1) {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
            // endMessage must get the token returned by beginMessage to close this message.
            reader.endMessage(token);
            return builder.buildClearNetworkProxyResponse();
        }

        @Override
        public ClearNetworkProxyResponse redact(ClearNetworkProxyResponse value) {
            Builder builder = value.newBuilder();
            // Redaction drops all unknown fields, leaving an empty message.
            builder.clearUnknownFields();
            return builder.buildClearNetworkProxyResponse();
        }
    }

    public static final class Builder extends Message.Builder<ClearNetworkProxyResponse, Builder> {
        @Override
        public ClearNetworkProxyResponse build() {
            return buildClearNetworkProxyResponse();
        }

        public ClearNetworkProxyResponse buildClearNetworkProxyResponse() {
            return new ClearNetworkProxyResponse(super.buildUnknownFields());
        }

    }
}
