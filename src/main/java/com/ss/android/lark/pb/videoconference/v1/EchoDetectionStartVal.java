/*
 * Defines a field-less message that acts as a bare signal value. All content it ever holds is
 * unknown fields: decode gathers each tag with its wire encoding, encode writes the gathered bytes
 * back as-is, and the builder exists only to carry that buffer into a new instance. Redaction
 * clears the buffer, leaving a message that encodes to nothing.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class EchoDetectionStartVal extends Message<EchoDetectionStartVal, EchoDetectionStartVal.Builder> {
    public static final ProtoAdapter<EchoDetectionStartVal> ADAPTER = new ProtoAdapter_EchoDetectionStartVal();

    private static final long serialVersionUID = 0L;

    public EchoDetectionStartVal() {
        this(ByteString.EMPTY);
    }

    public EchoDetectionStartVal(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        // Copying unknown fields into the builder lets newBuilder().build() reproduce the same
        // encoded bytes.
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        // Returns true for every other instance of this class, regardless of their unknown fields.
        if (!(other instanceof EchoDetectionStartVal)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The empty builder has no leading separator to replace, so the result is
        // EchoDetectionStartVal{}.
        return builder.replace(0, 2, "EchoDetectionStartVal{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<EchoDetectionStartVal, Builder> {
        @Override
        public EchoDetectionStartVal build() {
            return buildEchoDetectionStartVal();
        }

        public EchoDetectionStartVal buildEchoDetectionStartVal() {
            return new EchoDetectionStartVal(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_EchoDetectionStartVal extends ProtoAdapter<EchoDetectionStartVal> {
        ProtoAdapter_EchoDetectionStartVal() {
            super(FieldEncoding.LENGTH_DELIMITED, EchoDetectionStartVal.class);
        }

        @Override
        public int encodedSize(EchoDetectionStartVal value) {
            // No declared fields contribute, so the size equals the unknown-field byte count, for
            // example 0 for a fresh instance.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EchoDetectionStartVal value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EchoDetectionStartVal decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag reports -1 at the message boundary; the raw adapter for each
            // peeked encoding consumes exactly one field value.
            for (;;) {
                int tag = reader.nextTag();
                if (tag == -1) break;
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
            reader.endMessage(token);
            return builder.buildEchoDetectionStartVal();
        }

        @Override
        public EchoDetectionStartVal redact(EchoDetectionStartVal value) {
            // Starts from a copy so the original instance is left untouched.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildEchoDetectionStartVal();
        }
    }
}
