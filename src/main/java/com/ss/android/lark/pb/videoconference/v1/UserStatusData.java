/*
 * Defines a protobuf message with no declared fields, so whatever it receives is kept whole as
 * unknown fields. Equality, hashing, size and encoding all reduce to that one byte string.
 * Decoding records every tag through the default branch, and build hands the collected bytes to
 * the constructor, so decoding and then encoding writes the same fields back. Redaction drops them
 * and leaves an empty message.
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

/**
 * Status data of the signed-in user. No field is read by the app; the content is kept as unknown
 * fields.
 */
public final class UserStatusData extends Message<UserStatusData, UserStatusData.Builder> {
  public static final ProtoAdapter<UserStatusData> ADAPTER = new ProtoAdapter_UserStatusData();

  private static final long serialVersionUID = 0L;

  public UserStatusData() {
    this(ByteString.EMPTY);
  }

  public UserStatusData(ByteString unknownFields) {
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
    if (!(other instanceof UserStatusData)) return false;
    UserStatusData o = (UserStatusData) other;
    // Two instances are equal exactly when their preserved unknown bytes match, including the
    // order of the fields in them.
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
    // No field is ever appended, so the builder is empty and replace clamps its end to the length.
    // The result is therefore always UserStatusData{}, whatever unknown fields are held.
    return builder.replace(0, 2, "UserStatusData{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserStatusData, Builder> {
    public Builder() {
    }

    @Override
    public UserStatusData build() {
      return new UserStatusData(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UserStatusData extends ProtoAdapter<UserStatusData> {
    ProtoAdapter_UserStatusData() {
      super(FieldEncoding.LENGTH_DELIMITED, UserStatusData.class);
    }

    @Override
    public int encodedSize(UserStatusData value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserStatusData value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserStatusData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The switch has only a default branch, so every tag, repeated ones included, is appended in
      // arrival order.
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
    public UserStatusData redact(UserStatusData value) {
      // Redaction clears the only content this message has, so every redacted instance equals new
      // UserStatusData().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
