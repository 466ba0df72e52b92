/*
 * Defines a request message with no declared fields for the Wire protobuf runtime, together with a
 * builder and an adapter that convert it to and from wire bytes. Any tagged fields that arrive
 * during decoding are kept as unknown fields. Encoding writes them back byte for byte, and
 * redaction drops them. Instances are immutable: changes go through newBuilder, which copies the
 * unknown fields, then build or buildRequest, which wraps them in a fresh instance.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetRequestName2CommandRequest extends Message<GetRequestName2CommandRequest, GetRequestName2CommandRequest.Builder> {
    /**
     * One shared adapter, used by the constructor and by callers to encode or decode this type.
     */
    public static final ProtoAdapter<GetRequestName2CommandRequest> ADAPTER = new ProtoAdapter_GetRequestName2CommandRequest();
    private static final long serialVersionUID = 0;

    public GetRequestName2CommandRequest() {
        this(ByteString.EMPTY);
    }

    public GetRequestName2CommandRequest(ByteString byteString) {
        super(ADAPTER, byteString);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        // Only the type is checked, so any two instances compare equal even when their unknown
        // fields differ.
        return obj instanceof GetRequestName2CommandRequest;
    }

    public int hashCode() {
        return unknownFields().hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Nothing is appended before this, so replacing the range 0..2 on the empty builder just
        // inserts the name, and the result is always "GetRequestName2CommandRequest{}".
        sb.replace(0, 2, "GetRequestName2CommandRequest{");
        sb.append('}');
        return sb.toString();
    }

    public static final class Builder extends Message.Builder<GetRequestName2CommandRequest, Builder> {
        public GetRequestName2CommandRequest build() {
            return buildRequest();
        }

        public GetRequestName2CommandRequest buildRequest() {
            return new GetRequestName2CommandRequest(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetRequestName2CommandRequest extends ProtoAdapter<GetRequestName2CommandRequest> {
        ProtoAdapter_GetRequestName2CommandRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetRequestName2CommandRequest.class);
        }

        public int encodedSize(GetRequestName2CommandRequest getRequestName2CommandRequest) {
            // The size is only the length of the preserved unknown bytes, so an instance without
            // them encodes to zero bytes.
            return getRequestName2CommandRequest.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, GetRequestName2CommandRequest getRequestName2CommandRequest) throws IOException {
            protoWriter.writeBytes(getRequestName2CommandRequest.unknownFields());
        }

        public GetRequestName2CommandRequest decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                // nextTag returns -1 once the enclosing message's bytes are used up, which ends
                // the loop.
                if (tag != -1) {
                    FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                    // This type knows no tags, so each value is read with the raw adapter for its
                    // wire encoding and stored to be re-emitted on encode.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // endMessage needs the token from beginMessage to close the nested read before
                    // the builder is built.
                    protoReader.endMessage(token);
                    return builder.buildRequest();
                }
            }
        }

        public GetRequestName2CommandRequest redact(GetRequestName2CommandRequest getRequestName2CommandRequest) {
            Builder newBuilder = getRequestName2CommandRequest.newBuilder();
            // Once unknown fields are cleared the result is an empty message, since there is
            // nothing else to redact.
            newBuilder.clearUnknownFields();
            return newBuilder.buildRequest();
        }
    }
}
