/*
 * Defines a request message with no declared fields for the Wire protobuf runtime, along with its
 * builder and adapter. Its only content is whatever unknown tagged fields were decoded; encode
 * writes them back unchanged and redact removes them. newBuilder carries those unknown fields
 * over, and buildRequest wraps the builder's collected unknown bytes in a new instance.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetSelfDetailRequest extends Message<GetSelfDetailRequest, GetSelfDetailRequest.Builder> {
    public static final ProtoAdapter<GetSelfDetailRequest> ADAPTER = new ProtoAdapter_GetSelfDetailRequest();
    private static final long serialVersionUID = 0;

    public GetSelfDetailRequest() {
        this(ByteString.EMPTY);
    }

    public GetSelfDetailRequest(ByteString byteString) {
        super(ADAPTER, byteString);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        // Only the type is checked, so instances with different unknown fields still compare
        // equal.
        return obj instanceof GetSelfDetailRequest;
    }

    public int hashCode() {
        // The hash comes straight from the unknown fields and is not cached.
        return unknownFields().hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Nothing else is appended, so the output is always "GetSelfDetailRequest{}".
        sb.replace(0, 2, "GetSelfDetailRequest{");
        sb.append('}');
        return sb.toString();
    }

    public static final class Builder extends Message.Builder<GetSelfDetailRequest, Builder> {
        public GetSelfDetailRequest build() {
            return buildRequest();
        }

        public GetSelfDetailRequest buildRequest() {
            return new GetSelfDetailRequest(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetSelfDetailRequest extends ProtoAdapter<GetSelfDetailRequest> {
        ProtoAdapter_GetSelfDetailRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetSelfDetailRequest.class);
        }

        public int encodedSize(GetSelfDetailRequest getSelfDetailRequest) {
            // An instance with no unknown fields encodes to zero bytes.
            return getSelfDetailRequest.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, GetSelfDetailRequest getSelfDetailRequest) throws IOException {
            protoWriter.writeBytes(getSelfDetailRequest.unknownFields());
        }

        public GetSelfDetailRequest decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                if (tag != -1) {
                    FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                    // Every tag is unknown to this type; its value is read with the raw adapter
                    // for its wire encoding and kept for re-encoding.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // Closes the nested read opened by beginMessage before the builder is built.
                    protoReader.endMessage(token);
                    return builder.buildRequest();
                }
            }
        }

        public GetSelfDetailRequest redact(GetSelfDetailRequest getSelfDetailRequest) {
            Builder newBuilder = getSelfDetailRequest.newBuilder();
            // With the unknown fields cleared, the result is an empty message.
            newBuilder.clearUnknownFields();
            return newBuilder.buildRequest();
        }
    }
}
