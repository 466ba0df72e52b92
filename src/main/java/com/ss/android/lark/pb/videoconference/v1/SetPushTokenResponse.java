/*
 * Holds a response with no declared fields, so its only content is whatever unknown fields arrive
 * on the wire. Decoding stores every tag as an unknown field, and encoding writes those bytes back
 * unchanged. The Builder and newBuilder just carry the unknown fields between message and builder.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class SetPushTokenResponse extends Message<SetPushTokenResponse, SetPushTokenResponse.Builder> {
    public static final ProtoAdapter<SetPushTokenResponse> ADAPTER = new ProtoAdapter_SetPushTokenResponse();
    private static final long serialVersionUID = 0;

    public SetPushTokenResponse() {
        this(ByteString.EMPTY);
    }

    public SetPushTokenResponse(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public SetPushTokenResponse.Builder newBuilder() {
        SetPushTokenResponse.Builder builder = new SetPushTokenResponse.Builder();
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Any SetPushTokenResponse counts as equal to any other, whatever its unknown fields hold.
        return other instanceof SetPushTokenResponse;
    }

    @Override
    public int hashCode() {
        // The hash comes only from the unknown-field bytes and is not cached here.
        return this.unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replacing its first two characters just inserts the prefix,
        // giving SetPushTokenResponse{}.
        return builder.replace(0, 2, "SetPushTokenResponse{").append('}').toString();
    }

    public static final class ProtoAdapter_SetPushTokenResponse extends ProtoAdapter<SetPushTokenResponse> {
        ProtoAdapter_SetPushTokenResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, SetPushTokenResponse.class);
        }

        @Override
        public int encodedSize(SetPushTokenResponse value) {
            // The size is just the unknown-field byte count, so a response with none encodes to
            // zero bytes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SetPushTokenResponse value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SetPushTokenResponse decode(ProtoReader reader) throws IOException {
            SetPushTokenResponse.Builder builder = new SetPushTokenResponse.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.buildResponse();
                }

                // With no known tags, every field read is kept as an unknown field along with its
                // wire encoding.
                FieldEncoding e = reader.peekFieldEncoding();
                builder.addUnknownField(tag, e, e.rawProtoAdapter().decode(reader));
            }
        }

        @Override
        public SetPushTokenResponse redact(SetPushTokenResponse value) {
            SetPushTokenResponse.Builder builder = value.newBuilder();
            // Redaction drops all unknown fields, which leaves an empty response.
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }


    public static final class Builder extends com.squareup.wire.Message.Builder<SetPushTokenResponse, SetPushTokenResponse.Builder> {
        @Override
        public SetPushTokenResponse build() {
            return this.buildResponse();
        }

        public SetPushTokenResponse buildResponse() {
            return new SetPushTokenResponse(this.buildUnknownFields());
        }
    }
}
