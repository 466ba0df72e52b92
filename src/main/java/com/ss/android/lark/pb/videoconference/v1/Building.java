/*
 * Models a building as an immutable Wire protobuf message with two required strings, a name and an
 * id, and one optional description. Values come either from the Builder, whose buildBuilding
 * rejects a missing name or id, or from the adapter's decode, which fills a Builder tag by tag.
 * Tags the adapter does not know are kept as unknown fields, so encoding a decoded value writes
 * them back. equals and hashCode cover the three fields plus those unknown bytes, and the hash is
 * cached once computed.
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

import okio.ByteString;

public final class Building extends Message<Building, Building.Builder> {
  public static final ProtoAdapter<Building> ADAPTER = new ProtoAdapter_Building();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_BUILDING_ID = "";

  public static final String DEFAULT_DESCRIPTION = "";

  /**
   * 楼名
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String name;

  /**
   * 楼ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String building_id;

  /**
   * 楼描述
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String description;

  public Building(String name, String building_id, String description) {
    this(name, building_id, description, ByteString.EMPTY);
  }

  /**
   * No null checks are done here, yet equals and hashCode call methods on name and building_id
   * directly, so pass non-null values or go through the Builder.
   */
  public Building(String name, String building_id, String description, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.name = name;
    this.building_id = building_id;
    this.description = description;
  }

  @Override
  public Builder newBuilder() {
    // The message field building_id maps to the builder's buildingId; copying the unknown fields
    // keeps bytes from tags this class does not model.
    Builder builder = new Builder();
    builder.name = name;
    builder.buildingId = building_id;
    builder.description = description;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Building)) return false;
    Building o = (Building) other;
    // Only description is optional, so only it goes through the null-tolerant Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && this.name.equals(o.name)
        && this.building_id.equals(o.building_id)
        && Internal.equals(this.description, o.description);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks the superclass cache as empty, so a hash that truly computes to zero is simply
    // recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.name.hashCode();
      result = result * 37 + this.building_id.hashCode();
      result = result * 37 + (this.description != null ? this.description.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", name=").append(name);
    builder.append(", building_id=").append(building_id);
    if (this.description != null) builder.append(", description=").append(description);
    // Each part starts with ", " and the first two characters are replaced by the prefix: name
    // "A", building_id "B" and description null give "Building{name=A, building_id=B}".
    return builder.replace(0, 2, "Building{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Building, Builder> {
    public String name;

    public String buildingId;

    public String description;

    public Builder() {
    }

    /**
     * 楼名
     */
    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    /**
     * 楼ID
     */
    public Builder setBuildingId(String buildingId) {
      this.buildingId = buildingId;
      return this;
    }

    /**
     * 楼描述
     */
    public Builder setDescription(String description) {
      this.description = description;
      return this;
    }

    @Override
    public Building build() {
      return buildBuilding();
    }

    public Building buildBuilding() {
      // description may stay null; missingRequiredFields builds the exception naming whichever of
      // the two required fields are null.
      if (name == null
          || buildingId == null) {
        throw Internal.missingRequiredFields(name, "name", buildingId, "building_id");
      }
      return new Building(name, buildingId, description, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_Building extends ProtoAdapter<Building> {
    ProtoAdapter_Building() {
      super(FieldEncoding.LENGTH_DELIMITED, Building.class);
    }

    @Override
    public int encodedSize(Building value) {
      // Must equal the byte count encode writes: the same tags, the same null test for
      // description, and unknown fields counted at their raw length.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.building_id)
          + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.description) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Building value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.building_id);
      if (value.description != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.description);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Building decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Presetting empty strings makes an absent field decode as "" rather than null, so
      // buildBuilding's required check never fails on decoded input.
      builder.setName("");
      builder.setBuildingId("");
      builder.setDescription("");
      long token = reader.beginMessage();
      for (;;) {
        // -1 means the message's bytes are used up; a repeated tag overwrites the earlier value,
        // so the last one wins.
        int tag = reader.nextTag();
        switch (tag) {
          case -1: {
            reader.endMessage(token);
            return builder.buildBuilding();
          }
          case 1: {
            builder.setName(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            builder.setBuildingId(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.setDescription(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // Unrecognized tags are read in their raw encoding and kept, not skipped, so a later
            // encode reproduces them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
    }

    @Override
    public Building redact(Building value) {
      // No field is marked for redaction, so all three values are kept and only the unknown fields
      // are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.buildBuilding();
    }
  }
}
