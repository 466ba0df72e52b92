/*
 * Holds a response that maps building id strings to RoomList values, as a Wire protobuf message
 * with a builder and an adapter. The map is field 1. The constructor stores an immutable copy,
 * newBuilder gives a mutable copy, and buildResponse freezes the builder's map again. Decoding
 * merges each tag-1 entry into the builder and keeps every other tag as unknown bytes, which
 * encode writes back after the map. Redaction runs RoomList redaction over every value and also
 * clears the unknown fields.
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

public final class GetRoomsByBuildingsResponse extends Message<GetRoomsByBuildingsResponse, GetRoomsByBuildingsResponse.Builder> {
    public static final ProtoAdapter<GetRoomsByBuildingsResponse> ADAPTER = new ProtoAdapter_GetRoomsByBuildingsResponse();
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.ss.android.lark.pb.videoconference.v1.RoomList#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final Map<String, RoomList> building_id_rooms;

    public GetRoomsByBuildingsResponse(Map<String, RoomList> map) {
        this(map, ByteString.EMPTY);
    }

    public GetRoomsByBuildingsResponse(Map<String, RoomList> map, ByteString byteString) {
        super(ADAPTER, byteString);
        // Stored as an unmodifiable copy, so changes to the source map after construction do not
        // show up here.
        this.building_id_rooms = Internal.immutableCopyOf("building_id_rooms", map);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.building_id_rooms = Internal.copyOf("building_id_rooms", this.building_id_rooms);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetRoomsByBuildingsResponse)) {
            return false;
        }
        GetRoomsByBuildingsResponse getRoomsByBuildingsResponse = (GetRoomsByBuildingsResponse) obj;
        // Both the map and the unknown fields must match; map equality compares the RoomList
        // values with their own equals.
        if (unknownFields().equals(getRoomsByBuildingsResponse.unknownFields()) && this.building_id_rooms.equals(getRoomsByBuildingsResponse.building_id_rooms)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int cached = this.hashCode;
        // Zero marks a hash that has not been computed, so a real hash of 0 is recomputed on each
        // call.
        if (cached != 0) {
            return cached;
        }
        int hashCode = (unknownFields().hashCode() * 37) + this.building_id_rooms.hashCode();
        this.hashCode = hashCode;
        return hashCode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty map prints nothing, giving "GetRoomsByBuildingsResponse{}"; otherwise the
        // leading ", " is replaced by the type name.
        if (!this.building_id_rooms.isEmpty()) {
            sb.append(", building_id_rooms=");
            sb.append(this.building_id_rooms);
        }
        sb.replace(0, 2, "GetRoomsByBuildingsResponse{");
        sb.append('}');
        return sb.toString();
    }

    public static final class Builder extends Message.Builder<GetRoomsByBuildingsResponse, Builder> {
        /**
         * Starts as an empty map so decode can merge entries into it with putAll.
         */
        public Map<String, RoomList> building_id_rooms = Internal.newMutableMap();

        public GetRoomsByBuildingsResponse build() {
            return buildResponse();
        }

        public GetRoomsByBuildingsResponse buildResponse() {
            return new GetRoomsByBuildingsResponse(this.building_id_rooms, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetRoomsByBuildingsResponse extends ProtoAdapter<GetRoomsByBuildingsResponse> {
        /**
         * Created once and reused; each map entry becomes its own tag-1 record holding the string
         * key and the RoomList value.
         */
        private final ProtoAdapter<Map<String, RoomList>> buildingIdRoomsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, RoomList.ADAPTER);

        ProtoAdapter_GetRoomsByBuildingsResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetRoomsByBuildingsResponse.class);
        }

        public int encodedSize(GetRoomsByBuildingsResponse getRoomsByBuildingsResponse) {
            // The size is the unknown bytes plus all tag-1 map entry records; an empty map adds
            // nothing.
            return getRoomsByBuildingsResponse.unknownFields().size() + this.buildingIdRoomsAdapter.encodedSizeWithTag(1, getRoomsByBuildingsResponse.building_id_rooms);
        }

        public void encode(ProtoWriter protoWriter, GetRoomsByBuildingsResponse getRoomsByBuildingsResponse) throws IOException {
            this.buildingIdRoomsAdapter.encodeWithTag(protoWriter, 1, getRoomsByBuildingsResponse.building_id_rooms);
            protoWriter.writeBytes(getRoomsByBuildingsResponse.unknownFields());
        }

        public GetRoomsByBuildingsResponse decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                if (tag == -1) {
                    protoReader.endMessage(token);
                    return builder.buildResponse();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // Each record yields one entry, and putAll merges it, so a repeated building
                    // id keeps the value read last.
                    builder.building_id_rooms.putAll(this.buildingIdRoomsAdapter.decode(protoReader));
                }
            }
        }

        public GetRoomsByBuildingsResponse redact(GetRoomsByBuildingsResponse getRoomsByBuildingsResponse) {
            Builder newBuilder = getRoomsByBuildingsResponse.newBuilder();
            // Replaces each RoomList value in the builder's map with its redacted form, before the
            // unknown fields are cleared.
            Internal.redactElements(newBuilder.building_id_rooms, RoomList.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.buildResponse();
        }
    }
}
