/*
 * Carries three optional strings, customized_data, url and share_id, and converts them to and from
 * protobuf bytes through ProtoAdapter_FollowAction. A caller fills a Builder, either a new one or
 * one from newBuilder on an existing message, and calls build. decode fills a Builder tag by tag
 * in the same way. encodedSize and encode skip exactly the same null fields, so a length prefix
 * taken from encodedSize matches the bytes encode writes. Unrecognized tags are kept and written
 * back after the known fields.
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
 * One action on a followed document.
 */
public final class FollowAction extends Message<FollowAction, FollowAction.Builder> {
  public static final ProtoAdapter<FollowAction> ADAPTER = new ProtoAdapter_FollowAction();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CUSTOMIZED_DATA = "";

  public static final String DEFAULT_URL = "";

  public static final String DEFAULT_SHARE_ID = "";

  /**
   * Tag 1; null means absent and is skipped by encode, encodedSize, hashCode and toString.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String customized_data;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String share_id;

  public FollowAction(String customized_data, String url, String share_id) {
    this(customized_data, url, share_id, ByteString.EMPTY);
  }

  public FollowAction(String customized_data, String url, String share_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.customized_data = customized_data;
    this.url = url;
    this.share_id = share_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.customized_data = customized_data;
    builder.url = url;
    builder.share_id = share_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FollowAction)) return false;
    FollowAction o = (FollowAction) other;
    // Unknown fields must match too, so two decodes of inputs that differ only in unrecognized
    // tags compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(customized_data, o.customized_data)
        && Internal.equals(url, o.url)
        && Internal.equals(share_id, o.share_id);
  }

  @Override
  public int hashCode() {
    // A hash of 0 means not yet cached, so a message whose real hash is 0 recomputes it on every
    // call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields are folded in with a factor of 37 in declaration order, so swapping the url and
      // share_id values normally changes the hash.
      result = result * 37 + (customized_data != null ? customized_data.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (share_id != null ? share_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (customized_data != null) builder.append(", customized_data=").append(customized_data);
    if (url != null) builder.append(", url=").append(url);
    if (share_id != null) builder.append(", share_id=").append(share_id);
    // replace(0, 2, ...) overwrites the leading ", " of the first present field; with all fields
    // null it inserts the prefix into the empty builder and gives "FollowAction{}".
    return builder.replace(0, 2, "FollowAction{").append('}').toString();
  }

  /**
   * Fields are public and set directly; build takes whatever they hold at that moment, nulls
   * included, plus any collected unknown fields.
   */
  public static final class Builder extends Message.Builder<FollowAction, Builder> {
    public String customized_data;

    public String url;

    public String share_id;

    public Builder() {
    }

    @Override
    public FollowAction build() {
      return new FollowAction(customized_data, url, share_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_FollowAction extends ProtoAdapter<FollowAction> {
    ProtoAdapter_FollowAction() {
      super(FieldEncoding.LENGTH_DELIMITED, FollowAction.class);
    }

    @Override
    public int encodedSize(FollowAction value) {
      // Worked size: with only url = "ab", the key (2 << 3) | 2 = 18 takes one byte, the length
      // one byte and the UTF-8 data two bytes, 4 bytes in all.
      return (value.customized_data != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.customized_data) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.url) : 0)
          + (value.share_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.share_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FollowAction value) throws IOException {
      if (value.customized_data != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.customized_data);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url);
      if (value.share_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.share_id);
      // Unknown fields are written last, whatever their tag numbers.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FollowAction decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each known tag assigns its Builder field, so if a tag appears twice in the input the later
      // value replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.customized_data = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.url = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.share_id = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // The wire type is peeked first so the raw adapter consumes exactly that field's bytes
            // and the loop stays aligned on the next tag.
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
    public FollowAction redact(FollowAction value) {
      // Only unknown fields are dropped; the three strings are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
