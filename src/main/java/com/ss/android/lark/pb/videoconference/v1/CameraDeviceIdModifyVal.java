/*
 * Holds one required camera device id string as an immutable Wire protobuf message under field tag
 * 1. Callers fill the Builder, whose build() rejects a null id. The nested adapter sizes, writes,
 * reads and redacts the message. Any tag it doesn't know is kept as raw unknownFields, so a decode
 * followed by an encode keeps it. newBuilder() turns an instance back into a builder for edits.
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
public final class CameraDeviceIdModifyVal extends Message<CameraDeviceIdModifyVal, CameraDeviceIdModifyVal.Builder> {
  public static final ProtoAdapter<CameraDeviceIdModifyVal> ADAPTER = new ProtoAdapter_CameraDeviceIdModifyVal();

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

  public CameraDeviceIdModifyVal(String device_id) {
    this(device_id, ByteString.EMPTY);
  }

  /**
   * No null check here; only Builder.build() enforces the required id.
   */
  public CameraDeviceIdModifyVal(String device_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.device_id = device_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.device_id = device_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Equality also compares the retained unknown field bytes, so a decoded copy carrying extra tags
   * differs from a locally built one with the same id.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CameraDeviceIdModifyVal)) return false;
    CameraDeviceIdModifyVal o = (CameraDeviceIdModifyVal) other;
    return unknownFields().equals(o.unknownFields())
        && device_id.equals(o.device_id);
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode()*37 + device_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", device_id=").append(device_id);
    // Swaps the leading ", " for the class name, giving for example
    // CameraDeviceIdModifyVal{device_id=cam1}.
    return builder.replace(0, 2, "CameraDeviceIdModifyVal{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CameraDeviceIdModifyVal, Builder> {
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
    public CameraDeviceIdModifyVal build() {
      if (device_id == null) {
        throw Internal.missingRequiredFields(device_id, "device_id");
      }
      return new CameraDeviceIdModifyVal(device_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CameraDeviceIdModifyVal extends ProtoAdapter<CameraDeviceIdModifyVal> {
    ProtoAdapter_CameraDeviceIdModifyVal() {
      super(FieldEncoding.LENGTH_DELIMITED, CameraDeviceIdModifyVal.class);
    }

    @Override
    public int encodedSize(CameraDeviceIdModifyVal value) {
      // For the id "cam1" this is 1 tag byte, 1 length byte and 4 text bytes, 6 in all, plus the
      // unknown field bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.device_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CameraDeviceIdModifyVal value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.device_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CameraDeviceIdModifyVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Seeds the default empty string so input without tag 1 still passes the required check in
      // build().
      builder.setDeviceId("");
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so "a" then "b" leaves "b".
          case 1: builder.setDeviceId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Other tags are read according to their wire encoding and kept raw.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CameraDeviceIdModifyVal redact(CameraDeviceIdModifyVal value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; the id is kept as it is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
