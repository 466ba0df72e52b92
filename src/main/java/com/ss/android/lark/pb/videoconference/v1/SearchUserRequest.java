/*
 * Wraps a single required search_key string (tag 1) as a Wire protobuf message. The nested adapter
 * writes it with any preserved unknown bytes. On decode it presets the Builder to "", so input
 * without tag 1 still builds. The Builder keeps the value in a field named searchKey, which
 * newBuilder copies into and the build step checks against null.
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

public final class SearchUserRequest extends Message<SearchUserRequest, SearchUserRequest.Builder> {
  public static final ProtoAdapter<SearchUserRequest> ADAPTER = new ProtoAdapter_SearchUserRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_SEARCH_KEY = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String search_key;

  public SearchUserRequest(String search_key) {
    this(search_key, ByteString.EMPTY);
  }

  public SearchUserRequest(String search_key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.search_key = search_key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The Builder names its field searchKey while the message uses search_key, so copying has to
    // map between the two names.
    builder.searchKey = search_key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchUserRequest)) return false;
    SearchUserRequest o = (SearchUserRequest) other;
    return unknownFields().equals(o.unknownFields())
        && search_key.equals(o.search_key);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + search_key.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", search_key=").append(search_key);
    // With search_key "bob" the text is "SearchUserRequest{search_key=bob}", after the leading ",
    // " is replaced by the class prefix.
    return builder.replace(0, 2, "SearchUserRequest{").append('}').toString();
  }

  public static final class ProtoAdapter_SearchUserRequest extends ProtoAdapter<SearchUserRequest> {
    ProtoAdapter_SearchUserRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchUserRequest.class);
    }

    @Override
    public int encodedSize(SearchUserRequest value) {
      // For search_key "ab" this is one key byte, one length byte and two data bytes, 4 in total,
      // plus the unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.search_key)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchUserRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.search_key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchUserRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // An absent tag 1 leaves this empty string, so the null check in buildSearchUserRequest does
      // not fire on decode.
      builder.setSearchKey("");
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A repeated tag 1 overwrites the earlier value, so the last one read wins.
            builder.setSearchKey(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            break;
          }
        }
      }
      reader.endMessage(token);
      return builder.buildSearchUserRequest();
    }

    @Override
    public SearchUserRequest redact(SearchUserRequest value) {
      // Redaction keeps search_key and removes only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.buildSearchUserRequest();
    }
  }

  public static final class Builder extends Message.Builder<SearchUserRequest, Builder> {
    public String searchKey;

    public Builder() {
    }

    /**
     * 搜索key
     */
    public Builder setSearchKey(String search_key) {
      this.searchKey = search_key;
      return this;
    }

    public SearchUserRequest buildSearchUserRequest() {
      if (searchKey == null) {
        // The error reports the wire name "search_key" even though the Builder field is searchKey.
        throw Internal.missingRequiredFields(new Object[]{searchKey, "search_key"});
      }
      return new SearchUserRequest(searchKey, super.buildUnknownFields());
    }

    @Override
    public SearchUserRequest build() {
      return buildSearchUserRequest();
    }
  }
}
