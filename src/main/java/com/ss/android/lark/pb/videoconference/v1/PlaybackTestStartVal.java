/*
 * Defines a Wire protobuf message with no declared fields, acting as a marker whose only content
 * can be unrecognised field bytes captured during decoding. readFrom sends every tag to the
 * builder's unknown-field store, writeTo emits those bytes as they are, and redactValue drops
 * them, yielding an empty instance.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class PlaybackTestStartVal extends Message<PlaybackTestStartVal, PlaybackTestStartVal.Builder> {
    /**
     * Shared adapter passed to the superclass and used wherever this message is nested in another.
     */
    public static final ProtoAdapter<PlaybackTestStartVal> ADAPTER = new ProtoAdapter_PlaybackTestStartVal();

    private static final long serialVersionUID = 0L;

    public PlaybackTestStartVal() {
        // Creates an instance with no unknown bytes, which therefore encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public PlaybackTestStartVal(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Unknown bytes are the only state, so they are all the builder receives.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Equality ignores unknown bytes: every pair of instances of this type compares equal.
        return other instanceof PlaybackTestStartVal;
    }

    @Override
    public int hashCode() {
        // The hash is computed once from the unknown bytes and cached. A cached 0 means "unset",
        // so that value is just recomputed.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With an empty buffer the replace only inserts the prefix, giving
        // "PlaybackTestStartVal{}".
        return builder.replace(0, 2, "PlaybackTestStartVal{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PlaybackTestStartVal, Builder> {
        @Override
        public PlaybackTestStartVal build() {
            return buildVal();
        }

        public PlaybackTestStartVal buildVal() {
            // Builds from the builder's accumulated unknown fields, which may be none.
            return new PlaybackTestStartVal(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PlaybackTestStartVal extends ProtoAdapter {
        ProtoAdapter_PlaybackTestStartVal() {
            super(FieldEncoding.LENGTH_DELIMITED, PlaybackTestStartVal.class);
        }

        @Override
        public Object decode(ProtoReader reader) throws IOException {
            return readFrom(reader);
        }

        @Override
        public void encode(ProtoWriter writer, Object value) throws IOException {
            writeTo(writer, (PlaybackTestStartVal) value);
        }

        @Override
        public int encodedSize(Object value) {
            return computeSize((PlaybackTestStartVal) value);
        }

        @Override
        public Object redact(Object value) {
            return redactValue((PlaybackTestStartVal) value);
        }

        public int computeSize(PlaybackTestStartVal value) {
            // Size equals the number of unknown bytes, 0 for a freshly constructed instance.
            return value.unknownFields().size();
        }

        public void writeTo(ProtoWriter writer, PlaybackTestStartVal value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        public PlaybackTestStartVal readFrom(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            // read tags until the end of the message (-1)
            while ((tag = reader.nextTag()) != -1) {
                // Only a default branch exists, so every incoming tag is stored as an unknown
                // field.
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The field is read raw using its peeked wire type, so re-encoding
                        // reproduces it.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            // Closes the scope opened by reader.beginMessage() with the same token.
            reader.endMessage(token);
            return builder.buildVal();
        }

        public PlaybackTestStartVal redactValue(PlaybackTestStartVal value) {
            Builder builder = value.newBuilder();
            // Removing the unknown bytes leaves an empty message that encodes to nothing.
            builder.clearUnknownFields();
            return builder.buildVal();
        }
    }
}
