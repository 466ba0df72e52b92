/*
 * Immutable protobuf message holding a user id, a device id and a ParticipantType. Instances come
 * from three places: a Builder filled and then built, ADAPTER decoding bytes tag by tag into a
 * Builder, or newBuilder copying an existing instance back into a Builder for edits. A field
 * missing from the input stays null. Tags this class does not know are kept as unknown fields, so
 * encoding the message again writes them back.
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
 * A user on one device.
 */
public final class ByteviewUser extends Message<ByteviewUser, ByteviewUser.Builder> {
  public static final ProtoAdapter<ByteviewUser> ADAPTER = new ProtoAdapter_ByteviewUser();

  private static final long serialVersionUID = 0L;

  /**
   * Proto default for user_id, kept for reference only; neither build nor decode fills it in, so
   * an unset user_id reads as null, not as this empty string.
   */
  public static final String DEFAULT_USER_ID = "";

  public static final String DEFAULT_DEVICE_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String device_id;

  @WireField(
      tag = 3,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantType#ADAPTER"
  )
  public final ParticipantType user_type;

  public ByteviewUser(String user_id, String device_id, ParticipantType user_type) {
    // Starts with no unknown fields, which is the normal case for a message assembled in code
    // rather than decoded.
    this(user_id, device_id, user_type, ByteString.EMPTY);
  }

  public ByteviewUser(String user_id, String device_id, ParticipantType user_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    this.device_id = device_id;
    this.user_type = user_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.device_id = device_id;
    builder.user_type = user_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ByteviewUser)) return false;
    ByteviewUser o = (ByteviewUser) other;
    // Unknown fields take part in equality, so two users with the same declared fields but
    // different preserved bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(device_id, o.device_id)
        && Internal.equals(user_type, o.user_type);
  }

  @Override
  public int hashCode() {
    // Reuses the hash cached in the inherited hashCode field, where 0 means not yet computed; a
    // hash that really comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in as result * 37 plus its hash, with null counting as 0, so the
      // order of these lines fixes the value.
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
      result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (device_id != null) builder.append(", device_id=").append(device_id);
    if (user_type != null) builder.append(", user_type=").append(user_type);
    // Every appended part begins with ", ", so replacing the first two characters swaps that
    // separator for the class prefix; user_id "u1" alone gives ByteviewUser{user_id=u1}, and with
    // all fields null the empty buffer becomes ByteviewUser{}.
    return builder.replace(0, 2, "ByteviewUser{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ByteviewUser, Builder> {
    public String user_id;

    public String device_id;

    public ParticipantType user_type;

    public Builder() {
    }

    @Override
    public ByteviewUser build() {
      return new ByteviewUser(user_id, device_id, user_type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ByteviewUser extends ProtoAdapter<ByteviewUser> {
    ProtoAdapter_ByteviewUser() {
      super(FieldEncoding.LENGTH_DELIMITED, ByteviewUser.class);
    }

    @Override
    public int encodedSize(ByteviewUser value) {
      // Must equal the byte count encode writes, because it sizes the length prefix when this
      // message is nested; user_id "u1" alone costs one key byte, one length byte and two content
      // bytes, 4 in all.
      return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
          + (value.device_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.device_id) : 0)
          + (value.user_type != null ? ParticipantType.ADAPTER.encodedSizeWithTag(3, value.user_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ByteviewUser value) throws IOException {
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
      if (value.device_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.device_id);
      if (value.user_type != null) ParticipantType.ADAPTER.encodeWithTag(writer, 3, value.user_type);
      // Unknown bytes go out last and unchanged, after the declared fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ByteviewUser decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a tag seen twice overwrites the
      // earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.device_id = ProtoAdapter.STRING.decode(reader); break;
          case 3: {
            try {
              builder.user_type = ParticipantType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A user_type number with no matching ParticipantType constant is kept as a raw
              // varint unknown field, leaving user_type null while letting a later encode write
              // the number back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and stored, so
            // fields added by a newer sender survive a decode and encode round trip.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage and must get the token that call returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ByteviewUser redact(ByteviewUser value) {
      // Keeps every declared field as it is and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
