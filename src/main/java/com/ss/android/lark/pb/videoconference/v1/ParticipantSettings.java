/*
 * Models one participant's meeting settings as an immutable protobuf message using Wire: mute
 * flags, camera and microphone equipment status, chimes, translation, spoken and subtitle
 * languages, following status and nickname. Builder fields are set directly or through the short
 * chained setters, then build() or a() copies them into a new instance.
 * ProtoAdapter_ParticipantSettings writes each non-null field under tags 1 to 10 and reads tags
 * back into a Builder. Both equipment fields use the nested EquipmentStatus enum, and a status
 * number with no constant becomes an unknown field instead of failing the decode. Unknown fields
 * survive newBuilder, equality and encoding, and redact drops them.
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
 * Settings of one participant. The builder's short setters are the names its callers use:
 * b(Boolean) camera muted, a(Boolean) microphone muted, b(EquipmentStatus) camera status,
 * a(EquipmentStatus) microphone status, a(String) nickname, and a() builds.
 */
public final class ParticipantSettings extends Message<ParticipantSettings, ParticipantSettings.Builder> {
  /**
   * The one codec for this type; it is passed to Message by the constructor and used by the
   * enclosing request's adapter.
   */
  public static final ProtoAdapter<ParticipantSettings> ADAPTER = new ProtoAdapter_ParticipantSettings();

  private static final long serialVersionUID = 0L;

  /**
   * None of these DEFAULT_ constants is applied by build() or decode, so a field missing on the
   * wire stays null. A caller that wants false, "" or 0 must substitute it.
   */
  public static final Boolean DEFAULT_IS_CAMERA_MUTED = false;

  public static final Boolean DEFAULT_IS_MICROPHONE_MUTED = false;

  public static final Boolean DEFAULT_PLAY_ENTER_EXIT_CHIMES = false;

  public static final Boolean DEFAULT_IS_TRANSLATION_ON = false;

  public static final String DEFAULT_SPOKEN_LANGUAGE = "";

  public static final String DEFAULT_SUBTITLE_LANGUAGE = "";

  /**
   * following_status is a plain int32 with no enum in this code, so any int value is accepted.
   */
  public static final Integer DEFAULT_FOLLOWING_STATUS = 0;

  public static final String DEFAULT_NICKNAME = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_camera_muted;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_microphone_muted;

  /**
   * Camera and microphone status share the EquipmentStatus adapter and differ only by tag, 3
   * versus 4.
   */
  @WireField(
      tag = 3,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantSettings$EquipmentStatus#ADAPTER"
  )
  public final ParticipantSettings.EquipmentStatus camera_status;

  @WireField(
      tag = 4,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantSettings$EquipmentStatus#ADAPTER"
  )
  public final ParticipantSettings.EquipmentStatus microphone_status;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean play_enter_exit_chimes;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_translation_on;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String spoken_language;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String subtitle_language;

  /**
   * The INT32 adapter writes a negative value as a ten-byte varint, as protobuf does for int32.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer following_status;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nickname;

  public ParticipantSettings(Boolean is_camera_muted, Boolean is_microphone_muted, ParticipantSettings.EquipmentStatus camera_status, ParticipantSettings.EquipmentStatus microphone_status, Boolean play_enter_exit_chimes, Boolean is_translation_on, String spoken_language, String subtitle_language, Integer following_status, String nickname) {
    // ByteString.EMPTY means "no unknown fields"; decoded instances come through the longer
    // constructor instead.
    this(is_camera_muted, is_microphone_muted, camera_status, microphone_status, play_enter_exit_chimes, is_translation_on, spoken_language, subtitle_language, following_status, nickname, ByteString.EMPTY);
  }

  public ParticipantSettings(Boolean is_camera_muted, Boolean is_microphone_muted, ParticipantSettings.EquipmentStatus camera_status, ParticipantSettings.EquipmentStatus microphone_status, Boolean play_enter_exit_chimes, Boolean is_translation_on, String spoken_language, String subtitle_language, Integer following_status, String nickname, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_camera_muted = is_camera_muted;
    this.is_microphone_muted = is_microphone_muted;
    this.camera_status = camera_status;
    this.microphone_status = microphone_status;
    this.play_enter_exit_chimes = play_enter_exit_chimes;
    this.is_translation_on = is_translation_on;
    this.spoken_language = spoken_language;
    this.subtitle_language = subtitle_language;
    this.following_status = following_status;
    this.nickname = nickname;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.is_camera_muted = is_camera_muted;
    builder.is_microphone_muted = is_microphone_muted;
    builder.camera_status = camera_status;
    builder.microphone_status = microphone_status;
    builder.play_enter_exit_chimes = play_enter_exit_chimes;
    builder.is_translation_on = is_translation_on;
    builder.spoken_language = spoken_language;
    builder.subtitle_language = subtitle_language;
    builder.following_status = following_status;
    builder.nickname = nickname;
    // Carrying the unknown fields over keeps, for example, an unrecognised camera status number
    // when the settings are rebuilt and re-encoded.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ParticipantSettings)) return false;
    ParticipantSettings o = (ParticipantSettings) other;
    // Unknown fields are compared first, followed by all ten fields, each with null equal only to
    // null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(is_camera_muted, o.is_camera_muted)
        && Internal.equals(is_microphone_muted, o.is_microphone_muted)
        && Internal.equals(camera_status, o.camera_status)
        && Internal.equals(microphone_status, o.microphone_status)
        && Internal.equals(play_enter_exit_chimes, o.play_enter_exit_chimes)
        && Internal.equals(is_translation_on, o.is_translation_on)
        && Internal.equals(spoken_language, o.spoken_language)
        && Internal.equals(subtitle_language, o.subtitle_language)
        && Internal.equals(following_status, o.following_status)
        && Internal.equals(nickname, o.nickname);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash folds the fields in declaration order, multiplying by 37 at each step. Reordering
      // these lines changes hash values but not which objects are equal.
      result = unknownFields().hashCode();
      result = result * 37 + (is_camera_muted != null ? is_camera_muted.hashCode() : 0);
      result = result * 37 + (is_microphone_muted != null ? is_microphone_muted.hashCode() : 0);
      result = result * 37 + (camera_status != null ? camera_status.hashCode() : 0);
      result = result * 37 + (microphone_status != null ? microphone_status.hashCode() : 0);
      result = result * 37 + (play_enter_exit_chimes != null ? play_enter_exit_chimes.hashCode() : 0);
      result = result * 37 + (is_translation_on != null ? is_translation_on.hashCode() : 0);
      result = result * 37 + (spoken_language != null ? spoken_language.hashCode() : 0);
      result = result * 37 + (subtitle_language != null ? subtitle_language.hashCode() : 0);
      result = result * 37 + (following_status != null ? following_status.hashCode() : 0);
      result = result * 37 + (nickname != null ? nickname.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (is_camera_muted != null) builder.append(", is_camera_muted=").append(is_camera_muted);
    if (is_microphone_muted != null) builder.append(", is_microphone_muted=").append(is_microphone_muted);
    if (camera_status != null) builder.append(", camera_status=").append(camera_status);
    if (microphone_status != null) builder.append(", microphone_status=").append(microphone_status);
    if (play_enter_exit_chimes != null) builder.append(", play_enter_exit_chimes=").append(play_enter_exit_chimes);
    if (is_translation_on != null) builder.append(", is_translation_on=").append(is_translation_on);
    if (spoken_language != null) builder.append(", spoken_language=").append(spoken_language);
    if (subtitle_language != null) builder.append(", subtitle_language=").append(subtitle_language);
    if (following_status != null) builder.append(", following_status=").append(following_status);
    if (nickname != null) builder.append(", nickname=").append(nickname);
    // replace(0, 2, ...) overwrites the ", " in front of the first present field. When every field
    // is null the result is "ParticipantSettings{}".
    return builder.replace(0, 2, "ParticipantSettings{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ParticipantSettings, Builder> {
    public Boolean is_camera_muted;

    public Boolean is_microphone_muted;

    public ParticipantSettings.EquipmentStatus camera_status;

    public ParticipantSettings.EquipmentStatus microphone_status;

    public Boolean play_enter_exit_chimes;

    public Boolean is_translation_on;

    public String spoken_language;

    public String subtitle_language;

    public Integer following_status;

    public String nickname;

    public Builder() {
    }

    /**
     * The setters are overloaded only by parameter type, so a call such as b(null) or a(null) does
     * not compile because it is ambiguous. Cast the null, or assign the public field directly.
     */
    public Builder b(Boolean is_camera_muted) {
      this.is_camera_muted = is_camera_muted;
      return this;
    }

    public Builder a(Boolean is_microphone_muted) {
      this.is_microphone_muted = is_microphone_muted;
      return this;
    }

    public Builder b(ParticipantSettings.EquipmentStatus camera_status) {
      this.camera_status = camera_status;
      return this;
    }

    public Builder a(ParticipantSettings.EquipmentStatus microphone_status) {
      this.microphone_status = microphone_status;
      return this;
    }

    public Builder a(String nickname) {
      this.nickname = nickname;
      return this;
    }

    /**
     * Same result as build(); the nested settings object is created here.
     */
    public ParticipantSettings a() {
      return build();
    }

    @Override
    public ParticipantSettings build() {
      // buildUnknownFields gathers whatever was added through addUnknownField or addUnknownFields
      // into the new instance.
      return new ParticipantSettings(is_camera_muted, is_microphone_muted, camera_status, microphone_status, play_enter_exit_chimes, is_translation_on, spoken_language, subtitle_language, following_status, nickname, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ParticipantSettings extends ProtoAdapter<ParticipantSettings> {
    ProtoAdapter_ParticipantSettings() {
      super(FieldEncoding.LENGTH_DELIMITED, ParticipantSettings.class);
    }

    @Override
    public int encodedSize(ParticipantSettings value) {
      // Each of tags 1 to 10 needs a one-byte key. For example, is_camera_muted=true adds 2 bytes:
      // the key plus a one-byte varint. A nickname of "ab" adds 4 bytes: key, length byte and two
      // bytes of text. Null fields add nothing, matching encode.
      return (value.is_camera_muted != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_camera_muted) : 0)
          + (value.is_microphone_muted != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_microphone_muted) : 0)
          + (value.camera_status != null ? ParticipantSettings.EquipmentStatus.ADAPTER.encodedSizeWithTag(3, value.camera_status) : 0)
          + (value.microphone_status != null ? ParticipantSettings.EquipmentStatus.ADAPTER.encodedSizeWithTag(4, value.microphone_status) : 0)
          + (value.play_enter_exit_chimes != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.play_enter_exit_chimes) : 0)
          + (value.is_translation_on != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_translation_on) : 0)
          + (value.spoken_language != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.spoken_language) : 0)
          + (value.subtitle_language != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.subtitle_language) : 0)
          + (value.following_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.following_status) : 0)
          + (value.nickname != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.nickname) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ParticipantSettings value) throws IOException {
      if (value.is_camera_muted != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_camera_muted);
      if (value.is_microphone_muted != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_microphone_muted);
      if (value.camera_status != null) ParticipantSettings.EquipmentStatus.ADAPTER.encodeWithTag(writer, 3, value.camera_status);
      if (value.microphone_status != null) ParticipantSettings.EquipmentStatus.ADAPTER.encodeWithTag(writer, 4, value.microphone_status);
      if (value.play_enter_exit_chimes != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.play_enter_exit_chimes);
      if (value.is_translation_on != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_translation_on);
      if (value.spoken_language != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.spoken_language);
      if (value.subtitle_language != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.subtitle_language);
      if (value.following_status != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.following_status);
      if (value.nickname != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.nickname);
      // Unknown fields, including unrecognised status numbers kept by decode, are appended raw
      // after tag 10.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ParticipantSettings decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags can arrive in any order, and a repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.is_camera_muted = ProtoAdapter.BOOL.decode(reader); break;
          case 2: builder.is_microphone_muted = ProtoAdapter.BOOL.decode(reader); break;
          case 3: {
            try {
              // The enum adapter reads the varint first and throws when no constant has that
              // number. The number is then kept as a VARINT unknown field under tag 3, so a status
              // of 5 leaves camera_status null, or at an earlier valid value, while re-encoding
              // still emits 5.
              builder.camera_status = ParticipantSettings.EquipmentStatus.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            try {
              // Same handling as tag 3: an unrecognised microphone status number is saved as an
              // unknown field under tag 4 rather than aborting the whole decode.
              builder.microphone_status = ParticipantSettings.EquipmentStatus.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.play_enter_exit_chimes = ProtoAdapter.BOOL.decode(reader); break;
          case 6: builder.is_translation_on = ProtoAdapter.BOOL.decode(reader); break;
          case 7: builder.spoken_language = ProtoAdapter.STRING.decode(reader); break;
          case 8: builder.subtitle_language = ProtoAdapter.STRING.decode(reader); break;
          case 9: builder.following_status = ProtoAdapter.INT32.decode(reader); break;
          case 10: builder.nickname = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // For tags outside 1 to 10, the peeked wire encoding picks the raw adapter, so the
            // value is consumed correctly and kept for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must receive the token from beginMessage so the reader continues after this
      // message's bytes.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ParticipantSettings redact(ParticipantSettings value) {
      // No field here is marked for redaction, so redacting only drops the unknown fields,
      // including any kept status numbers.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * The wire numbers are 0, 1 and 2. Any other number received for tag 3 or 4 is handled by the
   * decode fallback above.
   */
  public enum EquipmentStatus implements WireEnum {
    UNKNOWN(0),
    NORMAL(1),
    NO_PERMISSION(2);

    /**
     * This adapter maps each constant to and from getValue(), and it throws
     * EnumConstantNotFoundException for a number with no constant.
     */
    public static final ProtoAdapter<EquipmentStatus> ADAPTER = ProtoAdapter.newEnumAdapter(EquipmentStatus.class);

    private final int value;

    EquipmentStatus(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static EquipmentStatus fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return NORMAL;
        case 2: return NO_PERMISSION;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      // The number returned here is what gets written on the wire, so changing a constant's
      // argument changes the encoded bytes.
      return value;
    }
  }
}
