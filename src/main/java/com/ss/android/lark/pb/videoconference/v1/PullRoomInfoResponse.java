/*
 * Protocol-buffer response built on the Wire runtime that carries a map from string keys to nested
 * Room messages under tag 1. The nested adapter encodes and decodes the map through a map adapter
 * that uses Room's own adapter for values. The Builder collects decoded entries in a mutable map,
 * and the message constructor freezes them into an immutable map. Unknown tags are kept as raw
 * bytes and written after the map. Redaction here also redacts every nested Room, not just this
 * message's unknown fields.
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

public final class PullRoomInfoResponse extends Message<PullRoomInfoResponse, PullRoomInfoResponse.Builder> {
    public static final ProtoAdapter<PullRoomInfoResponse> ADAPTER = new ProtoAdapter_PullRoomInfoResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Each entry is a tag-1 record with a STRING key and a value encoded by Room's adapter. After
     * construction the map is immutable, and it is empty when no rooms were set.
     */
    @WireField(
            tag = 1,
            adapter = "com.ss.android.lark.pb.videoconference.v1.Room#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, Room> rooms;

    public PullRoomInfoResponse(Map<String, Room> rooms) {
        this(rooms, ByteString.EMPTY);
    }

    public PullRoomInfoResponse(Map<String, Room> rooms, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The map is frozen here, so the Room references it holds cannot be swapped out through
        // the message after it is built.
        this.rooms = Internal.immutableCopyOf("rooms", rooms);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a mutable copy of the key-to-Room map, and unknown fields are copied as
        // well, so rebuilding keeps both.
        builder.rooms = Internal.copyOf("rooms", rooms);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PullRoomInfoResponse)) return false;
        PullRoomInfoResponse o = (PullRoomInfoResponse) other;
        // Equality compares the unknown bytes and then the maps, which in turn compare the Room
        // values with their own equals.
        return unknownFields().equals(o.unknownFields())
                && rooms.equals(o.rooms);
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash is not yet computed. For example, an unknown-fields hash of 4
        // and a map hash of 6 give 4*37+6 = 154, which is cached.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + rooms.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!rooms.isEmpty()) builder.append(", rooms=").append(rooms);
        // The prefix overwrites the leading ", ". With no rooms, the clamped replace yields
        // "PullRoomInfoResponse{}".
        return builder.replace(0, 2, "PullRoomInfoResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PullRoomInfoResponse, Builder> {
        public Map<String, Room> rooms;

        public Builder() {
            rooms = Internal.newMutableMap();
        }

        public PullRoomInfoResponse buildResponse() {
            return new PullRoomInfoResponse(rooms, super.buildUnknownFields());
        }

        @Override
        public PullRoomInfoResponse build() {
            return buildResponse();
        }
    }

    public static final class ProtoAdapter_PullRoomInfoResponse extends ProtoAdapter<PullRoomInfoResponse> {
        private final ProtoAdapter<Map<String, Room>> roomsAdapter;

        ProtoAdapter_PullRoomInfoResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, PullRoomInfoResponse.class);
            // The map adapter is built once and reused everywhere below. Its values go through
            // Room.ADAPTER, so nested rooms are sized, written and read by that adapter.
            this.roomsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, Room.ADAPTER);
        }

        @Override
        public int encodedSize(PullRoomInfoResponse value) {
            // This must equal what encode writes, including each nested Room's size, so that
            // enclosing length prefixes are correct.
            return this.roomsAdapter.encodedSizeWithTag(1, value.rooms) +
                    value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PullRoomInfoResponse value) throws IOException {
            this.roomsAdapter.encodeWithTag(writer, 1, value.rooms);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PullRoomInfoResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // Each tag-1 record decodes to one key and Room pair, which is merged into
                        // the map. A key that repeats keeps the Room that arrived last.
                        builder.rooms.putAll(this.roomsAdapter.decode(reader));
                        break;
                    default:
                        // The wire type of an unknown tag is read so exactly that field is
                        // consumed and kept for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            // The token from beginMessage closes this message's scope before the response is
            // built.
            reader.endMessage(token);
            return builder.buildResponse();
        }

        @Override
        public PullRoomInfoResponse redact(PullRoomInfoResponse value) {
            Builder builder = value.newBuilder();
            // Every Room value in the builder's copy is replaced by Room.ADAPTER's redacted form.
            // The message's own unknown fields are cleared on the next line.
            Internal.redactElements(builder.rooms, Room.ADAPTER);
            builder.clearUnknownFields();
            return builder.buildResponse();
        }
    }
}
