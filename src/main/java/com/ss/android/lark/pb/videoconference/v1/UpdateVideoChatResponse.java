/*
 * Defines an immutable Wire protobuf message whose only field, at tag 1, is an optional nested
 * VideoChatInfo message. Sizing, writing and reading of the nested value go to
 * VideoChatInfo.ADAPTER, so this adapter only adds the tag and length framing around it. Decode
 * fills a Builder and builds it once the message bounds end. Unrecognized tags are kept as unknown
 * bytes, written after the nested field, and counted in equals and hashCode, which also compare
 * the nested message by its own equals and hashCode.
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

public final class UpdateVideoChatResponse extends Message<UpdateVideoChatResponse, UpdateVideoChatResponse.Builder> {
  public static final ProtoAdapter<UpdateVideoChatResponse> ADAPTER = new ProtoAdapter_UpdateVideoChatResponse();

  private static final long serialVersionUID = 0L;

  /**
   * The field's adapter is the nested type's ADAPTER, and it is written length-delimited under tag
   * 1; null means absent.
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.VideoChatInfo#ADAPTER"
  )
  public final VideoChatInfo video_chat_info;

  public UpdateVideoChatResponse(VideoChatInfo video_chat_info) {
    this(video_chat_info, ByteString.EMPTY);
  }

  public UpdateVideoChatResponse(VideoChatInfo video_chat_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.video_chat_info = video_chat_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies the reference to the nested message, not the message itself; the nested message is
    // immutable, so this copy is enough.
    builder.video_chat_info = video_chat_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateVideoChatResponse)) return false;
    UpdateVideoChatResponse o = (UpdateVideoChatResponse) other;
    // Delegates to VideoChatInfo's equals, so equality follows whatever that type compares.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(video_chat_info, o.video_chat_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Folds in the nested message's own hash; the result is cached in the inherited hashCode
      // field, where 0 means "not computed".
      result = result * 37 + (video_chat_info != null ? video_chat_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Appends the nested message's own toString, and the next line replaces the leading ", " with
    // the class name.
    if (video_chat_info != null) builder.append(", video_chat_info=").append(video_chat_info);
    return builder.replace(0, 2, "UpdateVideoChatResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UpdateVideoChatResponse, Builder> {
    public VideoChatInfo video_chat_info;

    public Builder() {
    }

    @Override
    public UpdateVideoChatResponse build() {
      return new UpdateVideoChatResponse(video_chat_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UpdateVideoChatResponse extends ProtoAdapter<UpdateVideoChatResponse> {
    ProtoAdapter_UpdateVideoChatResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, UpdateVideoChatResponse.class);
    }

    @Override
    public int encodedSize(UpdateVideoChatResponse value) {
      // encodedSizeWithTag adds the key byte and the length prefix to the nested message's size;
      // this total must equal what encode writes.
      return (value.video_chat_info != null ? VideoChatInfo.ADAPTER.encodedSizeWithTag(1, value.video_chat_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateVideoChatResponse value) throws IOException {
      // Writes tag 1, the nested length and then the nested bytes, and the unknown bytes follow on
      // the next line.
      if (value.video_chat_info != null) VideoChatInfo.ADAPTER.encodeWithTag(writer, 1, value.video_chat_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateVideoChatResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The nested adapter reads only within this field's length prefix; a later tag 1
          // replaces the earlier value and is not merged into it.
          case 1: builder.video_chat_info = VideoChatInfo.ADAPTER.decode(reader); break;
          default: {
            // Other tags are read with the raw adapter for their wire type and kept for
            // re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Restores the reader's bounds from the beginMessage token before building.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UpdateVideoChatResponse redact(UpdateVideoChatResponse value) {
      Builder builder = value.newBuilder();
      // Runs the nested message through its own adapter's redact before the unknown fields here
      // are dropped, so the result also holds whatever that adapter returns.
      if (builder.video_chat_info != null) builder.video_chat_info = VideoChatInfo.ADAPTER.redact(builder.video_chat_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
