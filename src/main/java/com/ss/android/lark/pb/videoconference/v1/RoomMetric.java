/*
 * Defines an immutable protobuf message, RoomMetric, that pairs a required MetricType with up to
 * seven optional nested payload messages, each with its own Builder and ProtoAdapter. Outgoing
 * data passes through ProtoAdapter_RoomMetric.encode, which writes the type, then each non-null
 * payload under tags 2 to 8 by handing it to that payload's adapter, then any preserved unknown
 * bytes. Incoming data passes through decode, which seeds defaults into a Builder, sends each tag
 * to the matching nested decoder and finishes with buildRoomMetric. No code here ties the type to
 * which payloads are set, so any mix of payloads, or none, builds and decodes with any type.
 */
package com.ss.android.lark.pb.videoconference.v1;

import android.support.annotation.Nullable;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Immutable once built: every field is final and set only in the constructor, so a change means
 * going through newBuilder, changing the Builder and building a new instance.
 */
public final class RoomMetric extends Message<RoomMetric, RoomMetric.Builder> {
  /**
   * Passed to the Message superclass by every constructor, so each RoomMetric shares this one
   * adapter for encoding, sizing and redaction.
   */
  public static final ProtoAdapter<RoomMetric> ADAPTER = new ProtoAdapter_RoomMetric();

  private static final long serialVersionUID = 0L;

  /**
   * Same value that decode seeds into the Builder before reading, so a stream with no tag 1 yields
   * UNKNOWN_TYPE instead of a missing-field error.
   */
  public static final MetricType DEFAULT_TYPE = MetricType.UNKNOWN_TYPE;

  /**
   * The only required field: buildRoomMetric throws when it is null, and equals and hashCode call
   * methods on it directly with no null check, relying on that guarantee.
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.RoomMetric$MetricType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final MetricType type;

  /**
   * Each payload field from here to tag 8 is optional: a null value is skipped by encode,
   * encodedSize, toString and redact, and is compared null-safely in equals.
   */
  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.RoomMetric$BatteryData#ADAPTER"
  )
  @Nullable
  public final BatteryData battery_data;

  @WireField(
      tag = 3,
      adapter = "com.ss.android.lark.pb.videoconference.v1.RoomMetric$ChargerData#ADAPTER"
  )
  @Nullable
  public final ChargerData charger_data;

  @WireField(
      tag = 4,
      adapter = "com.ss.android.lark.pb.videoconference.v1.RoomMetric$DisplayData#ADAPTER"
  )
  @Nullable
  public final DisplayData display_data;

  @WireField(
      tag = 5,
      adapter = "com.ss.android.lark.pb.videoconference.v1.RoomMetric$MicrophoneData#ADAPTER"
  )
  @Nullable
  public final MicrophoneData microphone_data;

  @WireField(
      tag = 6,
      adapter = "com.ss.android.lark.pb.videoconference.v1.RoomMetric$SpeakerData#ADAPTER"
  )
  @Nullable
  public final SpeakerData speaker_data;

  @WireField(
      tag = 7,
      adapter = "com.ss.android.lark.pb.videoconference.v1.RoomMetric$CameraData#ADAPTER"
  )
  @Nullable
  public final CameraData camera_data;

  @WireField(
      tag = 8,
      adapter = "com.ss.android.lark.pb.videoconference.v1.RoomMetric$CPUData#ADAPTER"
  )
  @Nullable
  public final CPUData cpu_data;

  /**
   * Convenience form for callers with no unknown fields; it delegates with ByteString.EMPTY, so
   * such a message encodes only its known fields.
   */
  public RoomMetric(MetricType type, @Nullable BatteryData battery_data,
      @Nullable ChargerData charger_data, @Nullable DisplayData display_data,
      @Nullable MicrophoneData microphone_data, @Nullable SpeakerData speaker_data,
      @Nullable CameraData camera_data, @Nullable CPUData cpu_data) {
    this(type, battery_data, charger_data, display_data, microphone_data, speaker_data, camera_data, cpu_data, ByteString.EMPTY);
  }

  /**
   * Takes the payloads as given and runs no check, so the non-null rule for type is enforced only
   * when going through Builder.buildRoomMetric.
   */
  public RoomMetric(MetricType type, @Nullable BatteryData battery_data,
      @Nullable ChargerData charger_data, @Nullable DisplayData display_data,
      @Nullable MicrophoneData microphone_data, @Nullable SpeakerData speaker_data,
      @Nullable CameraData camera_data, @Nullable CPUData cpu_data, ByteString unknownFields) {
    // Hands the shared adapter and the unknown bytes to Message, which keeps them for
    // unknownFields() and for encode to write back out.
    super(ADAPTER, unknownFields);
    this.type = type;
    this.battery_data = battery_data;
    this.charger_data = charger_data;
    this.display_data = display_data;
    this.microphone_data = microphone_data;
    this.speaker_data = speaker_data;
    this.camera_data = camera_data;
    this.cpu_data = cpu_data;
  }

  /**
   * Copies every field, unknown bytes included, into a fresh Builder, so a call such as
   * msg.newBuilder().setCpuData(x).build() changes one payload and keeps everything else,
   * including tags this class does not know.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.batteryData = battery_data;
    builder.chargerData = charger_data;
    builder.displayData = display_data;
    builder.microphoneData = microphone_data;
    builder.speakerData = speaker_data;
    builder.cameraData = camera_data;
    builder.cpuData = cpu_data;
    // Without this step, a message rebuilt from newBuilder would drop the unknown tags that decode
    // preserved, and re-encoding would lose them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Value equality over every field plus the raw unknown bytes, so two messages with the same
   * known fields but different preserved unknown tags are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoomMetric)) return false;
    RoomMetric o = (RoomMetric) other;
    // Unknown bytes are compared first; the required type uses plain equals, and each optional
    // payload uses Internal.equals, which also counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && type.equals(o.type)
        && Internal.equals(battery_data, o.battery_data)
        && Internal.equals(charger_data, o.charger_data)
        && Internal.equals(display_data, o.display_data)
        && Internal.equals(microphone_data, o.microphone_data)
        && Internal.equals(speaker_data, o.speaker_data)
        && Internal.equals(camera_data, o.camera_data)
        && Internal.equals(cpu_data, o.cpu_data);
  }

  /**
   * Computes the hash once and caches it in the hashCode field inherited from Message; this is
   * sound only because every field is final.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks "not yet computed", so a message whose real hash is 0 is recomputed on every
    // call, with the same result each time.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with 0
      // standing in for a null payload, so field order changes the result.
      result = result * 37 + type.hashCode();
      result = result * 37 + (battery_data != null ? battery_data.hashCode() : 0);
      result = result * 37 + (charger_data != null ? charger_data.hashCode() : 0);
      result = result * 37 + (display_data != null ? display_data.hashCode() : 0);
      result = result * 37 + (microphone_data != null ? microphone_data.hashCode() : 0);
      result = result * 37 + (speaker_data != null ? speaker_data.hashCode() : 0);
      result = result * 37 + (camera_data != null ? camera_data.hashCode() : 0);
      result = result * 37 + (cpu_data != null ? cpu_data.hashCode() : 0);
      // Stores the result in the inherited cache field for the next call; racing threads at most
      // repeat the same pure computation.
      hashCode = result;
    }
    return result;
  }

  /**
   * Writes each field as name=value and leaves out null payloads, so a message with only type
   * BATTERY and battery value 80 prints as RoomMetric{type=BATTERY,
   * battery_data=BatteryData{value=80}}.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part begins with ", ", including the first one, so the loop-free appends below need no
    // special case for which field comes first.
    builder.append(", type=").append(type);
    if (battery_data != null) builder.append(", battery_data=").append(battery_data);
    if (charger_data != null) builder.append(", charger_data=").append(charger_data);
    if (display_data != null) builder.append(", display_data=").append(display_data);
    if (microphone_data != null) builder.append(", microphone_data=").append(microphone_data);
    if (speaker_data != null) builder.append(", speaker_data=").append(speaker_data);
    if (camera_data != null) builder.append(", camera_data=").append(camera_data);
    if (cpu_data != null) builder.append(", cpu_data=").append(cpu_data);
    // Overwrites the first two characters, the leading ", ", with the class name and an opening
    // brace, then closes the brace.
    return builder.replace(0, 2, "RoomMetric{").append('}').toString();
  }

  /**
   * Names the seven payload kinds plus a zero default; each constant carries the integer written
   * on the wire, which getValue returns for encoding.
   */
  public enum MetricType implements WireEnum {
    UNKNOWN_TYPE(0),
    BATTERY(1),
    CHARGER(2),
    DISPLAY(3),
    MICROPHONE(4),
    SPEAKER(5),
    CAMERA(6),
    CPU(7);

    /**
     * Encodes a constant as a varint of its getValue number and decodes by mapping the number
     * back; a number with no constant raises EnumConstantNotFoundException, which
     * ProtoAdapter_RoomMetric.decode catches.
     */
    public static final ProtoAdapter<MetricType> ADAPTER = ProtoAdapter.newEnumAdapter(MetricType.class);

    private final int value;

    MetricType(int value) {
      this.value = value;
    }

    /**
     * Maps a wire number back to its constant, so fromValue(6) returns CAMERA; it is the inverse
     * of getValue for 0 through 7.
     */
    public static MetricType fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN_TYPE;
        case 1: return BATTERY;
        case 2: return CHARGER;
        case 3: return DISPLAY;
        case 4: return MICROPHONE;
        case 5: return SPEAKER;
        case 6: return CAMERA;
        case 7: return CPU;
        // Any number outside 0 through 7 gives null rather than throwing, so callers must handle a
        // null result.
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Holds one required int32 under tag 1; it has no optional fields, so every encoding of it
   * carries exactly that one tag plus any unknown bytes.
   */
  public static final class BatteryData extends Message<BatteryData, BatteryData.Builder> {
    public static final ProtoAdapter<BatteryData> ADAPTER = new ProtoAdapter_BatteryData();

    private static final long serialVersionUID = 0L;

    /**
     * Matches the 0 that ProtoAdapter_BatteryData.decode seeds, so a decoded BatteryData with no
     * tag 1 has value 0.
     */
    public static final Integer DEFAULT_VALUE = 0;

    /**
     * Required: buildBatteryData throws when this is null, and equals and hashCode dereference it
     * without a null check.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.REQUIRED
    )
    public final Integer value;

    /**
     * Delegates with ByteString.EMPTY, so an instance made this way carries no unknown fields.
     */
    public BatteryData(Integer value) {
      this(value, ByteString.EMPTY);
    }

    /**
     * Stores the value without checking it; only the Builder path enforces that it is non-null.
     */
    public BatteryData(Integer value, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.value = value;
    }

    /**
     * Copies the value and unknown bytes into a fresh Builder, so rebuilding without changes gives
     * an equal message.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.value = value;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Equal only when both the value and the preserved unknown bytes match.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof BatteryData)) return false;
      BatteryData o = (BatteryData) other;
      return unknownFields().equals(o.unknownFields())
          && value.equals(o.value);
    }

    /**
     * Same cached 37-multiplier scheme as RoomMetric; Integer.hashCode is the int itself, so with
     * unknown-bytes hash h and value 80 the result is h*37+80.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + value.hashCode();
        hashCode = result;
      }
      return result;
    }

    /**
     * A message with value 80 prints as BatteryData{value=80}; the leading ", " is replaced the
     * same way as in RoomMetric.toString.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(", value=").append(value);
      return builder.replace(0, 2, "BatteryData{").append('}').toString();
    }

    /**
     * Mutable staging object; fields start null, and nothing is checked until build or
     * buildBatteryData runs.
     */
    public static final class Builder extends Message.Builder<BatteryData, Builder> {
      public Integer value;

      public Builder() {
      }

      public Builder setValue(Integer value) {
        this.value = value;
        return this;
      }

      @Override
      public BatteryData build() {
        return buildBatteryData();
      }

      /**
       * Throws when value is still null, so new BatteryData.Builder().build() fails and names
       * "value"; otherwise it takes the unknown fields gathered so far into the new message.
       */
      public BatteryData buildBatteryData() {
        if (value == null) {
          throw Internal.missingRequiredFields(value, "value");
        }
        return new BatteryData(value, super.buildUnknownFields());
      }
    }

    /**
     * Turns BatteryData into bytes and back; LENGTH_DELIMITED makes it nest inside RoomMetric as a
     * length-prefixed field.
     */
    public static final class ProtoAdapter_BatteryData extends ProtoAdapter<BatteryData> {
      ProtoAdapter_BatteryData() {
        super(FieldEncoding.LENGTH_DELIMITED, BatteryData.class);
      }

      /**
       * Sums the key and varint of tag 1 and the unknown bytes: value 80 takes 1+1=2 bytes, 300
       * takes 1+2=3, and any negative int32 takes 1+10=11 because it is sign-extended to ten
       * varint bytes.
       */
      @Override
      public int encodedSize(BatteryData value) {
        return ProtoAdapter.INT32.encodedSizeWithTag(1, value.value)
            + value.unknownFields().size();
      }

      /**
       * Writes tag 1 first and then the raw unknown bytes, so preserved unknown fields always
       * follow the known one in the output.
       */
      @Override
      public void encode(ProtoWriter writer, BatteryData value) throws IOException {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.value);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Reads fields until the end of this nested message and builds the result; seeding value
       * with 0 first means a missing tag 1 decodes to 0 rather than failing the required check.
       */
      @Override
      public BatteryData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        builder.setValue(0);
        // The token from beginMessage must be passed back to endMessage once the loop ends so the
        // reader returns to the enclosing message's bounds.
        long token = reader.beginMessage();
        int tag;
        // nextTag returns -1 when the current message's bytes are used up, which ends the loop; a
        // repeated tag 1 simply replaces the earlier value.
        while ((tag = reader.nextTag()) != -1) {
          switch (tag) {
            case 1: builder.setValue(ProtoAdapter.INT32.decode(reader)); break;
            // Any tag other than 1 is kept as an unknown field with its wire encoding, so encode
            // can write it back unchanged.
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        reader.endMessage(token);
        return builder.buildBatteryData();
      }

      /**
       * Clears only the unknown bytes and keeps the value, because no field here is marked for
       * redaction.
       */
      @Override
      public BatteryData redact(BatteryData value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.buildBatteryData();
      }
    }
  }

  /**
   * Holds one required bool under tag 1; its shape and code paths match DisplayData exactly.
   */
  public static final class ChargerData extends Message<ChargerData, ChargerData.Builder> {
    public static final ProtoAdapter<ChargerData> ADAPTER = new ProtoAdapter_ChargerData();

    private static final long serialVersionUID = 0L;

    /**
     * Matches the false that decode seeds, so a ChargerData with no tag 1 decodes as false.
     */
    public static final Boolean DEFAULT_IS_CONNECTED = false;

    /**
     * Required: buildChargerData throws when null, and equals and hashCode call methods on it
     * without a null check.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.REQUIRED
    )
    public final Boolean is_connected;

    /**
     * Delegates with ByteString.EMPTY, so a message made this way has no unknown fields.
     */
    public ChargerData(Boolean is_connected) {
      this(is_connected, ByteString.EMPTY);
    }

    public ChargerData(Boolean is_connected, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.is_connected = is_connected;
    }

    /**
     * Copies the flag and unknown bytes back into a Builder so one field can change while the rest
     * survive.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.isConnected = is_connected;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Equal when the flag and the unknown bytes both match; Boolean.equals compares by value, not
     * by identity.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ChargerData)) return false;
      ChargerData o = (ChargerData) other;
      return unknownFields().equals(o.unknownFields())
          && is_connected.equals(o.is_connected);
    }

    /**
     * Cached like the other messages; Boolean.hashCode gives distinct fixed values for true and
     * false, so the two states hash differently for the same unknown bytes.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + is_connected.hashCode();
        hashCode = result;
      }
      return result;
    }

    /**
     * Prints as ChargerData{is_connected=true} or with false; the flag is always shown because it
     * is required.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(", is_connected=").append(is_connected);
      return builder.replace(0, 2, "ChargerData{").append('}').toString();
    }

    /**
     * Mutable staging object whose flag stays null until set, which buildChargerData rejects.
     */
    public static final class Builder extends Message.Builder<ChargerData, Builder> {
      public Boolean isConnected;

      public Builder() {
      }

      public Builder setIsConnected(Boolean is_connected) {
        this.isConnected = is_connected;
        return this;
      }

      @Override
      public ChargerData build() {
        return buildChargerData();
      }

      /**
       * Throws naming "is_connected" when the flag was never set; otherwise it builds with the
       * unknown fields gathered so far.
       */
      public ChargerData buildChargerData() {
        if (isConnected == null) {
          throw Internal.missingRequiredFields(isConnected, "is_connected");
        }
        return new ChargerData(isConnected, super.buildUnknownFields());
      }
    }

    /**
     * Length-delimited, so inside RoomMetric this message is written as a key, a length and then
     * its own fields.
     */
    public static final class ProtoAdapter_ChargerData extends ProtoAdapter<ChargerData> {
      ProtoAdapter_ChargerData() {
        super(FieldEncoding.LENGTH_DELIMITED, ChargerData.class);
      }

      /**
       * A bool always encodes as a one-byte varint, so the known part is 1+1=2 bytes whether the
       * flag is true or false.
       */
      @Override
      public int encodedSize(ChargerData value) {
        return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_connected)
            + value.unknownFields().size();
      }

      /**
       * Writes the flag under tag 1, then any preserved unknown bytes.
       */
      @Override
      public void encode(ProtoWriter writer, ChargerData value) throws IOException {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_connected);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Reads until the nested message ends, keeping the last tag 1 seen and storing every other
       * tag as unknown.
       */
      @Override
      public ChargerData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // Seeds false so a stream that omits tag 1 still builds instead of throwing from
        // buildChargerData.
        builder.setIsConnected(false);
        long token = reader.beginMessage();
        int tag;
        while ((tag = reader.nextTag()) != -1) {
          switch (tag) {
            case 1: builder.setIsConnected(ProtoAdapter.BOOL.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        // Closes the nested read started by beginMessage; skipping it would leave the reader bound
        // to this message's length.
        reader.endMessage(token);
        return builder.buildChargerData();
      }

      /**
       * Drops the unknown bytes and keeps the flag, since nothing in this message is marked for
       * redaction.
       */
      @Override
      public ChargerData redact(ChargerData value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.buildChargerData();
      }
    }
  }

  /**
   * Holds one required bool under tag 1, handled the same way as ChargerData but as a distinct
   * type, so the two never compare equal.
   */
  public static final class DisplayData extends Message<DisplayData, DisplayData.Builder> {
    public static final ProtoAdapter<DisplayData> ADAPTER = new ProtoAdapter_DisplayData();

    private static final long serialVersionUID = 0L;

    /**
     * Same false default that decode seeds when tag 1 is absent.
     */
    public static final Boolean DEFAULT_IS_CONNECTED = false;

    /**
     * Required: buildDisplayData throws when null, and equals and hashCode rely on it being
     * non-null.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.REQUIRED
    )
    public final Boolean is_connected;

    /**
     * Delegates with ByteString.EMPTY, so such an instance has no unknown fields.
     */
    public DisplayData(Boolean is_connected) {
      this(is_connected, ByteString.EMPTY);
    }

    public DisplayData(Boolean is_connected, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.is_connected = is_connected;
    }

    /**
     * Copies the flag and unknown bytes back into a Builder so edits keep the preserved tags.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.isConnected = is_connected;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Compares the flag and the unknown bytes; a ChargerData with the same flag is not equal
     * because the instanceof check fails.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof DisplayData)) return false;
      DisplayData o = (DisplayData) other;
      return unknownFields().equals(o.unknownFields())
          && is_connected.equals(o.is_connected);
    }

    /**
     * Cached hash; recomputed on every call only when the combined value happens to be 0.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + is_connected.hashCode();
        hashCode = result;
      }
      return result;
    }

    /**
     * Prints as DisplayData{is_connected=...}, replacing the leading separator in the same way as
     * the other toString methods.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(", is_connected=").append(is_connected);
      return builder.replace(0, 2, "DisplayData{").append('}').toString();
    }

    /**
     * Mutable staging object; the flag starts null and must be set before building.
     */
    public static final class Builder extends Message.Builder<DisplayData, Builder> {
      public Boolean isConnected;

      public Builder() {
      }

      public Builder setIsConnected(Boolean is_connected) {
        this.isConnected = is_connected;
        return this;
      }

      @Override
      public DisplayData build() {
        return buildDisplayData();
      }

      /**
       * Rejects a null flag by throwing with the field name "is_connected", then builds with the
       * gathered unknown fields.
       */
      public DisplayData buildDisplayData() {
        if (isConnected == null) {
          throw Internal.missingRequiredFields(isConnected, "is_connected");
        }
        return new DisplayData(isConnected, super.buildUnknownFields());
      }
    }

    /**
     * Length-delimited adapter used both on its own and by RoomMetric for tag 4.
     */
    public static final class ProtoAdapter_DisplayData extends ProtoAdapter<DisplayData> {
      ProtoAdapter_DisplayData() {
        super(FieldEncoding.LENGTH_DELIMITED, DisplayData.class);
      }

      /**
       * Known part is always 2 bytes, one for the key and one for the bool, plus the unknown
       * bytes.
       */
      @Override
      public int encodedSize(DisplayData value) {
        return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_connected)
            + value.unknownFields().size();
      }

      /**
       * Flag first, then the preserved unknown bytes, the order every adapter here uses.
       */
      @Override
      public void encode(ProtoWriter writer, DisplayData value) throws IOException {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_connected);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Seeds false, then overwrites it with each tag 1 read; other tags are kept as unknown
       * fields so they can be written back.
       */
      @Override
      public DisplayData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        builder.setIsConnected(false);
        long token = reader.beginMessage();
        int tag;
        while ((tag = reader.nextTag()) != -1) {
          switch (tag) {
            case 1: builder.setIsConnected(ProtoAdapter.BOOL.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        // Ends the nested read so the enclosing reader can go on with its next tag.
        reader.endMessage(token);
        return builder.buildDisplayData();
      }

      /**
       * Clears unknown bytes only; the flag is kept.
       */
      @Override
      public DisplayData redact(DisplayData value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.buildDisplayData();
      }
    }
  }

  /**
   * Holds a required bool plus an optional string and an optional int32; MicrophoneData,
   * SpeakerData and CameraData share this exact shape and code but are distinct types.
   */
  public static final class MicrophoneData extends Message<MicrophoneData, MicrophoneData.Builder> {
    public static final ProtoAdapter<MicrophoneData> ADAPTER = new ProtoAdapter_MicrophoneData();

    private static final long serialVersionUID = 0L;

    /**
     * These three defaults equal the values decode seeds, so a decoded instance always has all
     * three fields non-null even when the stream omitted tags 2 and 3.
     */
    public static final Boolean DEFAULT_IS_CONNECTED = false;

    public static final String DEFAULT_DEVICE_ID = "";

    public static final Integer DEFAULT_CONNECTED_COUNT = 0;

    /**
     * Required: buildMicrophoneData throws when null, and equals and hashCode dereference it
     * directly.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.REQUIRED
    )
    public final Boolean is_connected;

    /**
     * Optional: a message built without it has null here, which encode skips, while a decoded one
     * has at least "".
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String device_id;

    /**
     * Optional int32; the same null-versus-decoded-zero difference as device_id applies, so a
     * built and a decoded message can differ only in null against 0.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer connected_count;

    /**
     * Delegates with ByteString.EMPTY; only is_connected must be non-null for the instance to be
     * usable by equals and hashCode.
     */
    public MicrophoneData(Boolean is_connected, String device_id, Integer connected_count) {
      this(is_connected, device_id, connected_count, ByteString.EMPTY);
    }

    public MicrophoneData(Boolean is_connected, String device_id, Integer connected_count, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.is_connected = is_connected;
      this.device_id = device_id;
      this.connected_count = connected_count;
    }

    /**
     * Copies all three fields and the unknown bytes into a Builder, so optional values left null
     * stay null.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.isConnected = is_connected;
      builder.deviceId = device_id;
      builder.connectedCount = connected_count;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * A null device_id and an empty one are not equal, so a built message and its decoded copy
     * differ when the built one left optional fields null.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof MicrophoneData)) return false;
      MicrophoneData o = (MicrophoneData) other;
      return unknownFields().equals(o.unknownFields())
          && is_connected.equals(o.is_connected)
          && Internal.equals(device_id, o.device_id)
          && Internal.equals(connected_count, o.connected_count);
    }

    /**
     * Adds 0 for each null optional field, so a null device_id and "" give the same contribution,
     * while equals still treats them as different.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + is_connected.hashCode();
        result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
        result = result * 37 + (connected_count != null ? connected_count.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Optional fields print only when non-null, so a built message with just the flag set shows
     * MicrophoneData{is_connected=true}.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(", is_connected=").append(is_connected);
      if (device_id != null) builder.append(", device_id=").append(device_id);
      if (connected_count != null) builder.append(", connected_count=").append(connected_count);
      return builder.replace(0, 2, "MicrophoneData{").append('}').toString();
    }

    /**
     * Mutable staging object; only isConnected is checked at build time, and the other two may
     * stay null.
     */
    public static final class Builder extends Message.Builder<MicrophoneData, Builder> {
      public Boolean isConnected;

      public String deviceId;

      public Integer connectedCount;

      public Builder() {
      }

      public Builder setIsConnected(Boolean is_connected) {
        this.isConnected = is_connected;
        return this;
      }

      public Builder setDeviceId(String device_id) {
        this.deviceId = device_id;
        return this;
      }

      public Builder setConnectedCount(Integer connected_count) {
        this.connectedCount = connected_count;
        return this;
      }

      @Override
      public MicrophoneData build() {
        return buildMicrophoneData();
      }

      /**
       * Throws when isConnected is null; deviceId and connectedCount pass through as they are,
       * null included.
       */
      public MicrophoneData buildMicrophoneData() {
        if (isConnected == null) {
          throw Internal.missingRequiredFields(isConnected, "is_connected");
        }
        return new MicrophoneData(isConnected, deviceId, connectedCount, super.buildUnknownFields());
      }
    }

    /**
     * Length-delimited adapter used by RoomMetric for tag 5.
     */
    public static final class ProtoAdapter_MicrophoneData extends ProtoAdapter<MicrophoneData> {
      ProtoAdapter_MicrophoneData() {
        super(FieldEncoding.LENGTH_DELIMITED, MicrophoneData.class);
      }

      /**
       * Counts tags 2 and 3 only when non-null: is_connected true, device_id "" and
       * connected_count 0 give 2+2+2=6 bytes, and the same message with both optional fields null
       * gives 2.
       */
      @Override
      public int encodedSize(MicrophoneData value) {
        return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_connected)
            + (value.device_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.device_id) : 0)
            + (value.connected_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.connected_count) : 0)
            + value.unknownFields().size();
      }

      /**
       * Writes the required flag, then each non-null optional field in tag order, then the unknown
       * bytes.
       */
      @Override
      public void encode(ProtoWriter writer, MicrophoneData value) throws IOException {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_connected);
        if (value.device_id != null) {
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.device_id);
        }
        if (value.connected_count != null) {
          ProtoAdapter.INT32.encodeWithTag(writer, 3, value.connected_count);
        }
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Reads fields until this nested message ends; since all three are seeded, re-encoding a
       * decoded message writes tags 2 and 3 even if the input left them out.
       */
      @Override
      public MicrophoneData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        // Seeding all three fields here is what makes the required check in buildMicrophoneData
        // unreachable from decode.
        builder.setIsConnected(false);
        builder.setDeviceId("");
        builder.setConnectedCount(0);
        long token = reader.beginMessage();
        int tag;
        while ((tag = reader.nextTag()) != -1) {
          switch (tag) {
            case 1: builder.setIsConnected(ProtoAdapter.BOOL.decode(reader)); break;
            case 2: builder.setDeviceId(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.setConnectedCount(ProtoAdapter.INT32.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        // Closes the nested read opened by beginMessage before the message is built.
        reader.endMessage(token);
        return builder.buildMicrophoneData();
      }

      /**
       * Clears unknown bytes and keeps all three known fields, including device_id, since none is
       * marked for redaction.
       */
      @Override
      public MicrophoneData redact(MicrophoneData value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.buildMicrophoneData();
      }
    }
  }

  /**
   * Same three-field shape and handling as MicrophoneData, under its own type, so the two never
   * compare equal.
   */
  public static final class SpeakerData extends Message<SpeakerData, SpeakerData.Builder> {
    public static final ProtoAdapter<SpeakerData> ADAPTER = new ProtoAdapter_SpeakerData();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults match what decode seeds, so decoded SpeakerData always has all three fields
     * set.
     */
    public static final Boolean DEFAULT_IS_CONNECTED = false;

    public static final String DEFAULT_DEVICE_ID = "";

    public static final Integer DEFAULT_CONNECTED_COUNT = 0;

    /**
     * Required flag: buildSpeakerData throws when it is null.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.REQUIRED
    )
    public final Boolean is_connected;

    /**
     * Optional: null when built without it, at least "" when decoded.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String device_id;

    /**
     * Optional int32: null when built without it, 0 when decoded without tag 3.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer connected_count;

    /**
     * Delegates with ByteString.EMPTY for instances with no unknown fields.
     */
    public SpeakerData(Boolean is_connected, String device_id, Integer connected_count) {
      this(is_connected, device_id, connected_count, ByteString.EMPTY);
    }

    public SpeakerData(Boolean is_connected, String device_id, Integer connected_count, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.is_connected = is_connected;
      this.device_id = device_id;
      this.connected_count = connected_count;
    }

    /**
     * Copies all fields and unknown bytes so a rebuilt message matches the original.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.isConnected = is_connected;
      builder.deviceId = device_id;
      builder.connectedCount = connected_count;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Optional fields use Internal.equals, so a null device_id equals only another null one.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof SpeakerData)) return false;
      SpeakerData o = (SpeakerData) other;
      return unknownFields().equals(o.unknownFields())
          && is_connected.equals(o.is_connected)
          && Internal.equals(device_id, o.device_id)
          && Internal.equals(connected_count, o.connected_count);
    }

    /**
     * Null optional fields contribute 0 to the cached 37-multiplier hash.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + is_connected.hashCode();
        result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
        result = result * 37 + (connected_count != null ? connected_count.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Leaves out null optional fields, so the output shows only what was set.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(", is_connected=").append(is_connected);
      if (device_id != null) builder.append(", device_id=").append(device_id);
      if (connected_count != null) builder.append(", connected_count=").append(connected_count);
      return builder.replace(0, 2, "SpeakerData{").append('}').toString();
    }

    /**
     * Mutable staging object; only isConnected is checked when building.
     */
    public static final class Builder extends Message.Builder<SpeakerData, Builder> {
      public Boolean isConnected;

      public String deviceId;

      public Integer connectedCount;

      public Builder() {
      }

      public Builder setIsConnected(Boolean is_connected) {
        this.isConnected = is_connected;
        return this;
      }

      public Builder setDeviceId(String device_id) {
        this.deviceId = device_id;
        return this;
      }

      public Builder setConnectedCount(Integer connected_count) {
        this.connectedCount = connected_count;
        return this;
      }

      @Override
      public SpeakerData build() {
        return buildSpeakerData();
      }

      /**
       * Throws naming "is_connected" when the flag is null; the optional fields may be null.
       */
      public SpeakerData buildSpeakerData() {
        if (isConnected == null) {
          throw Internal.missingRequiredFields(isConnected, "is_connected");
        }
        return new SpeakerData(isConnected, deviceId, connectedCount, super.buildUnknownFields());
      }
    }

    /**
     * Length-delimited adapter used by RoomMetric for tag 6.
     */
    public static final class ProtoAdapter_SpeakerData extends ProtoAdapter<SpeakerData> {
      ProtoAdapter_SpeakerData() {
        super(FieldEncoding.LENGTH_DELIMITED, SpeakerData.class);
      }

      /**
       * Adds the sizes of tags 2 and 3 only when present; a ten-character device_id adds 1+1+10=12
       * bytes.
       */
      @Override
      public int encodedSize(SpeakerData value) {
        return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_connected)
            + (value.device_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.device_id) : 0)
            + (value.connected_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.connected_count) : 0)
            + value.unknownFields().size();
      }

      /**
       * Required flag, then the non-null optional fields in tag order, then the unknown bytes.
       */
      @Override
      public void encode(ProtoWriter writer, SpeakerData value) throws IOException {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_connected);
        if (value.device_id != null) {
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.device_id);
        }
        if (value.connected_count != null) {
          ProtoAdapter.INT32.encodeWithTag(writer, 3, value.connected_count);
        }
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Seeds all three fields, so every decoded SpeakerData has non-null values for them.
       */
      @Override
      public SpeakerData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        builder.setIsConnected(false);
        builder.setDeviceId("");
        builder.setConnectedCount(0);
        long token = reader.beginMessage();
        int tag;
        while ((tag = reader.nextTag()) != -1) {
          switch (tag) {
            case 1: builder.setIsConnected(ProtoAdapter.BOOL.decode(reader)); break;
            case 2: builder.setDeviceId(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.setConnectedCount(ProtoAdapter.INT32.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        // Ends the nested read before building so the outer reader stays in step.
        reader.endMessage(token);
        return builder.buildSpeakerData();
      }

      /**
       * Clears only unknown bytes; all known fields are kept.
       */
      @Override
      public SpeakerData redact(SpeakerData value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.buildSpeakerData();
      }
    }
  }

  /**
   * Same three-field shape and handling as MicrophoneData and SpeakerData, under its own type.
   */
  public static final class CameraData extends Message<CameraData, CameraData.Builder> {
    public static final ProtoAdapter<CameraData> ADAPTER = new ProtoAdapter_CameraData();

    private static final long serialVersionUID = 0L;

    /**
     * Defaults that match what decode seeds for missing tags.
     */
    public static final Boolean DEFAULT_IS_CONNECTED = false;

    public static final String DEFAULT_DEVICE_ID = "";

    public static final Integer DEFAULT_CONNECTED_COUNT = 0;

    /**
     * Required flag: buildCameraData throws when it is null.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.REQUIRED
    )
    public final Boolean is_connected;

    /**
     * Optional: null if never set on a Builder, "" if decoded without tag 2.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String device_id;

    /**
     * Optional int32: null if never set, 0 if decoded without tag 3.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer connected_count;

    /**
     * Delegates with ByteString.EMPTY.
     */
    public CameraData(Boolean is_connected, String device_id, Integer connected_count) {
      this(is_connected, device_id, connected_count, ByteString.EMPTY);
    }

    public CameraData(Boolean is_connected, String device_id, Integer connected_count, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.is_connected = is_connected;
      this.device_id = device_id;
      this.connected_count = connected_count;
    }

    /**
     * Copies all fields and unknown bytes into a Builder, keeping nulls as nulls.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.isConnected = is_connected;
      builder.deviceId = device_id;
      builder.connectedCount = connected_count;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Compares the flag directly and the optional fields null-safely, along with the unknown
     * bytes.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof CameraData)) return false;
      CameraData o = (CameraData) other;
      return unknownFields().equals(o.unknownFields())
          && is_connected.equals(o.is_connected)
          && Internal.equals(device_id, o.device_id)
          && Internal.equals(connected_count, o.connected_count);
    }

    /**
     * Cached hash in which null optional fields contribute 0.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + is_connected.hashCode();
        result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
        result = result * 37 + (connected_count != null ? connected_count.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    /**
     * Prints the flag and only the optional fields that are non-null.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(", is_connected=").append(is_connected);
      if (device_id != null) builder.append(", device_id=").append(device_id);
      if (connected_count != null) builder.append(", connected_count=").append(connected_count);
      return builder.replace(0, 2, "CameraData{").append('}').toString();
    }

    /**
     * Mutable staging object; only isConnected is checked on build.
     */
    public static final class Builder extends Message.Builder<CameraData, Builder> {
      public Boolean isConnected;

      public String deviceId;

      public Integer connectedCount;

      public Builder() {
      }

      public Builder setIsConnected(Boolean is_connected) {
        this.isConnected = is_connected;
        return this;
      }

      public Builder setDeviceId(String device_id) {
        this.deviceId = device_id;
        return this;
      }

      public Builder setConnectedCount(Integer connected_count) {
        this.connectedCount = connected_count;
        return this;
      }

      @Override
      public CameraData build() {
        return buildCameraData();
      }

      /**
       * Throws when the flag is null; otherwise builds with whatever optional values were set.
       */
      public CameraData buildCameraData() {
        if (isConnected == null) {
          throw Internal.missingRequiredFields(isConnected, "is_connected");
        }
        return new CameraData(isConnected, deviceId, connectedCount, super.buildUnknownFields());
      }
    }

    /**
     * Length-delimited adapter used by RoomMetric for tag 7.
     */
    public static final class ProtoAdapter_CameraData extends ProtoAdapter<CameraData> {
      ProtoAdapter_CameraData() {
        super(FieldEncoding.LENGTH_DELIMITED, CameraData.class);
      }

      /**
       * Sizes the required flag, any present optional fields and the unknown bytes, matching
       * exactly what encode writes.
       */
      @Override
      public int encodedSize(CameraData value) {
        return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_connected)
            + (value.device_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.device_id) : 0)
            + (value.connected_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.connected_count) : 0)
            + value.unknownFields().size();
      }

      /**
       * Writes the fields in tag order and then the unknown bytes, skipping null optional fields.
       */
      @Override
      public void encode(ProtoWriter writer, CameraData value) throws IOException {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_connected);
        if (value.device_id != null) {
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.device_id);
        }
        if (value.connected_count != null) {
          ProtoAdapter.INT32.encodeWithTag(writer, 3, value.connected_count);
        }
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Seeds all defaults first, so a decoded CameraData always has non-null fields and never
       * fails the required check.
       */
      @Override
      public CameraData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        builder.setIsConnected(false);
        builder.setDeviceId("");
        builder.setConnectedCount(0);
        long token = reader.beginMessage();
        int tag;
        while ((tag = reader.nextTag()) != -1) {
          switch (tag) {
            case 1: builder.setIsConnected(ProtoAdapter.BOOL.decode(reader)); break;
            case 2: builder.setDeviceId(ProtoAdapter.STRING.decode(reader)); break;
            case 3: builder.setConnectedCount(ProtoAdapter.INT32.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        // Closes the nested read opened by beginMessage.
        reader.endMessage(token);
        return builder.buildCameraData();
      }

      /**
       * Clears unknown bytes and keeps the known fields.
       */
      @Override
      public CameraData redact(CameraData value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.buildCameraData();
      }
    }
  }

  /**
   * Holds one required int32 under tag 1, handled the same way as BatteryData but as a distinct
   * type.
   */
  public static final class CPUData extends Message<CPUData, CPUData.Builder> {
    public static final ProtoAdapter<CPUData> ADAPTER = new ProtoAdapter_CPUData();

    private static final long serialVersionUID = 0L;

    /**
     * Matches the 0 that decode seeds when tag 1 is absent.
     */
    public static final Integer DEFAULT_VALUE = 0;

    /**
     * Required: buildCpuData throws when null, and equals and hashCode dereference it.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.REQUIRED
    )
    public final Integer value;

    /**
     * Delegates with ByteString.EMPTY.
     */
    public CPUData(Integer value) {
      this(value, ByteString.EMPTY);
    }

    public CPUData(Integer value, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.value = value;
    }

    /**
     * Copies the value and unknown bytes into a fresh Builder.
     */
    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.value = value;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    /**
     * Equal when the value and unknown bytes match; a BatteryData with the same value is not
     * equal.
     */
    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof CPUData)) return false;
      CPUData o = (CPUData) other;
      return unknownFields().equals(o.unknownFields())
          && value.equals(o.value);
    }

    /**
     * Cached hash; with unknown-bytes hash h and value 42 the result is h*37+42.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + value.hashCode();
        hashCode = result;
      }
      return result;
    }

    /**
     * Prints as CPUData{value=...} after replacing the leading separator.
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(", value=").append(value);
      return builder.replace(0, 2, "CPUData{").append('}').toString();
    }

    /**
     * Mutable staging object; value starts null.
     */
    public static final class Builder extends Message.Builder<CPUData, Builder> {
      public Integer value;

      public Builder() {
      }

      public Builder setValue(Integer value) {
        this.value = value;
        return this;
      }

      @Override
      public CPUData build() {
        return buildCpuData();
      }

      /**
       * Throws naming "value" when it was never set, otherwise builds with the gathered unknown
       * fields.
       */
      public CPUData buildCpuData() {
        if (value == null) {
          throw Internal.missingRequiredFields(value, "value");
        }
        return new CPUData(value, super.buildUnknownFields());
      }
    }

    /**
     * Length-delimited adapter used by RoomMetric for tag 8.
     */
    public static final class ProtoAdapter_CPUData extends ProtoAdapter<CPUData> {
      ProtoAdapter_CPUData() {
        super(FieldEncoding.LENGTH_DELIMITED, CPUData.class);
      }

      /**
       * Key byte plus varint size: 1+1=2 for values 0 to 127, and 11 for any negative value.
       */
      @Override
      public int encodedSize(CPUData value) {
        return ProtoAdapter.INT32.encodedSizeWithTag(1, value.value)
            + value.unknownFields().size();
      }

      /**
       * Value first, then the unknown bytes.
       */
      @Override
      public void encode(ProtoWriter writer, CPUData value) throws IOException {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.value);
        writer.writeBytes(value.unknownFields());
      }

      /**
       * Seeds 0, keeps the last tag 1 read, and stores any other tag as unknown.
       */
      @Override
      public CPUData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        builder.setValue(0);
        long token = reader.beginMessage();
        int tag;
        while ((tag = reader.nextTag()) != -1) {
          switch (tag) {
            case 1: builder.setValue(ProtoAdapter.INT32.decode(reader)); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
          }
        }
        // Ends the nested read before building.
        reader.endMessage(token);
        return builder.buildCpuData();
      }

      /**
       * Clears only unknown bytes; the value is kept.
       */
      @Override
      public CPUData redact(CPUData value) {
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.buildCpuData();
      }
    }
  }

  /**
   * Top-level adapter that handles RoomMetric by sending each payload to its nested type's
   * ADAPTER.
   */
  public static final class ProtoAdapter_RoomMetric extends ProtoAdapter<RoomMetric> {
    ProtoAdapter_RoomMetric() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomMetric.class);
    }

    /**
     * Must count exactly what encode writes: each nested payload adds its key, a length prefix and
     * its body, so a BatteryData of 2 bytes under tag 2 adds 1+1+2=4, and type BATTERY adds 2.
     */
    @Override
    public int encodedSize(RoomMetric value) {
      return MetricType.ADAPTER.encodedSizeWithTag(1, value.type)
          + (value.battery_data != null ? BatteryData.ADAPTER.encodedSizeWithTag(2, value.battery_data) : 0)
          + (value.charger_data != null ? ChargerData.ADAPTER.encodedSizeWithTag(3, value.charger_data) : 0)
          + (value.display_data != null ? DisplayData.ADAPTER.encodedSizeWithTag(4, value.display_data) : 0)
          + (value.microphone_data != null ? MicrophoneData.ADAPTER.encodedSizeWithTag(5, value.microphone_data) : 0)
          + (value.speaker_data != null ? SpeakerData.ADAPTER.encodedSizeWithTag(6, value.speaker_data) : 0)
          + (value.camera_data != null ? CameraData.ADAPTER.encodedSizeWithTag(7, value.camera_data) : 0)
          + (value.cpu_data != null ? CPUData.ADAPTER.encodedSizeWithTag(8, value.cpu_data) : 0)
          + value.unknownFields().size();
    }

    /**
     * Type always first, then the payloads in tag order 2 to 8, skipping nulls, then the unknown
     * bytes.
     */
    @Override
    public void encode(ProtoWriter writer, RoomMetric value) throws IOException {
      // Written even when the type is UNKNOWN_TYPE, because the field is required and never null
      // once built.
      MetricType.ADAPTER.encodeWithTag(writer, 1, value.type);
      if (value.battery_data != null) {
        BatteryData.ADAPTER.encodeWithTag(writer, 2, value.battery_data);
      }
      if (value.charger_data != null) {
        ChargerData.ADAPTER.encodeWithTag(writer, 3, value.charger_data);
      }
      if (value.display_data != null) {
        DisplayData.ADAPTER.encodeWithTag(writer, 4, value.display_data);
      }
      if (value.microphone_data != null) {
        MicrophoneData.ADAPTER.encodeWithTag(writer, 5, value.microphone_data);
      }
      if (value.speaker_data != null) {
        SpeakerData.ADAPTER.encodeWithTag(writer, 6, value.speaker_data);
      }
      if (value.camera_data != null) {
        CameraData.ADAPTER.encodeWithTag(writer, 7, value.camera_data);
      }
      if (value.cpu_data != null) {
        CPUData.ADAPTER.encodeWithTag(writer, 8, value.cpu_data);
      }
      // Preserved unknown tags, including an unrecognised type value saved by decode, go out after
      // all known fields.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tag by tag until the message ends, building each payload through its own decoder; a
     * payload tag that appears twice keeps only the later message, which replaces the earlier one.
     */
    @Override
    public RoomMetric decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Seeding UNKNOWN_TYPE means a stream without tag 1 still passes the required check in
      // buildRoomMetric.
      builder.setType(MetricType.UNKNOWN_TYPE);
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // The enum decode is wrapped so one unrecognised number does not abort the whole
          // message.
          case 1: {
            try {
              builder.setType(MetricType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // For a wire value such as 9 the builder keeps its current type, UNKNOWN_TYPE unless
              // an earlier tag 1 set one, and the raw 9 is saved as a varint unknown field under
              // tag 1.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each nested decode reads one length-prefixed payload and returns a built message; a
          // malformed payload throws out of this loop.
          case 2: builder.setBatteryData(BatteryData.ADAPTER.decode(reader)); break;
          case 3: builder.setChargerData(ChargerData.ADAPTER.decode(reader)); break;
          case 4: builder.setDisplayData(DisplayData.ADAPTER.decode(reader)); break;
          case 5: builder.setMicrophoneData(MicrophoneData.ADAPTER.decode(reader)); break;
          case 6: builder.setSpeakerData(SpeakerData.ADAPTER.decode(reader)); break;
          case 7: builder.setCameraData(CameraData.ADAPTER.decode(reader)); break;
          case 8: builder.setCpuData(CPUData.ADAPTER.decode(reader)); break;
          // Tags above 8, or below 1, are stored as unknown fields with their original encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // Must follow the loop so the reader's limit returns to whatever enclosed this message.
      reader.endMessage(token);
      // Builds through the same required check as the public Builder; decode has already seeded
      // type, so the check cannot fail here.
      return builder.buildRoomMetric();
    }

    /**
     * Recurses into every non-null payload and then clears this message's own unknown bytes, so no
     * unknown field survives at any depth; known values are all kept.
     */
    @Override
    public RoomMetric redact(RoomMetric value) {
      Builder builder = value.newBuilder();
      // Each nested redact returns a new message without unknown bytes; null payloads stay null.
      if (builder.batteryData != null) builder.batteryData = BatteryData.ADAPTER.redact(builder.batteryData);
      if (builder.chargerData != null) builder.chargerData = ChargerData.ADAPTER.redact(builder.chargerData);
      if (builder.displayData != null) builder.displayData = DisplayData.ADAPTER.redact(builder.displayData);
      if (builder.microphoneData != null) builder.microphoneData = MicrophoneData.ADAPTER.redact(builder.microphoneData);
      if (builder.speakerData != null) builder.speakerData = SpeakerData.ADAPTER.redact(builder.speakerData);
      if (builder.cameraData != null) builder.cameraData = CameraData.ADAPTER.redact(builder.cameraData);
      if (builder.cpuData != null) builder.cpuData = CPUData.ADAPTER.redact(builder.cpuData);
      // Cleared after the nested payloads, on the Builder only; the original message is not
      // changed.
      builder.clearUnknownFields();
      return builder.buildRoomMetric();
    }
  }

  /**
   * Mutable staging object for RoomMetric; all fields start null and any of them may be replaced
   * before building.
   */
  public static final class Builder extends Message.Builder<RoomMetric, Builder> {
    /**
     * Must be non-null by the time buildRoomMetric runs; newBuilder and decode both set it.
     */
    public MetricType type;

    public BatteryData batteryData;

    public ChargerData chargerData;

    public DisplayData displayData;

    public MicrophoneData microphoneData;

    public SpeakerData speakerData;

    public CameraData cameraData;

    public CPUData cpuData;

    public Builder() {
    }

    /**
     * Each setter stores its argument as given, null included, and returns this so calls can be
     * chained.
     */
    public Builder setType(MetricType type) {
      this.type = type;
      return this;
    }

    public Builder setBatteryData(BatteryData battery_data) {
      this.batteryData = battery_data;
      return this;
    }

    public Builder setChargerData(ChargerData charger_data) {
      this.chargerData = charger_data;
      return this;
    }

    public Builder setDisplayData(DisplayData display_data) {
      this.displayData = display_data;
      return this;
    }

    public Builder setMicrophoneData(MicrophoneData microphone_data) {
      this.microphoneData = microphone_data;
      return this;
    }

    public Builder setSpeakerData(SpeakerData speaker_data) {
      this.speakerData = speaker_data;
      return this;
    }

    public Builder setCameraData(CameraData camera_data) {
      this.cameraData = camera_data;
      return this;
    }

    public Builder setCpuData(CPUData cpu_data) {
      this.cpuData = cpu_data;
      return this;
    }

    /**
     * Delegates to buildRoomMetric so the Message.Builder contract and the named method share one
     * check.
     */
    @Override
    public RoomMetric build() {
      return buildRoomMetric();
    }

    /**
     * Only type is checked; the payloads may all be null, so new
     * Builder().setType(MetricType.CPU).build() succeeds with no cpuData.
     */
    public RoomMetric buildRoomMetric() {
      if (type == null) {
        // Throws with the field name "type" when no type was set.
        throw Internal.missingRequiredFields(type, "type");
      }
      // Passes the unknown fields gathered on this Builder, from newBuilder or decode, into the
      // finished message.
      return new RoomMetric(type, batteryData, chargerData, displayData, microphoneData, speakerData, cameraData, cpuData, super.buildUnknownFields());
    }
  }
}
