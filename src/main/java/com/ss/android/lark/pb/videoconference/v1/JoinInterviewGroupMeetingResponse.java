/*
 * Models the reply to joining an interview meeting, with no declared fields, as a Wire protobuf
 * message. Any content is held as raw unknown fields: decode files every tag there, and encode
 * copies them back out. Equality, hashing and size all come from those bytes alone.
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
 * Answer to joining an interview meeting. The app reads no field of it.
 */
public final class JoinInterviewGroupMeetingResponse extends Message<JoinInterviewGroupMeetingResponse, JoinInterviewGroupMeetingResponse.Builder> {
  public static final ProtoAdapter<JoinInterviewGroupMeetingResponse> ADAPTER = new ProtoAdapter_JoinInterviewGroupMeetingResponse();

  private static final long serialVersionUID = 0L;

  public JoinInterviewGroupMeetingResponse() {
    // No unknown bytes means an empty reply that encodes to nothing.
    this(ByteString.EMPTY);
  }

  public JoinInterviewGroupMeetingResponse(ByteString unknownFields) {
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
    if (!(other instanceof JoinInterviewGroupMeetingResponse)) return false;
    JoinInterviewGroupMeetingResponse o = (JoinInterviewGroupMeetingResponse) other;
    // Equal only if the raw unknown-field bytes are identical.
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The hash of the raw bytes is cached in the inherited field after the first call.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, so replace only inserts the prefix. The result is always
    // "JoinInterviewGroupMeetingResponse{}" whatever bytes the reply holds.
    return builder.replace(0, 2, "JoinInterviewGroupMeetingResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JoinInterviewGroupMeetingResponse, Builder> {
    public Builder() {
    }

    @Override
    public JoinInterviewGroupMeetingResponse build() {
      return new JoinInterviewGroupMeetingResponse(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_JoinInterviewGroupMeetingResponse extends ProtoAdapter<JoinInterviewGroupMeetingResponse> {
    ProtoAdapter_JoinInterviewGroupMeetingResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, JoinInterviewGroupMeetingResponse.class);
    }

    @Override
    public int encodedSize(JoinInterviewGroupMeetingResponse value) {
      // No known fields exist, so the size is the raw byte count.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JoinInterviewGroupMeetingResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JoinInterviewGroupMeetingResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The switch has only this default case, so every tag read is stored as an unknown
          // field.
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
    public JoinInterviewGroupMeetingResponse redact(JoinInterviewGroupMeetingResponse value) {
      Builder builder = value.newBuilder();
      // Once the unknown fields are cleared, nothing remains, so the redacted reply is empty.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
