/*
 * Carries three optional byte strings for a cipher setup as an immutable Wire protobuf message,
 * with a Builder for construction and a ProtoAdapter for wire conversion. The Builder checks
 * nothing, and any field left null is left out when encoding. Decoding instead pre-fills every
 * field with an empty byte string, so decoded values never hold null fields. Unrecognized tags
 * survive as unknown fields and are written back after the known ones.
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

public final class ByteviewCipher extends Message<ByteviewCipher, ByteviewCipher.Builder> {
  public static final ProtoAdapter<ByteviewCipher> ADAPTER = new ProtoAdapter_ByteviewCipher();

  private static final long serialVersionUID = 0L;

  public static final ByteString DEFAULT_SECRET = ByteString.EMPTY;

  public static final ByteString DEFAULT_NONCE = ByteString.EMPTY;

  public static final ByteString DEFAULT_ADDITIONAL_DATA = ByteString.EMPTY;

  /**
   * secret加密key
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString secret;

  /**
   * nonce随机数字
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString nonce;

  /**
   * AEAD关联数据
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString additional_data;

  public ByteviewCipher(ByteString secret, ByteString nonce, ByteString additional_data) {
    this(secret, nonce, additional_data, ByteString.EMPTY);
  }

  public ByteviewCipher(ByteString secret, ByteString nonce, ByteString additional_data,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // ByteString is immutable, so storing the arguments without copying leaves callers no way to
    // change this message afterwards.
    this.secret = secret;
    this.nonce = nonce;
    this.additional_data = additional_data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.secret = secret;
    builder.nonce = nonce;
    builder.additionalData = additional_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ByteviewCipher)) return false;
    ByteviewCipher o = (ByteviewCipher) other;
    // Each field is optional and compared with Internal.equals, where two nulls match but null and
    // an empty ByteString do not; a built value with a null field therefore differs from its
    // encoded-then-decoded copy, whose field comes back empty.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(this.secret, o.secret)
        && Internal.equals(this.nonce, o.nonce)
        && Internal.equals(this.additional_data, o.additional_data);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means not yet computed; the result is stored in the superclass field for later calls.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.secret != null ? this.secret.hashCode() : 0);
      result = result * 37 + (this.nonce != null ? this.nonce.hashCode() : 0);
      result = result * 37 + (this.additional_data != null ? this.additional_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (this.secret != null) builder.append(", secret=").append(secret);
    if (this.nonce != null) builder.append(", nonce=").append(nonce);
    if (this.additional_data != null) builder.append(", additional_data=").append(additional_data);
    // With every field null the buffer is empty, and replace clamps its end to the length, so the
    // output is "ByteviewCipher{}".
    return builder.replace(0, 2, "ByteviewCipher{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ByteviewCipher, Builder> {
    public ByteString secret;

    public ByteString nonce;

    public ByteString additionalData;

    public Builder() {
    }

    /**
     * secret加密key
     */
    public Builder setSecret(ByteString secret) {
      this.secret = secret;
      return this;
    }

    /**
     * nonce随机数字
     */
    public Builder setNonce(ByteString nonce) {
      this.nonce = nonce;
      return this;
    }

    /**
     * AEAD关联数据
     */
    public Builder setAdditionalData(ByteString additionalData) {
      this.additionalData = additionalData;
      return this;
    }

    @Override
    public ByteviewCipher build() {
      return buildCipher();
    }

    public ByteviewCipher buildCipher() {
      // With no required fields, building never throws and null fields stay null.
      return new ByteviewCipher(secret, nonce, additionalData, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ByteviewCipher extends ProtoAdapter<ByteviewCipher> {
    ProtoAdapter_ByteviewCipher() {
      super(FieldEncoding.LENGTH_DELIMITED, ByteviewCipher.class);
    }

    @Override
    public int encodedSize(ByteviewCipher value) {
      // A null field adds nothing, matching encode, which writes only non-null fields; the total
      // must equal the bytes encode produces.
      return (value.secret != null ? ProtoAdapter.BYTES.encodedSizeWithTag(1, value.secret) : 0)
          + (value.nonce != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.nonce) : 0)
          + (value.additional_data != null ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.additional_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ByteviewCipher value) throws IOException {
      if (value.secret != null) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.secret);
      if (value.nonce != null) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.nonce);
      if (value.additional_data != null) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.additional_data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ByteviewCipher decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Presetting empty byte strings means an absent tag decodes as empty, not null.
      builder.setSecret(ByteString.EMPTY);
      builder.setNonce(ByteString.EMPTY);
      builder.setAdditionalData(ByteString.EMPTY);
      long token = reader.beginMessage();
      for (;;) {
        // -1 ends the message; a tag seen twice overwrites its earlier value, so the last one
        // wins.
        int tag = reader.nextTag();
        switch (tag) {
          case -1: {
            reader.endMessage(token);
            return builder.buildCipher();
          }
          case 1: {
            builder.setSecret(ProtoAdapter.BYTES.decode(reader));
            break;
          }
          case 2: {
            builder.setNonce(ProtoAdapter.BYTES.decode(reader));
            break;
          }
          case 3: {
            builder.setAdditionalData(ProtoAdapter.BYTES.decode(reader));
            break;
          }
          default: {
            // Unknown tags are decoded raw and stored so re-encoding keeps them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
    }

    @Override
    public ByteviewCipher redact(ByteviewCipher value) {
      // Only the unknown fields are cleared; secret, nonce and additional_data are copied over
      // unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.buildCipher();
    }
  }
}
