/*
 * Holds an immutable protobuf message with one required device_id string, which can be built with
 * the nested Builder and encoded or decoded by ADAPTER. Decoding sets the default device_id,
 * replaces it with each tag 1 value read, and stores other tags as unknown fields before calling
 * build(). Encoding writes device_id first and then the stored unknown bytes unchanged. redact
 * returns a copy without those bytes.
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

public final class PlaybackDeviceIdModifyVal extends Message<PlaybackDeviceIdModifyVal, PlaybackDeviceIdModifyVal.Builder> {
  public static final ProtoAdapter<PlaybackDeviceIdModifyVal> ADAPTER = new ProtoAdapter_PlaybackDeviceIdModifyVal();

  private static final long serialVersionUID = 0L;

  /**
   * The decoder falls back to this value when the input has no tag 1.
   */
  public static final String DEFAULT_DEVICE_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String device_id;

  /**
   * Use this form when there are no unknown fields to keep; an empty ByteString stands in for
   * them.
   */
  public PlaybackDeviceIdModifyVal(String device_id) {
    this(device_id, ByteString.EMPTY);
  }

  public PlaybackDeviceIdModifyVal(String device_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.device_id = device_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.device_id = device_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PlaybackDeviceIdModifyVal)) return false;
    PlaybackDeviceIdModifyVal o = (PlaybackDeviceIdModifyVal) other;
    // Unknown fields take part in equality, so two messages with the same device_id but different
    // extra tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && device_id.equals(o.device_id);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached in the inherited field, with 0 as the "not computed"
    // marker.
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
    // Replacing the first two characters removes the leading ", ". For example, device_id "d1"
    // gives PlaybackDeviceIdModifyVal{device_id=d1}.
    return builder.replace(0, 2, "PlaybackDeviceIdModifyVal{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PlaybackDeviceIdModifyVal, Builder> {
    public String device_id;

    public Builder() {
    }

    public Builder setDeviceId(String device_id) {
      this.device_id = device_id;
      return this;
    }

    @Override
    public PlaybackDeviceIdModifyVal build() {
      if (device_id == null) {
        // The value is passed together with its field name so the thrown error can name the
        // missing field.
        throw Internal.missingRequiredFields(device_id, "device_id");
      }
      return new PlaybackDeviceIdModifyVal(device_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PlaybackDeviceIdModifyVal extends ProtoAdapter<PlaybackDeviceIdModifyVal> {
    ProtoAdapter_PlaybackDeviceIdModifyVal() {
      super(FieldEncoding.LENGTH_DELIMITED, PlaybackDeviceIdModifyVal.class);
    }

    @Override
    public int encodedSize(PlaybackDeviceIdModifyVal value) {
      // This total must match what encode emits, or a length prefix taken from it would not fit
      // the written bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.device_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PlaybackDeviceIdModifyVal value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.device_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PlaybackDeviceIdModifyVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Because of this preset, a message without tag 1 decodes to the default instead of throwing
      // in build().
      builder.setDeviceId(DEFAULT_DEVICE_ID);
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setDeviceId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Tags other than 1 are consumed by wire type and kept, so a later encode reproduces
            // them.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PlaybackDeviceIdModifyVal redact(PlaybackDeviceIdModifyVal value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      // The Builder still holds device_id from the source message, so this build() cannot fail on
      // it.
      return builder.build();
    }
  }
}
