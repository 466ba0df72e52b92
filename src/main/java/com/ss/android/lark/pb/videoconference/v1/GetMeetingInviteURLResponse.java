/*
 * Carries one required string, url, between protobuf bytes and a Java object. The nested adapter
 * encodes url as tag 1 and appends any unknown fields verbatim. Decoding reads into a Builder
 * whose url starts as "", and build() rejects only a null url. equals, hashCode and toString all
 * combine url with the retained unknown bytes, and the hash is cached after its first computation.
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

public final class GetMeetingInviteURLResponse extends Message<GetMeetingInviteURLResponse, GetMeetingInviteURLResponse.Builder> {
  public static final ProtoAdapter<GetMeetingInviteURLResponse> ADAPTER = new ProtoAdapter_GetMeetingInviteURLResponse();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String url;

  public GetMeetingInviteURLResponse(String url) {
    this(url, ByteString.EMPTY);
  }

  /**
   * url is stored as given, and equals and hashCode later dereference it, so a caller must not
   * pass null here.
   */
  public GetMeetingInviteURLResponse(String url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.url = url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.url = url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetMeetingInviteURLResponse)) return false;
    GetMeetingInviteURLResponse o = (GetMeetingInviteURLResponse) other;
    // Two responses are equal only when both url and the raw unknown bytes match, so identical
    // urls with different unknown fields still compare unequal.
    return unknownFields().equals(o.unknownFields())
        && url.equals(o.url);
  }

  @Override
  public int hashCode() {
    // A computed hash is kept in the inherited field; a result that happens to be 0 is simply
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + url.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Example: url "a" gives ", url=a", and after the first two characters are replaced the output
    // is GetMeetingInviteURLResponse{url=a}.
    builder.append(", url=").append(url);
    return builder.replace(0, 2, "GetMeetingInviteURLResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetMeetingInviteURLResponse, Builder> {
    public String url;

    public Builder() {
    }

    public Builder setUrl(String url) {
      this.url = url;
      return this;
    }

    @Override
    public GetMeetingInviteURLResponse build() {
      // The required url is enforced only at this point; setUrl accepts null without complaint.
      if (url == null) {
        throw Internal.missingRequiredFields(url, "url");
      }
      return new GetMeetingInviteURLResponse(url, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetMeetingInviteURLResponse extends ProtoAdapter<GetMeetingInviteURLResponse> {
    ProtoAdapter_GetMeetingInviteURLResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetMeetingInviteURLResponse.class);
    }

    @Override
    public int encodedSize(GetMeetingInviteURLResponse value) {
      // The size equals the bytes that encode writes: the tagged url followed by the unknown
      // fields.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.url)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetMeetingInviteURLResponse value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMeetingInviteURLResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The "" default means an encoded response with no url decodes to an empty url rather than
      // failing the required check.
      builder.url = "";
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.url = ProtoAdapter.STRING.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any tag other than 1 is preserved with its wire encoding instead of being skipped.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetMeetingInviteURLResponse redact(GetMeetingInviteURLResponse value) {
      // No field here is marked for redaction, so only the unknown fields are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
