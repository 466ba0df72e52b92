/*
 * Defines an immutable protobuf message that reports whether giving up host rights succeeded, with
 * optional text, together with its Builder and Wire adapter. is_success is required, and
 * Builder.build throws if it is null. msg may stay null: encode then leaves it out, equals
 * compares it null-safely, and toString omits it. The adapter's decode presets both fields before
 * reading any tag, so decoded instances have non-null values for both. Tags other than 1 and 2 are
 * kept as unknown fields and written back after the known ones.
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

public final class PushQuitHost extends Message<PushQuitHost, PushQuitHost.Builder> {
  public static final ProtoAdapter<PushQuitHost> ADAPTER = new ProtoAdapter_PushQuitHost();

  private static final long serialVersionUID = 0L;

  /**
   * decode presets these same values as literals rather than reading these constants.
   */
  public static final Boolean DEFAULT_IS_SUCCESS = false;

  public static final String DEFAULT_MSG = "";

  /**
   * 放弃主持人权限是否成功
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean is_success;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg;

  public PushQuitHost(Boolean is_success, String msg) {
    this(is_success, msg, ByteString.EMPTY);
  }

  /**
   * unknownFields carries the bytes of unmodelled tags. encode writes them after the declared
   * fields.
   */
  public PushQuitHost(Boolean is_success, String msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_success = is_success;
    this.msg = msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.is_success = is_success;
    builder.msg = msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PushQuitHost)) return false;
    PushQuitHost o = (PushQuitHost) other;
    // is_success is compared with a plain equals call, while msg goes through Internal.equals,
    // which allows null on either side.
    return unknownFields().equals(o.unknownFields())
        && is_success.equals(o.is_success)
        && Internal.equals(msg, o.msg);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + is_success.hashCode();
      // A null msg contributes 0 to the hash. The result is cached in the inherited hashCode
      // field, so it is computed once per instance unless it comes out as 0.
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", is_success=").append(is_success);
    // Example: true with a null msg prints "PushQuitHost{is_success=true}". With msg "ok" it
    // prints "PushQuitHost{is_success=true, msg=ok}".
    if (msg != null) builder.append(", msg=").append(msg);
    return builder.replace(0, 2, "PushQuitHost{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PushQuitHost, Builder> {
    public Boolean is_success;

    public String msg;

    public Builder() {
    }

    /**
     * 放弃主持人权限是否成功
     */
    public Builder setIsSuccess(Boolean is_success) {
      this.is_success = is_success;
      return this;
    }

    public Builder setMsg(String msg) {
      this.msg = msg;
      return this;
    }

    @Override
    public PushQuitHost build() {
      // A Builder that never had setIsSuccess called fails here, whatever msg holds.
      if (is_success == null) {
        throw Internal.missingRequiredFields(is_success, "is_success");
      }
      return new PushQuitHost(is_success, msg, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PushQuitHost extends ProtoAdapter<PushQuitHost> {
    ProtoAdapter_PushQuitHost() {
      super(FieldEncoding.LENGTH_DELIMITED, PushQuitHost.class);
    }

    @Override
    public int encodedSize(PushQuitHost value) {
      // Example: true and "ok" give 2 bytes for tag 1 and 1+1+2 for tag 2, so 6 bytes plus any
      // unknown fields.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_success)
          + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushQuitHost value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_success);
      // msg is written only when it is non-null. A decoded empty string is non-null, so it is
      // re-encoded as an empty tag 2.
      if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushQuitHost decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // These presets mean that a payload without tag 1 decodes as false instead of failing the
      // required check, and a payload without tag 2 decodes msg as "".
      builder.setIsSuccess(false);
      builder.setMsg("");
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setIsSuccess(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.setMsg(ProtoAdapter.STRING.decode(reader)); break;
          // Unrecognised tags are read raw in their own encoding and kept for re-encoding.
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
    public PushQuitHost redact(PushQuitHost value) {
      // Only the unknown fields are removed. is_success is already set, so build succeeds.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
