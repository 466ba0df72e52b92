/*
 * Holds one device record as an immutable protobuf message and converts it to and from bytes with
 * the Wire library. Values come in through Builder, whose buildDevice checks the two required
 * strings, or through ProtoAdapter_Device.decode, which fills a Builder from a ProtoReader. encode
 * and encodedSize walk the same fields in tag order 1 to 6. Tags this class has no field for are
 * kept as unknown fields, so they survive a decode followed by a re-encode.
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

public final class Device extends Message<Device, Device.Builder> {
  /**
   * One shared adapter, passed to every instance's super constructor, does both the encoding and
   * the decoding.
   */
  public static final ProtoAdapter<Device> ADAPTER = new ProtoAdapter_Device();

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ constants match the presets in decode, but decode writes its own literals and
   * does not read them.
   */
  public static final String DEFAULT_DEVICE_ID = "";

  public static final String DEFAULT_DEVICE_NAME = "";

  public static final Boolean DEFAULT_CAN_SET_VOLUME = true;

  public static final Boolean DEFAULT_CAN_GET_VOLUME = true;

  public static final Boolean DEFAULT_CAN_MOVE = false;

  public static final Boolean DEFAULT_CAN_ZOOM = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String device_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String device_name;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean can_set_volume;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean can_get_volume;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean can_move;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean can_zoom;

  /**
   * Builds a message with no unknown fields. Neither constructor checks the required strings for
   * null; only buildDevice does.
   */
  public Device(String device_id, String device_name, Boolean can_set_volume,
      Boolean can_get_volume, Boolean can_move, Boolean can_zoom) {
    this(device_id, device_name, can_set_volume, can_get_volume, can_move, can_zoom, ByteString.EMPTY);
  }

  public Device(String device_id, String device_name, Boolean can_set_volume,
      Boolean can_get_volume, Boolean can_move, Boolean can_zoom, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.device_id = device_id;
    this.device_name = device_name;
    this.can_set_volume = can_set_volume;
    this.can_get_volume = can_get_volume;
    this.can_move = can_move;
    this.can_zoom = can_zoom;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder, so an edited copy can be built
   * without touching this message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.deviceId = device_id;
    builder.deviceName = device_name;
    builder.canSetVolume = can_set_volume;
    builder.canGetVolume = can_get_volume;
    builder.canMove = can_move;
    builder.canZoom = can_zoom;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Device)) return false;
    Device o = (Device) other;
    // The two required strings are compared with equals directly. The optional Booleans go through
    // Internal.equals, so two nulls count as equal.
    return unknownFields().equals(o.unknownFields())
        && device_id.equals(o.device_id)
        && device_name.equals(o.device_name)
        && Internal.equals(can_set_volume, o.can_set_volume)
        && Internal.equals(can_get_volume, o.can_get_volume)
        && Internal.equals(can_move, o.can_move)
        && Internal.equals(can_zoom, o.can_zoom);
  }

  @Override
  public int hashCode() {
    // Zero marks the cached hash as not yet computed, so a message whose hash works out to zero is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 before adding the next field, so field order changes the
      // result, and a null Boolean adds 0.
      result = result * 37 + device_id.hashCode();
      result = result * 37 + device_name.hashCode();
      result = result * 37 + (can_set_volume != null ? can_set_volume.hashCode() : 0);
      result = result * 37 + (can_get_volume != null ? can_get_volume.hashCode() : 0);
      result = result * 37 + (can_move != null ? can_move.hashCode() : 0);
      result = result * 37 + (can_zoom != null ? can_zoom.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", device_id=").append(device_id);
    builder.append(", device_name=").append(device_name);
    if (can_set_volume != null) builder.append(", can_set_volume=").append(can_set_volume);
    if (can_get_volume != null) builder.append(", can_get_volume=").append(can_get_volume);
    if (can_move != null) builder.append(", can_move=").append(can_move);
    if (can_zoom != null) builder.append(", can_zoom=").append(can_zoom);
    // Every part starts with a comma and a space, and device_id is always appended first.
    // Replacing the first two characters therefore gives, for id a, name b and only can_move
    // false: Device{device_id=a, device_name=b, can_move=false}.
    return builder.replace(0, 2, "Device{").append('}').toString();
  }

  /**
   * A mutable holder whose fields all start null; each setter returns the builder so calls can be
   * chained.
   */
  public static final class Builder extends Message.Builder<Device, Builder> {
    public String deviceId;

    public String deviceName;

    public Boolean canSetVolume;

    public Boolean canGetVolume;

    public Boolean canMove;

    public Boolean canZoom;

    public Builder() {
    }

    public Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    public Builder setDeviceName(String deviceName) {
      this.deviceName = deviceName;
      return this;
    }

    public Builder setCanSetVolume(Boolean canSetVolume) {
      this.canSetVolume = canSetVolume;
      return this;
    }

    public Builder setCanGetVolume(Boolean canGetVolume) {
      this.canGetVolume = canGetVolume;
      return this;
    }

    public Builder setCanMove(Boolean canMove) {
      this.canMove = canMove;
      return this;
    }

    public Builder setCanZoom(Boolean canZoom) {
      this.canZoom = canZoom;
      return this;
    }

    @Override
    public Device build() {
      return buildDevice();
    }

    /**
     * Throws the exception from Internal.missingRequiredFields, naming whichever of device_id and
     * device_name is still null. The Booleans may stay null and are then left out of the encoding.
     */
    public Device buildDevice() {
      if (deviceId == null
          || deviceName == null) {
        throw Internal.missingRequiredFields(deviceId, "device_id", deviceName, "device_name");
      }
      return new Device(deviceId, deviceName, canSetVolume, canGetVolume, canMove, canZoom, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_Device extends ProtoAdapter<Device> {
    ProtoAdapter_Device() {
      super(FieldEncoding.LENGTH_DELIMITED, Device.class);
    }

    @Override
    public int encodedSize(Device value) {
      // Must total exactly the bytes encode writes: tags 1 and 2 are always counted, each Boolean
      // only when it is non-null, then the raw unknown-field bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.device_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.device_name)
          + (value.can_set_volume != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.can_set_volume) : 0)
          + (value.can_get_volume != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.can_get_volume) : 0)
          + (value.can_move != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.can_move) : 0)
          + (value.can_zoom != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.can_zoom) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Device value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.device_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.device_name);
      if (value.can_set_volume != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.can_set_volume);
      }
      if (value.can_get_volume != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.can_get_volume);
      }
      if (value.can_move != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.can_move);
      }
      if (value.can_zoom != null) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.can_zoom);
      }
      // Unknown fields are written back unchanged after the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Device decode(ProtoReader reader) throws IOException {
      // Because of these presets a decoded Device always has all six fields set. An empty input
      // gives empty device_id and device_name, both volume flags true, and move and zoom false. So
      // buildDevice never throws here, and re-encoding writes tags 3 to 6 even when the input had
      // none of them.
      Builder builder = new Builder();
      builder.setDeviceId("");
      builder.setDeviceName("");
      builder.setCanSetVolume(true);
      builder.setCanGetVolume(true);
      builder.setCanMove(false);
      builder.setCanZoom(false);
      long token = reader.beginMessage();
      int tag;
      // nextTag returns -1 at the end of this message. A tag that appears twice keeps its last
      // value.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.setDeviceId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setDeviceName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setCanSetVolume(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.setCanGetVolume(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.setCanMove(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.setCanZoom(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Any other tag is read in its own wire encoding and stored as an unknown field, so
            // encode writes it out again.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildDevice();
    }

    @Override
    public Device redact(Device value) {
      // No field is marked for redaction, so redact only drops unknown fields and keeps all six
      // values.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.buildDevice();
    }
  }
}
