/*
 * Protocol-buffer request built on the Wire runtime that carries an ordered list of strings under
 * repeated tag 1. Decoding runs through the nested adapter, which appends each tag-1 value to the
 * Builder's mutable list and keeps unrecognised tags as raw unknown fields. The Builder then
 * constructs the message, which holds an immutable copy of the list. Encoding writes the list
 * first and then the saved unknown bytes, so fields this class does not model survive a
 * decode-then-encode round trip.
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
import java.util.List;

import okio.ByteString;

public final class PullReactionsResourceRequest extends Message<PullReactionsResourceRequest, PullReactionsResourceRequest.Builder> {
    public static final ProtoAdapter<PullReactionsResourceRequest> ADAPTER = new ProtoAdapter_PullReactionsResourceRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Repeated field: each string is written as its own tag-1 record, in list order. Duplicates
     * are kept, and an empty list writes nothing.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> reaction_keys;

    public PullReactionsResourceRequest(List<String> reaction_keys) {
        this(reaction_keys, ByteString.EMPTY);
    }

    public PullReactionsResourceRequest(List<String> reaction_keys, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The list is frozen here, so later edits to a builder's list do not reach a message that
        // is already built.
        this.reaction_keys = Internal.immutableCopyOf("reaction_keys", reaction_keys);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a mutable copy so edits to it never alter this message. Unknown fields
        // are copied too, so rebuilding keeps them.
        builder.reactionKeys = Internal.copyOf("reaction_keys", reaction_keys);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PullReactionsResourceRequest)) return false;
        PullReactionsResourceRequest o = (PullReactionsResourceRequest) other;
        // Equality covers both the unknown bytes and the list, so two requests with the same keys
        // in a different order are not equal.
        return unknownFields().equals(o.unknownFields())
                && reaction_keys.equals(o.reaction_keys);
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash is not yet computed. For example, an unknown-fields hash of 3
        // and a list hash of 4 give 3*37+4 = 115, which is then stored.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + reaction_keys.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!reaction_keys.isEmpty()) builder.append(", reaction_keys=").append(reaction_keys);
        // The prefix overwrites the leading ", ". With an empty list, the clamped replace gives
        // "PullReactionsResourceRequest{}".
        return builder.replace(0, 2, "PullReactionsResourceRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PullReactionsResourceRequest, Builder> {
        public List<String> reactionKeys;

        public Builder() {
            reactionKeys = Internal.newMutableList();
        }

        /**
         * build() calls this method, so both paths produce the same message from the current list
         * and unknown fields.
         */
        public PullReactionsResourceRequest buildRequest() {
            return new PullReactionsResourceRequest(reactionKeys, super.buildUnknownFields());
        }

        @Override
        public PullReactionsResourceRequest build() {
            return buildRequest();
        }
    }

    public static final class ProtoAdapter_PullReactionsResourceRequest extends ProtoAdapter<PullReactionsResourceRequest> {
        ProtoAdapter_PullReactionsResourceRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, PullReactionsResourceRequest.class);
        }

        @Override
        public int encodedSize(PullReactionsResourceRequest value) {
            // This must match the bytes that encode writes, so that an enclosing message's length
            // prefix is correct.
            return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.reaction_keys) +
                    value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PullReactionsResourceRequest value) throws IOException {
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.reaction_keys);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PullReactionsResourceRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // Each tag-1 record decodes to one string that is appended, so the decoded
                        // order follows the order on the wire.
                        builder.reactionKeys.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // The wire type of an unknown tag is read so its raw bytes can be skipped
                        // correctly and kept for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            // Closing with the token from beginMessage ends this message's scope before the
            // builder is turned into the result.
            reader.endMessage(token);
            return builder.buildRequest();
        }

        @Override
        public PullReactionsResourceRequest redact(PullReactionsResourceRequest value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are cleared, and the reaction keys are kept as they are.
            builder.clearUnknownFields();
            return builder.buildRequest();
        }
    }
}
