/*
 * Immutable Wire protobuf message with a required unsigned 32-bit final volume (tag 1) and an
 * optional initial volume (tag 2). Tags it does not recognise are kept as raw bytes. Values are
 * made through Builder, whose buildValue rejects a missing volume. The nested adapter, shared by
 * every instance through ADAPTER, sizes, encodes, decodes and redacts values. Decoding fills a
 * fresh Builder tag by tag and ends in buildValue. newBuilder copies an instance back into a
 * Builder so edits produce a new message.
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

public final class PlaybackVolumeVal extends Message<PlaybackVolumeVal, PlaybackVolumeVal.Builder> {
  /**
   * Passed to the superclass by every constructor call, so all instances serialize through this
   * one adapter.
   */
  public static final ProtoAdapter<PlaybackVolumeVal> ADAPTER = new ProtoAdapter_PlaybackVolumeVal();

  private static final long serialVersionUID = 0L;

  /**
   * Decode seeds volume with this before reading any tag, so input lacking tag 1 still builds,
   * with volume 0 instead of a missing-field error.
   */
  public static final Integer DEFAULT_VOLUME = 0;

  /**
   * Also seeded by decode, so a decoded value never has a null primitive_volume, while one built
   * by hand may.
   */
  public static final Integer DEFAULT_PRIMITIVE_VOLUME = 0;

  /**
   * 最终的音量值
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer volume;

  /**
   * 初始的音量值
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer primitive_volume;

  public PlaybackVolumeVal(Integer volume, Integer primitive_volume) {
    this(volume, primitive_volume, ByteString.EMPTY);
  }

  /**
   * Stores the arguments without any check; the only required-field check for volume is in
   * Builder.buildValue.
   */
  public PlaybackVolumeVal(Integer volume, Integer primitive_volume, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.volume = volume;
    this.primitive_volume = primitive_volume;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.volume = volume;
    builder.primitive_volume = primitive_volume;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PlaybackVolumeVal)) return false;
    PlaybackVolumeVal o = (PlaybackVolumeVal) other;
    // volume is dereferenced with no null guard, relying on buildValue having required it; the
    // optional field goes through Internal.equals, which accepts nulls.
    return unknownFields().equals(o.unknownFields())
        && volume.equals(o.volume)
        && Internal.equals(primitive_volume, o.primitive_volume);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that really is 0 is recomputed on each call.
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
    // Each part starts with ", ", so replacing the first two characters gives, for example,
    // PlaybackVolumeVal{volume=5} when primitive_volume is null.
    return builder.replace(0, 2, "PlaybackVolumeVal{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PlaybackVolumeVal, Builder> {
    public Integer volume;

    public Integer primitive_volume;

    public Builder() {
    }

    /**
     * 最终的音量值
     */
    public Builder setVolume(Integer volume) {
      this.volume = volume;
      return this;
    }

    /**
     * 初始的音量值
     */
    public Builder setPrimitiveVolume(Integer primitive_volume) {
      this.primitive_volume = primitive_volume;
      return this;
    }

    @Override
    public PlaybackVolumeVal build() {
      return buildValue();
    }

    public PlaybackVolumeVal buildValue() {
      // Only volume is required; primitive_volume may stay null and is then left off the wire.
      if (volume == null) {
        throw Internal.missingRequiredFields(volume, "volume");
      }
      return new PlaybackVolumeVal(volume, primitive_volume, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PlaybackVolumeVal extends ProtoAdapter<PlaybackVolumeVal> {
    ProtoAdapter_PlaybackVolumeVal() {
      super(FieldEncoding.LENGTH_DELIMITED, PlaybackVolumeVal.class);
    }

    @Override
    public int encodedSize(PlaybackVolumeVal value) {
      // Example: volume 5 costs one key byte plus one varint byte, so 2; primitive_volume 300 adds
      // one key byte plus a two-byte varint, so 3; the total is 5 plus the stored unknown bytes.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.volume)
          + (value.primitive_volume != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.primitive_volume) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PlaybackVolumeVal value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.volume);
      if (value.primitive_volume != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.primitive_volume);
      // Unknown fields go after the known ones as raw bytes, so tags this class does not know
      // survive a decode and encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PlaybackVolumeVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      builder.setVolume(DEFAULT_VOLUME);
      builder.setPrimitiveVolume(DEFAULT_PRIMITIVE_VOLUME);
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds opened by beginMessage; a tag that appears
      // twice is overwritten through its setter, so the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.setVolume(ProtoAdapter.UINT32.decode(reader)); break;
          }
          case 2: {
            builder.setPrimitiveVolume(ProtoAdapter.UINT32.decode(reader)); break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is read with the raw adapter for its wire encoding and stored under
            // its own number, so encode can write it back.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader)); break;
          }
        }
      }
      reader.endMessage(token);
      return builder.buildValue();
    }

    @Override
    public PlaybackVolumeVal redact(PlaybackVolumeVal value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped; both volume values stay as they are.
      builder.clearUnknownFields();
      return builder.buildValue();
    }
  }
}
