/*
 * Wraps a single required meeting_id string for a schedule lookup and moves it to and from
 * protobuf bytes. Builder collects the value, and build() refuses null before constructing the
 * immutable message. The adapter writes meeting_id as tag 1 followed by the unknown fields. On
 * decode it rebuilds the value through the Builder, keeping any unrecognised tags, so equals and
 * hashCode cover both parts.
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
 * 请求获取视频会议日程信息
 */
public final class GetMeetingScheduleRequest extends Message<GetMeetingScheduleRequest, GetMeetingScheduleRequest.Builder> {
  public static final ProtoAdapter<GetMeetingScheduleRequest> ADAPTER = new ProtoAdapter_GetMeetingScheduleRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_MEETING_ID = "";

  /**
   * 视频会议ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String meeting_id;

  /**
   * This constructor is the same as passing ByteString.EMPTY, meaning no unknown fields.
   */
  public GetMeetingScheduleRequest(String meeting_id) {
    this(meeting_id, ByteString.EMPTY);
  }

  public GetMeetingScheduleRequest(String meeting_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meeting_id = meeting_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder receives the current meeting_id and unknown fields, so a copy can be edited and
    // rebuilt without losing data.
    builder.meeting_id = meeting_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetMeetingScheduleRequest)) return false;
    GetMeetingScheduleRequest o = (GetMeetingScheduleRequest) other;
    // meeting_id.equals is called without a null check; this relies on meeting_id being non-null,
    // which build() guarantees for built instances.
    return unknownFields().equals(o.unknownFields())
        && meeting_id.equals(o.meeting_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field: h for unknownFields and m for meeting_id give h *
    // 37 + m, worked out once.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + meeting_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The leading ", " is overwritten by the class prefix, so meeting_id "m1" yields
    // GetMeetingScheduleRequest{meeting_id=m1}.
    builder.append(", meeting_id=").append(meeting_id);
    return builder.replace(0, 2, "GetMeetingScheduleRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetMeetingScheduleRequest, Builder> {
    /**
     * 视频会议ID
     */
    public String meeting_id;

    public Builder() {
    }

    /**
     * 视频会议ID
     */
    public Builder setMeetingId(String meeting_id) {
      this.meeting_id = meeting_id;
      return this;
    }

    @Override
    public GetMeetingScheduleRequest build() {
      // Internal.missingRequiredFields builds the exception that names meeting_no...
      if (meeting_id == null) {
        throw Internal.missingRequiredFields(meeting_id, "meeting_id");
      }
      return new GetMeetingScheduleRequest(meeting_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetMeetingScheduleRequest extends ProtoAdapter<GetMeetingScheduleRequest> {
    ProtoAdapter_GetMeetingScheduleRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetMeetingScheduleRequest.class);
    }

    @Override
    public int encodedSize(GetMeetingScheduleRequest value) {
      // For a 3-character meeting_id, the size is 1 tag byte, 1 length byte and 3 bytes of text, 5
      // in total, plus the unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.meeting_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetMeetingScheduleRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.meeting_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMeetingScheduleRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Seeding with "" lets a message that lacks tag 1 decode to an empty meeting_id instead of
      // throwing on the required check.
      builder.meeting_id = "";
      long token = reader.beginMessage();
      int tag;
      // The loop runs until nextTag() reports -1 at the message bound; a repeated tag 1 overwrites
      // the earlier value, so the last one wins.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.meeting_id = ProtoAdapter.STRING.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Reading with the adapter for the peeked wire type consumes the value of an unknown
            // tag whole, so the reader stays aligned for the next tag.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetMeetingScheduleRequest redact(GetMeetingScheduleRequest value) {
      // Only unknown fields are removed; meeting_id passes through and build() validates it again.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
