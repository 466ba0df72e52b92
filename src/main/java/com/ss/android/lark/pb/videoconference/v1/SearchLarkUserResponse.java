/*
 * Holds a map from string keys to LarkUser values as protobuf map field 1 in a Wire message. On
 * the wire, each map entry is its own tag-1 record holding a key and a value. Decoding merges
 * those records into the Builder's map one at a time. The field is not required, so a payload with
 * no entries builds an empty map. Redaction redacts every LarkUser value and drops the unknown
 * bytes.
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
 * 搜索LARK用户
 **/
public final class SearchLarkUserResponse extends Message<SearchLarkUserResponse, SearchLarkUserResponse.Builder> {
  public static final ProtoAdapter<SearchLarkUserResponse> ADAPTER = new ProtoAdapter_SearchLarkUserResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.LarkUser#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, LarkUser> users;

  public SearchLarkUserResponse(Map<String, LarkUser> users) {
    this(users, ByteString.EMPTY);
  }

  public SearchLarkUserResponse(Map<String, LarkUser> users, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.users = Internal.immutableCopyOf("users", users);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.users = Internal.copyOf("users", users);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchLarkUserResponse)) return false;
    SearchLarkUserResponse o = (SearchLarkUserResponse) other;
    return unknownFields().equals(o.unknownFields())
        && users.equals(o.users);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + users.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty maps are left out of the text, so an empty response prints as
    // "SearchLarkUserResponse{}". The replace on an empty builder then only inserts the prefix.
    if (!users.isEmpty()) builder.append(", users=").append(users);
    return builder.replace(0, 2, "SearchLarkUserResponse{").append('}').toString();
  }

  public static final class ProtoAdapter_SearchLarkUserResponse extends ProtoAdapter<SearchLarkUserResponse> {
    /**
     * The map adapter turns each entry into a separate length-delimited record with the key as
     * field 1 and the LarkUser as field 2, following protobuf map encoding.
     */
    private final ProtoAdapter<Map<String, LarkUser>> users =  ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, LarkUser.ADAPTER);

    ProtoAdapter_SearchLarkUserResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchLarkUserResponse.class);
    }

    @Override
    public int encodedSize(SearchLarkUserResponse value) {
      // Sums the tag-1 records for every entry and the unknown bytes, which must match what encode
      // writes.
      return users.encodedSizeWithTag(1, value.users)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchLarkUserResponse value) throws IOException {
      users.encodeWithTag(writer, 1, value.users);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchLarkUserResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // Each tag-1 record decodes to a one-entry map. putAll accumulates them, so a key
            // repeated in the input keeps the value read last.
            builder.users.putAll(users.decode(reader));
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
      return builder.buildSearchLarkUserResponse();
    }

    @Override
    public SearchLarkUserResponse redact(SearchLarkUserResponse value) {
      Builder builder = value.newBuilder();
      // Each LarkUser value is replaced with its adapter's redacted form before the unknown fields
      // are cleared.
      Internal.redactElements(builder.users, LarkUser.ADAPTER);
      builder.clearUnknownFields();
      return builder.buildSearchLarkUserResponse();
    }
  }

  public static final class Builder extends Message.Builder<SearchLarkUserResponse, Builder> {
    public Map<String, LarkUser> users;

    public Builder() {
      // Starting with an empty mutable map lets decode call putAll directly and makes a Builder
      // with no entries build an empty map.
      users = Internal.newMutableMap();
    }

    public SearchLarkUserResponse buildSearchLarkUserResponse() {
      return new SearchLarkUserResponse(users, super.buildUnknownFields());
    }

    @Override
    public SearchLarkUserResponse build() {
      return buildSearchLarkUserResponse();
    }
  }
}
