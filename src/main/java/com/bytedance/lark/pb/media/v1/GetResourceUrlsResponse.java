/*
 * Wire protocol buffer message holding a list of strings, urls, on tag 1 alongside any
 * unrecognised wire fields. The adapter's decode appends each tag-1 string to the Builder's
 * mutable list, build copies that list into the message as an immutable list, and encode writes
 * the strings and then the unknown bytes. newBuilder returns a separate mutable copy of the list,
 * so a built message stays fixed while its Builder is edited.
 */
package com.bytedance.lark.pb.media.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class GetResourceUrlsResponse extends Message<GetResourceUrlsResponse, GetResourceUrlsResponse.Builder> {
  public static final ProtoAdapter<GetResourceUrlsResponse> ADAPTER = new ProtoAdapter_GetResourceUrlsResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Holds the strings in the order they were read; repeats are kept, and an empty list is what an
   * absent field decodes to.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> urls;

  public GetResourceUrlsResponse(List<String> urls) {
    this(urls, ByteString.EMPTY);
  }

  public GetResourceUrlsResponse(List<String> urls, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Immutable copy taken at construction, so the caller's list can change afterwards without
    // affecting this message.
    this.urls = Internal.immutableCopyOf("urls", urls);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.urls = Internal.copyOf("urls", urls);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetResourceUrlsResponse)) return false;
    GetResourceUrlsResponse o = (GetResourceUrlsResponse) other;
    return unknownFields().equals(o.unknownFields())
        && urls.equals(o.urls);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Example: h = unknownFields().hashCode(), then h*37 + urls.hashCode(); List hashing is
      // order-sensitive, so [a, b] and [b, a] usually hash differently and are never equal.
      result = result * 37 + urls.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // A non-empty list adds ", urls=[...]", and replace turns its leading ", " into the class
    // prefix: [x] prints as GetResourceUrlsResponse{urls=[x]}.
    if (!urls.isEmpty()) builder.append(", urls=").append(urls);
    return builder.replace(0, 2, "GetResourceUrlsResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetResourceUrlsResponse, Builder> {
    public List<String> urls;

    public Builder() {
      // Starts as an empty list so decode can append without a null check.
      urls = Internal.newMutableList();
    }

    @Override
    public GetResourceUrlsResponse build() {
      return new GetResourceUrlsResponse(urls, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetResourceUrlsResponse extends ProtoAdapter<GetResourceUrlsResponse> {
    ProtoAdapter_GetResourceUrlsResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetResourceUrlsResponse.class);
    }

    @Override
    public int encodedSize(GetResourceUrlsResponse value) {
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.urls)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetResourceUrlsResponse value) throws IOException {
      // Each string is written as its own tag-1 record; an empty list writes nothing.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.urls);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetResourceUrlsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.urls.add(ProtoAdapter.STRING.decode(reader)); break;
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
    public GetResourceUrlsResponse redact(GetResourceUrlsResponse value) {
      Builder builder = value.newBuilder();
      // urls is kept; redaction only removes unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
