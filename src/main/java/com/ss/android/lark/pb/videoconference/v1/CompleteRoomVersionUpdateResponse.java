/*
 * Models an acknowledgement message with no declared fields, which the nested adapter serialises.
 * Everything read on decode is kept as unknown fields, and encode writes those bytes back
 * unchanged. A round trip therefore preserves content this class cannot interpret.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class CompleteRoomVersionUpdateResponse extends Message<CompleteRoomVersionUpdateResponse, CompleteRoomVersionUpdateResponse.Builder> {
    public static final ProtoAdapter<CompleteRoomVersionUpdateResponse> ADAPTER = new ProtoAdapter_CompleteRoomVersionUpdateResponse();
    private static final long serialVersionUID = 0;

    public CompleteRoomVersionUpdateResponse() {
        this(ByteString.EMPTY);
    }

    public CompleteRoomVersionUpdateResponse(ByteString unknownFields) {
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
        // With no declared fields, equality here depends only on the type; unknown fields are not
        // compared.
        return other instanceof CompleteRoomVersionUpdateResponse;
    }

    @Override
    public int hashCode() {
        // The hash comes from the unknown bytes alone and is not cached.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        // Replacing the first two characters of an empty builder just inserts the prefix, giving
        // CompleteRoomVersionUpdateResponse{}.
        return new StringBuilder().replace(0, 2, "CompleteRoomVersionUpdateResponse{").append('}').toString();
    }

    public static final class ProtoAdapter_CompleteRoomVersionUpdateResponse extends ProtoAdapter<CompleteRoomVersionUpdateResponse> {
        ProtoAdapter_CompleteRoomVersionUpdateResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, CompleteRoomVersionUpdateResponse.class);
        }

        @Override
        public int encodedSize(CompleteRoomVersionUpdateResponse value) {
            // The size is the length of the retained unknown bytes, which is exactly what encode
            // writes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CompleteRoomVersionUpdateResponse value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CompleteRoomVersionUpdateResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.buildResponse();
                }
                // Every tag is unknown to this message, so each field is read with the raw adapter
                // for its encoding and retained.
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
        }

        @Override
        public CompleteRoomVersionUpdateResponse redact(CompleteRoomVersionUpdateResponse value) {
            // Redaction drops the unknown fields, which are the only content, and leaves an empty
            // message.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }

    public static final class Builder extends Message.Builder<CompleteRoomVersionUpdateResponse, Builder> {
        /**
         * This never fails, because there are no required fields to check.
         */
        public CompleteRoomVersionUpdateResponse buildResponse() {
            return new CompleteRoomVersionUpdateResponse(super.buildUnknownFields());
        }

        @Override // com.squareup.wire.Message.Builder
        public CompleteRoomVersionUpdateResponse build() {
            return buildResponse();
        }
    }
}
