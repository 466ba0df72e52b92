/*
 * Holds a response with no declared fields, so any bytes it decodes are kept as unknown fields and
 * written back exactly. decode moves every tag into the builder's unknown-field buffer, and
 * buildResponse wraps that buffer in a message. encode and encodedSize then emit and measure those
 * same bytes.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class StartCountdownResponse extends Message<StartCountdownResponse, StartCountdownResponse.Builder> {
    public static final ProtoAdapter<StartCountdownResponse> ADAPTER = new ProtoAdapter_StartCountdownResponse();
    private static final long serialVersionUID = 0;

    public StartCountdownResponse() {
        // A response with no unknown bytes, which encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public StartCountdownResponse(ByteString byteString) {
        super(ADAPTER, byteString);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any other StartCountdownResponse counts as equal, because only the type is checked.
        return obj instanceof StartCountdownResponse;
    }

    @Override
    public int hashCode() {
        // Computed from the unknown bytes alone each time, with no caching.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The builder is empty, so replace inserts at 0 (the end index is clamped to the length of
        // 0), which gives "StartCountdownResponse{}".
        StringBuilder replace = sb.replace(0, 2, "StartCountdownResponse{");
        replace.append('}');
        return replace.toString();
    }

    public static final class ProtoAdapter_StartCountdownResponse extends ProtoAdapter<StartCountdownResponse> {
        ProtoAdapter_StartCountdownResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, StartCountdownResponse.class);
        }

        @Override
        public int encodedSize(StartCountdownResponse startCountdownResponse) {
            // The encoded size is simply the length of the stored unknown bytes.
            return startCountdownResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, StartCountdownResponse startCountdownResponse) throws IOException {
            protoWriter.writeBytes(startCountdownResponse.unknownFields());
        }

        @Override
        public StartCountdownResponse decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long token = protoReader.beginMessage();
            while (true) {
                // Every tag goes to the unknown fields until nextTag returns -1.
                int tag = protoReader.nextTag();
                if (tag == -1) {
                    protoReader.endMessage(token);
                    return builder.buildResponse();
                }
                FieldEncoding encoding = protoReader.peekFieldEncoding();
                builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(protoReader));
            }
        }

        @Override
        public StartCountdownResponse redact(StartCountdownResponse startCountdownResponse) {
            // Clearing the unknown fields removes all content, so the result is an empty response.
            Builder newBuilder = startCountdownResponse.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.buildResponse();
        }
    }

    public static final class Builder extends Message.Builder<StartCountdownResponse, Builder> {
        @Override
        public StartCountdownResponse build() {
            return buildResponse();
        }

        public StartCountdownResponse buildResponse() {
            return new StartCountdownResponse(super.buildUnknownFields());
        }
    }
}
