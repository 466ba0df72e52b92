/*
 * Holds an immutable protobuf message with one required device_id string, which can be created
 * through the nested Builder and serialized by ADAPTER. On decode, a fresh Builder gets the
 * default device_id, takes each tag 1 value from the stream, keeps unrecognized tags as unknown
 * fields, and finishes with build(). Encoding writes the device_id field and then the kept unknown
 * bytes. redact copies the message without them.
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

public final class PlaybackDeviceIdVal extends Message<PlaybackDeviceIdVal, PlaybackDeviceIdVal.Builder> {
  public static final ProtoAdapter<PlaybackDeviceIdVal> ADAPTER = new ProtoAdapter_PlaybackDeviceIdVal();

  private static final long serialVersionUID = 0L;

  /**
   * The decoder uses this value when tag 1 never arrives.
   */
  public static final String DEFAULT_DEVICE_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String device_id;

  /**
   * Neither constructor validates device_id; the null check lives in Builder.build().
   */
  public PlaybackDeviceIdVal(String device_id) {
    this(device_id, ByteString.EMPTY);
  }

  public PlaybackDeviceIdVal(String device_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.device_id = device_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.device_id = device_id;
    // The unknown fields are copied into the Builder so they survive a modify-and-rebuild.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PlaybackDeviceIdVal)) return false;
    PlaybackDeviceIdVal o = (PlaybackDeviceIdVal) other;
    return unknownFields().equals(o.unknownFields())
        && device_id.equals(o.device_id);
  }

  @Override
  public int hashCode() {
    // Zero marks the cache as empty, so a hash that computes to 0 is recalculated on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + device_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", device_id=").append(device_id);
    // Each field starts with ", ", and the first two characters become the class name. For
    // example, device_id "d2" gives PlaybackDeviceIdVal{device_id=d2}.
    return builder.replace(0, 2, "PlaybackDeviceIdVal{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PlaybackDeviceIdVal, Builder> {
    public String device_id;

    public Builder() {
    }

    public Builder setDeviceId(String device_id) {
      this.device_id = device_id;
      return this;
    }

    @Override
    public PlaybackDeviceIdVal build() {
      if (device_id == null) {
        // Reaching this point from decode needs a null from the string adapter, because the
        // default is preset there.
        throw Internal.missingRequiredFields(device_id, "device_id");
      }
      return new PlaybackDeviceIdVal(device_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PlaybackDeviceIdVal extends ProtoAdapter<PlaybackDeviceIdVal> {
    ProtoAdapter_PlaybackDeviceIdVal() {
      super(FieldEncoding.LENGTH_DELIMITED, PlaybackDeviceIdVal.class);
    }

    @Override
    public int encodedSize(PlaybackDeviceIdVal value) {
      // This size must cover exactly what encode writes, including the unknown bytes, so that
      // enclosing length prefixes are correct.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.device_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PlaybackDeviceIdVal value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.device_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PlaybackDeviceIdVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      builder.setDeviceId(DEFAULT_DEVICE_ID);
      long token = reader.beginMessage();
      // The loop ends when nextTag reports -1 at the message boundary; a repeated tag 1 leaves the
      // last value read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setDeviceId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are read according to their peeked wire type and saved for re-encoding.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PlaybackDeviceIdVal redact(PlaybackDeviceIdVal value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      // Only the unknown fields are cleared; device_id is copied as it is.
      return builder.build();
    }
  }
}
