/*
 * Immutable protobuf request carrying a url and an is_follow flag, with a Builder to assemble it
 * and a nested adapter that encodes and decodes it. Decoding fills a Builder tag by tag and then
 * builds. Unrecognised tags are carried along as unknown fields so they are written out again on
 * encode.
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

public final class ChangeFollowStateRequest extends Message<ChangeFollowStateRequest, ChangeFollowStateRequest.Builder> {
  public static final ProtoAdapter<ChangeFollowStateRequest> ADAPTER = new ProtoAdapter_ChangeFollowStateRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_URL = "";

  /**
   * Documents the proto default only; an is_follow that was never set or never sent stays null
   * rather than false.
   */
  public static final Boolean DEFAULT_IS_FOLLOW = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_follow;

  public ChangeFollowStateRequest(String url, Boolean is_follow) {
    this(url, is_follow, ByteString.EMPTY);
  }

  /**
   * The unknown-field bytes are handed to the base class, which makes them available through
   * unknownFields for equals, hashCode and encode.
   */
  public ChangeFollowStateRequest(String url, Boolean is_follow, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.url = url;
    this.is_follow = is_follow;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.url = url;
    builder.is_follow = is_follow;
    // Copying the unknown fields means a message rebuilt from this builder still re-encodes them,
    // unless the caller clears them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChangeFollowStateRequest)) return false;
    ChangeFollowStateRequest o = (ChangeFollowStateRequest) other;
    // Unknown fields are compared first, then url and is_follow, with Internal.equals treating two
    // nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(url, o.url)
        && Internal.equals(is_follow, o.is_follow);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash starts from the unknown fields and takes each declared field in order as result *
      // 37 plus its hash, null counting as 0, and is cached once nonzero.
      result = unknownFields().hashCode();
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (is_follow != null ? is_follow.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (url != null) builder.append(", url=").append(url);
    if (is_follow != null) builder.append(", is_follow=").append(is_follow);
    // The leading ", " of the first appended part is replaced by the prefix, so is_follow true
    // alone prints ChangeFollowStateRequest{is_follow=true}.
    return builder.replace(0, 2, "ChangeFollowStateRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ChangeFollowStateRequest, Builder> {
    public String url;

    public Boolean is_follow;

    public Builder() {
    }

    @Override
    public ChangeFollowStateRequest build() {
      return new ChangeFollowStateRequest(url, is_follow, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ChangeFollowStateRequest extends ProtoAdapter<ChangeFollowStateRequest> {
    ProtoAdapter_ChangeFollowStateRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ChangeFollowStateRequest.class);
    }

    @Override
    public int encodedSize(ChangeFollowStateRequest value) {
      // Sums what encode writes: url "abc" takes one key byte, one length byte and three content
      // bytes, and is_follow true takes one key byte and one value byte, 7 bytes in all.
      return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0)
          + (value.is_follow != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_follow) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChangeFollowStateRequest value) throws IOException {
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      if (value.is_follow != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_follow);
      // Unknown fields are appended after the known ones exactly as they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChangeFollowStateRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of the message; a repeated tag replaces the
      // earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.url = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.is_follow = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Tags other than 1 and 2 are read by their raw wire encoding and saved as unknown
            // fields instead of being dropped.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ChangeFollowStateRequest redact(ChangeFollowStateRequest value) {
      Builder builder = value.newBuilder();
      // Redaction keeps url and is_follow and removes only the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
