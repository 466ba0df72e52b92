/*
 * Wire protocol buffer message that declares no fields of its own: whatever fields arrive on the
 * wire are kept only as unknown-field bytes. The nested adapter's decode collects them into a
 * Builder, build wraps them in an immutable message, and encode writes the same bytes back, so a
 * decode then encode round-trips content this class cannot name. Equality, hashing and toString
 * look at nothing but those bytes.
 */
package com.bytedance.lark.pb.media.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CancelResourceResponse extends Message<CancelResourceResponse, CancelResourceResponse.Builder> {
  /**
   * One adapter instance shared by all messages of this type; each constructor hands it to the
   * Message superclass.
   */
  public static final ProtoAdapter<CancelResourceResponse> ADAPTER = new ProtoAdapter_CancelResourceResponse();

  private static final long serialVersionUID = 0L;

  public CancelResourceResponse() {
    this(ByteString.EMPTY);
  }

  public CancelResourceResponse(ByteString unknownFields) {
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
    if (!(other instanceof CancelResourceResponse)) return false;
    CancelResourceResponse o = (CancelResourceResponse) other;
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not yet computed; a message whose true
    // hash is 0 is simply recomputed on every call.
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
    // Nothing is appended first, so replace on the empty builder just inserts the prefix and the
    // text is always CancelResourceResponse{}.
    return builder.replace(0, 2, "CancelResourceResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CancelResourceResponse, Builder> {
    public Builder() {
    }

    @Override
    public CancelResourceResponse build() {
      return new CancelResourceResponse(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CancelResourceResponse extends ProtoAdapter<CancelResourceResponse> {
    ProtoAdapter_CancelResourceResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, CancelResourceResponse.class);
    }

    @Override
    public int encodedSize(CancelResourceResponse value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CancelResourceResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CancelResourceResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up; every other tag falls to
      // default, since no field is known.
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
    public CancelResourceResponse redact(CancelResourceResponse value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
