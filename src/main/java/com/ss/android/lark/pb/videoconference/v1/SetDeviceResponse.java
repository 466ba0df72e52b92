/*
 * Represents a reply with no declared fields, so every tag on the wire is kept as unknown bytes
 * and written back unchanged. The Builder and adapter only move those bytes between messages, and
 * redacting gives a message with none.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class SetDeviceResponse extends Message<SetDeviceResponse, SetDeviceResponse.Builder> {
    public static final ProtoAdapter<SetDeviceResponse> ADAPTER = new ProtoAdapter_SetDeviceResponse();

    private static final long serialVersionUID = 0L;

    public SetDeviceResponse() {
        this(ByteString.EMPTY);
    }

    public SetDeviceResponse(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Any two SetDeviceResponse instances are equal here, whatever their unknown bytes; null
        // fails the instanceof check.
        return other instanceof SetDeviceResponse;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            // The hash comes from the unknown bytes alone and is cached, with zero meaning not yet
            // computed.
            result = this.unknownFields().hashCode();
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The buffer is always empty, so replace clamps to length zero and the result is always
        // SetDeviceResponse{}.
        return builder.replace(0, 2, "SetDeviceResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SetDeviceResponse, Builder> {
        public Builder() {
        }

        @Override
        public SetDeviceResponse build() {
            return this.buildResponse();
        }

        public SetDeviceResponse buildResponse() {
            return new SetDeviceResponse(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_SetDeviceResponse extends ProtoAdapter {
        ProtoAdapter_SetDeviceResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, SetDeviceResponse.class);
        }

        @Override
        public Object decode(ProtoReader reader) throws IOException {
            return this.readFrom(reader);
        }

        @Override
        public void encode(ProtoWriter w, Object v) throws IOException {
            this.writeTo(w, (SetDeviceResponse) v);
        }

        @Override
        public int encodedSize(Object v) {
            return this.computeSize((SetDeviceResponse) v);
        }

        @Override
        public Object redact(Object v) {
            return this.copyWithoutUnknownFields((SetDeviceResponse) v);
        }

        public int computeSize(SetDeviceResponse value) {
            // The size is just the unknown bytes, since no fields are declared.
            return value.unknownFields().size();
        }

        public void writeTo(ProtoWriter writer, SetDeviceResponse value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        public SetDeviceResponse readFrom(ProtoReader reader) throws IOException {
            SetDeviceResponse.Builder builder = new SetDeviceResponse.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // -1 means the reader has reached the end of this message's bytes.
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.buildResponse();
                }

                // Every tag, whatever its number, is read with its wire encoding and stored as an
                // unknown field.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
        }

        public SetDeviceResponse copyWithoutUnknownFields(SetDeviceResponse value) {
            SetDeviceResponse.Builder builder = value.newBuilder();
            // With the unknown bytes cleared, the redacted copy has no content and encodes to zero
            // bytes.
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }
}
