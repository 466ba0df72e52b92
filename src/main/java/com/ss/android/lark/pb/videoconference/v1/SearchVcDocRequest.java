/*
 * Carries the parameters of a document search as an immutable Wire protobuf message and converts
 * it to and from the protobuf wire format. A Builder collects query, room_id, offset, count and
 * types, and build() freezes the types list. ADAPTER encodes the five fields in tag order,
 * skipping nulls, and then writes any unknown fields kept from a decode. Decoding reads into a
 * fresh Builder, appends each tag 5 value to types and keeps tags it does not know.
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

/**
 * A search of the documents that can be shared in a meeting: hits offset..offset+count whose
 * titles match query ("" for the recent ones), of the given doc types (none: all types).
 */
public final class SearchVcDocRequest extends Message<SearchVcDocRequest, SearchVcDocRequest.Builder> {
  public static final ProtoAdapter<SearchVcDocRequest> ADAPTER = new ProtoAdapter_SearchVcDocRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_QUERY = "";

  public static final String DEFAULT_ROOM_ID = "";

  /**
   * Nothing here substitutes these for null, so an unset offset or count is simply not encoded.
   */
  public static final Integer DEFAULT_OFFSET = 0;

  public static final Integer DEFAULT_COUNT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String query;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer offset;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer count;

  /**
   * Declared REPEATED and not packed, so the adapter writes each type number as its own tag 5
   * varint record.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> types;

  public SearchVcDocRequest(String query, String room_id, Integer offset, Integer count, List<Integer> types) {
    this(query, room_id, offset, count, types, ByteString.EMPTY);
  }

  public SearchVcDocRequest(String query, String room_id, Integer offset, Integer count, List<Integer> types,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.query = query;
    this.room_id = room_id;
    this.offset = offset;
    this.count = count;
    // Only types is frozen into an immutable copy; the scalars are stored as given, nulls
    // included.
    this.types = Internal.immutableCopyOf("types", types);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.query = query;
    builder.room_id = room_id;
    builder.offset = offset;
    builder.count = count;
    // A mutable copy so builder edits leave this message's list alone.
    builder.types = Internal.copyOf("types", types);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchVcDocRequest)) return false;
    SearchVcDocRequest o = (SearchVcDocRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(query, o.query)
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(offset, o.offset)
        && Internal.equals(count, o.count)
        && types.equals(o.types);
  }

  @Override
  public int hashCode() {
    // Cached as in any Wire message; types adds List.hashCode, so types [1, 2] contributes
    // 31*(31*1+1)+2 = 994.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (query != null ? query.hashCode() : 0);
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (offset != null ? offset.hashCode() : 0);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + types.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (query != null) builder.append(", query=").append(query);
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (offset != null) builder.append(", offset=").append(offset);
    if (count != null) builder.append(", count=").append(count);
    // An empty types list is left out of the text, like a null scalar.
    if (!types.isEmpty()) builder.append(", types=").append(types);
    return builder.replace(0, 2, "SearchVcDocRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SearchVcDocRequest, Builder> {
    public String query;

    public String room_id;

    public Integer offset;

    public Integer count;

    public List<Integer> types;

    public Builder() {
      types = Internal.newMutableList();
    }

    @Override
    public SearchVcDocRequest build() {
      return new SearchVcDocRequest(query, room_id, offset, count, types, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SearchVcDocRequest extends ProtoAdapter<SearchVcDocRequest> {
    ProtoAdapter_SearchVcDocRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchVcDocRequest.class);
    }

    @Override
    public int encodedSize(SearchVcDocRequest value) {
      // Field 3 with offset 20 costs one key byte plus one varint byte, 2 in all; a negative INT32
      // is sign-extended and takes 10 payload bytes.
      return (value.query != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.query) : 0)
          + (value.room_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.room_id) : 0)
          + (value.offset != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.offset) : 0)
          + (value.count != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.count) : 0)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(5, value.types)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchVcDocRequest value) throws IOException {
      if (value.query != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.query);
      if (value.room_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_id);
      if (value.offset != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.offset);
      if (value.count != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.count);
      // One tag 5 record per element; an empty list writes nothing.
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 5, value.types);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchVcDocRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // beginMessage and endMessage bound the loop to this message's bytes; a repeated scalar tag
      // keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.query = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.room_id = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.offset = ProtoAdapter.INT32.decode(reader); break;
          case 4: builder.count = ProtoAdapter.INT32.decode(reader); break;
          case 5: builder.types.add(ProtoAdapter.INT32.decode(reader)); break;
          // Tags other than 1 to 5 are kept as unknown fields and written again by encode.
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
    public SearchVcDocRequest redact(SearchVcDocRequest value) {
      // No field is marked redacted, so only the unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
