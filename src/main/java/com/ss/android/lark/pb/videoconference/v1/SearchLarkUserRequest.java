/*
 * Carries a required query string (tag 1) and a required int32 count (tag 2) as a Wire protobuf
 * message. The adapter encodes both fields followed by any preserved unknown bytes. On decode it
 * presets the Builder to "" and 50, so a payload missing either field still builds. The Builder's
 * build step rejects null for either field, and decode relies on those presets to get past that
 * check.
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

/**
 * 搜索LARK用户
 **/
public final class SearchLarkUserRequest extends Message<SearchLarkUserRequest, SearchLarkUserRequest.Builder> {
  public static final ProtoAdapter<SearchLarkUserRequest> ADAPTER = new ProtoAdapter_SearchLarkUserRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_QUERY = "";

  /**
   * The decode method presets the literals "" and 50 rather than reading DEFAULT_QUERY and
   * DEFAULT_COUNT, so changing a default means editing both places.
   */
  public static final Integer DEFAULT_COUNT = 50;

  /**
   * 搜索query
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String query;

  /**
   * 总数
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer count;

  public SearchLarkUserRequest(String query, Integer count) {
    this(query, count, ByteString.EMPTY);
  }

  public SearchLarkUserRequest(String query, Integer count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.query = query;
    this.count = count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.query = query;
    builder.count = count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchLarkUserRequest)) return false;
    SearchLarkUserRequest o = (SearchLarkUserRequest) other;
    // Both fields are dereferenced without a null check, which relies on instances built through
    // the Builder, where null is rejected.
    return unknownFields().equals(o.unknownFields())
        && query.equals(o.query)
        && count.equals(o.count);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The fields are folded in declaration order with multiplier 37, so swapping their order
      // changes every cached hash.
      result = result * 37 + query.hashCode();
      result = result * 37 + count.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", query=").append(query);
    builder.append(", count=").append(count);
    return builder.replace(0, 2, "SearchLarkUserRequest{").append('}').toString();
  }

  public static final class ProtoAdapter_SearchLarkUserRequest extends ProtoAdapter<SearchLarkUserRequest> {
    ProtoAdapter_SearchLarkUserRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchLarkUserRequest.class);
    }

    @Override
    public int encodedSize(SearchLarkUserRequest value) {
      // Example: query "abc" takes one key byte, one length byte and three data bytes (5), and
      // count 50 takes one key byte and one varint byte (2), so 7 bytes plus the unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.query)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.count)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchLarkUserRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.query);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchLarkUserRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // These presets are what decoding yields when tags 1 or 2 are absent. A field that appears
      // twice keeps its last value, because each setter overwrites.
      builder.setQuery("");
      builder.setCount(50);
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.setQuery(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            builder.setCount(ProtoAdapter.INT32.decode(reader));
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Fields with unknown tags are kept as raw values so a decode and re-encode round trip
            // does not lose them.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            break;
          }
        }
      }
      reader.endMessage(token);
      return builder.buildSearchLarkUserRequest();
    }

    @Override
    public SearchLarkUserRequest redact(SearchLarkUserRequest value) {
      // Only unknown fields are cleared; the query text and count are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.buildSearchLarkUserRequest();
    }
  }

  public static final class Builder extends Message.Builder<SearchLarkUserRequest, Builder> {
    public String query;

    public Integer count;

    public Builder() {
    }

    /**
     * 搜索query
     */
    public Builder setQuery(String query) {
      this.query = query;
      return this;
    }

    /**
     * 总数
     */
    public Builder setCount(Integer count) {
      this.count = count;
      return this;
    }

    public SearchLarkUserRequest buildSearchLarkUserRequest() {
      if (query == null
          || count == null) {
        // Lists value and name pairs so the thrown error names whichever of query or count is
        // null.
        throw Internal.missingRequiredFields(new Object[]{query, "query", count, "count"});
      }
      return new SearchLarkUserRequest(query, count, super.buildUnknownFields());
    }

    @Override
    public SearchLarkUserRequest build() {
      return buildSearchLarkUserRequest();
    }
  }
}
