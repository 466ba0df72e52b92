/*
 * Defines an immutable protobuf message with a required boolean at tag 1 and an optional boolean
 * at tag 2, using the Wire library. Callers build it through Builder, which rejects a missing
 * is_valid. The nested adapter writes fields in tag order and then appends any unknown bytes. When
 * it reads, it fills a Builder, so every decoded message passes the same required-field check.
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

public final class SetAccessTokenResponse extends Message<SetAccessTokenResponse, SetAccessTokenResponse.Builder> {
  /**
   * Shared codec that Message uses for serialization, and that redact and the encoders below call.
   */
  public static final ProtoAdapter<SetAccessTokenResponse> ADAPTER = new ProtoAdapter_SetAccessTokenResponse();

  private static final long serialVersionUID = 0L;

  /**
   * decode seeds both fields with these defaults, so a decoded message never holds null even when
   * a tag is absent from the wire.
   */
  public static final Boolean DEFAULT_IS_VALID = false;

  public static final Boolean DEFAULT_IS_CLEAR_DB = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean is_valid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_clear_db;

  public SetAccessTokenResponse(Boolean is_valid, Boolean is_clear_db) {
    this(is_valid, is_clear_db, ByteString.EMPTY);
  }

  public SetAccessTokenResponse(Boolean is_valid, Boolean is_clear_db, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_valid = is_valid;
    this.is_clear_db = is_clear_db;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.isValid = is_valid;
    builder.isClearDb = is_clear_db;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetAccessTokenResponse)) return false;
    SetAccessTokenResponse o = (SetAccessTokenResponse) other;
    // Field order and unknown bytes both count, so two messages with equal flags but different
    // unknown fields are not equal.
    return unknownFields().equals(o.unknownFields())
        && is_valid.equals(o.is_valid)
        && Internal.equals(is_clear_db, o.is_clear_db);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed. A hash
    // that really comes out as 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + is_valid.hashCode();
      result = result * 37 + (is_clear_db != null ? is_clear_db.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", is_valid=").append(is_valid);
    if (is_clear_db != null) builder.append(", is_clear_db=").append(is_clear_db);
    // The text is built with a leading ", " that is then replaced by the type name. For example,
    // is_valid=true with is_clear_db unset gives SetAccessTokenResponse{is_valid=true}.
    return builder.replace(0, 2, "SetAccessTokenResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SetAccessTokenResponse, Builder> {
    public Boolean isValid;

    public Boolean isClearDb;

    public Builder() {
    }

    public Builder setIsValid(Boolean is_valid) {
      this.isValid = is_valid;
      return this;
    }

    public Builder setIsClearDb(Boolean is_clear_db) {
      this.isClearDb = is_clear_db;
      return this;
    }

    @Override
    public SetAccessTokenResponse build() {
      // This is the only place the REQUIRED label is enforced, so a Builder with isValid unset
      // throws here rather than producing a message.
      if (isValid == null) {
        throw Internal.missingRequiredFields(isValid, "is_valid");
      }
      return new SetAccessTokenResponse(isValid, isClearDb, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SetAccessTokenResponse extends ProtoAdapter<SetAccessTokenResponse> {
    ProtoAdapter_SetAccessTokenResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SetAccessTokenResponse.class);
    }

    @Override
    public int encodedSize(SetAccessTokenResponse value) {
      // Tag 1 is always counted and tag 2 only when it is set. Each boolean with a small tag takes
      // one key byte and one value byte, so both set with no unknown fields gives 2 + 2 = 4 bytes.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_valid)
          + (value.is_clear_db != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_clear_db) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetAccessTokenResponse value) throws IOException {
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_valid);
      // Skipping a null is_clear_db keeps encode in step with encodedSize, which counts nothing
      // for it.
      if (value.is_clear_db != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_clear_db);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetAccessTokenResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Defaults are set before reading, so a message that omits tag 1 on the wire still builds as
      // is_valid=false instead of throwing.
      builder.setIsValid(DEFAULT_IS_VALID);
      builder.setIsClearDb(DEFAULT_IS_CLEAR_DB);
      // The token from beginMessage must be handed back to endMessage once the nested message has
      // been read.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.setIsValid(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.setIsClearDb(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are kept as raw values with their wire encoding, so re-encoding
            // the message writes them back out.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SetAccessTokenResponse redact(SetAccessTokenResponse value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so redaction only drops unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
