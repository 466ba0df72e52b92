/*
 * Holds a repeated list of Device messages under tag 1 as an immutable Wire protobuf message. The
 * constructor stores an immutable copy of the list. The Builder starts with an empty mutable list
 * that callers or the decoder append to. build() needs nothing set, so an empty list is a valid
 * message. The adapter hands each element to Device.ADAPTER for sizing, encoding, decoding and
 * redaction.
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
import java.util.List;

import okio.ByteString;

/**
 * 摄像头列表
 *
 */
public final class CameraListVal extends Message<CameraListVal, CameraListVal.Builder> {
  public static final ProtoAdapter<CameraListVal> ADAPTER = new ProtoAdapter_CameraListVal();

  private static final long serialVersionUID = 0L;

  /**
   * 摄像头列表
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.Device#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Device> devices;

  public CameraListVal(List<Device> devices) {
    this(devices, ByteString.EMPTY);
  }

  public CameraListVal(List<Device> devices, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as an immutable copy, so later changes to the caller's list don't reach the message.
    this.devices = Internal.immutableCopyOf("devices", devices);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder a mutable copy, so edits to the builder's list leave this message alone.
    builder.devices = Internal.copyOf("devices", devices);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CameraListVal)) return false;
    CameraListVal o = (CameraListVal) other;
    return unknownFields().equals(o.unknownFields())
        && devices.equals(o.devices);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode()*37 + devices.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out of the text; StringBuilder.replace clamps the end, so the result
    // is then CameraListVal{} rather than an error.
    if (!devices.isEmpty()) builder.append(", devices=").append(devices);
    return builder.replace(0, 2, "CameraListVal{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CameraListVal, Builder> {
    /**
     * There is no setter: append to or replace this list directly.
     */
    public List<Device> devices;

    public Builder() {
      devices = Internal.newMutableList();
    }

    @Override
    public CameraListVal build() {
      return new CameraListVal(devices, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CameraListVal extends ProtoAdapter<CameraListVal> {
    ProtoAdapter_CameraListVal() {
      super(FieldEncoding.LENGTH_DELIMITED, CameraListVal.class);
    }

    @Override
    public int encodedSize(CameraListVal value) {
      // Each element is sized as its own tag 1 entry, so the total grows with every device; an
      // empty list adds 0.
      return Device.ADAPTER.asRepeated().encodedSizeWithTag(1, value.devices)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CameraListVal value) throws IOException {
      Device.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.devices);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CameraListVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Each occurrence of tag 1 decodes one Device and appends it, keeping wire order.
          case 1: builder.devices.add(Device.ADAPTER.decode(reader)); break;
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
    public CameraListVal redact(CameraListVal value) {
      Builder builder = value.newBuilder();
      // Replaces each device with its redacted form from Device.ADAPTER before the unknown fields
      // are dropped.
      Internal.redactElements(builder.devices, Device.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
