/*
 * Holds an optional event_id string and converts it to and from protobuf bytes. Unlike the request
 * types, event_id may be null: build() accepts null, encode then skips tag 1, and equals, hashCode
 * and toString handle the missing value. Decoding starts event_id at "", so a decoded response
 * always has a non-null event_id, while one built by hand may not. Unknown tags are kept and
 * written back.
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
 * 视频会议日程信息响应
 */
public final class GetMeetingScheduleResponse extends Message<GetMeetingScheduleResponse, GetMeetingScheduleResponse.Builder> {
  public static final ProtoAdapter<GetMeetingScheduleResponse> ADAPTER = new ProtoAdapter_GetMeetingScheduleResponse();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_EVENT_ID = "";

  /**
   * 日程ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String event_id;

  public GetMeetingScheduleResponse(String event_id) {
    this(event_id, ByteString.EMPTY);
  }

  public GetMeetingScheduleResponse(String event_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.event_id = event_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.event_id = event_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetMeetingScheduleResponse)) return false;
    GetMeetingScheduleResponse o = (GetMeetingScheduleResponse) other;
    // Internal.equals treats two null event_ids as equal, so a pair of instances without the field
    // compare on their unknown fields alone.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(event_id, o.event_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null event_id adds 0, so the hash is h * 37 where h is the hash of the unknown fields.
      result = result * 37 + (event_id != null ? event_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // When event_id is null nothing is appended, and replacing the first two characters of the
    // empty builder still gives GetMeetingScheduleResponse{}.
    if (event_id != null) builder.append(", event_id=").append(event_id);
    return builder.replace(0, 2, "GetMeetingScheduleResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetMeetingScheduleResponse, Builder> {
    /**
     * 日程ID
     */
    public String event_id;

    public Builder() {
    }

    /**
     * 日程ID
     */
    public Builder setEventId(String event_id) {
      this.event_id = event_id;
      return this;
    }

    @Override
    public GetMeetingScheduleResponse build() {
      // No required-field check applies here, since event_id is optional and may be null.
      return new GetMeetingScheduleResponse(event_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetMeetingScheduleResponse extends ProtoAdapter<GetMeetingScheduleResponse> {
    ProtoAdapter_GetMeetingScheduleResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetMeetingScheduleResponse.class);
    }

    @Override
    public int encodedSize(GetMeetingScheduleResponse value) {
      // A null event_id costs 0 bytes; "e1" costs 1 tag byte, 1 length byte and 2 bytes of text, 4
      // in total.
      return (value.event_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.event_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetMeetingScheduleResponse value) throws IOException {
      // Skipping a null field keeps the output matched to encodedSize, which also counts 0 for it.
      if (value.event_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMeetingScheduleResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The "" start makes an absent tag 1 decode as an empty string, so a decoded response and a
      // built one with null event_id differ in equals.
      builder.event_id = "";
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.event_id = ProtoAdapter.STRING.decode(reader); break;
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
    public GetMeetingScheduleResponse redact(GetMeetingScheduleResponse value) {
      // Redaction clears only unknown fields, and event_id, null or not, is carried over.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
