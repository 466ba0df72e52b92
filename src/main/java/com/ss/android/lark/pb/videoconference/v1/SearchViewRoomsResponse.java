/*
 * Returns the meeting rooms that match a keyword search, grouped by building. It holds a list of
 * buildings, a map from a building id string to that building's room list, and a flag telling
 * whether more results remain. Instances are immutable and are edited through a Builder obtained
 * from newBuilder(). A nested Wire adapter converts them and keeps unrecognised tags as unknown
 * fields. The map is written as repeated tag 2 entries of key and value, and decoding merges every
 * entry into one map.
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
import java.util.Map;

import okio.ByteString;

/** 根据关键字筛选会议室回复*/
public final class SearchViewRoomsResponse extends Message<SearchViewRoomsResponse, SearchViewRoomsResponse.Builder> {
  public static final ProtoAdapter<SearchViewRoomsResponse> ADAPTER = new ProtoAdapter_SearchViewRoomsResponse();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_HAS_MORE = false;

  /** 楼信息*/
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.Building#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Building> buildings;

  /** 每个楼里面的会议室*/
  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.RoomList#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, RoomList> building_id_rooms;

  /** 是否还有会议室信息*/
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_more;

  public SearchViewRoomsResponse(List<Building> buildings, Map<String, RoomList> building_id_rooms,
      Boolean has_more) {
    this(buildings, building_id_rooms, has_more, ByteString.EMPTY);
  }

  public SearchViewRoomsResponse(List<Building> buildings, Map<String, RoomList> building_id_rooms,
      Boolean has_more, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.buildings = Internal.immutableCopyOf("buildings", buildings);
    // Both collections are stored as unmodifiable copies, so later changes to the builder's list
    // or map do not reach this message.
    this.building_id_rooms = Internal.immutableCopyOf("building_id_rooms", building_id_rooms);
    this.has_more = has_more;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.buildings = Internal.copyOf("buildings", buildings);
    // The builder gets its own mutable copies of the list and the map, so edits there leave this
    // message unchanged.
    builder.buildingIdRooms = Internal.copyOf("building_id_rooms", building_id_rooms);
    builder.hasMore = has_more;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchViewRoomsResponse)) return false;
    SearchViewRoomsResponse o = (SearchViewRoomsResponse) other;
    // Buildings are compared in order and the map by key and value. has_more goes through
    // Internal.equals because it may be null.
    return unknownFields().equals(o.unknownFields())
        && buildings.equals(o.buildings)
        && building_id_rooms.equals(o.building_id_rooms)
        && Internal.equals(has_more, o.has_more);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + buildings.hashCode();
      result = result * 37 + building_id_rooms.hashCode();
      result = result * 37 + (has_more != null ? has_more.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!buildings.isEmpty()) builder.append(", buildings=").append(buildings);
    if (!building_id_rooms.isEmpty()) builder.append(", building_id_rooms=").append(building_id_rooms);
    if (has_more != null) builder.append(", has_more=").append(has_more);
    return builder.replace(0, 2, "SearchViewRoomsResponse{").append('}').toString();
  }

  public static final class ProtoAdapter_SearchViewRoomsResponse extends ProtoAdapter<SearchViewRoomsResponse> {
    /**
     * The map adapter is built once in the constructor and reused for every size, encode and
     * decode call.
     */
    private final ProtoAdapter<Map<String, RoomList>> buildingIdRoomsAdapter;

    ProtoAdapter_SearchViewRoomsResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchViewRoomsResponse.class);
      this.buildingIdRoomsAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, RoomList.ADAPTER);
    }

    @Override
    public int encodedSize(SearchViewRoomsResponse value) {
      // Must match encode exactly. The list and map always contribute, possibly zero bytes when
      // empty, while has_more counts only when non-null.
      return Building.ADAPTER.asRepeated().encodedSizeWithTag(1, value.buildings)
          + buildingIdRoomsAdapter.encodedSizeWithTag(2, value.building_id_rooms)
          + (value.has_more != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_more) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchViewRoomsResponse value) throws IOException {
      Building.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.buildings);
      // Each map entry is written as its own tag 2 record holding a string key and a RoomList
      // value, and an empty map writes nothing.
      buildingIdRoomsAdapter.encodeWithTag(writer, 2, value.building_id_rooms);
      if (value.has_more != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_more);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchViewRoomsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // has_more becomes false when tag 3 is absent, matching DEFAULT_HAS_MORE.
      builder.setHasMore(false);
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.buildings.add(Building.ADAPTER.decode(reader)); break;
          // Each tag 2 record decodes to a one-entry map that putAll merges in. If the same
          // building id appears twice, the later RoomList replaces the earlier one.
          case 2: builder.buildingIdRooms.putAll(buildingIdRoomsAdapter.decode(reader)); break;
          case 3: builder.setHasMore(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.buildResponse();
    }

    @Override
    public SearchViewRoomsResponse redact(SearchViewRoomsResponse value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.buildings, Building.ADAPTER);
      // Each RoomList value in the map is redacted with its key kept, as is every Building in the
      // list.
      Internal.redactElements(builder.buildingIdRooms, RoomList.ADAPTER);
      builder.clearUnknownFields();
      return builder.buildResponse();
    }
  }

  public static final class Builder extends Message.Builder<SearchViewRoomsResponse, Builder> {
    public List<Building> buildings;

    public Map<String, RoomList> buildingIdRooms;

    public Boolean hasMore;

    public Builder() {
      // Both collections start empty and mutable so decode can add buildings and map entries
      // directly.
      buildings = Internal.newMutableList();
      buildingIdRooms = Internal.newMutableMap();
    }

    @Override
    public SearchViewRoomsResponse build() {
      return buildResponse();
    }

    /** 是否还有会议室信息*/
    public Builder setHasMore(Boolean hasMore) {
      this.hasMore = hasMore;
      return this;
    }

    public SearchViewRoomsResponse buildResponse() {
      // There are no required fields. A builder with nothing set gives empty collections and a
      // null has_more, which encode then omits.
      return new SearchViewRoomsResponse(buildings, buildingIdRooms, hasMore, super.buildUnknownFields());
    }
  }
}
