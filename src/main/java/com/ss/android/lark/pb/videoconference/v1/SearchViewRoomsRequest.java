/*
 * Describes a meeting-room search request as a Wire protobuf message. It has a required keyword,
 * an optional page size and an optional flag for including rooms with no available resources.
 * Callers fill a Builder and call build(), which rejects a missing keyword. The adapter always
 * encodes the keyword, encodes the two optional fields only when non-null, and then writes any
 * unknown fields. Decoding starts from "", 50 and false, so fields absent from the bytes come out
 * as those values rather than null.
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

/** 根据关键字筛选会议室*/
public final class SearchViewRoomsRequest extends Message<SearchViewRoomsRequest, SearchViewRoomsRequest.Builder> {
  public static final String DEFAULT_KEYWORD = "";

  public static final ProtoAdapter<SearchViewRoomsRequest> ADAPTER = new ProtoAdapter_SearchViewRoomsRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Default page size. Decode applies the same 50 when tag 2 is absent, but a request built in
   * code without setCount keeps count null and sends no tag 2.
   */
  public static final Integer DEFAULT_COUNT = 50;

  public static final Boolean DEFAULT_NEED_DISABLED_RESOURCE = false;

  /** 搜索关键字*/
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String keyword;

  /** 一页查询个数*/
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer count;

  /** 是否需要返回无可用资源的会议室*/
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean need_disabled_resource;

  public SearchViewRoomsRequest(String keyword, Integer count, Boolean need_disabled_resource) {
    this(keyword, count, need_disabled_resource, ByteString.EMPTY);
  }

  public SearchViewRoomsRequest(String keyword, Integer count, Boolean need_disabled_resource, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.keyword = keyword;
    this.count = count;
    this.need_disabled_resource = need_disabled_resource;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.keyword = keyword;
    builder.count = count;
    builder.needDisabledResource = need_disabled_resource;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchViewRoomsRequest)) return false;
    SearchViewRoomsRequest o = (SearchViewRoomsRequest) other;
    // Optional fields are compared with Internal.equals, so two nulls count as equal. keyword is
    // dereferenced directly because the builder requires it.
    return unknownFields().equals(o.unknownFields())
        && keyword.equals(o.keyword)
        && Internal.equals(count, o.count)
        && Internal.equals(need_disabled_resource, o.need_disabled_resource);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + keyword.hashCode();
      // A null optional field contributes 0 to the combined hash, so an unset count hashes the
      // same way each time.
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (need_disabled_resource != null ? need_disabled_resource.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", keyword=").append(keyword);
    // Optional fields appear only when set. The keyword is always printed, so the leading ", "
    // replaced below is always present.
    if (count != null) builder.append(", count=").append(count);
    if (need_disabled_resource != null) builder.append(", need_disabled_resource=").append(need_disabled_resource);
    return builder.replace(0, 2, "SearchViewRoomsRequest{").append('}').toString();
  }

  public static final class ProtoAdapter_SearchViewRoomsRequest extends ProtoAdapter<SearchViewRoomsRequest> {
    ProtoAdapter_SearchViewRoomsRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchViewRoomsRequest.class);
    }

    @Override
    public int encodedSize(SearchViewRoomsRequest value) {
      // The keyword is always counted, even when empty. Each optional field adds its tag and value
      // size only when non-null, mirroring encode.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.keyword)
          + (value.count != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.count) : 0)
          + (value.need_disabled_resource != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.need_disabled_resource) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchViewRoomsRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.keyword);
      if (value.count != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.count);
      }
      if (value.need_disabled_resource != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.need_disabled_resource);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchViewRoomsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Defaults are set before reading, so any missing field ends up as "", 50 or false. For
      // example, bytes holding only keyword "a" decode to keyword "a", count 50 and
      // need_disabled_resource false.
      builder.setKeyword("");
      builder.setCount(50);
      builder.setNeedDisabledResource(false);
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.setKeyword(ProtoAdapter.STRING.decode(reader)); break;
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 2: builder.setCount(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.setNeedDisabledResource(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.buildViewRoomsRequest();
    }

    @Override
    public SearchViewRoomsRequest redact(SearchViewRoomsRequest value) {
      Builder builder = value.newBuilder();
      // No field is marked for redaction, so redacting only strips the unknown fields.
      builder.clearUnknownFields();
      return builder.buildViewRoomsRequest();
    }
  }

  public static final class Builder extends Message.Builder<SearchViewRoomsRequest, Builder> {
    public String keyword;

    public Integer count;

    public Boolean needDisabledResource;

    @Override
    public SearchViewRoomsRequest build() {
      return buildViewRoomsRequest();
    }

    /** 搜索关键字*/
    public Builder setKeyword(String keyword) {
      this.keyword = keyword;
      return this;
    }

    /** 一页查询个数*/
    public Builder setCount(Integer count) {
      this.count = count;
      return this;
    }

    /** 是否需要返回无可用资源的会议室*/
    public Builder setNeedDisabledResource(Boolean needDisabledResource) {
      this.needDisabledResource = needDisabledResource;
      return this;
    }

    public SearchViewRoomsRequest buildViewRoomsRequest() {
      // Only keyword is checked. count and needDisabledResource may stay null, and are then left
      // out when encoding.
      if (keyword == null) {
        throw Internal.missingRequiredFields(keyword, "keyword");
      }
      return new SearchViewRoomsRequest(keyword, count, needDisabledResource, super.buildUnknownFields());
    }
  }
}
