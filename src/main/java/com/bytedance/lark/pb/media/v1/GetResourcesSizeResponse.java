/*
 * Wire protocol buffer message carrying one optional float, size_m, on tag 1, plus unrecognised
 * wire fields. A null size_m stands for an absent field and is skipped by encodedSize, encode and
 * toString, whereas any non-null value, 0.0f included, is written out. Decode fills a Builder and
 * build pairs its size_m with the unknown bytes; newBuilder copies both back for editing.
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

import okio.ByteString;

/**
 * Size of the stored resources in megabytes.
 */
public final class GetResourcesSizeResponse extends Message<GetResourcesSizeResponse, GetResourcesSizeResponse.Builder> {
  public static final ProtoAdapter<GetResourcesSizeResponse> ADAPTER = new ProtoAdapter_GetResourcesSizeResponse();

  private static final long serialVersionUID = 0L;

  public static final Float DEFAULT_SIZE_M = 0.0f;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float size_m;

  public GetResourcesSizeResponse(Float size_m) {
    this(size_m, ByteString.EMPTY);
  }

  public GetResourcesSizeResponse(Float size_m, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Kept as given; null is accepted and means unset.
    this.size_m = size_m;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.size_m = size_m;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetResourcesSizeResponse)) return false;
    GetResourcesSizeResponse o = (GetResourcesSizeResponse) other;
    // Internal.equals lets two nulls match; Float.equals then treats NaN as equal to NaN but 0.0f
    // as different from -0.0f.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(size_m, o.size_m);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // An unset size contributes 0, giving h*37 + 0.
      result = result * 37 + (size_m != null ? size_m.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Example: a size of 1.5 prints as GetResourcesSizeResponse{size_m=1.5}; null prints
    // GetResourcesSizeResponse{}.
    if (size_m != null) builder.append(", size_m=").append(size_m);
    return builder.replace(0, 2, "GetResourcesSizeResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetResourcesSizeResponse, Builder> {
    public Float size_m;

    public Builder() {
    }

    @Override
    public GetResourcesSizeResponse build() {
      return new GetResourcesSizeResponse(size_m, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetResourcesSizeResponse extends ProtoAdapter<GetResourcesSizeResponse> {
    ProtoAdapter_GetResourcesSizeResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetResourcesSizeResponse.class);
    }

    @Override
    public int encodedSize(GetResourcesSizeResponse value) {
      // A float is fixed32, so a set size costs 1 tag byte plus 4 value bytes, 5 in all, and null
      // costs 0.
      return (value.size_m != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.size_m) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetResourcesSizeResponse value) throws IOException {
      // The null check is what makes the field optional on the wire; it must match the one in
      // encodedSize.
      if (value.size_m != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.size_m);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetResourcesSizeResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 occurs more than once, each read overwrites the previous one, so the last
          // value wins.
          case 1: builder.size_m = ProtoAdapter.FLOAT.decode(reader); break;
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
    public GetResourcesSizeResponse redact(GetResourcesSizeResponse value) {
      Builder builder = value.newBuilder();
      // size_m is kept; only the unknown fields are cleared.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
