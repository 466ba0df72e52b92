/*
 * Holds a map from string keys to string templates as protobuf map field 1 and converts it between
 * bytes and an immutable message. decode merges entries one at a time into a Builder's mutable
 * map, and build() freezes it. encode writes each entry, followed by any unknown bytes that were
 * kept. newBuilder returns a mutable copy, so a message can only be changed by building a new one.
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
import java.util.Map;

import okio.ByteString;

/**
 * Templates by key, with {{name}} placeholders.
 */
public final class GetViewI18nTemplateResponse extends Message<GetViewI18nTemplateResponse, GetViewI18nTemplateResponse.Builder> {
  public static final ProtoAdapter<GetViewI18nTemplateResponse> ADAPTER = new ProtoAdapter_GetViewI18nTemplateResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> templates;

  public GetViewI18nTemplateResponse(Map<String, String> templates) {
    this(templates, ByteString.EMPTY);
  }

  public GetViewI18nTemplateResponse(Map<String, String> templates, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Freezing the map here means later changes to the builder's map do not reach this message.
    this.templates = Internal.immutableCopyOf("templates", templates);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so edits made through the builder do not change this message.
    builder.templates = Internal.copyOf("templates", templates);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetViewI18nTemplateResponse)) return false;
    GetViewI18nTemplateResponse o = (GetViewI18nTemplateResponse) other;
    // Map equality ignores entry order but includes the unknown bytes, so identical maps with
    // different unknown fields are unequal.
    return unknownFields().equals(o.unknownFields())
        && templates.equals(o.templates);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + templates.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty map is left out, which gives just the name and braces.
    if (!templates.isEmpty()) builder.append(", templates=").append(templates);
    return builder.replace(0, 2, "GetViewI18nTemplateResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetViewI18nTemplateResponse, Builder> {
    /**
     * The field is public, so callers may fill it or replace it before build(). decode writes into
     * it directly.
     */
    public Map<String, String> templates;

    public Builder() {
      templates = Internal.newMutableMap();
    }

    @Override
    public GetViewI18nTemplateResponse build() {
      return new GetViewI18nTemplateResponse(templates, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetViewI18nTemplateResponse extends ProtoAdapter<GetViewI18nTemplateResponse> {
    /**
     * Each entry is a nested message with the key under tag 1 and the template under tag 2, both
     * strings.
     */
    private final ProtoAdapter<Map<String, String>> templatesAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_GetViewI18nTemplateResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetViewI18nTemplateResponse.class);
    }

    @Override
    public int encodedSize(GetViewI18nTemplateResponse value) {
      // For example, an entry "k" to "v" costs 1 + 1 + 6 = 8 bytes: the outer tag, the length,
      // then key and value fields of 3 bytes each.
      return templatesAdapter.encodedSizeWithTag(1, value.templates)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetViewI18nTemplateResponse value) throws IOException {
      templatesAdapter.encodeWithTag(writer, 1, value.templates);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetViewI18nTemplateResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // One entry arrives per tag-1 record and putAll merges it in, so a key seen again
          // replaces the earlier template.
          case 1: builder.templates.putAll(templatesAdapter.decode(reader)); break;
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
    public GetViewI18nTemplateResponse redact(GetViewI18nTemplateResponse value) {
      Builder builder = value.newBuilder();
      // The templates stay; only the unknown bytes are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
