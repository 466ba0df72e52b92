/*
 * Declares a message with no fields of its own: an instance carries only unknownFields. Encoding
 * writes those bytes as they are. Decoding stores every tag it meets as an unknown field before
 * building, and redact removes them.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetNTPTimeRequest extends Message<GetNTPTimeRequest, GetNTPTimeRequest.Builder> {
  public static final ProtoAdapter<GetNTPTimeRequest> ADAPTER = new ProtoAdapter_GetNTPTimeRequest();

  private static final long serialVersionUID = 0L;

  public GetNTPTimeRequest() {
    this(ByteString.EMPTY);
  }

  public GetNTPTimeRequest(ByteString unknownFields) {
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
    // Any two instances of this class are equal, whatever unknown fields they carry.
    return other instanceof GetNTPTimeRequest;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, so replace(0, 2, …) limits its end to length 0, and the result is
    // exactly GetNTPTimeRequest{}.
    return builder.replace(0, 2, "GetNTPTimeRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetNTPTimeRequest, Builder> {
    public Builder() {
    }

    @Override
    public GetNTPTimeRequest build() {
      return new GetNTPTimeRequest(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetNTPTimeRequest extends ProtoAdapter<GetNTPTimeRequest> {
    ProtoAdapter_GetNTPTimeRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetNTPTimeRequest.class);
    }

    @Override
    public int encodedSize(GetNTPTimeRequest value) {
      // A default instance has no unknown fields, so its encoded size is 0 bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetNTPTimeRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetNTPTimeRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        // Since the switch has only a default branch, every incoming tag is stored as an unknown
        // field.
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
    public GetNTPTimeRequest redact(GetNTPTimeRequest value) {
      // Clearing the unknown fields leaves an empty message equivalent to new GetNTPTimeRequest().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
