/*
 * Holds a list of Device messages under repeated field tag 1 and turns it into protobuf bytes and
 * back with the Wire library. When bytes are read, ProtoAdapter_RecordListVal adds each tag-1
 * record to the mutable list of a Builder and keeps any other tag as a raw unknown field.
 * Builder.create() then builds the immutable message from that list. newBuilder() copies the list
 * back into a builder, so a message can be edited into a new one while the original stays as it
 * is.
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

public final class RecordListVal extends Message<RecordListVal, RecordListVal.Builder> {
  public static final ProtoAdapter<RecordListVal> ADAPTER = new ProtoAdapter_RecordListVal();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.Device#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Device> devices;

  public RecordListVal(List<Device> devices) {
    this(devices, ByteString.EMPTY);
  }

  public RecordListVal(List<Device> devices, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Every device list goes through immutableCopyOf, including the empty one from a fresh
    // Builder, so adding to the builder's list later does not change a message that is already
    // built.
    this.devices = Internal.immutableCopyOf("devices", devices);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a mutable copy, so adding devices to it leaves this message's own list
    // unchanged.
    builder.devices = Internal.copyOf("devices", devices);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RecordListVal)) return false;
    RecordListVal o = (RecordListVal) other;
    return unknownFields().equals(o.unknownFields())
        && devices.equals(o.devices);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The result is cached in the inherited hashCode field, where 0 means it has not been
      // computed yet. For example, an unknown-fields hash of 5 and a list hash of 2 give 5*37+2 =
      // 187.
      result = result * 37 + devices.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!devices.isEmpty()) builder.append(", devices=").append(devices);
    // The class prefix overwrites the leading ", " of the first field. An empty list gives
    // "RecordListVal{}", and a non-empty one gives "RecordListVal{devices=[...]}".
    return builder.replace(0, 2, "RecordListVal{").append('}').toString();
  }

  public static final class ProtoAdapter_RecordListVal extends ProtoAdapter<RecordListVal> {
    ProtoAdapter_RecordListVal() {
      super(FieldEncoding.LENGTH_DELIMITED, RecordListVal.class);
    }

    @Override
    public int encodedSize(RecordListVal value) {
      // This must match exactly the bytes that encode() writes. Each device adds its own tagged,
      // length-prefixed size, and an empty list adds 0.
      return Device.ADAPTER.asRepeated().encodedSizeWithTag(1, value.devices)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RecordListVal value) throws IOException {
      Device.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.devices);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RecordListVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Tag 1 can appear many times, and each time adds one Device, so the order on the wire
          // becomes the order of the list.
          case 1: builder.devices.add(Device.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are read by their wire type and kept raw, and encode() writes them back
            // after the devices, so re-encoding keeps them.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.create();
    }

    @Override
    public RecordListVal redact(RecordListVal value) {
      Builder builder = value.newBuilder();
      // Each device is replaced by the redacted form that Device.ADAPTER gives. The unknown fields
      // are then dropped completely.
      Internal.redactElements(builder.devices, Device.ADAPTER);
      builder.clearUnknownFields();
      return builder.create();
    }
  }

  public static final class Builder extends Message.Builder<RecordListVal, Builder> {
    public List<Device> devices;

    public Builder() {
      devices = Internal.newMutableList();
    }

    @Override
    public RecordListVal build() {
      return create();
    }

    public RecordListVal create() {
      return new RecordListVal(devices, super.buildUnknownFields());
    }
  }
}
