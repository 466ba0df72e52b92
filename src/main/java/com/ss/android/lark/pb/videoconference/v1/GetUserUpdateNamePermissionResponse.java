/*
 * Holds one optional boolean under tag 1 and carries it between the protobuf wire form and an
 * immutable message. decode reads tag 1 into a Builder and keeps any other tag as unknown bytes,
 * and build() makes the message. encode writes the boolean only when it is set, then the unknown
 * bytes. A null enable means the field was absent, and it stays distinct from false in equality,
 * hashing and toString.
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
 * Whether the user may change the name.
 */
public final class GetUserUpdateNamePermissionResponse extends Message<GetUserUpdateNamePermissionResponse, GetUserUpdateNamePermissionResponse.Builder> {
  public static final ProtoAdapter<GetUserUpdateNamePermissionResponse> ADAPTER = new ProtoAdapter_GetUserUpdateNamePermissionResponse();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor does not substitute this value, so code that reads enable must treat null as
   * the default itself.
   */
  public static final Boolean DEFAULT_ENABLE = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean enable;

  public GetUserUpdateNamePermissionResponse(Boolean enable) {
    this(enable, ByteString.EMPTY);
  }

  public GetUserUpdateNamePermissionResponse(Boolean enable, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as given, including null. No copy is needed because Boolean is immutable.
    this.enable = enable;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.enable = enable;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetUserUpdateNamePermissionResponse)) return false;
    GetUserUpdateNamePermissionResponse o = (GetUserUpdateNamePermissionResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(enable, o.enable);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field contributes 0. Otherwise the result is unknownHash * 37 + enable.hashCode(),
      // where Boolean hashes true to 1231 and false to 1237.
      result = result * 37 + (enable != null ? enable.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // For enable=true this builds ", enable=true", and the replace below swaps the leading ", "
    // for the name and opening brace.
    if (enable != null) builder.append(", enable=").append(enable);
    return builder.replace(0, 2, "GetUserUpdateNamePermissionResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetUserUpdateNamePermissionResponse, Builder> {
    public Boolean enable;

    public Builder() {
    }

    @Override
    public GetUserUpdateNamePermissionResponse build() {
      // enable is passed through unchanged, so a builder where it was never set produces a message
      // with a null enable.
      return new GetUserUpdateNamePermissionResponse(enable, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetUserUpdateNamePermissionResponse extends ProtoAdapter<GetUserUpdateNamePermissionResponse> {
    ProtoAdapter_GetUserUpdateNamePermissionResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserUpdateNamePermissionResponse.class);
    }

    @Override
    public int encodedSize(GetUserUpdateNamePermissionResponse value) {
      // A set value costs 2 bytes: one for the tag-1 key and one for the 0 or 1 varint. An unset
      // value costs nothing.
      return (value.enable != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enable) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUserUpdateNamePermissionResponse value) throws IOException {
      if (value.enable != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enable);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserUpdateNamePermissionResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the last value read wins.
          case 1: builder.enable = ProtoAdapter.BOOL.decode(reader); break;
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
    public GetUserUpdateNamePermissionResponse redact(GetUserUpdateNamePermissionResponse value) {
      Builder builder = value.newBuilder();
      // enable is kept; only the unknown bytes are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
