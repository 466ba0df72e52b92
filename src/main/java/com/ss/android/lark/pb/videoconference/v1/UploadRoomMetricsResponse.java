/*
 * Represents a protocol buffer message with no declared fields, so its only content is whatever
 * unknown fields a decoded payload carried. newBuilder() copies those bytes into a Builder and
 * build() wraps them in a new instance. The adapter encodes exactly the stored unknown bytes and
 * decodes by keeping every tag it meets as an unknown field.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class UploadRoomMetricsResponse extends Message<UploadRoomMetricsResponse, UploadRoomMetricsResponse.Builder> {
    public static final ProtoAdapter<UploadRoomMetricsResponse> ADAPTER = new ProtoAdapter_UploadRoomMetricsResponse();

    private static final long serialVersionUID = 0L;

    public UploadRoomMetricsResponse() {
        // An instance made this way has no unknown fields and encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    /**
     * @param unknownFields unknown fields store.
     */
    public UploadRoomMetricsResponse(ByteString unknownFields) {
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
        return other instanceof UploadRoomMetricsResponse;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replace(0, 2, ...) just inserts the prefix and the result is
        // always "UploadRoomMetricsResponse{}".
        return builder.replace(0, 2, "UploadRoomMetricsResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UploadRoomMetricsResponse, Builder> {
        @Override
        public UploadRoomMetricsResponse build() {
            return new UploadRoomMetricsResponse(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_UploadRoomMetricsResponse extends ProtoAdapter<UploadRoomMetricsResponse> {
        ProtoAdapter_UploadRoomMetricsResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, UploadRoomMetricsResponse.class);
        }

        @Override
        public int encodedSize(UploadRoomMetricsResponse value) {
            // The size is only the stored unknown bytes, for example 0 for a response made with
            // the no-argument constructor.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UploadRoomMetricsResponse value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public UploadRoomMetricsResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // No tag is known here, so every tag goes to the default branch and is kept, and the
            // payload re-encodes with the same fields it arrived with.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public UploadRoomMetricsResponse redact(UploadRoomMetricsResponse value) {
            Builder builder = value.newBuilder();
            // Clearing unknown fields leaves nothing, so a redacted response is always empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
