/*
 * Holds a meeting's settings as an immutable Wire message with seven optional fields, a Builder
 * and a ProtoAdapter for protobuf bytes. Every field is a boxed type that may be null, and null
 * means absent: encode skips it, encodedSize counts nothing for it, and toString leaves it out.
 * The decoder fills a Builder field by field and builds once the message ends. Undeclared tags and
 * SubType numbers without a constant are kept in unknownFields and written back after the known
 * fields.
 */
package com.ss.android.lark.pb.videoconference.v1;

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
 * Settings of a meeting.
 */
public final class VideoChatSettings extends Message<VideoChatSettings, VideoChatSettings.Builder> {
  public static final ProtoAdapter<VideoChatSettings> ADAPTER = new ProtoAdapter_VideoChatSettings();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TOPIC = "";

  public static final Boolean DEFAULT_IS_CAMERA_MUTED = false;

  public static final Boolean DEFAULT_IS_MICROPHONE_MUTED = false;

  public static final Integer DEFAULT_MAX_PARTICIPANT_NUM = 0;

  public static final Boolean DEFAULT_IS_LOCKED = false;

  public static final Boolean DEFAULT_IS_MUTE_ON_ENTRY = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String topic;

  /**
   * A Boolean rather than a boolean, so that unset can be told apart from false; false is still
   * written whenever it is set.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_camera_muted;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_microphone_muted;

  @WireField(
      tag = 4,
      adapter = "com.ss.android.lark.pb.videoconference.v1.VideoChatSettings$SubType#ADAPTER"
  )
  public final VideoChatSettings.SubType sub_type;

  /**
   * Encoded as INT32, so a negative number takes ten bytes on the wire. Zero and null are
   * distinct, since only null is skipped on encode.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer max_participant_num;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_locked;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_mute_on_entry;

  /**
   * The arguments follow tag order 1 through 7, and two pairs of Boolean arguments sit side by
   * side, so swapping either pair still compiles.
   */
  public VideoChatSettings(String topic, Boolean is_camera_muted, Boolean is_microphone_muted, VideoChatSettings.SubType sub_type, Integer max_participant_num, Boolean is_locked, Boolean is_mute_on_entry) {
    this(topic, is_camera_muted, is_microphone_muted, sub_type, max_participant_num, is_locked, is_mute_on_entry, ByteString.EMPTY);
  }

  public VideoChatSettings(String topic, Boolean is_camera_muted, Boolean is_microphone_muted, VideoChatSettings.SubType sub_type, Integer max_participant_num, Boolean is_locked, Boolean is_mute_on_entry, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.topic = topic;
    this.is_camera_muted = is_camera_muted;
    this.is_microphone_muted = is_microphone_muted;
    this.sub_type = sub_type;
    this.max_participant_num = max_participant_num;
    this.is_locked = is_locked;
    this.is_mute_on_entry = is_mute_on_entry;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so a copy built from this Builder equals this
    // instance until a field is changed.
    Builder builder = new Builder();
    builder.topic = topic;
    builder.is_camera_muted = is_camera_muted;
    builder.is_microphone_muted = is_microphone_muted;
    builder.sub_type = sub_type;
    builder.max_participant_num = max_participant_num;
    builder.is_locked = is_locked;
    builder.is_mute_on_entry = is_mute_on_entry;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoChatSettings)) return false;
    VideoChatSettings o = (VideoChatSettings) other;
    // Unknown fields are compared first, then each declared field with the null-tolerant
    // Internal.equals, so an explicit false and an absent flag are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(topic, o.topic)
        && Internal.equals(is_camera_muted, o.is_camera_muted)
        && Internal.equals(is_microphone_muted, o.is_microphone_muted)
        && Internal.equals(sub_type, o.sub_type)
        && Internal.equals(max_participant_num, o.max_participant_num)
        && Internal.equals(is_locked, o.is_locked)
        && Internal.equals(is_mute_on_entry, o.is_mute_on_entry);
  }

  @Override
  public int hashCode() {
    // Folds the fields in tag order onto the unknown-field hash with multiplier 37, each absent
    // field adding 0. The result is cached in the inherited field, where 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (topic != null ? topic.hashCode() : 0);
      result = result * 37 + (is_camera_muted != null ? is_camera_muted.hashCode() : 0);
      result = result * 37 + (is_microphone_muted != null ? is_microphone_muted.hashCode() : 0);
      result = result * 37 + (sub_type != null ? sub_type.hashCode() : 0);
      result = result * 37 + (max_participant_num != null ? max_participant_num.hashCode() : 0);
      result = result * 37 + (is_locked != null ? is_locked.hashCode() : 0);
      result = result * 37 + (is_mute_on_entry != null ? is_mute_on_entry.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (topic != null) builder.append(", topic=").append(topic);
    if (is_camera_muted != null) builder.append(", is_camera_muted=").append(is_camera_muted);
    if (is_microphone_muted != null) builder.append(", is_microphone_muted=").append(is_microphone_muted);
    if (sub_type != null) builder.append(", sub_type=").append(sub_type);
    if (max_participant_num != null) builder.append(", max_participant_num=").append(max_participant_num);
    if (is_locked != null) builder.append(", is_locked=").append(is_locked);
    if (is_mute_on_entry != null) builder.append(", is_mute_on_entry=").append(is_mute_on_entry);
    // With only topic Weekly and is_locked true, the buffer holds ", topic=Weekly,
    // is_locked=true", and replacing its first two characters gives
    // VideoChatSettings{topic=Weekly, is_locked=true}.
    return builder.replace(0, 2, "VideoChatSettings{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VideoChatSettings, Builder> {
    public String topic;

    public Boolean is_camera_muted;

    public Boolean is_microphone_muted;

    public VideoChatSettings.SubType sub_type;

    public Integer max_participant_num;

    public Boolean is_locked;

    public Boolean is_mute_on_entry;

    public Builder() {
    }

    @Override
    public VideoChatSettings build() {
      return new VideoChatSettings(topic, is_camera_muted, is_microphone_muted, sub_type, max_participant_num, is_locked, is_mute_on_entry, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VideoChatSettings extends ProtoAdapter<VideoChatSettings> {
    ProtoAdapter_VideoChatSettings() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoChatSettings.class);
    }

    @Override
    public int encodedSize(VideoChatSettings value) {
      // The sum must equal what encode writes, so a field added to one must be added to the other
      // in the same form. A set Boolean costs two bytes here: one key byte, since every tag is 15
      // or less, and one value byte.
      return (value.topic != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.topic) : 0)
          + (value.is_camera_muted != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_camera_muted) : 0)
          + (value.is_microphone_muted != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_microphone_muted) : 0)
          + (value.sub_type != null ? VideoChatSettings.SubType.ADAPTER.encodedSizeWithTag(4, value.sub_type) : 0)
          + (value.max_participant_num != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.max_participant_num) : 0)
          + (value.is_locked != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_locked) : 0)
          + (value.is_mute_on_entry != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_mute_on_entry) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoChatSettings value) throws IOException {
      if (value.topic != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.topic);
      if (value.is_camera_muted != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_camera_muted);
      if (value.is_microphone_muted != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_microphone_muted);
      if (value.sub_type != null) VideoChatSettings.SubType.ADAPTER.encodeWithTag(writer, 4, value.sub_type);
      if (value.max_participant_num != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.max_participant_num);
      if (value.is_locked != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_locked);
      if (value.is_mute_on_entry != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_mute_on_entry);
      // Unknown fields go last, after the known fields in tag order, so decoding this output
      // restores them as unknown again.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoChatSettings decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A later occurrence of the same tag replaces the earlier value, as protobuf does for
      // singular fields.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.topic = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.is_camera_muted = ProtoAdapter.BOOL.decode(reader); break;
          case 3: builder.is_microphone_muted = ProtoAdapter.BOOL.decode(reader); break;
          case 4: {
            try {
              builder.sub_type = VideoChatSettings.SubType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A sub_type number such as 5 leaves sub_type null and is kept as a varint under tag
              // 4, so re-encoding preserves the number.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.max_participant_num = ProtoAdapter.INT32.decode(reader); break;
          case 6: builder.is_locked = ProtoAdapter.BOOL.decode(reader); break;
          case 7: builder.is_mute_on_entry = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            // Undeclared tags are read with the raw adapter for their wire type, so their bytes
            // are consumed correctly whatever their length.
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
    public VideoChatSettings redact(VideoChatSettings value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped; the topic, the flags, the sub type and the
      // participant number are all kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public enum SubType implements WireEnum {
    DEFAULT(0),
    SCREEN_SHARE(1);

    /**
     * Encodes each constant as the number from getValue and maps numbers back through fromValue on
     * decode.
     */
    public static final ProtoAdapter<SubType> ADAPTER = ProtoAdapter.newEnumAdapter(SubType.class);

    private final int value;

    SubType(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static SubType fromValue(int value) {
      switch (value) {
        case 0: return DEFAULT;
        case 1: return SCREEN_SHARE;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
