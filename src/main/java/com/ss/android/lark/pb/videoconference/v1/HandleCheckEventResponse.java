/*
 * Carries a message with no declared fields, handled with the Wire library, so its only content is
 * whatever unknown fields were decoded or added. Decoding stores each tag as an unknown field and
 * encoding writes those bytes back, so a payload survives a decode and encode round trip
 * unchanged. The Builder only collects unknown fields and passes them to the constructor.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class HandleCheckEventResponse extends Message<HandleCheckEventResponse, HandleCheckEventResponse.Builder> {
    public static final ProtoAdapter<HandleCheckEventResponse> ADAPTER = new ProtoAdapter_HandleCheckEventResponse();

    private static final long serialVersionUID = 0L;

    public HandleCheckEventResponse() {
        this(ByteString.EMPTY);
    }

    public HandleCheckEventResponse(ByteString unknownFields) {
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
        // Any instance of this class counts as equal, whatever its unknown fields hold.
        return other instanceof HandleCheckEventResponse;
    }

    @Override
    public int hashCode() {
        // The hash is the unknown fields' hash, computed on each call rather than cached.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replacing the range 0 to 2 only inserts the prefix, giving
        // HandleCheckEventResponse{}.
        return builder.replace(0, 2, "HandleCheckEventResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<HandleCheckEventResponse, Builder> {
        public Builder() {
        }

        @Override
        public HandleCheckEventResponse build() {
            return buildResponse();
        }

        public HandleCheckEventResponse buildResponse()
                 {
            return new HandleCheckEventResponse(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_HandleCheckEventResponse extends ProtoAdapter<HandleCheckEventResponse> {
        ProtoAdapter_HandleCheckEventResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, HandleCheckEventResponse.class);
        }

        @Override
        public int encodedSize(HandleCheckEventResponse value) {
            int size = 0;
            // The size is just the byte length of the unknown fields, matching the single write in
            // encode.
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, HandleCheckEventResponse value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HandleCheckEventResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            final long token = reader.beginMessage();
            // With no known tags, every tag read falls to the default branch and is kept along
            // with its wire type.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.buildResponse();
        }

        @Override
        public HandleCheckEventResponse redact(HandleCheckEventResponse value) {
            // Redaction clears the only content this message has, so the result encodes to zero
            // bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }
}
