/*
 * Wraps a protobuf message with no declared fields, using the Wire runtime: ADAPTER converts it to
 * and from bytes, and Builder assembles instances. Any field that arrives on the wire is kept as
 * raw unknown bytes, so decoding and then encoding passes it through unchanged.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class RegisterColdSourceResponse extends Message<RegisterColdSourceResponse, RegisterColdSourceResponse.Builder> {
  public static final ProtoAdapter<RegisterColdSourceResponse> ADAPTER = new ProtoAdapter_RegisterColdSourceResponse();

  private static final long serialVersionUID = 0L;

  public RegisterColdSourceResponse() {
    this(ByteString.EMPTY);
  }

  public RegisterColdSourceResponse(ByteString unknownFields) {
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
    return other instanceof RegisterColdSourceResponse;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The buffer starts empty, so replace(0, 2, ...) only inserts the header, and the result is
    // always RegisterColdSourceResponse{}.
    return builder.replace(0, 2, "RegisterColdSourceResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RegisterColdSourceResponse, Builder> {
    @Override
    public RegisterColdSourceResponse build() {
      return new RegisterColdSourceResponse(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RegisterColdSourceResponse extends ProtoAdapter<RegisterColdSourceResponse> {
    ProtoAdapter_RegisterColdSourceResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, RegisterColdSourceResponse.class);
    }

    @Override
    public int encodedSize(RegisterColdSourceResponse value) {
      // With no declared fields, the encoded size is just the length of the retained unknown
      // bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RegisterColdSourceResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RegisterColdSourceResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // Every tag goes to the default branch, so each field read is stored as an unknown field
      // together with its wire encoding. nextTag returns -1 at the end of the message.
      while ((tag = reader.nextTag()) != -1) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        switch (tag) {
          default: {
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // endMessage takes the token that beginMessage returned, which closes this nested message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RegisterColdSourceResponse redact(RegisterColdSourceResponse value) {
      Builder builder = value.newBuilder();
      // Clearing the unknown fields leaves nothing, so a redacted copy encodes to zero bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
