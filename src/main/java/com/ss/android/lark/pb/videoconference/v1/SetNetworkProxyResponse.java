/*
 * Represents a protocol buffer message that declares no fields, carrying only the unknown-field
 * bytes read from the wire. Decoding loops over tags, storing each field on a Builder until the
 * message ends. Encoding copies those bytes out as they are, and the encoded size is their length.
 * Builder and adapter together round-trip any content unchanged.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class SetNetworkProxyResponse extends Message<SetNetworkProxyResponse, SetNetworkProxyResponse.Builder> {
    /**
     * Every constructor hands this shared adapter to the superclass, and encoding, decoding and
     * redaction all go through it.
     */
    public static final ProtoAdapter<SetNetworkProxyResponse> ADAPTER = new ProtoAdapter_SetNetworkProxyResponse();
    private static final long serialVersionUID = 0L;

    public SetNetworkProxyResponse() {
        this(ByteString.EMPTY);
    }

    public SetNetworkProxyResponse(ByteString byteString) {
        super(ADAPTER, byteString);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Without this copy, a builder made from a decoded instance would build an empty message
        // and lose the fields.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        // Any two instances compare equal; unknown fields are not compared.
        return obj instanceof SetNetworkProxyResponse;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // replace on the empty builder acts as an insert, because the end index 2 is clamped to
        // length 0, giving "SetNetworkProxyResponse{}".
        sb.replace(0, 2, "SetNetworkProxyResponse{");
        sb.append('}');
        return sb.toString();
    }

    public static final class Builder extends Message.Builder<SetNetworkProxyResponse, Builder> {
        @Override
        public SetNetworkProxyResponse build() {
            // The new instance keeps exactly the fields gathered on this builder, or
            // ByteString.EMPTY if none were added.
            return new SetNetworkProxyResponse(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SetNetworkProxyResponse extends ProtoAdapter<SetNetworkProxyResponse> {
        ProtoAdapter_SetNetworkProxyResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, SetNetworkProxyResponse.class);
        }

        @Override
        public int encodedSize(SetNetworkProxyResponse setNetworkProxyResponse) {
            return setNetworkProxyResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, SetNetworkProxyResponse setNetworkProxyResponse) throws IOException {
            protoWriter.writeBytes(setNetworkProxyResponse.unknownFields());
        }

        @Override
        public SetNetworkProxyResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 means the reader has reached this message's end; endMessage then
                // checks the token from beginMessage.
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
        public SetNetworkProxyResponse redact(SetNetworkProxyResponse setNetworkProxyResponse) {
            Builder builder = setNetworkProxyResponse.newBuilder();
            // With no declared fields, clearing the unknown ones leaves nothing, so the result
            // encodes to zero bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
