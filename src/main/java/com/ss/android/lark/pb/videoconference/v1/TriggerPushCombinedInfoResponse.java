/*
 * A Wire protobuf response message with no declared fields, so it carries only the unknown fields
 * read from the wire. Decoding keeps every tag as an unknown field, encoding writes those bytes
 * back unchanged, and redact produces an empty response.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TriggerPushCombinedInfoResponse extends Message<TriggerPushCombinedInfoResponse, TriggerPushCombinedInfoResponse.Builder> {
    public static final ProtoAdapter<TriggerPushCombinedInfoResponse> ADAPTER = new ProtoAdapter_TriggerPushCombinedInfoResponse();

    private static final long serialVersionUID = 0L;

    public TriggerPushCombinedInfoResponse() {
        this(ByteString.EMPTY);
    }

    public TriggerPushCombinedInfoResponse(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    public TriggerPushCombinedInfoResponse.Builder newBuilder() {
        TriggerPushCombinedInfoResponse.Builder builder = new TriggerPushCombinedInfoResponse.Builder();
        // The unknown fields are the only state, so the builder receives just those.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        return other instanceof TriggerPushCombinedInfoResponse;
    }

    public int hashCode() {
        // The hash comes only from the unknown-field bytes, so it is not cached.
        return this.unknownFields().hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty here, and replace on an empty StringBuilder just inserts the
        // prefix, so this always returns "TriggerPushCombinedInfoResponse{}".
        return builder.replace(0, 2, "TriggerPushCombinedInfoResponse{").append('}').toString();
    }

    public static final class ProtoAdapter_TriggerPushCombinedInfoResponse extends ProtoAdapter<TriggerPushCombinedInfoResponse> {
        ProtoAdapter_TriggerPushCombinedInfoResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, TriggerPushCombinedInfoResponse.class);
        }

        public int encodedSize(TriggerPushCombinedInfoResponse value) {
            // This is the raw byte count of the unknown fields. It is zero for a response made
            // with the no-argument constructor.
            return value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TriggerPushCombinedInfoResponse value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        public TriggerPushCombinedInfoResponse decode(ProtoReader reader) throws IOException {
            TriggerPushCombinedInfoResponse.Builder builder = new TriggerPushCombinedInfoResponse.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag;
                // No tags are declared, so every field read, whatever its number, is stored as an
                // unknown field.
                while((tag = reader.nextTag()) != -1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }

                reader.endMessage(token);
                return builder.buildResponse();
            }
        }

        public TriggerPushCombinedInfoResponse redact(TriggerPushCombinedInfoResponse value) {
            TriggerPushCombinedInfoResponse.Builder builder = value.newBuilder();
            // Clearing the unknown fields removes everything, so the redacted response encodes to
            // zero bytes.
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<TriggerPushCombinedInfoResponse, TriggerPushCombinedInfoResponse.Builder> {
        public Builder() {
        }

        public TriggerPushCombinedInfoResponse build() {
            return this.buildResponse();
        }

        /**
         * This never throws, because there are no required fields to check.
         */
        public TriggerPushCombinedInfoResponse buildResponse() {
            return new TriggerPushCombinedInfoResponse(super.buildUnknownFields());
        }
    }
}
