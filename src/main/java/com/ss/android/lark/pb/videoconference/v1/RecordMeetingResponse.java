/*
 * An empty response message. It declares no fields, so every tag decoded goes into the unknown
 * fields, and encode writes those bytes back unchanged. Equality, hash and size depend only on
 * those unknown bytes, and toString always gives "RecordMeetingResponse{}".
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

public final class RecordMeetingResponse extends Message<RecordMeetingResponse, RecordMeetingResponse.Builder> {
  public static final ProtoAdapter<RecordMeetingResponse> ADAPTER = new ProtoAdapter_RecordMeetingResponse();

  private static final long serialVersionUID = 0L;

  /**
   * This form carries no unknown bytes, so encode writes nothing and encodedSize is 0.
   */
  public RecordMeetingResponse() {
    this(ByteString.EMPTY);
  }

  public RecordMeetingResponse(ByteString unknownFields) {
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
    if (!(other instanceof RecordMeetingResponse)) return false;
    RecordMeetingResponse o = (RecordMeetingResponse) other;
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
    // Nothing is appended, so replace on the empty builder just inserts the name.
    return builder.replace(0, 2, "RecordMeetingResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RecordMeetingResponse, Builder> {
    public Builder() {
    }

    @Override
    public RecordMeetingResponse build() {
      return new RecordMeetingResponse(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RecordMeetingResponse extends ProtoAdapter<RecordMeetingResponse> {
    ProtoAdapter_RecordMeetingResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, RecordMeetingResponse.class);
    }

    @Override
    public int encodedSize(RecordMeetingResponse value) {
      // The size is just the kept unknown bytes. Example: decoding tag 1 as varint 5 (bytes 0x08
      // 0x05) keeps 2 bytes, so encodedSize is 2.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RecordMeetingResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RecordMeetingResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // The switch has only a default branch: each tag is read with the raw adapter for its
        // encoding and added as an unknown field.
        switch (tag) {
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
    public RecordMeetingResponse redact(RecordMeetingResponse value) {
      // Redacting clears every unknown field, and those are all this message holds.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
