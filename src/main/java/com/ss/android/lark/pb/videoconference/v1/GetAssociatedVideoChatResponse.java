/*
 * Holds one optional string, topic, as an immutable Wire protobuf message under tag 1, and the
 * nested adapter converts it to and from bytes. Decoding fills a Builder field by field, then
 * build() makes the message; newBuilder() goes the other way so a changed copy can be made. Tags
 * other than 1 are kept as unknown fields, so they survive a decode and re-encode and count in
 * equals and hashCode.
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
 * Meeting associated with an id; only its topic is read.
 */
public final class GetAssociatedVideoChatResponse extends Message<GetAssociatedVideoChatResponse, GetAssociatedVideoChatResponse.Builder> {
  public static final ProtoAdapter<GetAssociatedVideoChatResponse> ADAPTER = new ProtoAdapter_GetAssociatedVideoChatResponse();

  private static final long serialVersionUID = 0L;

  /**
   * DEFAULT_TOPIC is not applied by this class: when tag 1 is absent, decode leaves topic null,
   * and encode writes nothing for null.
   */
  public static final String DEFAULT_TOPIC = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String topic;

  public GetAssociatedVideoChatResponse(String topic) {
    this(topic, ByteString.EMPTY);
  }

  public GetAssociatedVideoChatResponse(String topic, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.topic = topic;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.topic = topic;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetAssociatedVideoChatResponse)) return false;
    GetAssociatedVideoChatResponse o = (GetAssociatedVideoChatResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(topic, o.topic);
  }

  @Override
  public int hashCode() {
    // hashCode is the cached value inherited from Message, and 0 means not computed yet, so a
    // message whose hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (topic != null ? topic.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (topic != null) builder.append(", topic=").append(topic);
    // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps the first
    // of those for the class name and brace. With topic "a" the result is
    // GetAssociatedVideoChatResponse{topic=a}; with topic null the empty builder gives
    // GetAssociatedVideoChatResponse{}.
    return builder.replace(0, 2, "GetAssociatedVideoChatResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetAssociatedVideoChatResponse, Builder> {
    public String topic;

    public Builder() {
    }

    @Override
    public GetAssociatedVideoChatResponse build() {
      return new GetAssociatedVideoChatResponse(topic, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetAssociatedVideoChatResponse extends ProtoAdapter<GetAssociatedVideoChatResponse> {
    ProtoAdapter_GetAssociatedVideoChatResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetAssociatedVideoChatResponse.class);
    }

    @Override
    public int encodedSize(GetAssociatedVideoChatResponse value) {
      // Must agree byte for byte with encode. For topic "abc" this is 1 tag byte plus 1 length
      // byte plus 3 bytes, so 5, plus the size of any unknown fields.
      return (value.topic != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.topic) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetAssociatedVideoChatResponse value) throws IOException {
      if (value.topic != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.topic);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetAssociatedVideoChatResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.topic = ProtoAdapter.STRING.decode(reader); break;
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
    public GetAssociatedVideoChatResponse redact(GetAssociatedVideoChatResponse value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
