/*
 * Pairs a cipher algorithm identifier with an optional nested ByteviewCipher in one immutable Wire
 * protobuf message. The nested Type enum maps each algorithm to its wire number, and the adapter
 * hands the nested message to ByteviewCipher.ADAPTER for sizing, encoding, decoding and redaction.
 * Decoding defaults the type to UNKNOWN and keeps an unrecognized type number as an unknown field
 * instead of failing. Values come from the Builder, which checks nothing, or from decode.
 */
package com.ss.android.lark.pb.videoconference.v1;

import android.support.annotation.Nullable;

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

public final class ByteviewCrypto extends Message<ByteviewCrypto, ByteviewCrypto.Builder> {
  public static final ProtoAdapter<ByteviewCrypto> ADAPTER = new ProtoAdapter_ByteviewCrypto();

  private static final long serialVersionUID = 0L;

  public static final Type DEFAULT_TYPE = Type.UNKNOWN;

  /**
   * May be null when built directly, but decode always sets it, to UNKNOWN at the least.
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ByteviewCrypto$Type#ADAPTER"
  )
  public final Type type;

  /**
   * Stays null after decode when tag 2 is absent, since decode gives it no default.
   */
  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ByteviewCipher#ADAPTER"
  )
  @Nullable
  public final ByteviewCipher cipher;

  public ByteviewCrypto(Type type, @Nullable ByteviewCipher cipher) {
    this(type, cipher, ByteString.EMPTY);
  }

  public ByteviewCrypto(Type type, @Nullable ByteviewCipher cipher, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.cipher = cipher;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.cipher = cipher;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ByteviewCrypto)) return false;
    ByteviewCrypto o = (ByteviewCrypto) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(this.type, o.type)
        && Internal.equals(this.cipher, o.cipher);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
      result = result * 37 + (this.cipher != null ? this.cipher.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (this.type != null) builder.append(", type=").append(type);
    if (this.cipher != null) builder.append(", cipher=").append(cipher);
    return builder.replace(0, 2, "ByteviewCrypto{").append('}').toString();
  }

  public enum Type implements WireEnum {
    UNKNOWN(0),

    AES_256_GCM(1),

    AES_CTR(2);

    /**
     * The enum adapter writes getValue as a varint and, for a number with no matching constant,
     * throws EnumConstantNotFoundException, which decode below catches.
     */
    public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Any number other than 0, 1 or 2 yields null; for example fromValue(3) is null.
     */
    public static Type fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return AES_256_GCM;
        case 2: return AES_CTR;
        default: return null;
      }
    }
  }

  public static final class Builder extends Message.Builder<ByteviewCrypto, Builder> {
    public Type type;

    public ByteviewCipher cipher;

    public Builder() {
    }

    public Builder setType(Type type) {
      this.type = type;
      return this;
    }

    public Builder setCipher(ByteviewCipher cipher) {
      this.cipher = cipher;
      return this;
    }

    @Override
    public ByteviewCrypto build() {
      return buildCrypto();
    }

    public ByteviewCrypto buildCrypto() {
      return new ByteviewCrypto(type, cipher, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ByteviewCrypto extends ProtoAdapter<ByteviewCrypto> {
    ProtoAdapter_ByteviewCrypto() {
      super(FieldEncoding.LENGTH_DELIMITED, ByteviewCrypto.class);
    }

    @Override
    public int encodedSize(ByteviewCrypto value) {
      // Null fields add nothing, as in encode; the nested cipher's size from its adapter includes
      // the tag and length prefix.
      return (value.type != null ? Type.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + (value.cipher != null ? ByteviewCipher.ADAPTER.encodedSizeWithTag(2, value.cipher) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ByteviewCrypto value) throws IOException {
      if (value.type != null) Type.ADAPTER.encodeWithTag(writer, 1, value.type);
      if (value.cipher != null) ByteviewCipher.ADAPTER.encodeWithTag(writer, 2, value.cipher);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ByteviewCrypto decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Default so that a message without tag 1 decodes with type UNKNOWN rather than null.
      builder.setType(Type.UNKNOWN);
      long token = reader.beginMessage();
      for (;;) {
        int tag = reader.nextTag();
        switch (tag) {
          case -1: {
            reader.endMessage(token);
            return builder.buildCrypto();
          }
          case 1: {
            // If the wire holds type number 5, type keeps its prior value (UNKNOWN unless set
            // earlier) and 5 is stored as a varint unknown field under tag 1; encode then writes
            // tag 1 with the current type followed by the stored 5, so decoding that output again
            // ends in the same state.
            try {
              builder.setType(Type.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            builder.setCipher(ByteviewCipher.ADAPTER.decode(reader));
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
    }

    @Override
    public ByteviewCrypto redact(ByteviewCrypto value) {
      Builder builder = value.newBuilder();
      // Redaction reaches into the nested cipher, which also drops the cipher's own unknown
      // fields; its byte fields are kept because none is marked for redaction.
      if (builder.cipher != null) builder.cipher = ByteviewCipher.ADAPTER.redact(builder.cipher);
      builder.clearUnknownFields();
      return builder.buildCrypto();
    }
  }
}
