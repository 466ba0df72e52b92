/*
 * Defines an immutable Wire protobuf message with a single optional byte-string payload at tag 1.
 * The Builder accepts any payload, including null, and its build() never rejects. The nested
 * adapter sizes, writes and reads the message, keeping unknown fields met during decoding and
 * writing them back after the payload. newBuilder and redact go through the Builder to make
 * changed copies.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CheckNetStatusRequest extends Message<CheckNetStatusRequest, CheckNetStatusRequest.Builder> {
    public static final ProtoAdapter<CheckNetStatusRequest> ADAPTER = new ProtoAdapter_CheckNetStatusRequest();

    /**
     * Only decode applies this default, so a payload missing on the wire comes back as an empty
     * ByteString, while a hand-built message may hold null.
     */
    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString payload;

    public CheckNetStatusRequest(ByteString payload) {
        this(payload, ByteString.EMPTY);
    }

    public CheckNetStatusRequest(ByteString payload, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.payload = payload;
    }

    @Override
    public CheckNetStatusRequest.Builder newBuilder() {
        CheckNetStatusRequest.Builder builder = new CheckNetStatusRequest.Builder();
        builder.payload = payload;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CheckNetStatusRequest)) return false;
        CheckNetStatusRequest o = (CheckNetStatusRequest) other;
        // Internal.equals makes a null payload equal only another null payload; unknown fields
        // must match as well.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(this.payload, o.payload);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Cached in Message's hashCode field, where 0 marks not yet computed; a null payload adds
        // 0 after the multiply by 37.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (payload != null ? payload.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With a null payload the StringBuilder stays empty, and replacing range 0 to 2 of an
        // empty builder just inserts the prefix, giving "CheckNetStatusRequest{}".
        if (payload != null) builder.append(", payload=").append(payload);
        return builder.replace(0, 2, "CheckNetStatusRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CheckNetStatusRequest, CheckNetStatusRequest.Builder> {
        public ByteString payload;

        public Builder() {
        }

        public CheckNetStatusRequest.Builder setPayload(ByteString payload) {
            this.payload = payload;
            return this;
        }

        @Override
        public CheckNetStatusRequest build() {
            return new CheckNetStatusRequest(payload, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_CheckNetStatusRequest extends ProtoAdapter<CheckNetStatusRequest> {
        ProtoAdapter_CheckNetStatusRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, CheckNetStatusRequest.class);
        }

        @Override
        public int encodedSize(CheckNetStatusRequest value) {
            // An empty but non-null payload still counts 2 bytes (one key byte for tag 1 and one
            // length byte of 0), whereas null adds nothing.
            return (value.payload != null ? ProtoAdapter.BYTES.encodedSizeWithTag(1, value.payload) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CheckNetStatusRequest value) throws IOException {
            // A null payload skips tag 1 entirely, so a decoder sees the field as absent and fills
            // in DEFAULT_PAYLOAD.
            if (value.payload != null) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.payload);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CheckNetStatusRequest decode(ProtoReader reader) throws IOException {
            CheckNetStatusRequest.Builder builder = new CheckNetStatusRequest.Builder();
            // Seeded before the loop, so a message without tag 1 decodes to an empty payload
            // rather than null.
            builder.setPayload(DEFAULT_PAYLOAD);
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        builder.setPayload(ProtoAdapter.BYTES.decode(reader));
                        break;

                    // Tags other than 1 are read with their declared encoding and kept as unknown
                    // fields, so build() passes them on and encode writes them back.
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
        public CheckNetStatusRequest redact(CheckNetStatusRequest value) {
            // Redaction removes only the unknown fields; the payload is kept.
            CheckNetStatusRequest.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
