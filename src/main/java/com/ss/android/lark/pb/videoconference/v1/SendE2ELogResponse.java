/*
 * Defines a Wire protobuf response message with no declared fields, so its entire content is
 * whatever unknown fields arrive on the wire. The nested adapter decodes every tag into unknown
 * fields and encodes them back byte for byte. The Builder carries only those bytes.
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
 * 上报端侧日志响应结构体
 */
public final class SendE2ELogResponse extends Message<SendE2ELogResponse, SendE2ELogResponse.Builder> {
  public static final ProtoAdapter<SendE2ELogResponse> ADAPTER = new ProtoAdapter_SendE2ELogResponse();

  private static final long serialVersionUID = 0L;

  public SendE2ELogResponse() {
    this(ByteString.EMPTY);
  }

  public SendE2ELogResponse(ByteString unknownFields) {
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
    // Equality depends only on type, so responses holding different unknown bytes compare equal.
    return other instanceof SendE2ELogResponse;
  }

  @Override
  public int hashCode() {
    // The hash is taken from the unknown bytes alone.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, so replacing the range 0 to 2 just inserts the prefix, giving
    // SendE2ELogResponse{}.
    return builder.replace(0, 2, "SendE2ELogResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SendE2ELogResponse, Builder> {

    @Override
    public SendE2ELogResponse build() {
      return buildResponse();
    }

    public SendE2ELogResponse buildResponse() {
      return new SendE2ELogResponse(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SendE2ELogResponse extends ProtoAdapter<SendE2ELogResponse> {
    ProtoAdapter_SendE2ELogResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SendE2ELogResponse.class);
    }

    @Override
    public int encodedSize(SendE2ELogResponse value) {
      // Size is only the unknown bytes, matching encode, which writes nothing else.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SendE2ELogResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SendE2ELogResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // With no declared tags, every tag is read raw by its wire encoding and kept as unknown.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.buildResponse();
    }

    @Override
    public SendE2ELogResponse redact(SendE2ELogResponse value) {
      // Dropping all unknown fields here leaves an empty response.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.buildResponse();
    }
  }
}
