/*
 * Models a protobuf message with no declared fields, paired with a Builder and a nested adapter.
 * Decode puts every tag it meets into the unknown fields, encode writes those bytes back
 * unchanged, and redact drops them. The only content an instance carries is therefore unrecognised
 * data.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class DataMapPacketResponse extends Message<DataMapPacketResponse, DataMapPacketResponse.Builder> {
  public static final ProtoAdapter<DataMapPacketResponse> ADAPTER = new ProtoAdapter_DataMapPacketResponse();

  private static final long serialVersionUID = 0L;

  public DataMapPacketResponse() {
    this(ByteString.EMPTY);
  }

  public DataMapPacketResponse(ByteString unknownFields) {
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
    // Equality checks only the type, so any two instances compare equal whatever unknown fields
    // they hold.
    return other instanceof DataMapPacketResponse;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, so replace(0, 2, ...) only inserts the name, and the result is always
    // DataMapPacketResponse{}.
    return builder.replace(0, 2, "DataMapPacketResponse{").append('}').toString();
  }

  public static final class ProtoAdapter_DataMapPacketResponse extends ProtoAdapter<DataMapPacketResponse> {
    ProtoAdapter_DataMapPacketResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, DataMapPacketResponse.class);
    }

    @Override
    public int encodedSize(DataMapPacketResponse value) {
      // The size is the unknown-field byte count alone, which matches what encode writes. An
      // instance made with the no-argument constructor encodes to zero bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DataMapPacketResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DataMapPacketResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // With no known tags, the switch has only a default branch, so every field is kept as an
          // unknown field.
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
    public DataMapPacketResponse redact(DataMapPacketResponse value) {
      Builder builder = value.newBuilder();
      // Clearing the unknown fields leaves an instance that encodes to zero bytes.
      builder.clearUnknownFields();
      return builder.buildResponse();
    }
  }

  public static final class Builder extends Message.Builder<DataMapPacketResponse, Builder> {
    @Override
    public DataMapPacketResponse build() {
      return buildResponse();
    }

    /**
     * The build method delegates here, and the only state handed to the constructor is the
     * collected unknown fields.
     */
    public DataMapPacketResponse buildResponse() {
      return new DataMapPacketResponse(super.buildUnknownFields());
    }
  }
}
