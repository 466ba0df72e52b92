/*
 * Defines a Wire protobuf message that declares no fields, so its whole content is whatever
 * unknown fields it carries. Decoding stores every tag it meets as an unknown field and builds
 * through buildResponse; encoding writes those bytes back unchanged. Equality, hashing and size
 * all depend on the unknown fields alone.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class NoticeClientEventResponse extends Message<NoticeClientEventResponse, NoticeClientEventResponse.Builder> {
    public static final ProtoAdapter<NoticeClientEventResponse> ADAPTER = new ProtoAdapter_NoticeClientEventResponse();

    private static final long serialVersionUID = 0L;

    public NoticeClientEventResponse() {
        // With ByteString.EMPTY there are no unknown fields, so this instance encodes to zero
        // bytes.
        this(ByteString.EMPTY);
    }

    public NoticeClientEventResponse(ByteString unknownFields) {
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
        if (other == this) {
            return true;
        }
        if (!(other instanceof NoticeClientEventResponse)) {
            return false;
        }
        // Two instances are equal exactly when their stored unknown bytes are equal.
        return unknownFields().equals(((NoticeClientEventResponse) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // Not cached here, unlike in types with declared fields; this simply delegates to the
        // ByteString hash.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        // On an empty StringBuilder, replace(0, 2, ...) clamps the end to length 0 and just
        // inserts the text, so the result is always "NoticeClientEventResponse{}".
        return new StringBuilder().replace(0, 2, "NoticeClientEventResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<NoticeClientEventResponse, Builder> {
        public NoticeClientEventResponse buildResponse() {
            // The instance holds only what was collected through addUnknownField or
            // addUnknownFields.
            return new NoticeClientEventResponse(super.buildUnknownFields());
        }

        @Override
        public NoticeClientEventResponse build() {
            return buildResponse();
        }
    }

    public static final class ProtoAdapter_NoticeClientEventResponse extends ProtoAdapter<NoticeClientEventResponse> {
        ProtoAdapter_NoticeClientEventResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, NoticeClientEventResponse.class);
        }

        @Override
        public int encodedSize(NoticeClientEventResponse value) {
            // The size equals the unknown byte count, for example 0 for an instance made with the
            // no-argument constructor.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, NoticeClientEventResponse value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public NoticeClientEventResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // No tag is known to this type, so every field read is kept raw until nextTag returns
            // -1.
            while ((tag = reader.nextTag()) != -1) {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
            reader.endMessage(token);
            return builder.buildResponse();
        }

        @Override
        public NoticeClientEventResponse redact(NoticeClientEventResponse value) {
            // Clearing the unknown fields leaves an empty message, so redaction always yields an
            // instance with no content.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }
}
