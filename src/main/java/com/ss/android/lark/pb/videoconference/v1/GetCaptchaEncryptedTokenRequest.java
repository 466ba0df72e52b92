/*
 * Holds four optional strings, id, token, type and zone_id, under tags 1 to 4 as an immutable Wire
 * message. Its Builder has chained setters that return the builder, so a request can be made as
 * new Builder().id(a).token(b).build(). The nested adapter sizes and writes the non-null strings
 * in tag order, followed by the unknown bytes, and decode reverses this through a Builder. Unknown
 * tags are kept and take part in equals and hashCode; redact drops them.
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

public final class GetCaptchaEncryptedTokenRequest extends Message<GetCaptchaEncryptedTokenRequest, GetCaptchaEncryptedTokenRequest.Builder> {
  public static final ProtoAdapter<GetCaptchaEncryptedTokenRequest> ADAPTER = new ProtoAdapter_GetCaptchaEncryptedTokenRequest();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ values is applied here: an absent field decodes to null, and null is
   * never written.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_TOKEN = "";

  public static final String DEFAULT_TYPE = "";

  public static final String DEFAULT_ZONE_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String token;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String zone_id;

  /**
   * The short constructor starts with no unknown fields; decode uses the Builder path instead so
   * unknown fields can be attached.
   */
  public GetCaptchaEncryptedTokenRequest(String id, String token, String type, String zone_id) {
    this(id, token, type, zone_id, ByteString.EMPTY);
  }

  public GetCaptchaEncryptedTokenRequest(String id, String token, String type, String zone_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.token = token;
    this.type = type;
    this.zone_id = zone_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.token = token;
    builder.type = type;
    builder.zone_id = zone_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetCaptchaEncryptedTokenRequest)) return false;
    GetCaptchaEncryptedTokenRequest o = (GetCaptchaEncryptedTokenRequest) other;
    // Internal.equals makes a null field equal only to null, so a field set to the empty string
    // does not match one left unset.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(token, o.token)
        && Internal.equals(type, o.type)
        && Internal.equals(zone_id, o.zone_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (token != null ? token.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (zone_id != null ? zone_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    // Fields print in tag order with a leading ", " that the replace below turns into the class
    // name. For example, id "1" and type "t" give GetCaptchaEncryptedTokenRequest{id=1, type=t}.
    if (token != null) builder.append(", token=").append(token);
    if (type != null) builder.append(", type=").append(type);
    if (zone_id != null) builder.append(", zone_id=").append(zone_id);
    return builder.replace(0, 2, "GetCaptchaEncryptedTokenRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetCaptchaEncryptedTokenRequest, Builder> {
    public String id;

    public String token;

    public String type;

    public String zone_id;

    public Builder() {
    }

    /**
     * Each setter stores the value as given, null included, and returns this so calls can be
     * chained before build().
     */
    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder token(String token) {
      this.token = token;
      return this;
    }

    public Builder type(String type) {
      this.type = type;
      return this;
    }

    /**
     * The setter is named zoneId while the field keeps its wire name zone_id; both refer to the
     * same field.
     */
    public Builder zoneId(String zone_id) {
      this.zone_id = zone_id;
      return this;
    }

    @Override
    public GetCaptchaEncryptedTokenRequest build() {
      return new GetCaptchaEncryptedTokenRequest(id, token, type, zone_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetCaptchaEncryptedTokenRequest extends ProtoAdapter<GetCaptchaEncryptedTokenRequest> {
    ProtoAdapter_GetCaptchaEncryptedTokenRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetCaptchaEncryptedTokenRequest.class);
    }

    @Override
    public int encodedSize(GetCaptchaEncryptedTokenRequest value) {
      // Each non-null string costs one tag byte, a varint length and its UTF-8 bytes. For example,
      // id "ab" and zone_id "" give 4 + 2 = 6 bytes.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.token) : 0)
          + (value.type != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.type) : 0)
          + (value.zone_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.zone_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetCaptchaEncryptedTokenRequest value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token);
      if (value.type != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.type);
      if (value.zone_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.zone_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetCaptchaEncryptedTokenRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This local token is the reader's nesting token for endMessage, not the message's token
      // field, which is set through builder.token.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.token = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.type = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.zone_id = ProtoAdapter.STRING.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unrecognised tags are stored with their wire encoding so encode can write them back
            // unchanged.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetCaptchaEncryptedTokenRequest redact(GetCaptchaEncryptedTokenRequest value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; id, token, type and zone_id pass through redaction
      // unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
