/*
 * Holds one immutable protobuf message with a required unsigned volume on tag 1 and an optional
 * unsigned primitive volume on tag 2, plus unknown fields kept from the wire. The Builder collects
 * the values, and build() enforces the required one. The nested adapter sizes, writes, reads and
 * redacts the message. decode fills the Builder with defaults, then overwrites them with each tag
 * it reads before calling build().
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

public final class RecordVolumeVal extends Message<RecordVolumeVal, RecordVolumeVal.Builder> {
  public static final ProtoAdapter<RecordVolumeVal> ADAPTER = new ProtoAdapter_RecordVolumeVal();

  private static final long serialVersionUID = 0L;

  /**
   * Both defaults are used only by decode, so a decoded message never holds null in either field,
   * even when a tag is absent.
   */
  public static final Integer DEFAULT_VOLUME = 0;

  public static final Integer DEFAULT_PRIMITIVE_VOLUME = 0;

  /**
   * Required: build() rejects null here, and encode writes this field on every call.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer volume;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer primitive_volume;

  public RecordVolumeVal(Integer volume, Integer primitive_volume) {
    this(volume, primitive_volume, ByteString.EMPTY);
  }

  public RecordVolumeVal(Integer volume, Integer primitive_volume, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.volume = volume;
    this.primitive_volume = primitive_volume;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.volume = volume;
    builder.primitiveVolume = primitive_volume;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RecordVolumeVal)) return false;
    RecordVolumeVal o = (RecordVolumeVal) other;
    // volume is compared with equals directly because build() refuses a null volume, while
    // primitive_volume may be null and goes through Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && volume.equals(o.volume)
        && Internal.equals(primitive_volume, o.primitive_volume);
  }

  @Override
  public int hashCode() {
    // A hash of 0 in the inherited cache field means it is not yet computed; a real hash of 0 is
    // simply computed again on later calls.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + volume.hashCode();
      result = result * 37 + (primitive_volume != null ? primitive_volume.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", volume=").append(volume);
    if (primitive_volume != null) builder.append(", primitive_volume=").append(primitive_volume);
    // Every appended part begins with ", ", and replacing those two characters adds the prefix;
    // volume=3 with primitive_volume=7 gives "RecordVolumeVal{volume=3, primitive_volume=7}".
    return builder.replace(0, 2, "RecordVolumeVal{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RecordVolumeVal, Builder> {
    public Integer volume;

    public Integer primitiveVolume;

    public Builder setVolume(Integer volume) {
      this.volume = volume;
      return this;
    }

    public Builder setPrimitiveVolume(Integer primitiveVolume) {
      this.primitiveVolume = primitiveVolume;
      return this;
    }

    @Override
    public RecordVolumeVal build() {
      // Only volume is checked; a null primitiveVolume builds and is then skipped when encoding.
      if (volume == null) {
        throw Internal.missingRequiredFields(volume, "volume");
      }
      return new RecordVolumeVal(volume, primitiveVolume, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RecordVolumeVal extends ProtoAdapter<RecordVolumeVal> {
    ProtoAdapter_RecordVolumeVal() {
      super(FieldEncoding.LENGTH_DELIMITED, RecordVolumeVal.class);
    }

    @Override
    public int encodedSize(RecordVolumeVal value) {
      // For example, volume=3 and primitive_volume=200 take 2 + 3 bytes: one tag byte each, then
      // one varint byte for 3 and two for 200.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.volume)
          + (value.primitive_volume != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.primitive_volume) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RecordVolumeVal value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.volume);
      if (value.primitive_volume != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.primitive_volume);
      }
      // Raw bytes for unknown fields go after the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RecordVolumeVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The defaults are preloaded so a stream without tag 1 still builds, with volume 0, and does
      // not throw.
      builder.setVolume(DEFAULT_VOLUME);
      builder.setPrimitiveVolume(DEFAULT_PRIMITIVE_VOLUME);
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.setVolume(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.setPrimitiveVolume(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Tags this adapter does not know are decoded with the raw adapter for their wire
            // encoding and kept, so they survive a decode and re-encode.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RecordVolumeVal redact(RecordVolumeVal value) {
      // Only unknown fields are removed; volume and primitive_volume are copied as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
