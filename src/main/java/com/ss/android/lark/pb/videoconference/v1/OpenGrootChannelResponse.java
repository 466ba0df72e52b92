/*
 * Wraps one optional nested status message under tag 1 in an immutable protobuf message with a
 * Builder and an adapter. Decode hands the status bytes to that message's own adapter. Redact
 * likewise passes status through that adapter's redact while dropping this message's unknown
 * bytes.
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

public final class OpenGrootChannelResponse extends Message<OpenGrootChannelResponse, OpenGrootChannelResponse.Builder> {
  public static final ProtoAdapter<OpenGrootChannelResponse> ADAPTER = new ProtoAdapter_OpenGrootChannelResponse();

  private static final long serialVersionUID = 0L;

  /**
   * A nested message, so decode calls its adapter directly, and its size term covers the key, a
   * length varint and the nested bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.PushGrootChannelStatus#ADAPTER"
  )
  public final PushGrootChannelStatus status;

  public OpenGrootChannelResponse(PushGrootChannelStatus status) {
    this(status, ByteString.EMPTY);
  }

  public OpenGrootChannelResponse(PushGrootChannelStatus status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.status = status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OpenGrootChannelResponse)) return false;
    OpenGrootChannelResponse o = (OpenGrootChannelResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(status, o.status);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (status != null ? status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Appends the nested message's own toString after "status=", so the output nests one brace
    // pair inside another.
    if (status != null) builder.append(", status=").append(status);
    return builder.replace(0, 2, "OpenGrootChannelResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OpenGrootChannelResponse, Builder> {
    public PushGrootChannelStatus status;

    public Builder() {
    }

    @Override
    public OpenGrootChannelResponse build() {
      return new OpenGrootChannelResponse(status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_OpenGrootChannelResponse extends ProtoAdapter<OpenGrootChannelResponse> {
    ProtoAdapter_OpenGrootChannelResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, OpenGrootChannelResponse.class);
    }

    @Override
    public int encodedSize(OpenGrootChannelResponse value) {
      // Adds 0 when status is null; otherwise it adds the key, the length prefix and the nested
      // message's encoded size.
      return (value.status != null ? PushGrootChannelStatus.ADAPTER.encodedSizeWithTag(1, value.status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OpenGrootChannelResponse value) throws IOException {
      if (value.status != null) PushGrootChannelStatus.ADAPTER.encodeWithTag(writer, 1, value.status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OpenGrootChannelResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag returns -1 at the end of this message's scope; a repeated tag 1
      // replaces the earlier status rather than merging with it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.status = PushGrootChannelStatus.ADAPTER.decode(reader); break;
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
    public OpenGrootChannelResponse redact(OpenGrootChannelResponse value) {
      Builder builder = value.newBuilder();
      // The nested status is redacted through its own adapter before this message's unknown bytes
      // are cleared.
      if (builder.status != null) builder.status = PushGrootChannelStatus.ADAPTER.redact(builder.status);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
