/*
 * Defines a protobuf message with no declared fields, with its Builder and Wire adapter. Its only
 * content is whatever unknown fields arrive with it. The adapter's decode stores every tag it
 * reads as an unknown field, and encode writes those bytes back unchanged, so a decode followed by
 * an encode keeps the payload.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class PushReconnection extends Message<PushReconnection, PushReconnection.Builder> {
  public static final ProtoAdapter<PushReconnection> ADAPTER = new ProtoAdapter_PushReconnection();

  private static final long serialVersionUID = 0L;

  public PushReconnection() {
    this(ByteString.EMPTY);
  }

  public PushReconnection(ByteString unknownFields) {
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
    // Any PushReconnection equals any other PushReconnection, whatever unknown fields they hold.
    return other instanceof PushReconnection;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, so replace just inserts the prefix, and the result is always
    // "PushReconnection{}".
    return builder.replace(0, 2, "PushReconnection{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PushReconnection, Builder> {
    public Builder() {
    }

    @Override
    public PushReconnection build() {
      // With no fields to check, build cannot fail. The message holds only the collected unknown
      // bytes.
      return new PushReconnection(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PushReconnection extends ProtoAdapter<PushReconnection> {
    ProtoAdapter_PushReconnection() {
      super(FieldEncoding.LENGTH_DELIMITED, PushReconnection.class);
    }

    @Override
    public int encodedSize(PushReconnection value) {
      // The encoded size is exactly the retained unknown bytes; an instance built with
      // ByteString.EMPTY encodes to 0 bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushReconnection value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushReconnection decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // Every tag is unknown here, so each value is read raw in its wire encoding and kept.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PushReconnection redact(PushReconnection value) {
      Builder builder = value.newBuilder();
      // Clearing the unknown fields leaves an empty message that encodes to zero bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
