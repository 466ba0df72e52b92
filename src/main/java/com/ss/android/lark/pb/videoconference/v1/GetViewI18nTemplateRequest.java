/*
 * Holds an ordered list of string keys under repeated tag 1 and converts it to and from protobuf
 * bytes. A Builder gathers the keys, either one by one during decode or all at once through
 * setKeys. build() then freezes them into an immutable list in the message, and newBuilder gives
 * back a mutable copy for editing. Unknown tags are kept as raw bytes so re-encoding reproduces
 * them.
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
import java.util.List;

import okio.ByteString;

public final class GetViewI18nTemplateRequest extends Message<GetViewI18nTemplateRequest, GetViewI18nTemplateRequest.Builder> {
  public static final ProtoAdapter<GetViewI18nTemplateRequest> ADAPTER = new ProtoAdapter_GetViewI18nTemplateRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> keys;

  public GetViewI18nTemplateRequest(List<String> keys) {
    this(keys, ByteString.EMPTY);
  }

  public GetViewI18nTemplateRequest(List<String> keys, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copies into an immutable list, so the caller's list and the builder's list can change
    // afterwards without affecting this message.
    this.keys = Internal.immutableCopyOf("keys", keys);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy for the builder, so changing it leaves this message's list untouched.
    builder.keys = Internal.copyOf("keys", keys);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetViewI18nTemplateRequest)) return false;
    GetViewI18nTemplateRequest o = (GetViewI18nTemplateRequest) other;
    // List equality is order-sensitive, so ["a","b"] and ["b","a"] are different requests.
    return unknownFields().equals(o.unknownFields())
        && keys.equals(o.keys);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + keys.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!keys.isEmpty()) builder.append(", keys=").append(keys);
    return builder.replace(0, 2, "GetViewI18nTemplateRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetViewI18nTemplateRequest, Builder> {
    public List<String> keys;

    public Builder() {
      keys = Internal.newMutableList();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller makes before
     * build() appear in the built message. After build() the message holds its own copy. Null
     * elements are rejected up front.
     */
    public Builder setKeys(List<String> keys) {
      Internal.checkElementsNotNull(keys);
      this.keys = keys;
      return this;
    }

    @Override
    public GetViewI18nTemplateRequest build() {
      return new GetViewI18nTemplateRequest(keys, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetViewI18nTemplateRequest extends ProtoAdapter<GetViewI18nTemplateRequest> {
    ProtoAdapter_GetViewI18nTemplateRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetViewI18nTemplateRequest.class);
    }

    @Override
    public int encodedSize(GetViewI18nTemplateRequest value) {
      // Each key is a separate tag-1 record made of a tag, a length and the UTF-8 bytes. For
      // example, the key "ab" costs 1 + 1 + 2 = 4 bytes, and an empty list costs 0.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.keys)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetViewI18nTemplateRequest value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.keys);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetViewI18nTemplateRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // One string is appended per record, so the keys keep their wire order and duplicates
          // are kept.
          case 1: builder.keys.add(ProtoAdapter.STRING.decode(reader)); break;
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
    public GetViewI18nTemplateRequest redact(GetViewI18nTemplateRequest value) {
      Builder builder = value.newBuilder();
      // The key list is kept; only the unknown bytes are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
