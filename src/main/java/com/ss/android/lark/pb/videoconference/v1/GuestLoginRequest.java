/*
 * Carries a guest-login request that declares no fields of its own, so whatever arrives on the
 * wire is kept as raw unknown-field bytes and written back as it came. decode files each tag into
 * the builder's unknown fields, and build() freezes them into the message. encode and encodedSize
 * only copy and measure those bytes, so a decode followed by an encode keeps the same field
 * content.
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

public final class GuestLoginRequest extends Message<GuestLoginRequest, GuestLoginRequest.Builder> {
  /**
   * Shared by every instance through the super call below; the library's encode and decode helpers
   * on Message go through it.
   */
  public static final ProtoAdapter<GuestLoginRequest> ADAPTER = new ProtoAdapter_GuestLoginRequest();

  private static final long serialVersionUID = 0L;

  public GuestLoginRequest() {
    this(ByteString.EMPTY);
  }

  public GuestLoginRequest(ByteString unknownFields) {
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
    if (!(other instanceof GuestLoginRequest)) return false;
    GuestLoginRequest o = (GuestLoginRequest) other;
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    // Message caches the hash in its inherited hashCode field, and 0 means not yet computed, so a
    // hash that really is 0 is recomputed on every call.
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
    // No field ever appends, so replace(0, 2, ...) acts on an empty buffer and clamps its end to
    // 0; the result is always "GuestLoginRequest{}", and unknown fields are never shown.
    return builder.replace(0, 2, "GuestLoginRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GuestLoginRequest, Builder> {
    public Builder() {
    }

    @Override
    public GuestLoginRequest build() {
      return new GuestLoginRequest(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GuestLoginRequest extends ProtoAdapter<GuestLoginRequest> {
    ProtoAdapter_GuestLoginRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GuestLoginRequest.class);
    }

    @Override
    public int encodedSize(GuestLoginRequest value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuestLoginRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuestLoginRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up; with no declared field, every
      // tag lands in default and becomes an unknown field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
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
    public GuestLoginRequest redact(GuestLoginRequest value) {
      // The only content is unknown fields, so after clearing them the result equals new
      // GuestLoginRequest().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
