/*
 * Holds a map from string keys to string URLs as a Wire protobuf message and converts it to and
 * from its wire form. The nested adapter writes the map under tag 1 followed by any retained
 * unknown bytes. It decodes by merging every tag-1 entry into a Builder and keeping other tags as
 * unknown fields. Instances are immutable, so changes go through newBuilder and then build or
 * buildResponse, which give the same result.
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

public final class StitchAvatarUrlsResponse extends Message<StitchAvatarUrlsResponse, StitchAvatarUrlsResponse.Builder> {
  public static final ProtoAdapter<StitchAvatarUrlsResponse> ADAPTER = new ProtoAdapter_StitchAvatarUrlsResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Map field with tag 1 whose keys and values are both protobuf strings; an empty map writes no
   * entries and is left out of toString.
   */
  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> key2url;

  public StitchAvatarUrlsResponse(Map<String, String> key2url) {
    this(key2url, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags this class does not declare, so they survive a
   * decode and encode round trip; the map is stored as an immutable copy.
   */
  public StitchAvatarUrlsResponse(Map<String, String> key2url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.key2url = Internal.immutableCopyOf("key2url", key2url);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable map, so edits made through the builder leave this message
    // unchanged.
    builder.key2url = Internal.copyOf("key2url", key2url);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StitchAvatarUrlsResponse)) return false;
    StitchAvatarUrlsResponse o = (StitchAvatarUrlsResponse) other;
    return unknownFields().equals(o.unknownFields())
        && key2url.equals(o.key2url);
  }

  @Override
  public int hashCode() {
    // The hashCode field is cached in Message, and 0 means not yet computed, so a hash that really
    // works out to 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + key2url.hashCode();

      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!key2url.isEmpty()) builder.append(", key2url=").append(key2url);
    // Every field is appended with a leading ", " and replace(0, 2, ...) swaps those two
    // characters for the class prefix; with an empty map the result is just
    // StitchAvatarUrlsResponse{}.
    return builder.replace(0, 2, "StitchAvatarUrlsResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StitchAvatarUrlsResponse, Builder> {
    public Map<String, String> key2url;

    public Builder() {
      key2url = Internal.newMutableMap();
    }

    public StitchAvatarUrlsResponse buildResponse() {
      return new StitchAvatarUrlsResponse(key2url, super.buildUnknownFields());
    }

    @Override
    public StitchAvatarUrlsResponse build() {
      return buildResponse();
    }
  }

  public static final class ProtoAdapter_StitchAvatarUrlsResponse extends ProtoAdapter<StitchAvatarUrlsResponse> {
    /**
     * Encodes the map as repeated entry messages, each holding one string key and one string
     * value.
     */
    private final ProtoAdapter<Map<String, String>> key2urlAdapter = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_StitchAvatarUrlsResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, StitchAvatarUrlsResponse.class);
    }

    @Override
    public int encodedSize(StitchAvatarUrlsResponse value) {
      // This must match what encode writes: the tagged map entries plus the unknown bytes copied
      // verbatim.
      return key2urlAdapter.encodedSizeWithTag(1, value.key2url)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StitchAvatarUrlsResponse value) throws IOException {
      key2urlAdapter.encodeWithTag(writer, 1, value.key2url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StitchAvatarUrlsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is needed by endMessage to close this message; nextTag returns
      // -1 at its end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // Each wire entry decodes to its own small map and putAll merges it, so a key that
          // appears twice keeps the later value.
          case 1: builder.key2url.putAll(key2urlAdapter.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.buildResponse();
    }

    @Override
    public StitchAvatarUrlsResponse redact(StitchAvatarUrlsResponse value) {
      Builder builder = value.newBuilder();
      // Redaction only drops unknown fields; key2url is kept because no field is marked as
      // redacted.
      builder.clearUnknownFields();
      return builder.buildResponse();
    }
  }
}
