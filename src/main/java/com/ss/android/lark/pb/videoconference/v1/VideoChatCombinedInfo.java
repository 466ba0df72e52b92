/*
 * Defines a protobuf message that carries two nested messages side by side: a VideoChatExtraInfo
 * under tag 1 and a VideoChatInMeetingInfo under tag 2, either of which may be absent. Equality,
 * hashing and toString call the nested types' own methods. The adapter encodes, sizes, decodes and
 * redacts each nested message through that type's ADAPTER, embedding it as a length-delimited
 * block. Tags it does not know are held as unknown fields and written back after the two known
 * ones.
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
 * Extra info and in-meeting snapshot pushed together.
 */
public final class VideoChatCombinedInfo extends Message<VideoChatCombinedInfo, VideoChatCombinedInfo.Builder> {
  public static final ProtoAdapter<VideoChatCombinedInfo> ADAPTER = new ProtoAdapter_VideoChatCombinedInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The tag and adapter named here must match the numbers used in encodedSize, encode and decode
   * below, or writing and reading would use different tags.
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.VideoChatExtraInfo#ADAPTER"
  )
  public final VideoChatExtraInfo extra_info;

  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.VideoChatInMeetingInfo#ADAPTER"
  )
  public final VideoChatInMeetingInfo in_meeting_info;

  public VideoChatCombinedInfo(VideoChatExtraInfo extra_info, VideoChatInMeetingInfo in_meeting_info) {
    this(extra_info, in_meeting_info, ByteString.EMPTY);
  }

  public VideoChatCombinedInfo(VideoChatExtraInfo extra_info, VideoChatInMeetingInfo in_meeting_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.extra_info = extra_info;
    this.in_meeting_info = in_meeting_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.extra_info = extra_info;
    builder.in_meeting_info = in_meeting_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoChatCombinedInfo)) return false;
    VideoChatCombinedInfo o = (VideoChatCombinedInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(extra_info, o.extra_info)
        && Internal.equals(in_meeting_info, o.in_meeting_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // With only extra_info set, the hash is (u*37 + e)*37, where u and e are the hashes of the
      // unknown fields and of extra_info; a null field adds 0.
      result = result * 37 + (extra_info != null ? extra_info.hashCode() : 0);
      result = result * 37 + (in_meeting_info != null ? in_meeting_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (extra_info != null) builder.append(", extra_info=").append(extra_info);
    if (in_meeting_info != null) builder.append(", in_meeting_info=").append(in_meeting_info);
    return builder.replace(0, 2, "VideoChatCombinedInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VideoChatCombinedInfo, Builder> {
    public VideoChatExtraInfo extra_info;

    public VideoChatInMeetingInfo in_meeting_info;

    public Builder() {
    }

    @Override
    public VideoChatCombinedInfo build() {
      return new VideoChatCombinedInfo(extra_info, in_meeting_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VideoChatCombinedInfo extends ProtoAdapter<VideoChatCombinedInfo> {
    ProtoAdapter_VideoChatCombinedInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoChatCombinedInfo.class);
    }

    @Override
    public int encodedSize(VideoChatCombinedInfo value) {
      // Each nested message costs its key byte (10 for tag 1, 18 for tag 2), a varint length and
      // its own encodedSize. For example, an extra_info of 5 bytes adds 1 + 1 + 5 = 7.
      return (value.extra_info != null ? VideoChatExtraInfo.ADAPTER.encodedSizeWithTag(1, value.extra_info) : 0)
          + (value.in_meeting_info != null ? VideoChatInMeetingInfo.ADAPTER.encodedSizeWithTag(2, value.in_meeting_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoChatCombinedInfo value) throws IOException {
      if (value.extra_info != null) VideoChatExtraInfo.ADAPTER.encodeWithTag(writer, 1, value.extra_info);
      if (value.in_meeting_info != null) VideoChatInMeetingInfo.ADAPTER.encodeWithTag(writer, 2, value.in_meeting_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoChatCombinedInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The nested adapter reads exactly its length-delimited block. A second tag-1 block
          // replaces the first instead of merging into it.
          case 1: builder.extra_info = VideoChatExtraInfo.ADAPTER.decode(reader); break;
          case 2: builder.in_meeting_info = VideoChatInMeetingInfo.ADAPTER.decode(reader); break;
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
    public VideoChatCombinedInfo redact(VideoChatCombinedInfo value) {
      Builder builder = value.newBuilder();
      // Each nested message is redacted by its own adapter before this level's unknown fields are
      // cleared. The result is a new message, and the input is left unchanged.
      if (builder.extra_info != null) builder.extra_info = VideoChatExtraInfo.ADAPTER.redact(builder.extra_info);
      if (builder.in_meeting_info != null) builder.in_meeting_info = VideoChatInMeetingInfo.ADAPTER.redact(builder.in_meeting_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
