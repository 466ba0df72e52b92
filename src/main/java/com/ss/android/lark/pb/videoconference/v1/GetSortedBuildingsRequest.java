/*
 * Models a request with no declared fields, so its entire content is whatever unknown fields the
 * input held. The ADAPTER reads every tag as an unknown field and writes those fields back raw,
 * carrying them through a round trip. A request made with the no-argument constructor encodes to
 * zero bytes.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetSortedBuildingsRequest extends Message<GetSortedBuildingsRequest, GetSortedBuildingsRequest.Builder> {
  public static final ProtoAdapter<GetSortedBuildingsRequest> ADAPTER = new ProtoAdapter_GetSortedBuildingsRequest();

  private static final long serialVersionUID = 0L;

  public GetSortedBuildingsRequest() {
    this(ByteString.EMPTY);
  }

  public GetSortedBuildingsRequest(ByteString unknownFields) {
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
    return other instanceof GetSortedBuildingsRequest;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Nothing is appended before replace, so it only inserts the prefix and the result is always
    // "GetSortedBuildingsRequest{}".
    return builder.replace(0, 2, "GetSortedBuildingsRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetSortedBuildingsRequest, Builder> {
    public Builder() {
    }

    @Override
    public GetSortedBuildingsRequest build() {
      return new GetSortedBuildingsRequest(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetSortedBuildingsRequest extends ProtoAdapter<GetSortedBuildingsRequest> {
    ProtoAdapter_GetSortedBuildingsRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSortedBuildingsRequest.class);
    }

    @Override
    public int encodedSize(GetSortedBuildingsRequest value) {
      // Only unknown bytes count toward the size, so a freshly constructed request has size 0.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetSortedBuildingsRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSortedBuildingsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // With no fields declared, every tag falls through to the default branch and is kept raw on
      // the builder.
      while ((tag = reader.nextTag()) != -1) {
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
    public GetSortedBuildingsRequest redact(GetSortedBuildingsRequest value) {
      Builder builder = value.newBuilder();
      // Removing the unknown fields leaves a request with no content, which is equal in bytes to
      // one made with the no-argument constructor.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
