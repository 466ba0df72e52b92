/*
 * Represents a message that declares no fields: it carries only the unknown fields that arrive on
 * the wire, and its adapter copies those bytes in and out unchanged. The constructors, Builder and
 * adapter all work through the unknown-field storage inherited from Message.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetNetworkProxyRequest extends Message<GetNetworkProxyRequest, GetNetworkProxyRequest.Builder> {
  public static final ProtoAdapter<GetNetworkProxyRequest> ADAPTER = new ProtoAdapter_GetNetworkProxyRequest();

  private static final long serialVersionUID = 0L;

  /**
   * With empty unknown fields, the request encodes to zero bytes.
   */
  public GetNetworkProxyRequest() {
    this(ByteString.EMPTY);
  }

  public GetNetworkProxyRequest(ByteString unknownFields) {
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
    // Any two instances compare equal, whatever unknown fields either one holds.
    return other instanceof GetNetworkProxyRequest;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty here, so replace(0, 2, ...) simply inserts the prefix, and the result
    // is always "GetNetworkProxyRequest{}".
    return builder.replace(0, 2, "GetNetworkProxyRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetNetworkProxyRequest, Builder> {
    public Builder() {
    }

    @Override
    public GetNetworkProxyRequest build() {
      return new GetNetworkProxyRequest(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetNetworkProxyRequest extends ProtoAdapter<GetNetworkProxyRequest> {
    ProtoAdapter_GetNetworkProxyRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetNetworkProxyRequest.class);
    }

    @Override
    public int encodedSize(GetNetworkProxyRequest value) {
      // The size is just the length of the retained unknown bytes, which is 0 for a request built
      // from scratch.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetNetworkProxyRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetNetworkProxyRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // Since no field tags are declared, every tag goes to the default branch, where it is
      // decoded by its wire type and kept as an unknown field.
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
    public GetNetworkProxyRequest redact(GetNetworkProxyRequest value) {
      Builder builder = value.newBuilder();
      // Clearing unknown fields removes everything this message holds, so the redacted copy
      // encodes to zero bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
