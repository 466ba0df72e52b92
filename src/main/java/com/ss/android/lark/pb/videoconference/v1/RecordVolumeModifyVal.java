/*
 * Holds one immutable protobuf message with a required unsigned volume, an optional in-meeting
 * flag and an optional unsigned primitive volume, plus any unknown fields seen on the wire. The
 * nested Builder gathers values and build() creates the message, while the nested adapter computes
 * sizes, writes, reads and redacts it. Reading always goes through the Builder, so it is subject
 * to the same required-field check as hand-built messages. The shared ADAPTER is what the base
 * Message uses for serialization.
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

public final class RecordVolumeModifyVal extends Message<RecordVolumeModifyVal, RecordVolumeModifyVal.Builder> {
  public static final ProtoAdapter<RecordVolumeModifyVal> ADAPTER = new ProtoAdapter_RecordVolumeModifyVal();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are used only by decode, which preloads them, so a decoded message has 0, false
   * and 0 rather than null for absent fields.
   */
  public static final Integer DEFAULT_SET_VOLUME = 0;

  public static final Boolean DEFAULT_IS_IN_MEETING = false;

  public static final Integer DEFAULT_SET_PRIMITIVE_VOLUME = 0;

  /**
   * Required on tag 1: build() throws when it is null, and encode always writes it.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer set_volume;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_in_meeting;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer set_primitive_volume;

  public RecordVolumeModifyVal(Integer set_volume, Boolean is_in_meeting, Integer set_primitive_volume) {
    this(set_volume, is_in_meeting, set_primitive_volume, ByteString.EMPTY);
  }

  public RecordVolumeModifyVal(Integer set_volume, Boolean is_in_meeting, Integer set_primitive_volume, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.set_volume = set_volume;
    this.is_in_meeting = is_in_meeting;
    this.set_primitive_volume = set_primitive_volume;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder's fields are named volume, inMeeting and primitiveVolume, so this copy maps the
    // message fields onto those names one by one.
    builder.volume = set_volume;
    builder.inMeeting = is_in_meeting;
    builder.primitiveVolume = set_primitive_volume;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RecordVolumeModifyVal)) return false;
    RecordVolumeModifyVal o = (RecordVolumeModifyVal) other;
    // set_volume is compared directly, without a null check, because build() rejects a null value;
    // the optional fields go through Internal.equals, which treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && set_volume.equals(o.set_volume)
        && Internal.equals(is_in_meeting, o.is_in_meeting)
        && Internal.equals(set_primitive_volume, o.set_primitive_volume);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that truly works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + set_volume.hashCode();
      result = result * 37 + (is_in_meeting != null ? is_in_meeting.hashCode() : 0);
      result = result * 37 + (set_primitive_volume != null ? set_primitive_volume.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", set_volume=").append(set_volume);
    if (is_in_meeting != null) builder.append(", is_in_meeting=").append(is_in_meeting);
    if (set_primitive_volume != null) builder.append(", set_primitive_volume=").append(set_primitive_volume);
    // Each part starts with ", ", so replacing the first two characters adds the type prefix; for
    // example, set_volume=5 alone gives "RecordVolumeModifyVal{set_volume=5}".
    return builder.replace(0, 2, "RecordVolumeModifyVal{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RecordVolumeModifyVal, Builder> {
    public Integer volume;

    public Boolean inMeeting;

    public Integer primitiveVolume;

    public Builder setVolume(Integer volume) {
      this.volume = volume;
      return this;
    }

    public Builder setInMeeting(Boolean inMeeting) {
      this.inMeeting = inMeeting;
      return this;
    }

    public Builder setPrimitiveVolume(Integer primitiveVolume) {
      this.primitiveVolume = primitiveVolume;
      return this;
    }

    @Override
    public RecordVolumeModifyVal build() {
      // A missing volume makes Internal.missingRequiredFields build the exception, which names
      // set_volume.
      if (volume == null) {
        throw Internal.missingRequiredFields(volume, "set_volume");
      }
      return new RecordVolumeModifyVal(volume, inMeeting, primitiveVolume, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RecordVolumeModifyVal extends ProtoAdapter<RecordVolumeModifyVal> {
    ProtoAdapter_RecordVolumeModifyVal() {
      super(FieldEncoding.LENGTH_DELIMITED, RecordVolumeModifyVal.class);
    }

    @Override
    public int encodedSize(RecordVolumeModifyVal value) {
      // For example, set_volume=5 takes 2 bytes (tag 1 and varint 5) and is_in_meeting=true takes
      // 2 more, so with no primitive volume and no unknown fields the size is 4.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.set_volume)
          + (value.is_in_meeting != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_in_meeting) : 0)
          + (value.set_primitive_volume != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.set_primitive_volume) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RecordVolumeModifyVal value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.set_volume);
      if (value.is_in_meeting != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_in_meeting);
      }
      if (value.set_primitive_volume != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.set_primitive_volume);
      }
      // Unknown fields are written last, after the known tags, as their raw bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RecordVolumeModifyVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The defaults are set before any tags are read, so a message without tag 1 still decodes
      // with set_volume 0 and does not fail the required check in build().
      builder.setVolume(DEFAULT_SET_VOLUME);
      builder.setInMeeting(DEFAULT_IS_IN_MEETING);
      builder.setPrimitiveVolume(DEFAULT_SET_PRIMITIVE_VOLUME);
      long token = reader.beginMessage();
      int tag;
      // A tag that appears more than once overwrites the earlier value, so the last one wins.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.setVolume(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.setInMeeting(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.setPrimitiveVolume(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognised tag is read with the raw adapter for its wire encoding and kept on
            // the builder, so re-encoding preserves it.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RecordVolumeModifyVal redact(RecordVolumeModifyVal value) {
      Builder builder = value.newBuilder();
      // Redaction only drops unknown fields; no field here is marked for redaction, so all three
      // values are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
