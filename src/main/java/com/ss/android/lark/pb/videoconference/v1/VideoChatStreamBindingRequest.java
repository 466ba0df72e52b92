/*
 * Carries a request to bind or unbind a live-stream account as an immutable Wire message, with a
 * Builder and a ProtoAdapter. It holds a user ID, an auth code, a binding type from
 * LiveBindingData and a BINDING_ACTION. Both enum fields are decoded with the same guard: a number
 * with no constant leaves the field null and is kept as an unknown varint under its tag, so it
 * survives re-encoding. Null fields are absent and are skipped alike by encode, encodedSize and
 * toString.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Binds or unbinds a live stream account.
 */
public final class VideoChatStreamBindingRequest extends Message<VideoChatStreamBindingRequest, VideoChatStreamBindingRequest.Builder> {
  public static final ProtoAdapter<VideoChatStreamBindingRequest> ADAPTER = new ProtoAdapter_VideoChatStreamBindingRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_USER_ID = "";

  public static final String DEFAULT_AUTH_CODE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String auth_code;

  /**
   * The type is LiveBindingData.BINDING_TYPE, so its numbering and adapter come from
   * LiveBindingData.
   */
  @WireField(
      tag = 3,
      adapter = "com.ss.android.lark.pb.videoconference.v1.LiveBindingData$BINDING_TYPE#ADAPTER"
  )
  public final LiveBindingData.BINDING_TYPE binding_type;

  /**
   * Named action, but its values are the BINDING_ACTION constants declared below.
   */
  @WireField(
      tag = 4,
      adapter = "com.ss.android.lark.pb.videoconference.v1.VideoChatStreamBindingRequest$BINDING_ACTION#ADAPTER"
  )
  public final VideoChatStreamBindingRequest.BINDING_ACTION action;

  public VideoChatStreamBindingRequest(String user_id, String auth_code, LiveBindingData.BINDING_TYPE binding_type, VideoChatStreamBindingRequest.BINDING_ACTION action) {
    this(user_id, auth_code, binding_type, action, ByteString.EMPTY);
  }

  /**
   * Both the four-argument constructor and Builder.build end here, passing along the unknown bytes
   * to keep.
   */
  public VideoChatStreamBindingRequest(String user_id, String auth_code, LiveBindingData.BINDING_TYPE binding_type, VideoChatStreamBindingRequest.BINDING_ACTION action, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
    this.auth_code = auth_code;
    this.binding_type = binding_type;
    this.action = action;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.auth_code = auth_code;
    builder.binding_type = binding_type;
    builder.action = action;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoChatStreamBindingRequest)) return false;
    VideoChatStreamBindingRequest o = (VideoChatStreamBindingRequest) other;
    // Internal.equals treats a null field as equal only to null, and the unknown fields must match
    // byte for byte.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(auth_code, o.auth_code)
        && Internal.equals(binding_type, o.binding_type)
        && Internal.equals(action, o.action);
  }

  @Override
  public int hashCode() {
    // Starts from the unknown-field hash and folds the four fields in tag order with multiplier
    // 37, caching the result unless it is 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (auth_code != null ? auth_code.hashCode() : 0);
      result = result * 37 + (binding_type != null ? binding_type.hashCode() : 0);
      result = result * 37 + (action != null ? action.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (auth_code != null) builder.append(", auth_code=").append(auth_code);
    if (binding_type != null) builder.append(", binding_type=").append(binding_type);
    if (action != null) builder.append(", action=").append(action);
    // With user_id u1 and action BIND set, the text is VideoChatStreamBindingRequest{user_id=u1,
    // action=BIND}; enum fields print by constant name.
    return builder.replace(0, 2, "VideoChatStreamBindingRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VideoChatStreamBindingRequest, Builder> {
    public String user_id;

    public String auth_code;

    public LiveBindingData.BINDING_TYPE binding_type;

    public VideoChatStreamBindingRequest.BINDING_ACTION action;

    public Builder() {
    }

    @Override
    public VideoChatStreamBindingRequest build() {
      return new VideoChatStreamBindingRequest(user_id, auth_code, binding_type, action, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VideoChatStreamBindingRequest extends ProtoAdapter<VideoChatStreamBindingRequest> {
    ProtoAdapter_VideoChatStreamBindingRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoChatStreamBindingRequest.class);
    }

    @Override
    public int encodedSize(VideoChatStreamBindingRequest value) {
      // Sizes each non-null field with the same adapter and tag that encode uses, then adds the
      // raw unknown bytes, so the two methods must change together.
      return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
          + (value.auth_code != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.auth_code) : 0)
          + (value.binding_type != null ? LiveBindingData.BINDING_TYPE.ADAPTER.encodedSizeWithTag(3, value.binding_type) : 0)
          + (value.action != null ? VideoChatStreamBindingRequest.BINDING_ACTION.ADAPTER.encodedSizeWithTag(4, value.action) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoChatStreamBindingRequest value) throws IOException {
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
      if (value.auth_code != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.auth_code);
      if (value.binding_type != null) LiveBindingData.BINDING_TYPE.ADAPTER.encodeWithTag(writer, 3, value.binding_type);
      if (value.action != null) VideoChatStreamBindingRequest.BINDING_ACTION.ADAPTER.encodeWithTag(writer, 4, value.action);
      // Unknown bytes are appended after the four known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoChatStreamBindingRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; a repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.auth_code = ProtoAdapter.STRING.decode(reader); break;
          case 3: {
            try {
              builder.binding_type = LiveBindingData.BINDING_TYPE.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A binding-type number that LiveBindingData has no constant for stays out of
              // binding_type and is kept under tag 3 as a varint.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            try {
              builder.action = VideoChatStreamBindingRequest.BINDING_ACTION.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The same holds for action: an unmapped number such as 9 is kept under tag 4, and
              // action stays null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored as an
            // unknown field.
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
    public VideoChatStreamBindingRequest redact(VideoChatStreamBindingRequest value) {
      // Starts from a full copy of all four declared fields; only the unknown fields are removed
      // below.
      Builder builder = value.newBuilder();
      // binding_type is an enum and is kept as is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public enum BINDING_ACTION implements WireEnum {
    UNKNOWN(0),
    BIND(1),
    UNBIND(2);

    /**
     * Encodes getValue as a varint and resolves numbers through fromValue, throwing
     * EnumConstantNotFoundException for any number it returns null for, which decode catches.
     */
    public static final ProtoAdapter<BINDING_ACTION> ADAPTER = ProtoAdapter.newEnumAdapter(BINDING_ACTION.class);

    private final int value;

    BINDING_ACTION(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static BINDING_ACTION fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return BIND;
        case 2: return UNBIND;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
