/*
 * Holds the reply to a create-video-chat call as one optional VideoChatInfo and converts it to and
 * from protobuf bytes with Wire. A Builder collects the value and build makes an immutable
 * message. ProtoAdapter_CreateVideoChatResponse.decode fills a Builder from bytes, and encode
 * writes them back. The byte count encode writes must match encodedSize. Tags this class does not
 * know are kept as unknown fields, so a decode followed by an encode does not lose them.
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

public final class CreateVideoChatResponse extends Message<CreateVideoChatResponse, CreateVideoChatResponse.Builder> {
  /**
   * Single shared codec that the full constructor hands to the Message superclass.
   */
  public static final ProtoAdapter<CreateVideoChatResponse> ADAPTER = new ProtoAdapter_CreateVideoChatResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1; null means absent, and encodedSize, encode, hashCode and toString skip the field in
   * that case.
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.VideoChatInfo#ADAPTER"
  )
  public final VideoChatInfo video_chat_info;

  public CreateVideoChatResponse(VideoChatInfo video_chat_info) {
    this(video_chat_info, ByteString.EMPTY);
  }

  public CreateVideoChatResponse(VideoChatInfo video_chat_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.video_chat_info = video_chat_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.video_chat_info = video_chat_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CreateVideoChatResponse)) return false;
    CreateVideoChatResponse o = (CreateVideoChatResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(video_chat_info, o.video_chat_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose real hash is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Null adds 0, so with video_chat_info null the result is the unknown-fields hash times 37.
      result = result * 37 + (video_chat_info != null ? video_chat_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (video_chat_info != null) builder.append(", video_chat_info=").append(video_chat_info);
    // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps that for
    // the class prefix; with no field set the builder is empty, the prefix is just inserted and
    // the text is "CreateVideoChatResponse{}".
    return builder.replace(0, 2, "CreateVideoChatResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CreateVideoChatResponse, Builder> {
    public VideoChatInfo video_chat_info;

    public Builder() {
    }

    @Override
    public CreateVideoChatResponse build() {
      return new CreateVideoChatResponse(video_chat_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CreateVideoChatResponse extends ProtoAdapter<CreateVideoChatResponse> {
    ProtoAdapter_CreateVideoChatResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateVideoChatResponse.class);
    }

    @Override
    public int encodedSize(CreateVideoChatResponse value) {
      return (value.video_chat_info != null ? VideoChatInfo.ADAPTER.encodedSizeWithTag(1, value.video_chat_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateVideoChatResponse value) throws IOException {
      if (value.video_chat_info != null) VideoChatInfo.ADAPTER.encodeWithTag(writer, 1, value.video_chat_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateVideoChatResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bytes that beginMessage bounded, and endMessage must
      // then be given the same token.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.video_chat_info = VideoChatInfo.ADAPTER.decode(reader); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire type and stored, so
            // encode writes it back after the known field.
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
    public CreateVideoChatResponse redact(CreateVideoChatResponse value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested message and drops unknown fields, whose contents cannot
      // be inspected.
      if (builder.video_chat_info != null) builder.video_chat_info = VideoChatInfo.ADAPTER.redact(builder.video_chat_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
