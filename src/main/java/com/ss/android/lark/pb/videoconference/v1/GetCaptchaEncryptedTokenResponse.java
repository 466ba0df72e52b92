/*
 * Wraps one optional string, token, at tag 1 as an immutable Wire message. Bytes become a message
 * through the adapter's decode, which fills a Builder and builds it. A message becomes bytes
 * through encodedSize and encode, which both skip a null token. Unknown tags read during decode
 * are kept and written back after token.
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

public final class GetCaptchaEncryptedTokenResponse extends Message<GetCaptchaEncryptedTokenResponse, GetCaptchaEncryptedTokenResponse.Builder> {
  public static final ProtoAdapter<GetCaptchaEncryptedTokenResponse> ADAPTER = new ProtoAdapter_GetCaptchaEncryptedTokenResponse();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TOKEN = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String token;

  /**
   * Creates a message with no unknown fields; use the two-argument form to keep bytes from an
   * earlier decode.
   */
  public GetCaptchaEncryptedTokenResponse(String token) {
    this(token, ByteString.EMPTY);
  }

  public GetCaptchaEncryptedTokenResponse(String token, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.token = token;
  }

  @Override
  public Builder newBuilder() {
    // Copies token and the unknown fields, so building without changes gives a message equal to
    // this one.
    Builder builder = new Builder();
    builder.token = token;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetCaptchaEncryptedTokenResponse)) return false;
    GetCaptchaEncryptedTokenResponse o = (GetCaptchaEncryptedTokenResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(token, o.token);
  }

  @Override
  public int hashCode() {
    // A 0 in the inherited hashCode field means not yet computed. The value is the unknown fields'
    // hash times 37, plus token's hash, or plus 0 when token is null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (token != null ? token.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (token != null) builder.append(", token=").append(token);
    // With token null nothing is appended, and replace on the empty builder yields
    // GetCaptchaEncryptedTokenResponse{}.
    return builder.replace(0, 2, "GetCaptchaEncryptedTokenResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetCaptchaEncryptedTokenResponse, Builder> {
    public String token;

    public Builder() {
    }

    @Override
    public GetCaptchaEncryptedTokenResponse build() {
      return new GetCaptchaEncryptedTokenResponse(token, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetCaptchaEncryptedTokenResponse extends ProtoAdapter<GetCaptchaEncryptedTokenResponse> {
    ProtoAdapter_GetCaptchaEncryptedTokenResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetCaptchaEncryptedTokenResponse.class);
    }

    @Override
    public int encodedSize(GetCaptchaEncryptedTokenResponse value) {
      // A 2-character ASCII token gives 1 tag byte + 1 length byte + 2 = 4 bytes; a token of 128
      // or more UTF-8 bytes needs a 2-byte length varint.
      return (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.token) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetCaptchaEncryptedTokenResponse value) throws IOException {
      if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.token);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetCaptchaEncryptedTokenResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop reads until nextTag() reports -1 at the end of this message; a second tag 1
      // replaces the first token.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.token = ProtoAdapter.STRING.decode(reader); break;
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
    public GetCaptchaEncryptedTokenResponse redact(GetCaptchaEncryptedTokenResponse value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
