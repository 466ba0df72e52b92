/*
 * Represents a request message with no declared fields, so its whole content is the unknown fields
 * read from the wire. Decode routes every tag into the Builder's unknown-field buffer, encode
 * writes those bytes back verbatim, and redact returns an empty message.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class WiredScreenShareRequest extends Message<WiredScreenShareRequest, WiredScreenShareRequest.Builder> {
  public static final ProtoAdapter<WiredScreenShareRequest> ADAPTER = new ProtoAdapter_WiredScreenShareRequest();

  private static final long serialVersionUID = 0L;

  public WiredScreenShareRequest() {
    this(ByteString.EMPTY);
  }

  public WiredScreenShareRequest(ByteString unknownFields) {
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
    return other instanceof WiredScreenShareRequest;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The buffer is empty, and StringBuilder.replace clamps the end index to the length, so this
    // inserts the prefix and always yields WiredScreenShareRequest{}.
    return builder.replace(0, 2, "WiredScreenShareRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WiredScreenShareRequest, Builder> {
    public WiredScreenShareRequest buildValue() {
      // buildUnknownFields returns what addUnknownFields or decode collected, so a Builder from
      // newBuilder reproduces the source message's bytes.
      return new WiredScreenShareRequest(super.buildUnknownFields());
    }

    @Override
    public WiredScreenShareRequest build() {
      return buildValue();
    }
  }

  public static final class ProtoAdapter_WiredScreenShareRequest extends ProtoAdapter<WiredScreenShareRequest> {
    ProtoAdapter_WiredScreenShareRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, WiredScreenShareRequest.class);
    }

    @Override
    public int encodedSize(WiredScreenShareRequest value) {
      // With no declared fields the size is exactly the unknown byte count, for example 0 for a
      // message built with ByteString.EMPTY.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WiredScreenShareRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WiredScreenShareRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Every tag lands here. The wire type is peeked first so the matching raw adapter
          // consumes exactly that field's bytes before they are stored as unknown.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.buildValue();
    }

    @Override
    public WiredScreenShareRequest redact(WiredScreenShareRequest value) {
      Builder builder = value.newBuilder();
      // With unknown fields cleared nothing remains, so redaction always yields an empty request.
      builder.clearUnknownFields();
      return builder.buildValue();
    }
  }
}
