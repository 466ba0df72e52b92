/*
 * Protocol-buffer message built on the Wire runtime that carries one map field, tag 1, from 32-bit
 * integer keys to raw byte values. The nested adapter converts the message to wire bytes and back.
 * The Builder collects entries in a mutable map while decoding or editing, and the constructor
 * turns that map into an immutable copy. Tags the adapter does not know are kept as raw bytes and
 * written again after the known field, so a decode-then-encode round trip keeps fields this class
 * does not model.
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

public final class PullDataMapResponse extends Message<PullDataMapResponse, PullDataMapResponse.Builder> {
    /**
     * One shared adapter per class; it is passed to the superclass so that encoding any instance
     * goes through the nested adapter below.
     */
    public static final ProtoAdapter<PullDataMapResponse> ADAPTER = new ProtoAdapter_PullDataMapResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Sent as repeated tag-1 entries, each holding an INT32 key and a BYTES value. After
     * construction it is an immutable map, and it is empty when no entries were set.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES",
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Map<Integer, ByteString> cells;

    public PullDataMapResponse(Map<Integer, ByteString> cells) {
        this(cells, ByteString.EMPTY);
    }

    public PullDataMapResponse(Map<Integer, ByteString> cells, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cells = Internal.immutableCopyOf("cells", cells);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a mutable copy so it can be edited without touching this immutable
        // message. Unknown fields are carried over so a rebuilt message still encodes them.
        builder.cells = Internal.copyOf("cells", cells);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PullDataMapResponse)) return false;
        PullDataMapResponse o = (PullDataMapResponse) other;
        return unknownFields().equals(o.unknownFields())
                && cells.equals(o.cells);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, and 0 means not yet computed. For example, an
        // unknown-fields hash of 2 and a map hash of 5 give 2*37+5 = 79, which is stored for later
        // calls.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + cells.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!cells.isEmpty()) builder.append(", cells=").append(cells);
        // The leading ", " of the first field is overwritten by the prefix. With an empty map the
        // builder is empty, replace clamps the end index to 0, and the result is
        // "PullDataMapResponse{}".
        return builder.replace(0, 2, "PullDataMapResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PullDataMapResponse, Builder> {
        public Map<Integer, ByteString> cells;

        public Builder() {
            cells = Internal.newMutableMap();
        }

        public PullDataMapResponse buildResponse() {
            return new PullDataMapResponse(cells, super.buildUnknownFields());
        }

        @Override
        public PullDataMapResponse build() {
            return buildResponse();
        }
    }

    public static final class ProtoAdapter_PullDataMapResponse extends ProtoAdapter<PullDataMapResponse> {
        private final ProtoAdapter<Map<Integer, ByteString>> cellsAdapter;

        ProtoAdapter_PullDataMapResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, PullDataMapResponse.class);
            // The map adapter is created once and reused by encodedSize, encode and decode, so all
            // three see the same key and value encodings.
            this.cellsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, ProtoAdapter.BYTES);
        }

        @Override
        public int encodedSize(PullDataMapResponse value) {
            // This must count exactly the bytes that encode writes, because callers use it to size
            // length prefixes for this message.
            return this.cellsAdapter.encodedSizeWithTag(1, value.cells) +
                    value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PullDataMapResponse value) throws IOException {
            this.cellsAdapter.encodeWithTag(writer, 1, value.cells);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PullDataMapResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // Each tag-1 record carries one entry, and putAll merges it into the
                        // builder's map. If the same key arrives twice, the later value replaces
                        // the earlier one.
                        builder.cells.putAll(this.cellsAdapter.decode(reader));
                        break;
                    default:
                        // The field's wire type is read first so the matching raw adapter can
                        // consume exactly that field's bytes and keep them as an unknown field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            // The token from beginMessage must be handed back here to close this message's
            // length-delimited scope before control returns to an enclosing reader.
            reader.endMessage(token);
            return builder.buildResponse();
        }

        @Override
        public PullDataMapResponse redact(PullDataMapResponse value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are dropped. The cells map passes through unchanged.
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }
}
