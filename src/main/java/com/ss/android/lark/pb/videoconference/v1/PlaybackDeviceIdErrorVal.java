/*
 * Holds an immutable protobuf message with one required string, status, which can be built through
 * the nested Builder and read from or written to wire bytes by ADAPTER. decode() starts a Builder
 * at the default status and overwrites it from tag 1. It keeps any other tag as an unknown field
 * and ends with build(), which rejects a null status. Unknown fields are re-emitted after status
 * on encode, count in equals and hashCode, and are stripped only by redact.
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

public final class PlaybackDeviceIdErrorVal extends Message<PlaybackDeviceIdErrorVal, PlaybackDeviceIdErrorVal.Builder> {
  public static final ProtoAdapter<PlaybackDeviceIdErrorVal> ADAPTER = new ProtoAdapter_PlaybackDeviceIdErrorVal();

  private static final long serialVersionUID = 0L;

  /**
   * decode() uses this value when tag 1 is absent, so a message with no fields still builds.
   */
  public static final String DEFAULT_STATUS = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String status;

  /**
   * There is no null check here; only build() rejects a missing status.
   */
  public PlaybackDeviceIdErrorVal(String status) {
    this(status, ByteString.EMPTY);
  }

  public PlaybackDeviceIdErrorVal(String status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.status = status;
    // Carrying the unknown fields over means a message modified and rebuilt through the Builder
    // keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PlaybackDeviceIdErrorVal)) return false;
    PlaybackDeviceIdErrorVal o = (PlaybackDeviceIdErrorVal) other;
    return unknownFields().equals(o.unknownFields())
        && status.equals(o.status);
  }

  @Override
  public int hashCode() {
    // A result of 0 is treated as "not cached", so only non-zero hashes are stored in the
    // inherited field.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + status.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", status=").append(status);
    // The leading ", " is replaced by the class name. For example, status "x" gives
    // PlaybackDeviceIdErrorVal{status=x}.
    return builder.replace(0, 2, "PlaybackDeviceIdErrorVal{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PlaybackDeviceIdErrorVal, Builder> {
    public String status;

    public Builder() {
    }

    public Builder setStatus(String status) {
      this.status = status;
      return this;
    }

    @Override
    public PlaybackDeviceIdErrorVal build() {
      if (status == null) {
        throw Internal.missingRequiredFields(status, "status");
      }
      return new PlaybackDeviceIdErrorVal(status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PlaybackDeviceIdErrorVal extends ProtoAdapter<PlaybackDeviceIdErrorVal> {
    ProtoAdapter_PlaybackDeviceIdErrorVal() {
      super(FieldEncoding.LENGTH_DELIMITED, PlaybackDeviceIdErrorVal.class);
    }

    @Override
    public int encodedSize(PlaybackDeviceIdErrorVal value) {
      // This size must equal the bytes encode writes: the tagged status followed by the raw
      // unknown-field bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.status)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PlaybackDeviceIdErrorVal value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PlaybackDeviceIdErrorVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      builder.setStatus(DEFAULT_STATUS);
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; if tag 1 repeats, the last value
      // wins because the setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setStatus(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The field's wire type is peeked first so the matching raw adapter can consume
            // exactly its bytes.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PlaybackDeviceIdErrorVal redact(PlaybackDeviceIdErrorVal value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      // build() still runs the required-field check, which status always passes here because it
      // came from a built message.
      return builder.build();
    }
  }
}
