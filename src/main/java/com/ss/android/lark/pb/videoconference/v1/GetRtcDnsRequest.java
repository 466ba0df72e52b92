/*
 * Represents a request message with no declared fields. Every field read from the wire is kept as
 * unknown bytes, and encoding writes those bytes back unchanged. The message is immutable:
 * newBuilder copies the unknown fields into a Builder, build() makes a new message, and the nested
 * adapter converts between bytes and messages. Equality and hashing depend only on the kept
 * unknown bytes.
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

public final class GetRtcDnsRequest extends Message<GetRtcDnsRequest, GetRtcDnsRequest.Builder> {
  public static final ProtoAdapter<GetRtcDnsRequest> ADAPTER = new ProtoAdapter_GetRtcDnsRequest();

  private static final long serialVersionUID = 0L;

  public GetRtcDnsRequest() {
    this(ByteString.EMPTY);
  }

  public GetRtcDnsRequest(ByteString unknownFields) {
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
    if (!(other instanceof GetRtcDnsRequest)) return false;
    GetRtcDnsRequest o = (GetRtcDnsRequest) other;
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    // A cached hash of 0 counts as not yet computed, so a message whose unknown bytes hash to 0
    // recomputes the hash on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // There are no fields to list, so the builder is empty and replace just inserts the name,
    // which gives the name followed by an empty pair of braces.
    return builder.replace(0, 2, "GetRtcDnsRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetRtcDnsRequest, Builder> {
    public Builder() {
    }

    @Override
    public GetRtcDnsRequest build() {
      return new GetRtcDnsRequest(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetRtcDnsRequest extends ProtoAdapter<GetRtcDnsRequest> {
    ProtoAdapter_GetRtcDnsRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetRtcDnsRequest.class);
    }

    @Override
    public int encodedSize(GetRtcDnsRequest value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetRtcDnsRequest value) throws IOException {
      // The unknown bytes already carry their own tags and lengths, so they can be written out as
      // they are.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetRtcDnsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage must come before the first nextTag so that -1 marks the end of this message.
      // endMessage(token) afterwards restores the limit of the enclosing input.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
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
    public GetRtcDnsRequest redact(GetRtcDnsRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
