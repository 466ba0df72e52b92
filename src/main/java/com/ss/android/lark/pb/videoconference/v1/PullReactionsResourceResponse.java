/*
 * Protocol-buffer response built on the Wire runtime that carries a map from string keys to string
 * values under tag 1. The nested adapter encodes the map as one tag-1 entry per pair and decodes
 * by merging each entry into the Builder's mutable map. The Builder then constructs the immutable
 * message. Unknown tags are stored as raw bytes during decoding and written again after the map,
 * so a round trip keeps fields this class does not model. The adapter class is declared before the
 * Builder, but it only calls Builder members at run time, so the order of declarations has no
 * effect.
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

public final class PullReactionsResourceResponse extends Message<PullReactionsResourceResponse, PullReactionsResourceResponse.Builder> {
    public static final ProtoAdapter<PullReactionsResourceResponse> ADAPTER = new ProtoAdapter_PullReactionsResourceResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Each entry goes on the wire as a separate tag-1 record with a STRING key and a STRING value.
     * After construction the map is immutable, and it is empty when nothing was set.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> reaction_resources;

    public PullReactionsResourceResponse(Map<String, String> reaction_resources) {
        this(reaction_resources, ByteString.EMPTY);
    }

    public PullReactionsResourceResponse(Map<String, String> reaction_resources, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The map is frozen here, so changes a builder makes afterwards do not show through an
        // already built response.
        this.reaction_resources = Internal.immutableCopyOf("reaction_resources", reaction_resources);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a mutable copy, and unknown fields are copied with it, so a rebuilt
        // response encodes the same unknown bytes.
        builder.reactionResources = Internal.copyOf("reaction_resources", reaction_resources);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PullReactionsResourceResponse)) return false;
        PullReactionsResourceResponse o = (PullReactionsResourceResponse) other;
        // The unknown bytes take part in equality, so two responses with equal maps but different
        // unknown fields are not equal.
        return unknownFields().equals(o.unknownFields())
                && reaction_resources.equals(o.reaction_resources);
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash is not yet computed. For example, an unknown-fields hash of 1
        // and a map hash of 10 give 1*37+10 = 47, which is cached.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + reaction_resources.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!reaction_resources.isEmpty()) builder.append(", reaction_resources=").append(reaction_resources);
        // The prefix overwrites the leading ", ". With an empty map the builder has length 0,
        // replace clamps to it, and the result is "PullReactionsResourceResponse{}".
        return builder.replace(0, 2, "PullReactionsResourceResponse{").append('}').toString();
    }

    public static final class ProtoAdapter_PullReactionsResourceResponse extends ProtoAdapter<PullReactionsResourceResponse> {
        private final ProtoAdapter<Map<String, String>> reactionResourcesAdapter;

        ProtoAdapter_PullReactionsResourceResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, PullReactionsResourceResponse.class);
            // The map adapter is built once and shared by the size, encode and decode paths, so
            // they stay consistent with each other.
            this.reactionResourcesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(PullReactionsResourceResponse value) {
            // This must equal the byte count that encode produces, because the enclosing writer
            // relies on it for length prefixes.
            return this.reactionResourcesAdapter.encodedSizeWithTag(1, value.reaction_resources) +
                    value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PullReactionsResourceResponse value) throws IOException {
            this.reactionResourcesAdapter.encodeWithTag(writer, 1, value.reaction_resources);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PullReactionsResourceResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // Each tag-1 record yields one key and value pair, which putAll merges
                        // into the map. A repeated key keeps the value that arrives last.
                        builder.reactionResources.putAll(this.reactionResourcesAdapter.decode(reader));
                        break;
                    default:
                        // The wire type of an unknown tag is read so its raw adapter can consume
                        // exactly that field and keep it for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            // The token must match the one from beginMessage, which closes this message's
            // length-delimited scope before the result is built.
            reader.endMessage(token);
            return builder.buildResponse();
        }

        @Override
        public PullReactionsResourceResponse redact(PullReactionsResourceResponse value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are cleared. The string map is copied through unchanged.
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }

    public static final class Builder extends Message.Builder<PullReactionsResourceResponse, Builder> {
        public Map<String, String> reactionResources;

        public Builder() {
            reactionResources = Internal.newMutableMap();
        }

        /**
         * build() delegates here, so both calls give the same immutable response from the
         * builder's current map and unknown fields.
         */
        public PullReactionsResourceResponse buildResponse() {
            return new PullReactionsResourceResponse(reactionResources, super.buildUnknownFields());
        }

        @Override
        public PullReactionsResourceResponse build() {
            return buildResponse();
        }
    }
}
