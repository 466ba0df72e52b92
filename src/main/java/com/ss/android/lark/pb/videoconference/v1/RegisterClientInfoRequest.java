/*
 * A request with no declared fields. Any tags in the received bytes are held as unknown fields and
 * written back on encode, so the request passes along data it has no tags for. equals, hashCode
 * and encodedSize look only at those bytes.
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

public final class RegisterClientInfoRequest extends Message<RegisterClientInfoRequest, RegisterClientInfoRequest.Builder> {
  public static final ProtoAdapter<RegisterClientInfoRequest> ADAPTER = new ProtoAdapter_RegisterClientInfoRequest();

  private static final long serialVersionUID = 0L;

  /**
   * This form has no unknown bytes, so encode writes nothing and encodedSize is 0.
   */
  public RegisterClientInfoRequest() {
    this(ByteString.EMPTY);
  }

  public RegisterClientInfoRequest(ByteString unknownFields) {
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
    if (!(other instanceof RegisterClientInfoRequest)) return false;
    RegisterClientInfoRequest o = (RegisterClientInfoRequest) other;
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    // The hash is the hash of the unknown bytes, cached in the inherited field; 0 means not yet
    // computed.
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
    // With nothing appended, replace on the empty builder gives "RegisterClientInfoRequest{}".
    return builder.replace(0, 2, "RegisterClientInfoRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RegisterClientInfoRequest, Builder> {
    public Builder() {
    }

    @Override
    public RegisterClientInfoRequest build() {
      return new RegisterClientInfoRequest(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RegisterClientInfoRequest extends ProtoAdapter<RegisterClientInfoRequest> {
    ProtoAdapter_RegisterClientInfoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, RegisterClientInfoRequest.class);
    }

    @Override
    public int encodedSize(RegisterClientInfoRequest value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RegisterClientInfoRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RegisterClientInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag() returns -1, and every tag falls into default. For example, a
      // length-delimited tag 2 is kept with its whole payload.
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
    public RegisterClientInfoRequest redact(RegisterClientInfoRequest value) {
      // Clearing the unknown fields removes all content, leaving an empty request.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
