/*
 * Wraps the single optional feedback_id string returned for a feedback submission and converts it
 * to and from protobuf wire format. Builder collects the value and any unknown fields, and
 * buildResponse creates the message without any required-field check. The nested adapter writes
 * feedback_id under tag 1, then the retained unknown bytes, and decodes by filling a Builder.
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

public final class SubmitNeoFeedbacksResponse extends com.squareup.wire.Message<SubmitNeoFeedbacksResponse, SubmitNeoFeedbacksResponse.Builder> {
  public static final ProtoAdapter<SubmitNeoFeedbacksResponse> ADAPTER = new ProtoAdapter_SubmitNeoFeedbacksResponse();

  private static final long serialVersionUID = 0L;

  /**
   * decodeValue seeds this empty string first, so a decoded response without tag 1 has feedback_id
   * "" rather than null. Only messages that are constructed or built directly can hold null.
   */
  public static final String DEFAULT_FEEDBACK_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String feedback_id;

  public SubmitNeoFeedbacksResponse(String feedback_id) {
    this(feedback_id, ByteString.EMPTY);
  }

  public SubmitNeoFeedbacksResponse(String feedback_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.feedback_id = feedback_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.feedbackId = feedback_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmitNeoFeedbacksResponse)) return false;
    SubmitNeoFeedbacksResponse o = (SubmitNeoFeedbacksResponse) other;
    // Unknown fields count toward equality, and feedback_id is compared null-tolerantly because it
    // is optional.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(feedback_id, o.feedback_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not computed yet, so a
    // hash that really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (feedback_id != null ? feedback_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // When feedback_id is null nothing is appended, and replace on the empty builder just inserts
    // the prefix, giving SubmitNeoFeedbacksResponse{}. Otherwise the leading ", " is overwritten,
    // as in SubmitNeoFeedbacksResponse{feedback_id=abc}.
    StringBuilder builder = new StringBuilder();
    if (feedback_id != null) builder.append(", feedback_id=").append(feedback_id);
    return builder.replace(0, 2, "SubmitNeoFeedbacksResponse{").append('}').toString();
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<SubmitNeoFeedbacksResponse, Builder> {
    public String feedbackId;

    public Builder() {
    }

    public Builder setFeedbackId(String feedbackId) {
      this.feedbackId = feedbackId;
      return this;
    }

    /**
     * With no required fields this never throws, and a null feedbackId stays null in the message.
     */
    public SubmitNeoFeedbacksResponse buildResponse() {
      return new SubmitNeoFeedbacksResponse(feedbackId, super.buildUnknownFields());
    }

    @Override
    public SubmitNeoFeedbacksResponse build() {
      return buildResponse();
    }
  }

  public static final class ProtoAdapter_SubmitNeoFeedbacksResponse extends ProtoAdapter {
    ProtoAdapter_SubmitNeoFeedbacksResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmitNeoFeedbacksResponse.class);
    }

    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return decodeValue(reader);
    }

    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
      encodeValue(writer, (SubmitNeoFeedbacksResponse) value);
    }

    @Override
    public int encodedSize(Object value) {
      return encodedSizeOf((SubmitNeoFeedbacksResponse) value);
    }

    @Override
    public Object redact(Object value) {
      return redactValue((SubmitNeoFeedbacksResponse) value);
    }

    public int encodedSizeOf(SubmitNeoFeedbacksResponse value) {
      // The result must match encodeValue: a null feedback_id adds nothing, otherwise the size is
      // the tagged string plus the unknown bytes.
      return (value.feedback_id != null ? STRING.encodedSizeWithTag(1, value.feedback_id) : 0)
          + value.unknownFields().size();
    }

    public void encodeValue(ProtoWriter writer, SubmitNeoFeedbacksResponse value) throws IOException {
      if (value.feedback_id != null) STRING.encodeWithTag(writer, 1, value.feedback_id);
      writer.writeBytes(value.unknownFields());
    }

    public SubmitNeoFeedbacksResponse decodeValue(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      builder.setFeedbackId("");
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the last value read wins.
          case 1: builder.setFeedbackId(STRING.decode(reader)); break;
          // Unrecognized tags are decoded with the raw adapter for their wire type and kept as
          // unknown fields, so re-encoding carries them.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildResponse();
    }

    /**
     * Only unknown fields are dropped; feedback_id is kept as it was.
     */
    public SubmitNeoFeedbacksResponse redactValue(SubmitNeoFeedbacksResponse value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.buildResponse();
    }
  }
}
