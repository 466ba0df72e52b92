/*
 * Holds an immutable protobuf message with a required device_id and is_pin, which can be built
 * through the nested Builder and turned to and from wire bytes by ADAPTER. Decoding fills a
 * Builder tag by tag, then calls build(), which rejects any required field still null. Tags the
 * class does not know are kept as unknown fields: they count in equals and hashCode and are
 * written back after the known fields. Only redact drops them.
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

public final class PinVideoOnOffVal extends Message<PinVideoOnOffVal, PinVideoOnOffVal.Builder> {
  /**
   * This is the shared adapter that the constructors pass to the Message superclass, so every
   * instance encodes through it.
   */
  public static final ProtoAdapter<PinVideoOnOffVal> ADAPTER = new ProtoAdapter_PinVideoOnOffVal();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_DEVICE_ID = "";

  /**
   * decode() uses this value when tag 2 never appears in the input.
   */
  public static final Boolean DEFAULT_IS_PIN = true;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String device_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean is_pin;

  /**
   * Neither constructor checks for null; build() is where the required fields are enforced.
   */
  public PinVideoOnOffVal(String device_id, Boolean is_pin) {
    this(device_id, is_pin, ByteString.EMPTY);
  }

  public PinVideoOnOffVal(String device_id, Boolean is_pin, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.device_id = device_id;
    this.is_pin = is_pin;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.device_id = device_id;
    builder.is_pin = is_pin;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PinVideoOnOffVal)) return false;
    PinVideoOnOffVal o = (PinVideoOnOffVal) other;
    // Both fields are dereferenced here and in hashCode, which relies on the non-null values that
    // build() guarantees.
    return unknownFields().equals(o.unknownFields())
        && device_id.equals(o.device_id)
        && is_pin.equals(o.is_pin);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + device_id.hashCode();
      result = result * 37 + is_pin.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", device_id=").append(device_id);
    builder.append(", is_pin=").append(is_pin);
    // Each part starts with ", ", and the first two characters are replaced by the class name. For
    // example, "a" and true give PinVideoOnOffVal{device_id=a, is_pin=true}.
    return builder.replace(0, 2, "PinVideoOnOffVal{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PinVideoOnOffVal, Builder> {
    public String device_id;

    public Boolean is_pin;

    public Builder() {
    }

    public Builder setDeviceId(String device_id) {
      this.device_id = device_id;
      return this;
    }

    public Builder setIsPin(Boolean is_pin) {
      this.is_pin = is_pin;
      return this;
    }

    @Override
    public PinVideoOnOffVal build() {
      if (device_id == null || is_pin == null) {
        // The array alternates values and names, so the error lists every field still null.
        throw Internal.missingRequiredFields(new Object[] {device_id, "device_id", is_pin, "is_pin"});
      }
      return new PinVideoOnOffVal(device_id, is_pin, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PinVideoOnOffVal extends ProtoAdapter<PinVideoOnOffVal> {
    ProtoAdapter_PinVideoOnOffVal() {
      super(FieldEncoding.LENGTH_DELIMITED, PinVideoOnOffVal.class);
    }

    @Override
    public int encodedSize(PinVideoOnOffVal value) {
      // This must add up the same pieces that encode writes, in the same order, so that length
      // prefixes match the bytes actually produced.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.device_id)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_pin)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PinVideoOnOffVal value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.device_id);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_pin);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PinVideoOnOffVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      builder.setDeviceId(DEFAULT_DEVICE_ID);
      // Presetting both defaults lets a message that lacks a tag decode to the default instead of
      // failing in build().
      builder.setIsPin(DEFAULT_IS_PIN);
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setDeviceId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setIsPin(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags are read with the raw adapter for their wire type and stored, so
            // encode can write them back.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PinVideoOnOffVal redact(PinVideoOnOffVal value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
