/*
 * Defines a Wire message with no declared fields, whose only content is whatever unknown fields it
 * was decoded with or given. The adapter's decode stores every tag it meets as an unknown field,
 * and encode writes those bytes back. An empty message therefore encodes to zero bytes.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Asks for the reasons a user may pick after a poor meeting, sent as GET_FEEDBACK_REASONS (the
 * first commit's pb has the command but no message for it).
 */
public final class GetFeedbackReasonsRequest extends Message<GetFeedbackReasonsRequest, GetFeedbackReasonsRequest.Builder> {
  public static final ProtoAdapter<GetFeedbackReasonsRequest> ADAPTER = new ProtoAdapter_GetFeedbackReasonsRequest();

  private static final long serialVersionUID = 0L;

  /**
   * The only constructor takes the unknown fields; pass ByteString.EMPTY for an empty request.
   */
  public GetFeedbackReasonsRequest(ByteString unknownFields) {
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
    if (!(other instanceof GetFeedbackReasonsRequest)) return false;
    return unknownFields().equals(((GetFeedbackReasonsRequest) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Not cached; it is just the hash of the unknown field bytes.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // Prints the same text whatever unknown fields the message holds.
    return "GetFeedbackReasonsRequest{}";
  }

  public static final class Builder extends Message.Builder<GetFeedbackReasonsRequest, Builder> {
    @Override
    public GetFeedbackReasonsRequest build() {
      return new GetFeedbackReasonsRequest(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetFeedbackReasonsRequest extends ProtoAdapter<GetFeedbackReasonsRequest> {
    ProtoAdapter_GetFeedbackReasonsRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetFeedbackReasonsRequest.class);
    }

    @Override
    public int encodedSize(GetFeedbackReasonsRequest value) {
      // Size and output are both the raw unknown bytes, so a message built from an empty Builder
      // has size 0.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetFeedbackReasonsRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetFeedbackReasonsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // Every tag lands here because no field tags are declared; its wire type decides how many
        // bytes are consumed.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetFeedbackReasonsRequest redact(GetFeedbackReasonsRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
