/*
 * Immutable protobuf request naming a channel by a GrootChannel enum value and a channel_id
 * string, with a Builder and a nested adapter for the wire format. Decoding reads tags into a
 * Builder and then builds the message. An enum number this build does not recognise is not lost:
 * it is stored with the other unknown fields and written back on encode.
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

public final class CloseGrootChannelRequest extends Message<CloseGrootChannelRequest, CloseGrootChannelRequest.Builder> {
  public static final ProtoAdapter<CloseGrootChannelRequest> ADAPTER = new ProtoAdapter_CloseGrootChannelRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Proto default for channel_id, not applied by build or decode, so a missing channel_id is null.
   */
  public static final String DEFAULT_CHANNEL_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.GrootChannel#ADAPTER"
  )
  public final GrootChannel channel;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channel_id;

  public CloseGrootChannelRequest(GrootChannel channel, String channel_id) {
    this(channel, channel_id, ByteString.EMPTY);
  }

  public CloseGrootChannelRequest(GrootChannel channel, String channel_id, ByteString unknownFields) {
    // Both fields may be null; nothing here checks that either one is set.
    super(ADAPTER, unknownFields);
    this.channel = channel;
    this.channel_id = channel_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.channel = channel;
    builder.channel_id = channel_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CloseGrootChannelRequest)) return false;
    CloseGrootChannelRequest o = (CloseGrootChannelRequest) other;
    // Two requests are equal only when their unknown fields, channel and channel_id all match,
    // with nulls matching nulls.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(channel, o.channel)
        && Internal.equals(channel_id, o.channel_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field adds result * 37 plus its hash, null as 0; the result is cached in the
      // inherited hashCode field unless it comes out as 0.
      result = result * 37 + (channel != null ? channel.hashCode() : 0);
      result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (channel != null) builder.append(", channel=").append(channel);
    if (channel_id != null) builder.append(", channel_id=").append(channel_id);
    // With both fields null the buffer is empty and the result is CloseGrootChannelRequest{};
    // otherwise the leading ", " is swapped for the prefix.
    return builder.replace(0, 2, "CloseGrootChannelRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CloseGrootChannelRequest, Builder> {
    public GrootChannel channel;

    public String channel_id;

    public Builder() {
    }

    @Override
    public CloseGrootChannelRequest build() {
      return new CloseGrootChannelRequest(channel, channel_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CloseGrootChannelRequest extends ProtoAdapter<CloseGrootChannelRequest> {
    ProtoAdapter_CloseGrootChannelRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, CloseGrootChannelRequest.class);
    }

    @Override
    public int encodedSize(CloseGrootChannelRequest value) {
      // Must match the bytes encode produces, since the total becomes the length prefix when this
      // message is embedded in another.
      return (value.channel != null ? GrootChannel.ADAPTER.encodedSizeWithTag(1, value.channel) : 0)
          + (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.channel_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CloseGrootChannelRequest value) throws IOException {
      // Null fields are skipped entirely, so a receiver cannot tell an unset field from one never
      // sent.
      if (value.channel != null) GrootChannel.ADAPTER.encodeWithTag(writer, 1, value.channel);
      if (value.channel_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.channel_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CloseGrootChannelRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag reports -1, the end of this message's bytes.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.channel = GrootChannel.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognised channel number is stored as a varint unknown field under tag 1, so
              // channel stays null but a later encode emits the number again.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.channel_id = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // Any other tag is preserved raw under its own wire encoding.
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
    public CloseGrootChannelRequest redact(CloseGrootChannelRequest value) {
      // Drops unknown fields and leaves channel and channel_id as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
