/*
 * Models a reply that declares no fields of its own, as a Wire protobuf message. Whatever bytes
 * arrive are kept as unknown fields: decode stores every tag there, and encode writes them back
 * unchanged. Equality and hashing therefore depend only on those raw bytes.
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
 * Answer to joining a calendar meeting. The app reads no field of it.
 */
public final class JoinCalendarGroupMeetingResponse extends Message<JoinCalendarGroupMeetingResponse, JoinCalendarGroupMeetingResponse.Builder> {
  public static final ProtoAdapter<JoinCalendarGroupMeetingResponse> ADAPTER = new ProtoAdapter_JoinCalendarGroupMeetingResponse();

  private static final long serialVersionUID = 0L;

  public JoinCalendarGroupMeetingResponse() {
    // An empty byte string gives a reply with no content, which encodes to zero bytes.
    this(ByteString.EMPTY);
  }

  public JoinCalendarGroupMeetingResponse(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JoinCalendarGroupMeetingResponse)) return false;
    JoinCalendarGroupMeetingResponse o = (JoinCalendarGroupMeetingResponse) other;
    // Two replies are equal only when their unknown-field bytes match exactly, including the order
    // of the fields.
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The StringBuilder is empty, and replace caps the end at the current length, so this always
    // returns "JoinCalendarGroupMeetingResponse{}". Unknown fields never show up in the text.
    return builder.replace(0, 2, "JoinCalendarGroupMeetingResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JoinCalendarGroupMeetingResponse, Builder> {
    public Builder() {
    }

    @Override
    public JoinCalendarGroupMeetingResponse build() {
      return new JoinCalendarGroupMeetingResponse(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_JoinCalendarGroupMeetingResponse extends ProtoAdapter<JoinCalendarGroupMeetingResponse> {
    ProtoAdapter_JoinCalendarGroupMeetingResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, JoinCalendarGroupMeetingResponse.class);
    }

    @Override
    public int encodedSize(JoinCalendarGroupMeetingResponse value) {
      // With no declared fields, the size is just the length of the kept raw bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JoinCalendarGroupMeetingResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JoinCalendarGroupMeetingResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag ends up here, because the switch has no other case.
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
    public JoinCalendarGroupMeetingResponse redact(JoinCalendarGroupMeetingResponse value) {
      Builder builder = value.newBuilder();
      // Dropping the unknown fields removes all content, so redaction always yields an empty
      // reply.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
