/*
 * Defines a Wire protobuf message with no declared fields, whose whole content is the unknown
 * fields read while decoding. The adapter stores every tag it meets as an unknown field and writes
 * those bytes back verbatim on encode, so the encoded size is exactly their length. newBuilder
 * carries them over, and redact drops them, which yields an empty message.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class CheckNetStatusResponse extends Message<CheckNetStatusResponse, CheckNetStatusResponse.Builder> {
    public static final ProtoAdapter<CheckNetStatusResponse> ADAPTER = new ProtoAdapter_CheckNetStatusResponse();

    private static final long serialVersionUID = 0L;

    public CheckNetStatusResponse() {
        this(ByteString.EMPTY);
    }

    public CheckNetStatusResponse(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public CheckNetStatusResponse.Builder newBuilder() {
        CheckNetStatusResponse.Builder builder = new CheckNetStatusResponse.Builder();
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Any instance of this class counts as equal, whatever unknown fields it holds.
        return other instanceof CheckNetStatusResponse;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is always empty here, so replace only inserts the prefix and the result is
        // always "CheckNetStatusResponse{}".
        return builder.replace(0, 2, "CheckNetStatusResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CheckNetStatusResponse, CheckNetStatusResponse.Builder> {
        public Builder() {
        }

        @Override
        public CheckNetStatusResponse build() {
            return new CheckNetStatusResponse(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CheckNetStatusResponse extends ProtoAdapter<CheckNetStatusResponse> {
        ProtoAdapter_CheckNetStatusResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, CheckNetStatusResponse.class);
        }

        @Override
        public int encodedSize(CheckNetStatusResponse value) {
            // For example, a decoded response holding one varint field, tag 1 with value 5, stores
            // 2 bytes and reports size 2.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CheckNetStatusResponse value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CheckNetStatusResponse decode(ProtoReader reader) throws IOException {
            CheckNetStatusResponse.Builder builder = new CheckNetStatusResponse.Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                // The switch has only a default branch, so every tag, whatever its number, is read
                // by its declared encoding and kept as an unknown field.
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CheckNetStatusResponse redact(CheckNetStatusResponse value) {
            CheckNetStatusResponse.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
