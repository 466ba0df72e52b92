/*
 * Holds a protobuf message whose only field is a map from string keys to Chatter values under tag
 * 3, together with any unrecognized fields read from the wire. Instances are immutable: a change
 * goes through newBuilder, which copies the map into a mutable Builder, and Builder.buildMessage
 * then makes a new instance. The nested adapter turns instances into bytes and back. Its
 * encodedSize and encode walk the same fields in the same order, so the size it predicts matches
 * the bytes it writes.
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
import java.util.Map;

import okio.ByteString;

public final class MGetChattersResponse extends Message<MGetChattersResponse, MGetChattersResponse.Builder> {
    /**
     * A single adapter, passed to every instance through the superclass constructor and used for
     * all encoding and decoding of this type.
     */
    public static final ProtoAdapter<MGetChattersResponse> ADAPTER = new ProtoAdapter_MGetChattersResponse();
    private static final long serialVersionUID = 0L;
    @WireField(
            tag = 3,
            adapter = "com.ss.android.lark.pb.videoconference.v1.Chatter#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, Chatter> chatters;

    public MGetChattersResponse(Map<String, Chatter> chatters) {
        this(chatters, ByteString.EMPTY);
    }

    public MGetChattersResponse(Map<String, Chatter> chatters, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stored as an immutable copy, so later edits to the caller's map or to a builder's map do
        // not show through this message.
        this.chatters = Internal.immutableCopyOf("chatters", chatters);
    }

    @Override
    public MGetChattersResponse.Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a fresh mutable copy, so edits made on the builder leave this message
        // unchanged.
        builder.chatters = Internal.copyOf("chatters", this.chatters);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof MGetChattersResponse)) {
            return false;
        } else {
            MGetChattersResponse o = (MGetChattersResponse)other;
            // Unknown fields are compared first and count toward equality, so two messages with
            // the same chatters but different unread extra fields are not equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : this.chatters.equals(o.chatters);
        }
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed, so a message
        // whose hash really is 0 recomputes it on every call.
        int result = this.hashCode;
        if (result == 0) {
            // For example, an unknown-fields hash of 5 and a map hash of 2 give 5*37+2 = 187.
            result = this.unknownFields().hashCode() * 37 + this.chatters.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.chatters.isEmpty()) {
            builder.append(", chatters=");
            builder.append(this.chatters);
        }

        // Each part starts with ", ", so replacing the first two characters swaps that separator
        // for the class prefix. With an empty map the buffer is empty, replace just inserts the
        // prefix, and the result is MGetChattersResponse{}.
        return builder.replace(0, 2, "MGetChattersResponse{").append('}').toString();
    }

    public static final class ProtoAdapter_MGetChattersResponse extends ProtoAdapter<MGetChattersResponse> {
        private final ProtoAdapter<Map<String, Chatter>> chattersAdapter;

        ProtoAdapter_MGetChattersResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, MGetChattersResponse.class);
            // Each map entry travels as its own tag-3 record holding a string key and a Chatter
            // value.
            this.chattersAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Chatter.ADAPTER);
        }

        @Override
        public int encodedSize(MGetChattersResponse value) {
            // Must count exactly what encode writes: the map entries under tag 3 plus the raw
            // unknown-field bytes.
            return this.chattersAdapter.encodedSizeWithTag(3, value.chatters) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MGetChattersResponse value) throws IOException {
            this.chattersAdapter.encodeWithTag(writer, 3, value.chatters);
            // Unknown fields collected by decode are written back byte for byte, so they survive a
            // decode and encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MGetChattersResponse decode(ProtoReader reader) throws IOException {
            MGetChattersResponse.Builder builder = new MGetChattersResponse.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                // A tag of -1 marks the end of this message's bytes, and endMessage must get the
                // token from beginMessage before the result is built.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.buildMessage();
                }

                switch(tag) {
                    case 3:
                        // Each tag-3 record decodes to a single entry that putAll merges in, so a
                        // key that appears twice keeps the later value.
                        builder.chatters.putAll(this.chattersAdapter.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Any other tag is kept as a raw value in its own wire encoding, so encode
                        // can write it back.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public MGetChattersResponse redact(MGetChattersResponse value) {
            MGetChattersResponse.Builder builder = value.newBuilder();
            // Each Chatter value is replaced in place by its form redacted through
            // Chatter.ADAPTER, and the unknown fields are then dropped.
            Internal.redactElements(builder.chatters, Chatter.ADAPTER);
            builder.clearUnknownFields();
            return builder.buildMessage();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<MGetChattersResponse, MGetChattersResponse.Builder> {
        public Map<String, Chatter> chatters;

        public Builder() {
            // Starts with an empty mutable map so decode can merge entries in without a null
            // check.
            this.chatters = Internal.newMutableMap();
        }

        @Override
        public MGetChattersResponse build() {
            return buildMessage();
        }

        public MGetChattersResponse buildMessage() {
            // No field is required here, so building never fails for missing data.
            return new MGetChattersResponse(this.chatters, super.buildUnknownFields());
        }
    }
}
