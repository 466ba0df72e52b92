/*
 * Defines a protobuf request message with no declared fields, so its whole content is whatever
 * unknown fields were read or added. Building, encoding and decoding all come down to carrying
 * those raw bytes: encode writes them unchanged, decode stores every tag as an unknown field, and
 * redact strips them to give an empty message.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetContactSnapInfoListRequest extends Message<GetContactSnapInfoListRequest, GetContactSnapInfoListRequest.Builder> {
  public static final ProtoAdapter<GetContactSnapInfoListRequest> ADAPTER = new ProtoAdapter_GetContactSnapInfoListRequest();

  private static final long serialVersionUID = 0L;

  /**
   * A request created this way has no unknown fields and encodes to zero bytes.
   */
  public GetContactSnapInfoListRequest() {
    this(ByteString.EMPTY);
  }

  public GetContactSnapInfoListRequest(ByteString unknownFields) {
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
    return other instanceof GetContactSnapInfoListRequest;
  }

  @Override
  public int hashCode() {
    // With no declared fields, the hash comes from the unknown-field bytes alone.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // On the empty StringBuilder, replace clamps the range to length zero and just inserts the
    // prefix, so the result is always GetContactSnapInfoListRequest{}.
    return builder.replace(0, 2, "GetContactSnapInfoListRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetContactSnapInfoListRequest, Builder> {
    public Builder() {
    }

    @Override
    public GetContactSnapInfoListRequest build() {
      return new GetContactSnapInfoListRequest(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetContactSnapInfoListRequest extends ProtoAdapter<GetContactSnapInfoListRequest> {
    ProtoAdapter_GetContactSnapInfoListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetContactSnapInfoListRequest.class);
    }

    @Override
    public int encodedSize(GetContactSnapInfoListRequest value) {
      // Size equals the length of the unknown-field bytes, zero for a fresh request.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetContactSnapInfoListRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetContactSnapInfoListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          // With no declared fields every tag lands in this branch and is kept as an unknown
          // field.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetContactSnapInfoListRequest redact(GetContactSnapInfoListRequest value) {
      Builder builder = value.newBuilder();
      // Stripping the unknown fields leaves an empty request that encodes to zero bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
