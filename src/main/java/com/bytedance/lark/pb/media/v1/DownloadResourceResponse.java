/*
 * Wire protocol buffer message with no declared fields, serving purely as a carrier for any
 * unknown fields read from the wire. Decoding stores each field it meets on the Builder as an
 * unknown field, build turns them into the message's bytes, and encoding writes those bytes back,
 * so the message round-trips unchanged. newBuilder and redact both start from those same bytes,
 * the first keeping them and the second dropping them.
 */
package com.bytedance.lark.pb.media.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class DownloadResourceResponse extends Message<DownloadResourceResponse, DownloadResourceResponse.Builder> {
  public static final ProtoAdapter<DownloadResourceResponse> ADAPTER = new ProtoAdapter_DownloadResourceResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Same as decoding an empty input: the unknown-field bytes are empty, so encodedSize is 0.
   */
  public DownloadResourceResponse() {
    this(ByteString.EMPTY);
  }

  public DownloadResourceResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DownloadResourceResponse)) return false;
    DownloadResourceResponse o = (DownloadResourceResponse) other;
    // Two instances are equal exactly when their unknown-field bytes match, whatever their origin.
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    return builder.replace(0, 2, "DownloadResourceResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DownloadResourceResponse, Builder> {
    public Builder() {
    }

    @Override
    public DownloadResourceResponse build() {
      return new DownloadResourceResponse(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DownloadResourceResponse extends ProtoAdapter<DownloadResourceResponse> {
    ProtoAdapter_DownloadResourceResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, DownloadResourceResponse.class);
    }

    @Override
    public int encodedSize(DownloadResourceResponse value) {
      // Must equal the byte count encode writes; with no known fields that is just the stored
      // unknown bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DownloadResourceResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DownloadResourceResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Reading the value through the raw adapter for its wire type consumes exactly that
            // field, so the next nextTag call lands on the following tag.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DownloadResourceResponse redact(DownloadResourceResponse value) {
      Builder builder = value.newBuilder();
      // Dropping the unknown fields leaves nothing, so every redacted message equals new
      // DownloadResourceResponse().
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
