/*
 * Holds three optional fields as an immutable protobuf message: a channel value, a channel id
 * string and a 32-bit version number. The nested adapter writes the present fields in tag order 1
 * to 3, followed by unknown bytes. It rebuilds an instance by reading tags into a Builder.
 * encodedSize mirrors the null checks in encode, so the length prefix a containing message writes
 * matches the bytes that follow.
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

public final class OpenGrootChannelRequest extends Message<OpenGrootChannelRequest, OpenGrootChannelRequest.Builder> {
  public static final ProtoAdapter<OpenGrootChannelRequest> ADAPTER = new ProtoAdapter_OpenGrootChannelRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CHANNEL_ID = "";

  /**
   * Like the string default, this is not applied, so an unset down_version stays null and is
   * omitted.
   */
  public static final Integer DEFAULT_DOWN_VERSION = 0;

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

  /**
   * INT32 is a signed varint without zigzag, so a negative version is sign-extended and costs 10
   * bytes, while 0 to 127 costs 1.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer down_version;

  public OpenGrootChannelRequest(GrootChannel channel, String channel_id, Integer down_version) {
    this(channel, channel_id, down_version, ByteString.EMPTY);
  }

  public OpenGrootChannelRequest(GrootChannel channel, String channel_id, Integer down_version, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.channel = channel;
    this.channel_id = channel_id;
    this.down_version = down_version;
  }

  @Override
  public Builder newBuilder() {
    // Copies all three fields and the unknown bytes, so an unchanged builder rebuilds an equal
    // message.
    Builder builder = new Builder();
    builder.channel = channel;
    builder.channel_id = channel_id;
    builder.down_version = down_version;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OpenGrootChannelRequest)) return false;
    OpenGrootChannelRequest o = (OpenGrootChannelRequest) other;
    // Unknown bytes are compared first, so a message carrying an extra unknown tag never equals
    // one without it, even when the three fields match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(channel, o.channel)
        && Internal.equals(channel_id, o.channel_id)
        && Internal.equals(down_version, o.down_version);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (channel != null ? channel.hashCode() : 0);
      result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
      result = result * 37 + (down_version != null ? down_version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (channel != null) builder.append(", channel=").append(channel);
    if (channel_id != null) builder.append(", channel_id=").append(channel_id);
    if (down_version != null) builder.append(", down_version=").append(down_version);
    return builder.replace(0, 2, "OpenGrootChannelRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OpenGrootChannelRequest, Builder> {
    public GrootChannel channel;

    public String channel_id;

    public Integer down_version;

    public Builder() {
    }

    @Override
    public OpenGrootChannelRequest build() {
      return new OpenGrootChannelRequest(channel, channel_id, down_version, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_OpenGrootChannelRequest extends ProtoAdapter<OpenGrootChannelRequest> {
    ProtoAdapter_OpenGrootChannelRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, OpenGrootChannelRequest.class);
    }

    @Override
    public int encodedSize(OpenGrootChannelRequest value) {
      // For example, channel_id "a1" is 1 key + 1 length + 2 = 4 bytes and down_version 5 adds 2,
      // giving 6 plus whatever channel and the unknown bytes add.
      return (value.channel != null ? GrootChannel.ADAPTER.encodedSizeWithTag(1, value.channel) : 0)
          + (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.channel_id) : 0)
          + (value.down_version != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.down_version) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OpenGrootChannelRequest value) throws IOException {
      if (value.channel != null) GrootChannel.ADAPTER.encodeWithTag(writer, 1, value.channel);
      if (value.channel_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.channel_id);
      if (value.down_version != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.down_version);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OpenGrootChannelRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // If this adapter throws EnumConstantNotFoundException, the catch keeps the raw
              // number as a varint unknown field under tag 1 and leaves channel unset, so decoding
              // goes on and re-encoding writes the number back.
              builder.channel = GrootChannel.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.channel_id = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.down_version = ProtoAdapter.INT32.decode(reader); break;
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
    public OpenGrootChannelRequest redact(OpenGrootChannelRequest value) {
      // Redaction here only clears unknown fields; all three known fields are copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
