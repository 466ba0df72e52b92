/*
 * Carries the answer to an ownership check: a required flag saying whether an owner exists and an
 * optional owner user ID, both convertible to and from protobuf bytes. The nested adapter decodes
 * by presetting defaults on a Builder, overwriting them with each recognized tag, and then
 * building. encode writes the flag, then the ID only when it is non-null, then any unknown fields.
 * newBuilder copies every field back into a Builder so an existing response can be altered and
 * rebuilt.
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

public final class JudgeAlreadyHasOwnerResponse extends Message<JudgeAlreadyHasOwnerResponse, JudgeAlreadyHasOwnerResponse.Builder> {
  public static final ProtoAdapter<JudgeAlreadyHasOwnerResponse> ADAPTER = new ProtoAdapter_JudgeAlreadyHasOwnerResponse();

  private static final long serialVersionUID = 0L;

  /**
   * These values match what decode presets when tag 1 or tag 2 is absent.
   */
  public static final Boolean DEFAULT_ALREADY_HAS_OWNER = false;

  public static final String DEFAULT_OWNER_USER_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean already_has_owner;

  /**
   * This field is optional. It may be null on a message built by hand, but decode always presets
   * it to "", so a decoded message has a non-null value.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String owner_user_id;

  public JudgeAlreadyHasOwnerResponse(Boolean already_has_owner, String owner_user_id) {
    this(already_has_owner, owner_user_id, ByteString.EMPTY);
  }

  public JudgeAlreadyHasOwnerResponse(Boolean already_has_owner, String owner_user_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.already_has_owner = already_has_owner;
    this.owner_user_id = owner_user_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.already_has_owner = already_has_owner;
    builder.owner_user_id = owner_user_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JudgeAlreadyHasOwnerResponse)) return false;
    JudgeAlreadyHasOwnerResponse o = (JudgeAlreadyHasOwnerResponse) other;
    // Internal.equals treats two null owner IDs as equal. already_has_owner is compared directly
    // because build never leaves it null.
    return unknownFields().equals(o.unknownFields())
        && already_has_owner.equals(o.already_has_owner)
        && Internal.equals(owner_user_id, o.owner_user_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + already_has_owner.hashCode();
      // A null owner ID contributes 0, the same as "", whose String hash is also 0; equals still
      // tells the two apart.
      result = result * 37 + (owner_user_id != null ? owner_user_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", already_has_owner=").append(already_has_owner);
    // A null owner ID is omitted, giving for example
    // JudgeAlreadyHasOwnerResponse{already_has_owner=false}. An empty ID still prints as
    // owner_user_id= with nothing after it.
    if (owner_user_id != null) builder.append(", owner_user_id=").append(owner_user_id);
    return builder.replace(0, 2, "JudgeAlreadyHasOwnerResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JudgeAlreadyHasOwnerResponse, Builder> {
    public Boolean already_has_owner;

    public String owner_user_id;

    public Builder() {
    }

    public Builder setAlreadyHasOwner(Boolean already_has_owner) {
      this.already_has_owner = already_has_owner;
      return this;
    }

    public Builder setOwnerUserId(String owner_user_id) {
      this.owner_user_id = owner_user_id;
      return this;
    }

    @Override
    public JudgeAlreadyHasOwnerResponse build() {
      // Only the flag is checked, so a response with no owner ID builds without error.
      if (already_has_owner == null) {
        throw Internal.missingRequiredFields(already_has_owner, "already_has_owner");
      }
      return new JudgeAlreadyHasOwnerResponse(already_has_owner, owner_user_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_JudgeAlreadyHasOwnerResponse extends ProtoAdapter<JudgeAlreadyHasOwnerResponse> {
    ProtoAdapter_JudgeAlreadyHasOwnerResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, JudgeAlreadyHasOwnerResponse.class);
    }

    @Override
    public int encodedSize(JudgeAlreadyHasOwnerResponse value) {
      // A flag costs 2 bytes (key plus one varint byte). An owner ID of 5 characters adds 1 + 1 +
      // 5 = 7, giving 9 bytes before unknown fields.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.already_has_owner)
          + (value.owner_user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.owner_user_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JudgeAlreadyHasOwnerResponse value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.already_has_owner);
      // Skipping a null ID keeps tag 2 off the wire entirely, whereas an empty string is still
      // written as a zero-length field.
      if (value.owner_user_id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.owner_user_id);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JudgeAlreadyHasOwnerResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // With these presets, a payload lacking tag 1 decodes as false rather than failing the
      // required check. A missing tag 2 yields "" rather than null.
      builder.setAlreadyHasOwner(false);
      builder.setOwnerUserId("");
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setAlreadyHasOwner(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.setOwnerUserId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognized tag is read raw by its wire encoding and kept for re-encoding.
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
    public JudgeAlreadyHasOwnerResponse redact(JudgeAlreadyHasOwnerResponse value) {
      // Only unknown fields are cleared; both declared fields survive redaction.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
