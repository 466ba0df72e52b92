/*
 * Defines an immutable Wire protobuf message that holds one optional string at tag 1, an avatar
 * key. Callers can set the key through the Builder's chaining setter or its public field and then
 * call build; the nested adapter's decode goes through the same Builder. The static ADAPTER is
 * given to the Message superclass and does all sizing, writing and reading. Unknown tags read from
 * the wire are kept as bytes, written again after the known field, and compared in equals and
 * hashCode.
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

public final class UpdateChatterRequest extends Message<UpdateChatterRequest, UpdateChatterRequest.Builder> {
  public static final ProtoAdapter<UpdateChatterRequest> ADAPTER = new ProtoAdapter_UpdateChatterRequest();

  private static final long serialVersionUID = 0L;

  /**
   * No code here applies this value; an absent or null avatar_key stays null, whereas "" is a
   * present field that costs 2 bytes on the wire.
   */
  public static final String DEFAULT_AVATAR_KEY = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String avatar_key;

  public UpdateChatterRequest(String avatar_key) {
    // Starts with ByteString.EMPTY, so a directly built message has no unknown fields.
    this(avatar_key, ByteString.EMPTY);
  }

  public UpdateChatterRequest(String avatar_key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.avatar_key = avatar_key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.avatar_key = avatar_key;
    // Carries the unknown bytes over, so build on the returned builder keeps them unless the
    // caller clears them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateChatterRequest)) return false;
    UpdateChatterRequest o = (UpdateChatterRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(avatar_key, o.avatar_key);
  }

  @Override
  public int hashCode() {
    // Stored in the inherited hashCode field after the first call; 0 means "not computed", so a
    // hash that is really 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (avatar_key != null ? avatar_key.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (avatar_key != null) builder.append(", avatar_key=").append(avatar_key);
    // Removes the ", " that the appended field began with; avatar_key "k" gives
    // UpdateChatterRequest{avatar_key=k}, and an empty builder gives UpdateChatterRequest{}.
    return builder.replace(0, 2, "UpdateChatterRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UpdateChatterRequest, Builder> {
    public String avatar_key;

    public Builder() {
    }

    /**
     * Returns this so calls chain, as in new Builder().setAvatarKey(k).build(); it has the same
     * effect as assigning the public field.
     */
    public Builder setAvatarKey(String avatar_key) {
      this.avatar_key = avatar_key;
      return this;
    }

    @Override
    public UpdateChatterRequest build() {
      return new UpdateChatterRequest(avatar_key, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UpdateChatterRequest extends ProtoAdapter<UpdateChatterRequest> {
    ProtoAdapter_UpdateChatterRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateChatterRequest.class);
    }

    @Override
    public int encodedSize(UpdateChatterRequest value) {
      // Must stay in step with encode; avatar_key "ab" costs a key byte, a length byte and two
      // UTF-8 bytes, 4 in all, plus unknown bytes.
      return (value.avatar_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.avatar_key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateChatterRequest value) throws IOException {
      if (value.avatar_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.avatar_key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateChatterRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Stops when nextTag returns -1 at the end of this message; if tag 1 repeats, the last value
      // is kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.avatar_key = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // Reads an unrecognized field with the raw adapter for its wire type and stores it
            // under its tag, so encode can write it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be returned here to restore the reader's bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UpdateChatterRequest redact(UpdateChatterRequest value) {
      // Only the unknown fields are removed; avatar_key is copied as it is.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
