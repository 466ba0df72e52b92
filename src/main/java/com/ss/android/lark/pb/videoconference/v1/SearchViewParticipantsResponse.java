/*
 * Defines immutable protobuf messages on the Wire runtime for a response holding a list of search
 * results. Each result can carry room details (capacity plus a building/floor location), user
 * details (a work-status enum, three flags, a department string and a millisecond count), or both.
 * Every message type pairs a public Builder, which decode fills field by field, with a nested
 * ProtoAdapter that sizes, writes, reads and redacts it. Nested messages delegate to their own
 * ADAPTER, so encoding a response walks SearchResult, then RoomInfo and Location or LarkUserInfo.
 * Unknown tags and unmapped enum numbers are kept as unknown fields and written back after the
 * known ones, so a decode then encode round trip keeps their data.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * People and rooms found for an invite search.
 */
public final class SearchViewParticipantsResponse extends Message<SearchViewParticipantsResponse, SearchViewParticipantsResponse.Builder> {
  /**
   * Shared adapter passed to every constructor of this type; encode, decode and redact of a whole
   * response all start here.
   */
  public static final ProtoAdapter<SearchViewParticipantsResponse> ADAPTER = new ProtoAdapter_SearchViewParticipantsResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Repeated tag 1: each element is written as its own length-prefixed record with key 1. An empty
   * list adds no bytes, and decoding appends one element per record in wire order.
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.SearchViewParticipantsResponse$SearchResult#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SearchViewParticipantsResponse.SearchResult> search_results;

  /**
   * Convenience form for building a response in code, with no preserved unknown bytes.
   */
  public SearchViewParticipantsResponse(List<SearchViewParticipantsResponse.SearchResult> search_results) {
    this(search_results, ByteString.EMPTY);
  }

  /**
   * The field holds whatever Internal.immutableCopyOf returns, so additions happen on a Builder
   * and not on a built message.
   */
  public SearchViewParticipantsResponse(List<SearchViewParticipantsResponse.SearchResult> search_results, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.search_results = Internal.immutableCopyOf("search_results", search_results);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a list from Internal.copyOf that decode and callers can add to. Unknown
    // fields are carried over so a rebuilt message keeps them.
    builder.search_results = Internal.copyOf("search_results", search_results);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Unknown fields take part in equality. Two responses with the same results but different
    // preserved unknown bytes compare unequal, and list comparison is element by element in order.
    if (other == this) return true;
    if (!(other instanceof SearchViewParticipantsResponse)) return false;
    SearchViewParticipantsResponse o = (SearchViewParticipantsResponse) other;
    return unknownFields().equals(o.unknownFields())
        && search_results.equals(o.search_results);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a hash
    // that really is 0 is recomputed on each call. With unknown-fields hash u and list hash L the
    // result is u*37 + L.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + search_results.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is prefixed with ", " and replace(0, 2, ...) swaps that first separator
    // for the type name and brace. An empty list leaves the builder empty, replace clamps its end
    // to length 0, and the output is "SearchViewParticipantsResponse{}".
    if (!search_results.isEmpty()) builder.append(", search_results=").append(search_results);
    return builder.replace(0, 2, "SearchViewParticipantsResponse{").append('}').toString();
  }

  /**
   * Mutable staging area used by decode and newBuilder; its fields are public and unchecked until
   * build() turns them into a message.
   */
  public static final class Builder extends Message.Builder<SearchViewParticipantsResponse, Builder> {
    public List<SearchViewParticipantsResponse.SearchResult> search_results;

    public Builder() {
      // Starts with a mutable list so decode can append tag-1 records without a null check.
      search_results = Internal.newMutableList();
    }

    @Override
    public SearchViewParticipantsResponse build() {
      // buildUnknownFields gathers everything added through addUnknownField(s), so it travels into
      // the built message.
      return new SearchViewParticipantsResponse(search_results, super.buildUnknownFields());
    }
  }

  /**
   * When nested, this type is written with its length first, so encodedSize must report exactly
   * the bytes encode produces, with the same tags and conditions.
   */
  public static final class ProtoAdapter_SearchViewParticipantsResponse extends ProtoAdapter<SearchViewParticipantsResponse> {
    ProtoAdapter_SearchViewParticipantsResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchViewParticipantsResponse.class);
    }

    @Override
    public int encodedSize(SearchViewParticipantsResponse value) {
      // Sum over elements of key, length varint and body, plus the raw unknown bytes. Two results
      // with bodies of 5 and 130 bytes cost (1+1+5) + (1+2+130) = 140, because 130 needs a
      // two-byte length varint.
      return SearchViewParticipantsResponse.SearchResult.ADAPTER.asRepeated().encodedSizeWithTag(1, value.search_results)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchViewParticipantsResponse value) throws IOException {
      // Known fields go first and unknown bytes are appended raw afterwards, so re-encoding a
      // decoded message can move unknown fields to the end while keeping their content.
      SearchViewParticipantsResponse.SearchResult.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.search_results);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchViewParticipantsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage to close the same scope; nextTag
      // returns -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record adds one element; repeated records accumulate rather than replace.
          case 1: builder.search_results.add(SearchViewParticipantsResponse.SearchResult.ADAPTER.decode(reader)); break;
          default: {
            // A tag this class does not know is read with the raw adapter for its wire type and
            // stored under its original tag, so encode can write it back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SearchViewParticipantsResponse redact(SearchViewParticipantsResponse value) {
      // Each result goes through SearchResult's redact and unknown fields are dropped. No field
      // here has a redaction marker, so the results themselves stay in the list.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.search_results, SearchViewParticipantsResponse.SearchResult.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * One search hit: string id, avatar key and name, a ParticipantType, plus optional RoomInfo and
   * LarkUserInfo. Nothing here requires exactly one detail message; both or neither may be set.
   */
  public static final class SearchResult extends Message<SearchResult, SearchResult.Builder> {
    public static final ProtoAdapter<SearchResult> ADAPTER = new ProtoAdapter_SearchResult();

    private static final long serialVersionUID = 0L;

    /**
     * Constructors store null rather than these defaults, so an absent string field reads back as
     * null and not as "".
     */
    public static final String DEFAULT_PARTICIPANT_ID = "";

    public static final String DEFAULT_AVATAR_KEY = "";

    public static final String DEFAULT_NAME = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String participant_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar_key;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;

    /**
     * Enum tag 4, encoded as a varint. A number ParticipantType cannot map is never stored here;
     * decode moves it into unknown fields.
     */
    @WireField(
        tag = 4,
        adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantType#ADAPTER"
    )
    public final ParticipantType user_type;

    /**
     * Nested message tag 5, written length-prefixed through RoomInfo.ADAPTER.
     */
    @WireField(
        tag = 5,
        adapter = "com.ss.android.lark.pb.videoconference.v1.SearchViewParticipantsResponse$RoomInfo#ADAPTER"
    )
    public final SearchViewParticipantsResponse.RoomInfo room_info;

    @WireField(
        tag = 6,
        adapter = "com.ss.android.lark.pb.videoconference.v1.SearchViewParticipantsResponse$LarkUserInfo#ADAPTER"
    )
    public final SearchViewParticipantsResponse.LarkUserInfo lark_user_info;

    public SearchResult(String participant_id, String avatar_key, String name, ParticipantType user_type, SearchViewParticipantsResponse.RoomInfo room_info, SearchViewParticipantsResponse.LarkUserInfo lark_user_info) {
      this(participant_id, avatar_key, name, user_type, room_info, lark_user_info, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given, nulls included. Null means absent: encode, encodedSize and
     * toString all skip it.
     */
    public SearchResult(String participant_id, String avatar_key, String name, ParticipantType user_type, SearchViewParticipantsResponse.RoomInfo room_info, SearchViewParticipantsResponse.LarkUserInfo lark_user_info, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.participant_id = participant_id;
      this.avatar_key = avatar_key;
      this.name = name;
      this.user_type = user_type;
      this.room_info = room_info;
      this.lark_user_info = lark_user_info;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      // Nested messages are shared by reference. They are immutable, so a builder can only replace
      // them, not edit them in place.
      builder.participant_id = participant_id;
      builder.avatar_key = avatar_key;
      builder.name = name;
      builder.user_type = user_type;
      builder.room_info = room_info;
      builder.lark_user_info = lark_user_info;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof SearchResult)) return false;
      SearchResult o = (SearchResult) other;
      // Internal.equals accepts null on either side, so an absent field equals only another absent
      // field.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(participant_id, o.participant_id)
          && Internal.equals(avatar_key, o.avatar_key)
          && Internal.equals(name, o.name)
          && Internal.equals(user_type, o.user_type)
          && Internal.equals(room_info, o.room_info)
          && Internal.equals(lark_user_info, o.lark_user_info);
    }

    @Override
    public int hashCode() {
      // Six fields give six multiply-by-37 steps, and absent ones add 0. With only participant_id
      // set (hash p) and unknown-fields hash u, the result is (u*37 + p) * 37^5, wrapping on int
      // overflow.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (participant_id != null ? participant_id.hashCode() : 0);
        result = result * 37 + (avatar_key != null ? avatar_key.hashCode() : 0);
        result = result * 37 + (name != null ? name.hashCode() : 0);
        result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
        result = result * 37 + (room_info != null ? room_info.hashCode() : 0);
        result = result * 37 + (lark_user_info != null ? lark_user_info.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // Fields print in tag order and only when non-null, and nested messages use their own
      // toString. For example: SearchResult{name=A, room_info=RoomInfo{capacity=8}}.
      if (participant_id != null) builder.append(", participant_id=").append(participant_id);
      if (avatar_key != null) builder.append(", avatar_key=").append(avatar_key);
      if (name != null) builder.append(", name=").append(name);
      if (user_type != null) builder.append(", user_type=").append(user_type);
      if (room_info != null) builder.append(", room_info=").append(room_info);
      if (lark_user_info != null) builder.append(", lark_user_info=").append(lark_user_info);
      return builder.replace(0, 2, "SearchResult{").append('}').toString();
    }

    /**
     * No defaults are filled in; any field left null stays absent in the built message.
     */
    public static final class Builder extends Message.Builder<SearchResult, Builder> {
      public String participant_id;

      public String avatar_key;

      public String name;

      public ParticipantType user_type;

      public SearchViewParticipantsResponse.RoomInfo room_info;

      public SearchViewParticipantsResponse.LarkUserInfo lark_user_info;

      public Builder() {
      }

      @Override
      public SearchResult build() {
        return new SearchResult(participant_id, avatar_key, name, user_type, room_info, lark_user_info, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_SearchResult extends ProtoAdapter<SearchResult> {
      ProtoAdapter_SearchResult() {
        super(FieldEncoding.LENGTH_DELIMITED, SearchResult.class);
      }

      @Override
      public int encodedSize(SearchResult value) {
        // Each set field costs key plus payload. participant_id "abc" costs 1 key byte + 1 length
        // byte + 3 = 5. A room_info adds key, length varint and RoomInfo's own encodedSize. The
        // null checks mirror encode, so the length written before this message matches its body.
        return (value.participant_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.participant_id) : 0)
            + (value.avatar_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.avatar_key) : 0)
            + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.name) : 0)
            + (value.user_type != null ? ParticipantType.ADAPTER.encodedSizeWithTag(4, value.user_type) : 0)
            + (value.room_info != null ? SearchViewParticipantsResponse.RoomInfo.ADAPTER.encodedSizeWithTag(5, value.room_info) : 0)
            + (value.lark_user_info != null ? SearchViewParticipantsResponse.LarkUserInfo.ADAPTER.encodedSizeWithTag(6, value.lark_user_info) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, SearchResult value) throws IOException {
        // Writes tags 1 to 6 in order, then the preserved unknown bytes.
        if (value.participant_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.participant_id);
        if (value.avatar_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.avatar_key);
        if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name);
        if (value.user_type != null) ParticipantType.ADAPTER.encodeWithTag(writer, 4, value.user_type);
        if (value.room_info != null) SearchViewParticipantsResponse.RoomInfo.ADAPTER.encodeWithTag(writer, 5, value.room_info);
        if (value.lark_user_info != null) SearchViewParticipantsResponse.LarkUserInfo.ADAPTER.encodeWithTag(writer, 6, value.lark_user_info);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public SearchResult decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.participant_id = ProtoAdapter.STRING.decode(reader); break;
            case 2: builder.avatar_key = ProtoAdapter.STRING.decode(reader); break;
            case 3: builder.name = ProtoAdapter.STRING.decode(reader); break;
            // A number with no ParticipantType constant, say n, leaves user_type null and is
            // recorded as unknown field (4, VARINT, n). Re-encoding writes the same tag and number
            // back.
            case 4: {
              try {
                builder.user_type = ParticipantType.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            // A second tag-5 record replaces the earlier RoomInfo instead of merging with it.
            // Scalar tags behave the same way, keeping the last value read.
            case 5: builder.room_info = SearchViewParticipantsResponse.RoomInfo.ADAPTER.decode(reader); break;
            case 6: builder.lark_user_info = SearchViewParticipantsResponse.LarkUserInfo.ADAPTER.decode(reader); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public SearchResult redact(SearchResult value) {
        Builder builder = value.newBuilder();
        // Nested details go through their own redact, which for both types only drops unknown
        // fields. The strings and user_type are kept.
        if (builder.room_info != null) builder.room_info = SearchViewParticipantsResponse.RoomInfo.ADAPTER.redact(builder.room_info);
        if (builder.lark_user_info != null) builder.lark_user_info = SearchViewParticipantsResponse.LarkUserInfo.ADAPTER.redact(builder.lark_user_info);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Room detail: an INT32 capacity and an optional Location message.
   */
  public static final class RoomInfo extends Message<RoomInfo, RoomInfo.Builder> {
    public static final ProtoAdapter<RoomInfo> ADAPTER = new ProtoAdapter_RoomInfo();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_CAPACITY = 0;

    /**
     * Signed INT32 varint. A capacity of 8 costs 1 key byte + 1 value byte, while a negative value
     * such as -1 is sign-extended to 10 bytes, 11 with its key.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer capacity;

    @WireField(
        tag = 2,
        adapter = "com.ss.android.lark.pb.videoconference.v1.SearchViewParticipantsResponse$RoomInfo$Location#ADAPTER"
    )
    public final SearchViewParticipantsResponse.RoomInfo.Location location;

    public RoomInfo(Integer capacity, SearchViewParticipantsResponse.RoomInfo.Location location) {
      this(capacity, location, ByteString.EMPTY);
    }

    /**
     * Both fields are stored as given; null capacity or location is omitted on the wire.
     */
    public RoomInfo(Integer capacity, SearchViewParticipantsResponse.RoomInfo.Location location, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.capacity = capacity;
      this.location = location;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.capacity = capacity;
      builder.location = location;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof RoomInfo)) return false;
      RoomInfo o = (RoomInfo) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(capacity, o.capacity)
          && Internal.equals(location, o.location);
    }

    @Override
    public int hashCode() {
      // With capacity 8, no location and unknown-fields hash u, the result is (u*37 + 8)*37, since
      // Integer.hashCode(8) is 8.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (capacity != null ? capacity.hashCode() : 0);
        result = result * 37 + (location != null ? location.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // With nothing set the builder stays empty and the output is "RoomInfo{}".
      if (capacity != null) builder.append(", capacity=").append(capacity);
      if (location != null) builder.append(", location=").append(location);
      return builder.replace(0, 2, "RoomInfo{").append('}').toString();
    }

    /**
     * Plain holder for capacity and location until build(); no value checks.
     */
    public static final class Builder extends Message.Builder<RoomInfo, Builder> {
      public Integer capacity;

      public SearchViewParticipantsResponse.RoomInfo.Location location;

      public Builder() {
      }

      @Override
      public RoomInfo build() {
        return new RoomInfo(capacity, location, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_RoomInfo extends ProtoAdapter<RoomInfo> {
      ProtoAdapter_RoomInfo() {
        super(FieldEncoding.LENGTH_DELIMITED, RoomInfo.class);
      }

      @Override
      public int encodedSize(RoomInfo value) {
        // Capacity 8 plus a Location whose body is 12 bytes gives 2 + (1 + 1 + 12) = 16 bytes,
        // before unknown fields.
        return (value.capacity != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.capacity) : 0)
            + (value.location != null ? SearchViewParticipantsResponse.RoomInfo.Location.ADAPTER.encodedSizeWithTag(2, value.location) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, RoomInfo value) throws IOException {
        if (value.capacity != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.capacity);
        if (value.location != null) SearchViewParticipantsResponse.RoomInfo.Location.ADAPTER.encodeWithTag(writer, 2, value.location);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public RoomInfo decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // The last occurrence wins for both tags; a repeated location is not merged.
            case 1: builder.capacity = ProtoAdapter.INT32.decode(reader); break;
            case 2: builder.location = SearchViewParticipantsResponse.RoomInfo.Location.ADAPTER.decode(reader); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public RoomInfo redact(RoomInfo value) {
        Builder builder = value.newBuilder();
        // Location's redact keeps the building and floor names and only removes its unknown
        // fields.
        if (builder.location != null) builder.location = SearchViewParticipantsResponse.RoomInfo.Location.ADAPTER.redact(builder.location);
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    /**
     * Two optional strings naming a building and a floor. It has no nested messages, so its redact
     * only clears unknown fields.
     */
    public static final class Location extends Message<Location, Location.Builder> {
      public static final ProtoAdapter<Location> ADAPTER = new ProtoAdapter_Location();

      private static final long serialVersionUID = 0L;

      public static final String DEFAULT_BUILDING_NAME = "";

      public static final String DEFAULT_FLOOR_NAME = "";

      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String building_name;

      @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String floor_name;

      public Location(String building_name, String floor_name) {
        this(building_name, floor_name, ByteString.EMPTY);
      }

      /**
       * Stores both names as given; either may be null and is then left out of encoding and
       * toString.
       */
      public Location(String building_name, String floor_name, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.building_name = building_name;
        this.floor_name = floor_name;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.building_name = building_name;
        builder.floor_name = floor_name;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Location)) return false;
        Location o = (Location) other;
        // A missing name equals only another missing name; unknown bytes must match too.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(building_name, o.building_name)
            && Internal.equals(floor_name, o.floor_name);
      }

      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          // With unknown-fields hash u, building hash b and floor hash f, the result is (u*37 +
          // b)*37 + f.
          result = result * 37 + (building_name != null ? building_name.hashCode() : 0);
          result = result * 37 + (floor_name != null ? floor_name.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (building_name != null) builder.append(", building_name=").append(building_name);
        if (floor_name != null) builder.append(", floor_name=").append(floor_name);
        // Building only set gives "Location{building_name=...}"; nothing set gives "Location{}".
        return builder.replace(0, 2, "Location{").append('}').toString();
      }

      public static final class Builder extends Message.Builder<Location, Builder> {
        public String building_name;

        public String floor_name;

        public Builder() {
        }

        @Override
        public Location build() {
          return new Location(building_name, floor_name, super.buildUnknownFields());
        }
      }

      public static final class ProtoAdapter_Location extends ProtoAdapter<Location> {
        ProtoAdapter_Location() {
          super(FieldEncoding.LENGTH_DELIMITED, Location.class);
        }

        @Override
        public int encodedSize(Location value) {
          // Building "B2" and floor "3F" cost (1+1+2) + (1+1+2) = 8 bytes for their two-byte ASCII
          // values.
          return (value.building_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.building_name) : 0)
              + (value.floor_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.floor_name) : 0)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Location value) throws IOException {
          if (value.building_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.building_name);
          if (value.floor_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.floor_name);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public Location decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              // Strings are read as UTF-8; the last tag-1 or tag-2 value read wins.
              case 1: builder.building_name = ProtoAdapter.STRING.decode(reader); break;
              case 2: builder.floor_name = ProtoAdapter.STRING.decode(reader); break;
              default: {
                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                builder.addUnknownField(tag, fieldEncoding, value);
              }
            }
          }
          reader.endMessage(token);
          return builder.build();
        }

        @Override
        public Location redact(Location value) {
          // Nothing is stripped except unknown fields, so both names survive redaction.
          Builder builder = value.newBuilder();
          builder.clearUnknownFields();
          return builder.build();
        }
      }
    }
  }

  /**
   * User detail: a work-status enum, three booleans, a department string and a 64-bit millisecond
   * count, all optional.
   */
  public static final class LarkUserInfo extends Message<LarkUserInfo, LarkUserInfo.Builder> {
    public static final ProtoAdapter<LarkUserInfo> ADAPTER = new ProtoAdapter_LarkUserInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Constructors never substitute these defaults: an absent flag reads back as null, not false,
     * and an absent donot_disturb_before_ms as null, not 0L.
     */
    public static final Boolean DEFAULT_EXECUTIVE_MODE = false;

    public static final Boolean DEFAULT_VERSION_SUPPORT = false;

    public static final Boolean DEFAULT_CROSS_TENANT = false;

    public static final String DEFAULT_DEPARTMENT = "";

    public static final Long DEFAULT_DONOT_DISTURB_BEFORE_MS = 0L;

    /**
     * Enum tag 1. Only numbers 0 and 1 map to constants; anything else ends up in unknown fields
     * during decode.
     */
    @WireField(
        tag = 1,
        adapter = "com.ss.android.lark.pb.videoconference.v1.SearchViewParticipantsResponse$LarkUserInfo$UserWorkStatusType#ADAPTER"
    )
    public final SearchViewParticipantsResponse.LarkUserInfo.UserWorkStatusType work_status;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean executive_mode;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean version_support;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean cross_tenant;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String department;

    /**
     * INT64 varint. 300 takes two bytes, three with its key; a negative value takes ten.
     */
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long donot_disturb_before_ms;

    public LarkUserInfo(SearchViewParticipantsResponse.LarkUserInfo.UserWorkStatusType work_status, Boolean executive_mode, Boolean version_support, Boolean cross_tenant, String department, Long donot_disturb_before_ms) {
      this(work_status, executive_mode, version_support, cross_tenant, department, donot_disturb_before_ms, ByteString.EMPTY);
    }

    /**
     * Every argument is stored as given, so a Boolean set to false is present, not absent.
     */
    public LarkUserInfo(SearchViewParticipantsResponse.LarkUserInfo.UserWorkStatusType work_status, Boolean executive_mode, Boolean version_support, Boolean cross_tenant, String department, Long donot_disturb_before_ms, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.work_status = work_status;
      this.executive_mode = executive_mode;
      this.version_support = version_support;
      this.cross_tenant = cross_tenant;
      this.department = department;
      this.donot_disturb_before_ms = donot_disturb_before_ms;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.work_status = work_status;
      builder.executive_mode = executive_mode;
      builder.version_support = version_support;
      builder.cross_tenant = cross_tenant;
      builder.department = department;
      builder.donot_disturb_before_ms = donot_disturb_before_ms;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof LarkUserInfo)) return false;
      LarkUserInfo o = (LarkUserInfo) other;
      // Boolean fields compare by value with null distinct from false, so an explicit false and an
      // absent flag are unequal.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(work_status, o.work_status)
          && Internal.equals(executive_mode, o.executive_mode)
          && Internal.equals(version_support, o.version_support)
          && Internal.equals(cross_tenant, o.cross_tenant)
          && Internal.equals(department, o.department)
          && Internal.equals(donot_disturb_before_ms, o.donot_disturb_before_ms);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // Seven inputs combine by repeated *37; with unknown-fields hash u and only cross_tenant
        // true (hash t), the result is (u*37^4 + t)*37^2.
        result = result * 37 + (work_status != null ? work_status.hashCode() : 0);
        result = result * 37 + (executive_mode != null ? executive_mode.hashCode() : 0);
        result = result * 37 + (version_support != null ? version_support.hashCode() : 0);
        result = result * 37 + (cross_tenant != null ? cross_tenant.hashCode() : 0);
        result = result * 37 + (department != null ? department.hashCode() : 0);
        result = result * 37 + (donot_disturb_before_ms != null ? donot_disturb_before_ms.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (work_status != null) builder.append(", work_status=").append(work_status);
      if (executive_mode != null) builder.append(", executive_mode=").append(executive_mode);
      if (version_support != null) builder.append(", version_support=").append(version_support);
      if (cross_tenant != null) builder.append(", cross_tenant=").append(cross_tenant);
      if (department != null) builder.append(", department=").append(department);
      if (donot_disturb_before_ms != null) builder.append(", donot_disturb_before_ms=").append(donot_disturb_before_ms);
      return builder.replace(0, 2, "LarkUserInfo{").append('}').toString();
    }

    /**
     * Builder fields default to null; setting executive_mode to false is what makes it appear on
     * the wire.
     */
    public static final class Builder extends Message.Builder<LarkUserInfo, Builder> {
      public SearchViewParticipantsResponse.LarkUserInfo.UserWorkStatusType work_status;

      public Boolean executive_mode;

      public Boolean version_support;

      public Boolean cross_tenant;

      public String department;

      public Long donot_disturb_before_ms;

      public Builder() {
      }

      @Override
      public LarkUserInfo build() {
        return new LarkUserInfo(work_status, executive_mode, version_support, cross_tenant, department, donot_disturb_before_ms, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_LarkUserInfo extends ProtoAdapter<LarkUserInfo> {
      ProtoAdapter_LarkUserInfo() {
        super(FieldEncoding.LENGTH_DELIMITED, LarkUserInfo.class);
      }

      @Override
      public int encodedSize(LarkUserInfo value) {
        // Each set Boolean costs exactly 2 bytes (key + one varint byte), true or false alike.
        // Presence depends on null, not on matching the default.
        return (value.work_status != null ? SearchViewParticipantsResponse.LarkUserInfo.UserWorkStatusType.ADAPTER.encodedSizeWithTag(1, value.work_status) : 0)
            + (value.executive_mode != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.executive_mode) : 0)
            + (value.version_support != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.version_support) : 0)
            + (value.cross_tenant != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.cross_tenant) : 0)
            + (value.department != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.department) : 0)
            + (value.donot_disturb_before_ms != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.donot_disturb_before_ms) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, LarkUserInfo value) throws IOException {
        // Tags are written 1 to 6 in order, then the unknown bytes.
        if (value.work_status != null) SearchViewParticipantsResponse.LarkUserInfo.UserWorkStatusType.ADAPTER.encodeWithTag(writer, 1, value.work_status);
        if (value.executive_mode != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.executive_mode);
        if (value.version_support != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.version_support);
        if (value.cross_tenant != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.cross_tenant);
        if (value.department != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.department);
        if (value.donot_disturb_before_ms != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.donot_disturb_before_ms);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public LarkUserInfo decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // Mirrors SearchResult's user_type handling. A status number with no constant, for
            // example 2, leaves work_status null and is recorded as unknown field (1, VARINT, 2),
            // so re-encoding keeps it.
            case 1: {
              try {
                builder.work_status = SearchViewParticipantsResponse.LarkUserInfo.UserWorkStatusType.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 2: builder.executive_mode = ProtoAdapter.BOOL.decode(reader); break;
            case 3: builder.version_support = ProtoAdapter.BOOL.decode(reader); break;
            case 4: builder.cross_tenant = ProtoAdapter.BOOL.decode(reader); break;
            case 5: builder.department = ProtoAdapter.STRING.decode(reader); break;
            // Read as a signed 64-bit varint; the last tag-6 value read wins.
            case 6: builder.donot_disturb_before_ms = ProtoAdapter.INT64.decode(reader); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public LarkUserInfo redact(LarkUserInfo value) {
        // No field here is stripped; only unknown fields are dropped.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    /**
     * Wire numbers for work status: getValue gives the number to write and fromValue maps it back,
     * for example ON_LEAVE to and from 1.
     */
    public enum UserWorkStatusType implements WireEnum {
      UNKNOWN(0),
      ON_LEAVE(1);

      /**
       * Enum adapter from the Wire runtime. A number with no constant surfaces as
       * EnumConstantNotFoundException, which LarkUserInfo's decode catches.
       */
      public static final ProtoAdapter<UserWorkStatusType> ADAPTER = ProtoAdapter.newEnumAdapter(UserWorkStatusType.class);

      private final int value;

      UserWorkStatusType(int value) {
        this.value = value;
      }

      /**
       * Returns null for a number with no constant.
       */
      public static UserWorkStatusType fromValue(int value) {
        // 0 and 1 are the only numbers with a constant.
        switch (value) {
          case 0: return UNKNOWN;
          case 1: return ON_LEAVE;
          default: return null;
        }
      }

      @Override
      public int getValue() {
        // The constructor argument, not ordinal(), is the wire number, so reordering constants
        // would not change encoding but changing these numbers would.
        return value;
      }
    }
  }
}
