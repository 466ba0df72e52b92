/*
 * Holds a meeting room as an immutable Wire protobuf message, with a nested Location message, and
 * converts both to and from the protobuf wire format. Callers fill a Builder, or get one from
 * newBuilder for a changed copy, and build() freezes controller_id_list. ADAPTER sizes, encodes,
 * decodes and redacts instances: encoding writes fields 1 to 8 in tag order, skips nulls, then
 * replays any unknown fields kept from decoding. Decoding fills a fresh Builder tag by tag and
 * ends in build(). Location follows the same pattern and travels as field 8 through its own
 * adapter.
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

/**
 * Meeting room.
 */
public final class Room extends Message<Room, Room.Builder> {
  /**
   * The one codec for Room; the constructor hands it to Message so that Message's own encode and
   * serialization go through it.
   */
  public static final ProtoAdapter<Room> ADAPTER = new ProtoAdapter_Room();

  private static final long serialVersionUID = 0L;

  /**
   * Defaults offered to callers; nothing in this class puts them into null fields, so an unset
   * field stays null and is left out when encoded.
   */
  public static final String DEFAULT_ROOM_ID = "";

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_AVATAR_KEY = "";

  public static final String DEFAULT_BACKGROUND_URL = "";

  public static final Integer DEFAULT_CAPACITY = 0;

  public static final String DEFAULT_MEETING_NUMBER = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avatar_key;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String background_url;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer capacity;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> controller_id_list;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String meeting_number;

  @WireField(
      tag = 8,
      adapter = "com.ss.android.lark.pb.videoconference.v1.Room$Location#ADAPTER"
  )
  public final Room.Location location;

  /**
   * Hand-built form: no unknown fields are carried, so encoding writes only the known fields.
   */
  public Room(String room_id, String name, String avatar_key, String background_url, Integer capacity, List<String> controller_id_list, String meeting_number, Room.Location location) {
    this(room_id, name, avatar_key, background_url, capacity, controller_id_list, meeting_number, location, ByteString.EMPTY);
  }

  public Room(String room_id, String name, String avatar_key, String background_url, Integer capacity, List<String> controller_id_list, String meeting_number, Room.Location location, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.room_id = room_id;
    this.name = name;
    this.avatar_key = avatar_key;
    this.background_url = background_url;
    this.capacity = capacity;
    // Only the list is frozen into an immutable copy; later edits to the caller's list cannot
    // change this Room.
    this.controller_id_list = Internal.immutableCopyOf("controller_id_list", controller_id_list);
    this.meeting_number = meeting_number;
    this.location = location;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.room_id = room_id;
    builder.name = name;
    builder.avatar_key = avatar_key;
    builder.background_url = background_url;
    builder.capacity = capacity;
    // A mutable copy, so edits through the builder leave this message's list untouched.
    builder.controller_id_list = Internal.copyOf("controller_id_list", controller_id_list);
    builder.meeting_number = meeting_number;
    builder.location = location;
    // Unknown fields come along, so a decode, newBuilder, build round trip encodes them again
    // unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Room)) return false;
    Room o = (Room) other;
    // Internal.equals treats two nulls as equal; the list is compared with plain equals because
    // the constructor always stores a list.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(name, o.name)
        && Internal.equals(avatar_key, o.avatar_key)
        && Internal.equals(background_url, o.background_url)
        && Internal.equals(capacity, o.capacity)
        && controller_id_list.equals(o.controller_id_list)
        && Internal.equals(meeting_number, o.meeting_number)
        && Internal.equals(location, o.location);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's hashCode field, with 0 meaning not yet computed; a Room
    // whose hash really is 0 is just recomputed on each call, which gives the same answer because
    // the message is immutable.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, or 0 for null: with unknown
      // fields hashing to u and room_id hashing to r, this line gives u*37 + r.
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (avatar_key != null ? avatar_key.hashCode() : 0);
      result = result * 37 + (background_url != null ? background_url.hashCode() : 0);
      result = result * 37 + (capacity != null ? capacity.hashCode() : 0);
      result = result * 37 + controller_id_list.hashCode();
      result = result * 37 + (meeting_number != null ? meeting_number.hashCode() : 0);
      result = result * 37 + (location != null ? location.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (name != null) builder.append(", name=").append(name);
    if (avatar_key != null) builder.append(", avatar_key=").append(avatar_key);
    if (background_url != null) builder.append(", background_url=").append(background_url);
    if (capacity != null) builder.append(", capacity=").append(capacity);
    if (!controller_id_list.isEmpty()) builder.append(", controller_id_list=").append(controller_id_list);
    if (meeting_number != null) builder.append(", meeting_number=").append(meeting_number);
    if (location != null) builder.append(", location=").append(location);
    // Every part begins with ", ", so the first two characters become the prefix; with nothing
    // appended, replace clamps its range on the empty builder and the result is Room{}.
    return builder.replace(0, 2, "Room{").append('}').toString();
  }

  /**
   * Fields are public and set directly; build() takes a snapshot of them as an immutable Room.
   */
  public static final class Builder extends Message.Builder<Room, Builder> {
    public String room_id;

    public String name;

    public String avatar_key;

    public String background_url;

    public Integer capacity;

    public List<String> controller_id_list;

    public String meeting_number;

    public Room.Location location;

    public Builder() {
      // Starts with an empty mutable list so decode can append tag 6 entries with no null check.
      controller_id_list = Internal.newMutableList();
    }

    @Override
    public Room build() {
      // buildUnknownFields returns what addUnknownField gathered during decode, or what newBuilder
      // copied over.
      return new Room(room_id, name, avatar_key, background_url, capacity, controller_id_list, meeting_number, location, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_Room extends ProtoAdapter<Room> {
    ProtoAdapter_Room() {
      // LENGTH_DELIMITED: a Room nested in another message is written as a length-prefixed block.
      super(FieldEncoding.LENGTH_DELIMITED, Room.class);
    }

    @Override
    public int encodedSize(Room value) {
      // Must equal exactly what encode writes: each non-null field costs its tag and payload, each
      // list element costs its own tagged entry (an empty list costs 0), and unknown fields add
      // their byte count.
      return (value.room_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + (value.avatar_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.avatar_key) : 0)
          + (value.background_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.background_url) : 0)
          + (value.capacity != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.capacity) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.controller_id_list)
          + (value.meeting_number != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.meeting_number) : 0)
          + (value.location != null ? Room.Location.ADAPTER.encodedSizeWithTag(8, value.location) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Room value) throws IOException {
      // Null fields are not written at all, so a decoder sees them as absent.
      if (value.room_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      if (value.avatar_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.avatar_key);
      if (value.background_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.background_url);
      if (value.capacity != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.capacity);
      // Each id becomes its own tag 6 record; an empty list writes nothing.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.controller_id_list);
      if (value.meeting_number != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.meeting_number);
      if (value.location != null) Room.Location.ADAPTER.encodeWithTag(writer, 8, value.location);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Room decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bound this message's bytes, so nextTag returns -1 at the end
      // of this Room and not at the end of an enclosing message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a scalar tag appears twice, the later value wins, since each case overwrites the
          // builder field.
          case 1: builder.room_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.name = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.avatar_key = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.background_url = ProtoAdapter.STRING.decode(reader); break;
          case 5: builder.capacity = ProtoAdapter.INT32.decode(reader); break;
          // Each tag 6 occurrence appends one id, so the list keeps wire order.
          case 6: builder.controller_id_list.add(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.meeting_number = ProtoAdapter.STRING.decode(reader); break;
          case 8: builder.location = Room.Location.ADAPTER.decode(reader); break;
          // A tag outside 1 to 8 is read with the raw adapter for its wire type and kept on the
          // builder, so fields this class does not know survive a decode followed by an encode.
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
    public Room redact(Room value) {
      // Keeps every known Room field, runs location through Location's redact, and drops all
      // unknown fields.
      Builder builder = value.newBuilder();
      if (builder.location != null) builder.location = Room.Location.ADAPTER.redact(builder.location);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Building and floor names of a room, carried as field 8 of Room; the same message, builder and
   * adapter layout as Room, with two string fields and no list.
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
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(building_name, o.building_name)
          && Internal.equals(floor_name, o.floor_name);
    }

    @Override
    public int hashCode() {
      // Same cached scheme as Room: unknown fields' hash, then building_name and floor_name, each
      // after multiplying by 37.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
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
      // With neither name set this yields Location{}.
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
        // Tags 1 and 2 fill the names; any other tag is kept as an unknown field, as in Room's
        // decode.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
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
        // No Location field is redacted, so this only strips unknown fields.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
