/*
 * Represents a protobuf message with no declared fields, with a Builder and a nested adapter.
 * Decode stores every tag it meets as unknown fields, encode writes those bytes back, and redact
 * clears them. An instance therefore only ever holds unrecognised data, and a redacted one encodes
 * to nothing.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class DeleteStorageItemsResponse extends Message<DeleteStorageItemsResponse, DeleteStorageItemsResponse.Builder> {
  public static final ProtoAdapter<DeleteStorageItemsResponse> ADAPTER = new ProtoAdapter_DeleteStorageItemsResponse();

  private static final long serialVersionUID = 0L;

  public DeleteStorageItemsResponse() {
    this(ByteString.EMPTY);
  }

  public DeleteStorageItemsResponse(ByteString unknownFields) {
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
    // Only the type is compared, so instances with different unknown fields still count as equal.
    return other instanceof DeleteStorageItemsResponse;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Nothing is appended before the replace, so the output is always
    // DeleteStorageItemsResponse{}.
    return builder.replace(0, 2, "DeleteStorageItemsResponse{").append('}').toString();
  }

  public static final class ProtoAdapter_DeleteStorageItemsResponse extends ProtoAdapter<DeleteStorageItemsResponse> {
    ProtoAdapter_DeleteStorageItemsResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, DeleteStorageItemsResponse.class);
    }

    @Override
    public int encodedSize(DeleteStorageItemsResponse value) {
      // The encoded size is just the unknown-field byte count, the same bytes that encode writes.
      // An instance made with the no-argument constructor has size 0.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeleteStorageItemsResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeleteStorageItemsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The beginMessage and endMessage calls bound this message in the stream, and the loop ends
      // when nextTag returns -1.
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Every field, whatever its tag, is read with its peeked encoding and kept as an
            // unknown field.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.buildResponse();
    }

    @Override
    public DeleteStorageItemsResponse redact(DeleteStorageItemsResponse value) {
      Builder builder = value.newBuilder();
      // With the unknown fields cleared, the redacted copy encodes to zero bytes.
      builder.clearUnknownFields();
      return builder.buildResponse();
    }
  }

  public static final class Builder extends Message.Builder<DeleteStorageItemsResponse, Builder> {
    @Override
    public DeleteStorageItemsResponse build() {
      return buildResponse();
    }

    public DeleteStorageItemsResponse buildResponse() {
      // Builds from the unknown fields gathered through addUnknownField or addUnknownFields, and
      // build returns the same result.
      return new DeleteStorageItemsResponse(super.buildUnknownFields());
    }
  }
}
