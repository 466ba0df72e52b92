/*
 * Defines a message with no declared fields, used as a value that carries nothing of its own. Its
 * adapter reads every incoming field into the unknown-field buffer and writes that buffer back
 * unchanged, so data from a sender with a richer schema survives decode and re-encode. The builder
 * only accumulates unknown fields, and redact strips them to leave an empty message.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class EchoDetectionEndVal extends Message<EchoDetectionEndVal, EchoDetectionEndVal.Builder> {
    public static final ProtoAdapter<EchoDetectionEndVal> ADAPTER = new ProtoAdapter_EchoDetectionEndVal();

    private static final long serialVersionUID = 0L;

    public EchoDetectionEndVal() {
        this(ByteString.EMPTY);
    }

    public EchoDetectionEndVal(ByteString unknownFields) {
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
        // Any two instances compare equal here; unknown fields are not compared.
        if (other == this) return true;
        if (!(other instanceof EchoDetectionEndVal)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Replacing the first two characters of an empty builder just inserts the prefix, yielding
        // EchoDetectionEndVal{}.
        return builder.replace(0, 2, "EchoDetectionEndVal{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<EchoDetectionEndVal, Builder> {
        @Override
        public EchoDetectionEndVal build() {
            return buildEchoDetectionEndVal();
        }

        public EchoDetectionEndVal buildEchoDetectionEndVal() {
            return new EchoDetectionEndVal(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_EchoDetectionEndVal extends ProtoAdapter<EchoDetectionEndVal> {
        ProtoAdapter_EchoDetectionEndVal() {
            super(FieldEncoding.LENGTH_DELIMITED, EchoDetectionEndVal.class);
        }

        @Override
        public int encodedSize(EchoDetectionEndVal value) {
            // Size is just the retained unknown bytes, so an empty message encodes to zero bytes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EchoDetectionEndVal value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EchoDetectionEndVal decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bounds; every tag seen before that
            // is kept with its wire encoding so encode can reproduce it byte for byte.
            for (;;) {
                int tag = reader.nextTag();
                if (tag == -1) break;
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
            // endMessage must receive the token from beginMessage to close the length-delimited
            // scope.
            reader.endMessage(token);
            return builder.buildEchoDetectionEndVal();
        }

        @Override
        public EchoDetectionEndVal redact(EchoDetectionEndVal value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.buildEchoDetectionEndVal();
        }
    }
}
