/*
 * Represents a Wire protobuf message that declares no fields, so everything it carries is stored
 * as unknown fields. decode collects those fields until the end of the message, and encode writes
 * the same bytes back. Builder, ADAPTER and redact follow the same pattern as the other messages,
 * with no required-field checks.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class UnbindRoomResponse extends Message<UnbindRoomResponse, UnbindRoomResponse.Builder> {
    public static final ProtoAdapter<UnbindRoomResponse> ADAPTER = new ProtoAdapter_UnbindRoomResponse();
    private static final long serialVersionUID = 0;

    public UnbindRoomResponse() {
        this(ByteString.EMPTY);
    }

    public UnbindRoomResponse(ByteString byteString) {
        // The given bytes are kept as this message's unknown fields.
        super(ADAPTER, byteString);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        // Any two UnbindRoomResponse instances are equal, even if their unknown fields differ.
        return obj instanceof UnbindRoomResponse;
    }

    public int hashCode() {
        // The hash is not cached and depends only on the unknown bytes.
        return unknownFields().hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // On an empty builder, replace over the range 0 to 2 simply inserts the text, giving
        // UnbindRoomResponse{}.
        sb.replace(0, 2, "UnbindRoomResponse{");
        sb.append('}');
        return sb.toString();
    }

    public static final class Builder extends Message.Builder<UnbindRoomResponse, Builder> {
        public UnbindRoomResponse build() {
            return buildResult();
        }

        public UnbindRoomResponse buildResult() {
            // Building cannot fail, because there are no required fields to check.
            return new UnbindRoomResponse(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_UnbindRoomResponse extends ProtoAdapter<UnbindRoomResponse> {
        ProtoAdapter_UnbindRoomResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, UnbindRoomResponse.class);
        }

        public int encodedSize(UnbindRoomResponse unbindRoomResponse) {
            // The encoded size is exactly the number of unknown bytes.
            return unbindRoomResponse.unknownFields().size();
        }

        public UnbindRoomResponse decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                // When the reader signals the end with -1, the message is closed with its token
                // before building.
                if (tag == -1) {
                    protoReader.endMessage(token);
                    return builder.buildResult();
                }
                // Every field is treated as unknown and stored with the encoding the reader
                // reports for it.
                FieldEncoding encoding = protoReader.peekFieldEncoding();
                builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(protoReader));
            }
        }

        public void encode(ProtoWriter protoWriter, UnbindRoomResponse unbindRoomResponse) throws IOException {
            // Only the preserved unknown bytes are written.
            protoWriter.writeBytes(unbindRoomResponse.unknownFields());
        }

        public UnbindRoomResponse redact(UnbindRoomResponse unbindRoomResponse) {
            // Redaction drops every unknown field, so the result encodes to zero bytes.
            Builder newBuilder = unbindRoomResponse.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.buildResult();
        }
    }
}
