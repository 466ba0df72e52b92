/*
 * Holds one required string and converts it to and from protobuf wire format through the Wire
 * library. ADAPTER is the shared codec. Decoding fills a Builder from tag 1, and the Builder's
 * build step checks that the field is present before it creates the immutable message. Encoding
 * and size use the same tag. Tags other than 1 are kept as raw unknown bytes: newBuilder carries
 * them over, equals and hashCode include them, and encode writes them back out after the known
 * field.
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

public final class ShareCodeVal extends Message<ShareCodeVal, ShareCodeVal.Builder> {
  /**
   * Passed to the super constructor, so every instance encodes and decodes through this one codec.
   */
  public static final ProtoAdapter<ShareCodeVal> ADAPTER = new ProtoAdapter_ShareCodeVal();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CODE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String code;

  public ShareCodeVal(String code) {
    this(code, ByteString.EMPTY);
  }

  public ShareCodeVal(String code, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ShareCodeVal)) return false;
    ShareCodeVal o = (ShareCodeVal) other;
    // Two messages with the same code but different preserved unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && code.equals(o.code);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache inherited from Message, and 0 means not yet computed, so a message whose
    // hash really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + code.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The leading ", " is replaced by the class prefix, so code "abc" gives
    // "ShareCodeVal{code=abc}".
    builder.append(", code=").append(code);
    return builder.replace(0, 2, "ShareCodeVal{").append('}').toString();
  }

  public static final class ProtoAdapter_ShareCodeVal extends ProtoAdapter<ShareCodeVal> {
    ProtoAdapter_ShareCodeVal() {
      super(FieldEncoding.LENGTH_DELIMITED, ShareCodeVal.class);
    }

    @Override
    public int encodedSize(ShareCodeVal value) {
      // Must match encode exactly: the tagged string plus the unknown bytes, which are copied as
      // they are.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.code)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ShareCodeVal value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ShareCodeVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Presetting "" lets input without tag 1, even empty input, build with code "" instead of
      // failing the required check.
      builder.setCode("");
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A repeated tag 1 overwrites the earlier one, so the last occurrence wins.
            builder.setCode(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are read with their own wire encoding and stored, so re-encoding passes
            // them through unchanged.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.buildShareCodeVal();
    }

    @Override
    public ShareCodeVal redact(ShareCodeVal value) {
      // Only the unknown fields are dropped; code is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.buildShareCodeVal();
    }
  }

  public static final class Builder extends Message.Builder<ShareCodeVal, Builder> {
    public String code;

    public Builder() {
    }

    public Builder setCode(String code) {
      this.code = code;
      return this;
    }

    public ShareCodeVal buildShareCodeVal() {
      // A Builder made with new Builder() starts with code null, so calling build without setCode
      // throws here.
      if (code == null) {
        throw Internal.missingRequiredFields(code, "code");
      }
      return new ShareCodeVal(code, super.buildUnknownFields());
    }

    @Override
    public ShareCodeVal build() {
      return buildShareCodeVal();
    }
  }
}
