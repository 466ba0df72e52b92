/*
 * Wraps a single required camera device id string as an immutable Wire protobuf message at field
 * tag 1. A Builder refuses a null id at build(), and a nested adapter sizes, encodes, decodes and
 * redacts the message. Tags the adapter doesn't recognise are stored as raw unknownFields and
 * written back after the id, so they survive a round trip.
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
 * 摄像头
 *
 */
public final class CameraDeviceIdVal extends Message<CameraDeviceIdVal, CameraDeviceIdVal.Builder> {
  /**
   * Shared codec handed to the Message base by both constructors.
   */
  public static final ProtoAdapter<CameraDeviceIdVal> ADAPTER = new ProtoAdapter_CameraDeviceIdVal();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_DEVICE_ID = "";

  /**
   * 摄像头id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String device_id;

  public CameraDeviceIdVal(String device_id) {
    this(device_id, ByteString.EMPTY);
  }

  public CameraDeviceIdVal(String device_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.device_id = device_id;
  }

  /**
   * Copies the id and the unknown bytes, so building the result unchanged yields an equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.device_id = device_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CameraDeviceIdVal)) return false;
    CameraDeviceIdVal o = (CameraDeviceIdVal) other;
    return unknownFields().equals(o.unknownFields())
        && device_id.equals(o.device_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A hash that works out to 0 is recomputed on each call, since 0 marks the cache as empty.
      result = unknownFields().hashCode()*37 + device_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", device_id=").append(device_id);
    return builder.replace(0, 2, "CameraDeviceIdVal{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CameraDeviceIdVal, Builder> {
    public String device_id;

    public Builder() {
    }

    /**
     * 摄像头id
     */
    public Builder setDeviceId(String device_id) {
      this.device_id = device_id;
      return this;
    }

    @Override
    public CameraDeviceIdVal build() {
      // A missing id fails here with Wire's missing-required-field exception.
      if (device_id == null) {
        throw Internal.missingRequiredFields(device_id, "device_id");
      }
      return new CameraDeviceIdVal(device_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CameraDeviceIdVal extends ProtoAdapter<CameraDeviceIdVal> {
    ProtoAdapter_CameraDeviceIdVal() {
      super(FieldEncoding.LENGTH_DELIMITED, CameraDeviceIdVal.class);
    }

    @Override
    public int encodedSize(CameraDeviceIdVal value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.device_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CameraDeviceIdVal value) throws IOException {
      // The id goes first, then the unknown fields in the order they were kept.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.device_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CameraDeviceIdVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The default "" means an encoded message with no tag 1 decodes to an empty id rather than
      // an exception.
      builder.setDeviceId("");
      long token = reader.beginMessage();
      int tag;
      // nextTag() yields -1 once this message's bytes are used up.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.setDeviceId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // Must pair with the token from beginMessage to leave this nested scope.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CameraDeviceIdVal redact(CameraDeviceIdVal value) {
      Builder builder = value.newBuilder();
      // Strips unknown fields only; nothing in device_id is cleared.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
