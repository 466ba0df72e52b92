/*
 * Represents a protobuf message with no declared fields, so its only content is the raw bytes of
 * whatever fields it receives, kept and written back unchanged. The nested adapter reads every tag
 * as an unknown field, and Builder rebuilds an instance from those bytes.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class SubmitFeedbacksResponse extends Message<SubmitFeedbacksResponse, SubmitFeedbacksResponse.Builder> {
  public static final ProtoAdapter<SubmitFeedbacksResponse> ADAPTER = new ProtoAdapter_SubmitFeedbacksResponse();

  private static final long serialVersionUID = 0L;

  public SubmitFeedbacksResponse() {
    this(ByteString.EMPTY);
  }

  /**
   * Because no fields are declared, unknownFields carries every field seen on the wire.
   */
  public SubmitFeedbacksResponse(ByteString unknownFields) {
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
    return other instanceof SubmitFeedbacksResponse;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, so replace only inserts the prefix and the result is always
    // SubmitFeedbacksResponse{}.
    return builder.replace(0, 2, "SubmitFeedbacksResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmitFeedbacksResponse, Builder> {
    public Builder() {
    }

    public SubmitFeedbacksResponse buildResponse() {
      return new SubmitFeedbacksResponse(super.buildUnknownFields());
    }

    @Override
    public SubmitFeedbacksResponse build() {
      return buildResponse();
    }
  }

  public static final class ProtoAdapter_SubmitFeedbacksResponse extends ProtoAdapter<SubmitFeedbacksResponse> {
    ProtoAdapter_SubmitFeedbacksResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmitFeedbacksResponse.class);
    }

    @Override
    public int encodedSize(SubmitFeedbacksResponse value) {
      // The encoded size is just the retained unknown bytes, which matches what encode writes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmitFeedbacksResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmitFeedbacksResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag is stored as an unknown field, so nothing received is lost on a round trip.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.buildResponse();
    }

    @Override
    public SubmitFeedbacksResponse redact(SubmitFeedbacksResponse value) {
      Builder builder = value.newBuilder();
      // Redaction removes the unknown fields, which are the whole content, leaving an empty
      // message.
      builder.clearUnknownFields();
      return builder.buildResponse();
    }
  }
}
