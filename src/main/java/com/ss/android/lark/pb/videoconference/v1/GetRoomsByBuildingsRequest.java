/*
 * Models a request that lists building ids plus an optional flag about disabled resources, as a
 * Wire protobuf message with a builder and an adapter. building_ids is field 1, a repeated string,
 * and need_disabled_resource is field 2, a bool. The list is frozen on construction, while the
 * flag may stay null in memory. Encoding skips a null flag, but decoding presets it to false, so
 * bytes that lack field 2 produce false rather than null. Tags other than 1 and 2 pass through as
 * unknown fields, and the hash is cached after its first computation.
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

public final class GetRoomsByBuildingsRequest extends Message<GetRoomsByBuildingsRequest, GetRoomsByBuildingsRequest.Builder> {
    public static final ProtoAdapter<GetRoomsByBuildingsRequest> ADAPTER = new ProtoAdapter_GetRoomsByBuildingsRequest();
    /**
     * Default value for the flag; decode sets false directly rather than reading this constant.
     */
    public static final Boolean DEFAULT_NEED_DISABLED_RESOURCE = false;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 1)
    public final List<String> building_ids;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 2)
    public final Boolean need_disabled_resource;

    public GetRoomsByBuildingsRequest(List<String> list, Boolean bool) {
        this(list, bool, ByteString.EMPTY);
    }

    public GetRoomsByBuildingsRequest(List<String> list, Boolean bool, ByteString byteString) {
        super(ADAPTER, byteString);
        // Stored as an unmodifiable copy, so later edits to the caller's or a builder's list do
        // not reach this message; the flag is stored as given, null included.
        this.building_ids = Internal.immutableCopyOf("building_ids", list);
        this.need_disabled_resource = bool;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.building_ids = Internal.copyOf("building_ids", this.building_ids);
        builder.need_disabled_resource = this.need_disabled_resource;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetRoomsByBuildingsRequest)) {
            return false;
        }
        GetRoomsByBuildingsRequest getRoomsByBuildingsRequest = (GetRoomsByBuildingsRequest) obj;
        // Internal.equals handles a null flag on either side, so two messages that both lack the
        // flag compare equal.
        if (unknownFields().equals(getRoomsByBuildingsRequest.unknownFields()) && this.building_ids.equals(getRoomsByBuildingsRequest.building_ids) && Internal.equals(this.need_disabled_resource, getRoomsByBuildingsRequest.need_disabled_resource)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // The hash is (unknown*37 + ids)*37 + flag, with a null flag counting as 0. For example,
        // unknown hash 2, list hash 3 and flag true (hash 1231) give 77*37 + 1231 = 4080.
        int partial = ((unknownFields().hashCode() * 37) + this.building_ids.hashCode()) * 37;
        int needDisabledHash = 0;
        Boolean bool = this.need_disabled_resource;
        if (bool != null) {
            needDisabledHash = bool.hashCode();
        }
        int result = partial + needDisabledHash;
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty list and a null flag are skipped, and the leading ", " of the first part is
        // replaced below. So ids [a, b] with flag true print as
        // "GetRoomsByBuildingsRequest{building_ids=[a, b], need_disabled_resource=true}".
        if (!this.building_ids.isEmpty()) {
            sb.append(", building_ids=");
            sb.append(this.building_ids);
        }
        if (this.need_disabled_resource != null) {
            sb.append(", need_disabled_resource=");
            sb.append(this.need_disabled_resource);
        }
        sb.replace(0, 2, "GetRoomsByBuildingsRequest{");
        sb.append('}');
        return sb.toString();
    }

    public static final class Builder extends Message.Builder<GetRoomsByBuildingsRequest, Builder> {
        /**
         * Starts as an empty mutable list so decode can append ids one at a time.
         */
        public List<String> building_ids = Internal.newMutableList();
        public Boolean need_disabled_resource;

        public GetRoomsByBuildingsRequest build() {
            return buildRequest();
        }

        public Builder setNeedDisabledResource(Boolean bool) {
            this.need_disabled_resource = bool;
            return this;
        }

        public GetRoomsByBuildingsRequest buildRequest() {
            return new GetRoomsByBuildingsRequest(this.building_ids, this.need_disabled_resource, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetRoomsByBuildingsRequest extends ProtoAdapter<GetRoomsByBuildingsRequest> {
        ProtoAdapter_GetRoomsByBuildingsRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, GetRoomsByBuildingsRequest.class);
        }

        public int encodedSize(GetRoomsByBuildingsRequest getRoomsByBuildingsRequest) {
            Boolean bool = getRoomsByBuildingsRequest.need_disabled_resource;
            // The repeated adapter sizes one tag-1 record per id; a null flag adds nothing,
            // otherwise the bool record is counted with its tag.
            return getRoomsByBuildingsRequest.unknownFields().size() + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, getRoomsByBuildingsRequest.building_ids) + (bool != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, bool) : 0);
        }

        public void encode(ProtoWriter protoWriter, GetRoomsByBuildingsRequest getRoomsByBuildingsRequest) throws IOException {
            // Each id is written as its own tag-1 string record, so an empty list writes nothing.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(protoWriter, 1, getRoomsByBuildingsRequest.building_ids);
            Boolean bool = getRoomsByBuildingsRequest.need_disabled_resource;
            // A null flag is left out of the output entirely and costs no bytes.
            if (bool != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 2, bool);
            }
            protoWriter.writeBytes(getRoomsByBuildingsRequest.unknownFields());
        }

        public GetRoomsByBuildingsRequest decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // Preset so that bytes without field 2 decode to false instead of null.
            builder.setNeedDisabledResource(false);
            long token = protoReader.beginMessage();
            while (true) {
                int tag = protoReader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // Each tag-1 occurrence appends one id, in the order the ids appear in
                            // the bytes.
                            builder.building_ids.add(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            // If field 2 appears more than once, the last value read wins.
                            builder.setNeedDisabledResource(ProtoAdapter.BOOL.decode(protoReader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = protoReader.peekFieldEncoding();
                            // Unrecognized tags are kept as raw unknown fields, so a re-encode
                            // writes them back.
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    protoReader.endMessage(token);
                    return builder.buildRequest();
                }
            }
        }

        public GetRoomsByBuildingsRequest redact(GetRoomsByBuildingsRequest getRoomsByBuildingsRequest) {
            Builder newBuilder = getRoomsByBuildingsRequest.newBuilder();
            // Strips only the unknown fields; the ids and the flag are copied unchanged.
            newBuilder.clearUnknownFields();
            return newBuilder.buildRequest();
        }
    }
}
