/*
 * Defines an immutable protobuf message with two optional fields, a byte payload under tag 1 and a
 * boolean under tag 2, and keeps any fields it does not recognise. Instances come from the
 * constructors or a Builder. The nested adapter reads bytes into a Builder and calls build, and it
 * writes the known fields in tag order followed by the preserved unknown bytes. A null field means
 * absent: it is not written, counts 0 toward the size, matches another null in equals, and is left
 * out of toString.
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

public final class UploadAvatarRequest extends Message<UploadAvatarRequest, UploadAvatarRequest.Builder> {
  public static final ProtoAdapter<UploadAvatarRequest> ADAPTER = new ProtoAdapter_UploadAvatarRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Neither default is applied by the constructor or by decode, so an absent field stays null and
   * callers that want the default must substitute it themselves.
   */
  public static final ByteString DEFAULT_AVATAR = ByteString.EMPTY;

  public static final Boolean DEFAULT_FLAG = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString avatar;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean flag;

  public UploadAvatarRequest(ByteString avatar, Boolean flag) {
    this(avatar, flag, ByteString.EMPTY);
  }

  public UploadAvatarRequest(ByteString avatar, Boolean flag, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.avatar = avatar;
    this.flag = flag;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.avatar = avatar;
    builder.flag = flag;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UploadAvatarRequest)) return false;
    UploadAvatarRequest o = (UploadAvatarRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(avatar, o.avatar)
        && Internal.equals(flag, o.flag);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field from the Message base class, and 0 means not yet computed. The
    // result is u*1369 + a*37 + f for the unknown-field, avatar and flag hashes, with int
    // wraparound. For example, with no avatar and flag true it is u*1369 + 1231.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      result = result * 37 + (flag != null ? flag.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (avatar != null) builder.append(", avatar=").append(avatar);
    if (flag != null) builder.append(", flag=").append(flag);
    // Each appended field starts with ", ", and replacing the first two characters with the prefix
    // removes that separator. With both fields null the builder is empty, replace clamps its end
    // to 0, and the result is UploadAvatarRequest{}.
    return builder.replace(0, 2, "UploadAvatarRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UploadAvatarRequest, Builder> {
    public ByteString avatar;

    public Boolean flag;

    public Builder() {
    }

    public Builder avatar(ByteString avatar) {
      this.avatar = avatar;
      return this;
    }

    public Builder flag(Boolean flag) {
      this.flag = flag;
      return this;
    }

    @Override
    public UploadAvatarRequest build() {
      return new UploadAvatarRequest(avatar, flag, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UploadAvatarRequest extends ProtoAdapter<UploadAvatarRequest> {
    ProtoAdapter_UploadAvatarRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, UploadAvatarRequest.class);
    }

    @Override
    public int encodedSize(UploadAvatarRequest value) {
      // This must count exactly what encode writes, because an enclosing message uses it as the
      // length prefix. For example, flag=false costs 2 bytes (key 16, value 0) and a 300-byte
      // avatar costs 1 + 2 + 300 = 303.
      return (value.avatar != null ? ProtoAdapter.BYTES.encodedSizeWithTag(1, value.avatar) : 0)
          + (value.flag != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.flag) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UploadAvatarRequest value) throws IOException {
      if (value.avatar != null) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.avatar);
      if (value.flag != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.flag);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UploadAvatarRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 1: builder.avatar = ProtoAdapter.BYTES.decode(reader); break;
          case 2: builder.flag = ProtoAdapter.BOOL.decode(reader); break;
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
    public UploadAvatarRequest redact(UploadAvatarRequest value) {
      // Only the unknown fields are removed; avatar and flag are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
