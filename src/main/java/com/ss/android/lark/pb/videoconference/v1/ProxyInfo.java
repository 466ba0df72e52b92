/*
 * Protobuf message with no declared fields that acts as an opaque carrier, with all of its content
 * held in unknown fields. Decoding sends every tag to the builder's unknown fields, and encoding
 * writes those bytes back unchanged. A decode then encode round trip therefore reproduces the
 * fields it read. Equality and the cached hash depend only on those bytes.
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

/**
 * Details of the network proxy. No field is read by the app; everything it carries is kept as
 * unknown fields.
 */
public final class ProxyInfo extends Message<ProxyInfo, ProxyInfo.Builder> {
  public static final ProtoAdapter<ProxyInfo> ADAPTER = new ProtoAdapter_ProxyInfo();

  private static final long serialVersionUID = 0L;

  public ProxyInfo() {
    this(ByteString.EMPTY);
  }

  public ProxyInfo(ByteString unknownFields) {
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
    if (!(other instanceof ProxyInfo)) return false;
    ProxyInfo o = (ProxyInfo) other;
    // Two instances are equal exactly when their unknown-field bytes match, so any two empty ones
    // are equal.
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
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
    // The builder is empty, so replace just inserts the prefix, and the result is always
    // "ProxyInfo{}" whatever unknown data is held.
    return builder.replace(0, 2, "ProxyInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ProxyInfo, Builder> {
    public Builder() {
    }

    @Override
    public ProxyInfo build() {
      return new ProxyInfo(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ProxyInfo extends ProtoAdapter<ProxyInfo> {
    ProtoAdapter_ProxyInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ProxyInfo.class);
    }

    @Override
    public int encodedSize(ProxyInfo value) {
      // The size is just the byte count of the kept unknown fields, so an empty ProxyInfo encodes
      // to 0 bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ProxyInfo value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ProxyInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // The switch has only a default branch, so every tag ends up stored as an unknown field.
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
    public ProxyInfo redact(ProxyInfo value) {
      Builder builder = value.newBuilder();
      // All content lives in unknown fields, so redacting always yields an empty ProxyInfo.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
