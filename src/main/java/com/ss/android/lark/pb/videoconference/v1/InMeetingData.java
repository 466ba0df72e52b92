/*
 * Describes one event in a running meeting: a meeting id, a Type, and nine nested message fields,
 * one for each kind of payload. Every nested class repeats the same Wire pattern: an immutable
 * message with public final fields, a Builder whose build() makes a new message, and a
 * ProtoAdapter. The adapter's decode loops over tags into the builder, while encode and
 * encodedSize walk the same fields in tag order. Enum numbers or tags this build lacks are kept as
 * unknown fields, and redact hands nested messages to their own adapters while clearing unknown
 * fields at the level it handles.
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
import java.util.List;

import okio.ByteString;

/**
 * One change inside a running meeting; type tells which of the data blocks is set.
 */
public final class InMeetingData extends Message<InMeetingData, InMeetingData.Builder> {
  /**
   * The WireField annotations below name each nested adapter as InMeetingData$Nested#ADAPTER, so
   * renaming a nested class or its ADAPTER field breaks those lookups.
   */
  public static final ProtoAdapter<InMeetingData> ADAPTER = new ProtoAdapter_InMeetingData();

  private static final long serialVersionUID = 0L;

  /**
   * A missing meeting_id stays null; nothing in this class swaps in this empty default.
   */
  public static final String DEFAULT_MEETING_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String meeting_id;

  /**
   * decode leaves this null for a number that Type lacks and keeps the number as an unknown varint
   * under tag 2.
   */
  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.InMeetingData$Type#ADAPTER"
  )
  public final InMeetingData.Type type;

  /**
   * Nothing in this class checks that the set payload fields agree with type, so a message can
   * carry several payloads or none at all.
   */
  @WireField(
      tag = 3,
      adapter = "com.ss.android.lark.pb.videoconference.v1.InMeetingData$HostTransferredData#ADAPTER"
  )
  public final InMeetingData.HostTransferredData host_transfer_data;

  @WireField(
      tag = 4,
      adapter = "com.ss.android.lark.pb.videoconference.v1.InMeetingData$AllMicrophoneMutedData#ADAPTER"
  )
  public final InMeetingData.AllMicrophoneMutedData mute_all_data;

  @WireField(
      tag = 5,
      adapter = "com.ss.android.lark.pb.videoconference.v1.InMeetingData$ParticipantsChangedData#ADAPTER"
  )
  public final InMeetingData.ParticipantsChangedData participants_changed_data;

  @WireField(
      tag = 6,
      adapter = "com.ss.android.lark.pb.videoconference.v1.InMeetingData$ScreenSharedData#ADAPTER"
  )
  public final InMeetingData.ScreenSharedData screen_shared_data;

  @WireField(
      tag = 7,
      adapter = "com.ss.android.lark.pb.videoconference.v1.InMeetingData$SettingsChangedData#ADAPTER"
  )
  public final InMeetingData.SettingsChangedData settings_changed_data;

  @WireField(
      tag = 8,
      adapter = "com.ss.android.lark.pb.videoconference.v1.InMeetingData$FollowData#ADAPTER"
  )
  public final InMeetingData.FollowData follow_data;

  @WireField(
      tag = 9,
      adapter = "com.ss.android.lark.pb.videoconference.v1.InMeetingData$LiveMeetingData#ADAPTER"
  )
  public final InMeetingData.LiveMeetingData live_data;

  @WireField(
      tag = 10,
      adapter = "com.ss.android.lark.pb.videoconference.v1.InMeetingData$RecordMeetingData#ADAPTER"
  )
  public final InMeetingData.RecordMeetingData recording_data;

  @WireField(
      tag = 11,
      adapter = "com.ss.android.lark.pb.videoconference.v1.InMeetingData$SubtitleStatusData#ADAPTER"
  )
  public final InMeetingData.SubtitleStatusData subtitle_status_data;

  /**
   * Shortcut for a message with no unknown fields.
   */
  public InMeetingData(String meeting_id, InMeetingData.Type type, InMeetingData.HostTransferredData host_transfer_data, InMeetingData.AllMicrophoneMutedData mute_all_data, InMeetingData.ParticipantsChangedData participants_changed_data, InMeetingData.ScreenSharedData screen_shared_data, InMeetingData.SettingsChangedData settings_changed_data, InMeetingData.FollowData follow_data, InMeetingData.LiveMeetingData live_data, InMeetingData.RecordMeetingData recording_data, InMeetingData.SubtitleStatusData subtitle_status_data) {
    this(meeting_id, type, host_transfer_data, mute_all_data, participants_changed_data, screen_shared_data, settings_changed_data, follow_data, live_data, recording_data, subtitle_status_data, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given; the payloads are themselves messages with final fields, so no
   * copying is done.
   */
  public InMeetingData(String meeting_id, InMeetingData.Type type, InMeetingData.HostTransferredData host_transfer_data, InMeetingData.AllMicrophoneMutedData mute_all_data, InMeetingData.ParticipantsChangedData participants_changed_data, InMeetingData.ScreenSharedData screen_shared_data, InMeetingData.SettingsChangedData settings_changed_data, InMeetingData.FollowData follow_data, InMeetingData.LiveMeetingData live_data, InMeetingData.RecordMeetingData recording_data, InMeetingData.SubtitleStatusData subtitle_status_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meeting_id = meeting_id;
    this.type = type;
    this.host_transfer_data = host_transfer_data;
    this.mute_all_data = mute_all_data;
    this.participants_changed_data = participants_changed_data;
    this.screen_shared_data = screen_shared_data;
    this.settings_changed_data = settings_changed_data;
    this.follow_data = follow_data;
    this.live_data = live_data;
    this.recording_data = recording_data;
    this.subtitle_status_data = subtitle_status_data;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so building the untouched builder gives an equal
    // message.
    Builder builder = new Builder();
    builder.meeting_id = meeting_id;
    builder.type = type;
    builder.host_transfer_data = host_transfer_data;
    builder.mute_all_data = mute_all_data;
    builder.participants_changed_data = participants_changed_data;
    builder.screen_shared_data = screen_shared_data;
    builder.settings_changed_data = settings_changed_data;
    builder.follow_data = follow_data;
    builder.live_data = live_data;
    builder.recording_data = recording_data;
    builder.subtitle_status_data = subtitle_status_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InMeetingData)) return false;
    InMeetingData o = (InMeetingData) other;
    // Nested payloads are compared with their own equals, which includes their unknown fields, so
    // equality here is deep.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(meeting_id, o.meeting_id)
        && Internal.equals(type, o.type)
        && Internal.equals(host_transfer_data, o.host_transfer_data)
        && Internal.equals(mute_all_data, o.mute_all_data)
        && Internal.equals(participants_changed_data, o.participants_changed_data)
        && Internal.equals(screen_shared_data, o.screen_shared_data)
        && Internal.equals(settings_changed_data, o.settings_changed_data)
        && Internal.equals(follow_data, o.follow_data)
        && Internal.equals(live_data, o.live_data)
        && Internal.equals(recording_data, o.recording_data)
        && Internal.equals(subtitle_status_data, o.subtitle_status_data);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Each field folds in as result * 37 + hash. With unknown-field hash h, meeting_id null and
      // type FOLLOW, the first two steps give h*37 + 0 and then (h*37)*37 + FOLLOW.hashCode().
      // Enum hashes are identity hashes, so the value can differ between runs.
      result = unknownFields().hashCode();
      result = result * 37 + (meeting_id != null ? meeting_id.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (host_transfer_data != null ? host_transfer_data.hashCode() : 0);
      result = result * 37 + (mute_all_data != null ? mute_all_data.hashCode() : 0);
      result = result * 37 + (participants_changed_data != null ? participants_changed_data.hashCode() : 0);
      result = result * 37 + (screen_shared_data != null ? screen_shared_data.hashCode() : 0);
      result = result * 37 + (settings_changed_data != null ? settings_changed_data.hashCode() : 0);
      result = result * 37 + (follow_data != null ? follow_data.hashCode() : 0);
      result = result * 37 + (live_data != null ? live_data.hashCode() : 0);
      result = result * 37 + (recording_data != null ? recording_data.hashCode() : 0);
      result = result * 37 + (subtitle_status_data != null ? subtitle_status_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Present fields print in tag order. A nested payload prints through its own toString, for
    // example "InMeetingData{type=HOST_TRANSFERRED,
    // host_transfer_data=HostTransferredData{host_id=u1}}".
    if (meeting_id != null) builder.append(", meeting_id=").append(meeting_id);
    if (type != null) builder.append(", type=").append(type);
    if (host_transfer_data != null) builder.append(", host_transfer_data=").append(host_transfer_data);
    if (mute_all_data != null) builder.append(", mute_all_data=").append(mute_all_data);
    if (participants_changed_data != null) builder.append(", participants_changed_data=").append(participants_changed_data);
    if (screen_shared_data != null) builder.append(", screen_shared_data=").append(screen_shared_data);
    if (settings_changed_data != null) builder.append(", settings_changed_data=").append(settings_changed_data);
    if (follow_data != null) builder.append(", follow_data=").append(follow_data);
    if (live_data != null) builder.append(", live_data=").append(live_data);
    if (recording_data != null) builder.append(", recording_data=").append(recording_data);
    if (subtitle_status_data != null) builder.append(", subtitle_status_data=").append(subtitle_status_data);
    return builder.replace(0, 2, "InMeetingData{").append('}').toString();
  }

  /**
   * Public fields make up the whole state; decode writes them directly and build() copies them
   * into a new message.
   */
  public static final class Builder extends Message.Builder<InMeetingData, Builder> {
    public String meeting_id;

    public InMeetingData.Type type;

    public InMeetingData.HostTransferredData host_transfer_data;

    public InMeetingData.AllMicrophoneMutedData mute_all_data;

    public InMeetingData.ParticipantsChangedData participants_changed_data;

    public InMeetingData.ScreenSharedData screen_shared_data;

    public InMeetingData.SettingsChangedData settings_changed_data;

    public InMeetingData.FollowData follow_data;

    public InMeetingData.LiveMeetingData live_data;

    public InMeetingData.RecordMeetingData recording_data;

    public InMeetingData.SubtitleStatusData subtitle_status_data;

    public Builder() {
    }

    @Override
    public InMeetingData build() {
      // Can be called more than once; each call gives a new message carrying the builder's current
      // unknown bytes.
      return new InMeetingData(meeting_id, type, host_transfer_data, mute_all_data, participants_changed_data, screen_shared_data, settings_changed_data, follow_data, live_data, recording_data, subtitle_status_data, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_InMeetingData extends ProtoAdapter<InMeetingData> {
    ProtoAdapter_InMeetingData() {
      super(FieldEncoding.LENGTH_DELIMITED, InMeetingData.class);
    }

    @Override
    public int encodedSize(InMeetingData value) {
      // Each nested payload counts its tag byte, its length prefix and its own encodedSize. A
      // host_transfer_data whose body is 20 bytes adds 1 + 1 + 20 = 22; tags 1 to 11 all fit in
      // one tag byte.
      return (value.meeting_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.meeting_id) : 0)
          + (value.type != null ? InMeetingData.Type.ADAPTER.encodedSizeWithTag(2, value.type) : 0)
          + (value.host_transfer_data != null ? InMeetingData.HostTransferredData.ADAPTER.encodedSizeWithTag(3, value.host_transfer_data) : 0)
          + (value.mute_all_data != null ? InMeetingData.AllMicrophoneMutedData.ADAPTER.encodedSizeWithTag(4, value.mute_all_data) : 0)
          + (value.participants_changed_data != null ? InMeetingData.ParticipantsChangedData.ADAPTER.encodedSizeWithTag(5, value.participants_changed_data) : 0)
          + (value.screen_shared_data != null ? InMeetingData.ScreenSharedData.ADAPTER.encodedSizeWithTag(6, value.screen_shared_data) : 0)
          + (value.settings_changed_data != null ? InMeetingData.SettingsChangedData.ADAPTER.encodedSizeWithTag(7, value.settings_changed_data) : 0)
          + (value.follow_data != null ? InMeetingData.FollowData.ADAPTER.encodedSizeWithTag(8, value.follow_data) : 0)
          + (value.live_data != null ? InMeetingData.LiveMeetingData.ADAPTER.encodedSizeWithTag(9, value.live_data) : 0)
          + (value.recording_data != null ? InMeetingData.RecordMeetingData.ADAPTER.encodedSizeWithTag(10, value.recording_data) : 0)
          + (value.subtitle_status_data != null ? InMeetingData.SubtitleStatusData.ADAPTER.encodedSizeWithTag(11, value.subtitle_status_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InMeetingData value) throws IOException {
      // Fields are written in tag order and unknown bytes last; this must stay in step with
      // encodedSize, which the writer relies on for length prefixes.
      if (value.meeting_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.meeting_id);
      if (value.type != null) InMeetingData.Type.ADAPTER.encodeWithTag(writer, 2, value.type);
      if (value.host_transfer_data != null) InMeetingData.HostTransferredData.ADAPTER.encodeWithTag(writer, 3, value.host_transfer_data);
      if (value.mute_all_data != null) InMeetingData.AllMicrophoneMutedData.ADAPTER.encodeWithTag(writer, 4, value.mute_all_data);
      if (value.participants_changed_data != null) InMeetingData.ParticipantsChangedData.ADAPTER.encodeWithTag(writer, 5, value.participants_changed_data);
      if (value.screen_shared_data != null) InMeetingData.ScreenSharedData.ADAPTER.encodeWithTag(writer, 6, value.screen_shared_data);
      if (value.settings_changed_data != null) InMeetingData.SettingsChangedData.ADAPTER.encodeWithTag(writer, 7, value.settings_changed_data);
      if (value.follow_data != null) InMeetingData.FollowData.ADAPTER.encodeWithTag(writer, 8, value.follow_data);
      if (value.live_data != null) InMeetingData.LiveMeetingData.ADAPTER.encodeWithTag(writer, 9, value.live_data);
      if (value.recording_data != null) InMeetingData.RecordMeetingData.ADAPTER.encodeWithTag(writer, 10, value.recording_data);
      if (value.subtitle_status_data != null) InMeetingData.SubtitleStatusData.ADAPTER.encodeWithTag(writer, 11, value.subtitle_status_data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InMeetingData decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, so the loop reads each field once,
      // in wire order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.meeting_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: {
            try {
              // An unknown Type number is kept under tag 2 as an unknown varint so it is written
              // back on encode, while builder.type stays null.
              builder.type = InMeetingData.Type.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each nested decode reads one length-delimited sub-message. If tag 3 appears twice, the
          // second payload replaces the first rather than being merged with it.
          case 3: builder.host_transfer_data = InMeetingData.HostTransferredData.ADAPTER.decode(reader); break;
          case 4: builder.mute_all_data = InMeetingData.AllMicrophoneMutedData.ADAPTER.decode(reader); break;
          case 5: builder.participants_changed_data = InMeetingData.ParticipantsChangedData.ADAPTER.decode(reader); break;
          case 6: builder.screen_shared_data = InMeetingData.ScreenSharedData.ADAPTER.decode(reader); break;
          case 7: builder.settings_changed_data = InMeetingData.SettingsChangedData.ADAPTER.decode(reader); break;
          case 8: builder.follow_data = InMeetingData.FollowData.ADAPTER.decode(reader); break;
          case 9: builder.live_data = InMeetingData.LiveMeetingData.ADAPTER.decode(reader); break;
          case 10: builder.recording_data = InMeetingData.RecordMeetingData.ADAPTER.decode(reader); break;
          case 11: builder.subtitle_status_data = InMeetingData.SubtitleStatusData.ADAPTER.decode(reader); break;
          // Tags above 11 are read by their wire type and kept as unknown fields.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope that beginMessage opened; the token ties the two calls together.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public InMeetingData redact(InMeetingData value) {
      // meeting_id and type are kept. Each non-null payload is replaced by its own adapter's
      // redact result, and a null payload is skipped because redact needs a value.
      Builder builder = value.newBuilder();
      if (builder.host_transfer_data != null) builder.host_transfer_data = InMeetingData.HostTransferredData.ADAPTER.redact(builder.host_transfer_data);
      if (builder.mute_all_data != null) builder.mute_all_data = InMeetingData.AllMicrophoneMutedData.ADAPTER.redact(builder.mute_all_data);
      if (builder.participants_changed_data != null) builder.participants_changed_data = InMeetingData.ParticipantsChangedData.ADAPTER.redact(builder.participants_changed_data);
      if (builder.screen_shared_data != null) builder.screen_shared_data = InMeetingData.ScreenSharedData.ADAPTER.redact(builder.screen_shared_data);
      if (builder.settings_changed_data != null) builder.settings_changed_data = InMeetingData.SettingsChangedData.ADAPTER.redact(builder.settings_changed_data);
      if (builder.follow_data != null) builder.follow_data = InMeetingData.FollowData.ADAPTER.redact(builder.follow_data);
      if (builder.live_data != null) builder.live_data = InMeetingData.LiveMeetingData.ADAPTER.redact(builder.live_data);
      if (builder.recording_data != null) builder.recording_data = InMeetingData.RecordMeetingData.ADAPTER.redact(builder.recording_data);
      if (builder.subtitle_status_data != null) builder.subtitle_status_data = InMeetingData.SubtitleStatusData.ADAPTER.redact(builder.subtitle_status_data);
      // Clears only this level's unknown fields; nested levels were cleared by their own redact
      // calls above.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Values sent under tag 2. Numbers come from the constructor arguments, so adding a constant
   * needs a new number and a matching case in fromValue.
   */
  public enum Type implements WireEnum {
    UNKNOWN(0),
    PARTICIPANTS_CHANGED(1),
    HOST_TRANSFERRED(2),
    ALL_MICROPHONE_MUTED(3),
    SCREEN_SHARED(4),
    SETTINGS_CHANGED(5),
    UNMUTE_CAMERA_CONFIRMED(6),
    UNMUTE_MICROPHONE_CONFIRMED(7),
    FOLLOW(8),
    REQUEST_FOLLOW_TOKEN(9),
    LIVE_MEETING(10),
    RECORD_MEETING(11),
    SUBTITLE_STATUS_CONFIRMED(12);

    /**
     * Built by newEnumAdapter, which decodes through fromValue and throws
     * EnumConstantNotFoundException when it returns null.
     */
    public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static Type fromValue(int value) {
      // Must list every constant's number; a number left out here would be treated as unknown on
      // decode.
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return PARTICIPANTS_CHANGED;
        case 2: return HOST_TRANSFERRED;
        case 3: return ALL_MICROPHONE_MUTED;
        case 4: return SCREEN_SHARED;
        case 5: return SETTINGS_CHANGED;
        case 6: return UNMUTE_CAMERA_CONFIRMED;
        case 7: return UNMUTE_MICROPHONE_CONFIRMED;
        case 8: return FOLLOW;
        case 9: return REQUEST_FOLLOW_TOKEN;
        case 10: return LIVE_MEETING;
        case 11: return RECORD_MEETING;
        case 12: return SUBTITLE_STATUS_CONFIRMED;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Payload under tag 3 of InMeetingData; it names a participant by id, device id and
   * ParticipantType.
   */
  public static final class HostTransferredData extends Message<HostTransferredData, HostTransferredData.Builder> {
    public static final ProtoAdapter<HostTransferredData> ADAPTER = new ProtoAdapter_HostTransferredData();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied anywhere in this class: a missing host_id stays null.
     */
    public static final String DEFAULT_HOST_ID = "";

    public static final String DEFAULT_HOST_DEVICE_ID = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String host_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String host_device_id;

    /**
     * An unknown ParticipantType number is kept as an unknown varint under tag 3 of this nested
     * message, not of InMeetingData.
     */
    @WireField(
        tag = 3,
        adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantType#ADAPTER"
    )
    public final ParticipantType host_type;

    /**
     * Shortcut for a payload with no unknown fields.
     */
    public HostTransferredData(String host_id, String host_device_id, ParticipantType host_type) {
      this(host_id, host_device_id, host_type, ByteString.EMPTY);
    }

    /**
     * Stores the three values as given; any of them may be null.
     */
    public HostTransferredData(String host_id, String host_device_id, ParticipantType host_type, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.host_id = host_id;
      this.host_device_id = host_device_id;
      this.host_type = host_type;
    }

    @Override
    public Builder newBuilder() {
      // Copies all three fields and the unknown bytes into a fresh builder.
      Builder builder = new Builder();
      builder.host_id = host_id;
      builder.host_device_id = host_device_id;
      builder.host_type = host_type;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof HostTransferredData)) return false;
      HostTransferredData o = (HostTransferredData) other;
      // Unknown bytes and all three fields must match; two nulls count as equal.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(host_id, o.host_id)
          && Internal.equals(host_device_id, o.host_device_id)
          && Internal.equals(host_type, o.host_type);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        // Cached after the first call. With unknown-field hash h, a null host_id and
        // host_device_id, and host_type t, the result is h*37*37*37 + t.hashCode().
        result = unknownFields().hashCode();
        result = result * 37 + (host_id != null ? host_id.hashCode() : 0);
        result = result * 37 + (host_device_id != null ? host_device_id.hashCode() : 0);
        result = result * 37 + (host_type != null ? host_type.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // Null fields are left out; the leading ", " of the first present field is replaced by
      // "HostTransferredData{".
      if (host_id != null) builder.append(", host_id=").append(host_id);
      if (host_device_id != null) builder.append(", host_device_id=").append(host_device_id);
      if (host_type != null) builder.append(", host_type=").append(host_type);
      return builder.replace(0, 2, "HostTransferredData{").append('}').toString();
    }

    /**
     * build() passes the public fields to the constructor unchecked.
     */
    public static final class Builder extends Message.Builder<HostTransferredData, Builder> {
      public String host_id;

      public String host_device_id;

      public ParticipantType host_type;

      public Builder() {
      }

      @Override
      public HostTransferredData build() {
        return new HostTransferredData(host_id, host_device_id, host_type, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_HostTransferredData extends ProtoAdapter<HostTransferredData> {
      ProtoAdapter_HostTransferredData() {
        super(FieldEncoding.LENGTH_DELIMITED, HostTransferredData.class);
      }

      @Override
      public int encodedSize(HostTransferredData value) {
        // A host_id of 10 ASCII characters adds 1 tag byte, 1 length byte and 10 bytes, which is
        // 12.
        return (value.host_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.host_id) : 0)
            + (value.host_device_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.host_device_id) : 0)
            + (value.host_type != null ? ParticipantType.ADAPTER.encodedSizeWithTag(3, value.host_type) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, HostTransferredData value) throws IOException {
        // Field order here matches the tag order used by encodedSize.
        if (value.host_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.host_id);
        if (value.host_device_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.host_device_id);
        if (value.host_type != null) ParticipantType.ADAPTER.encodeWithTag(writer, 3, value.host_type);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public HostTransferredData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // A repeated tag overwrites the earlier value.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.host_id = ProtoAdapter.STRING.decode(reader); break;
            case 2: builder.host_device_id = ProtoAdapter.STRING.decode(reader); break;
            case 3: {
              try {
                // The enum adapter throws for a number with no ParticipantType constant; the catch
                // below keeps it instead of failing the whole decode.
                builder.host_type = ParticipantType.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            // Unknown tags are kept by wire type so a round trip preserves them.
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
      public HostTransferredData redact(HostTransferredData value) {
        // None of the three fields is touched, so redact only strips unknown fields.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload under tag 4 of InMeetingData, made of one optional flag.
   */
  public static final class AllMicrophoneMutedData extends Message<AllMicrophoneMutedData, AllMicrophoneMutedData.Builder> {
    public static final ProtoAdapter<AllMicrophoneMutedData> ADAPTER = new ProtoAdapter_AllMicrophoneMutedData();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied: a missing is_muted decodes to null, which is distinct from false.
     */
    public static final Boolean DEFAULT_IS_MUTED = false;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_muted;

    /**
     * Shortcut with no unknown fields.
     */
    public AllMicrophoneMutedData(Boolean is_muted) {
      this(is_muted, ByteString.EMPTY);
    }

    /**
     * Stores the flag as given; null means the flag was absent.
     */
    public AllMicrophoneMutedData(Boolean is_muted, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.is_muted = is_muted;
    }

    @Override
    public Builder newBuilder() {
      // Copies the flag and the unknown bytes.
      Builder builder = new Builder();
      builder.is_muted = is_muted;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof AllMicrophoneMutedData)) return false;
      AllMicrophoneMutedData o = (AllMicrophoneMutedData) other;
      // A null flag and false are different values here, so a message without the flag does not
      // equal one with false.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(is_muted, o.is_muted);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // With unknown-field hash h, the result is h*37 + 1231 for true, h*37 + 1237 for false,
        // and h*37 for null, so the three states hash apart.
        result = result * 37 + (is_muted != null ? is_muted.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // false still prints because only null is skipped, giving
      // "AllMicrophoneMutedData{is_muted=false}".
      if (is_muted != null) builder.append(", is_muted=").append(is_muted);
      return builder.replace(0, 2, "AllMicrophoneMutedData{").append('}').toString();
    }

    /**
     * Single public field; build() copies it unchanged.
     */
    public static final class Builder extends Message.Builder<AllMicrophoneMutedData, Builder> {
      public Boolean is_muted;

      public Builder() {
      }

      @Override
      public AllMicrophoneMutedData build() {
        return new AllMicrophoneMutedData(is_muted, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_AllMicrophoneMutedData extends ProtoAdapter<AllMicrophoneMutedData> {
      ProtoAdapter_AllMicrophoneMutedData() {
        super(FieldEncoding.LENGTH_DELIMITED, AllMicrophoneMutedData.class);
      }

      @Override
      public int encodedSize(AllMicrophoneMutedData value) {
        // true and false both cost 2 bytes, one tag byte and one varint byte, while null costs 0.
        return (value.is_muted != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_muted) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, AllMicrophoneMutedData value) throws IOException {
        // An explicit false is written on the wire, unlike a null flag.
        if (value.is_muted != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_muted);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public AllMicrophoneMutedData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // A repeated tag 1 overwrites, so the last value wins.
            case 1: builder.is_muted = ProtoAdapter.BOOL.decode(reader); break;
            // Any tag other than 1 becomes an unknown field.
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
      public AllMicrophoneMutedData redact(AllMicrophoneMutedData value) {
        // The flag is kept and only unknown fields are dropped.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload under tag 5 of InMeetingData, holding a list of Participant messages.
   */
  public static final class ParticipantsChangedData extends Message<ParticipantsChangedData, ParticipantsChangedData.Builder> {
    public static final ProtoAdapter<ParticipantsChangedData> ADAPTER = new ProtoAdapter_ParticipantsChangedData();

    private static final long serialVersionUID = 0L;

    /**
     * Never null after construction; an empty list stands for no participants.
     */
    @WireField(
        tag = 1,
        adapter = "com.ss.android.lark.pb.videoconference.v1.Participant#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<Participant> participants;

    /**
     * Shortcut with no unknown fields.
     */
    public ParticipantsChangedData(List<Participant> participants) {
      this(participants, ByteString.EMPTY);
    }

    public ParticipantsChangedData(List<Participant> participants, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // immutableCopyOf copies into an unmodifiable list and rejects a null list. Later edits to
      // the caller's list or a builder's list therefore don't reach this message, and equals and
      // hashCode can use the list without a null check.
      this.participants = Internal.immutableCopyOf("participants", participants);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      // copyOf gives the builder its own mutable list, so adding to builder.participants never
      // changes this message.
      builder.participants = Internal.copyOf("participants", participants);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ParticipantsChangedData)) return false;
      ParticipantsChangedData o = (ParticipantsChangedData) other;
      // List equality is order-sensitive, so the same participants in another order are not equal.
      return unknownFields().equals(o.unknownFields())
          && participants.equals(o.participants);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // With unknown-field hash h and an empty list, the result is h*37 + 1, since an empty List
        // hashes to 1; order of elements changes the value.
        result = result * 37 + participants.hashCode();
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // An empty list is left out, so a payload with no participants prints
      // "ParticipantsChangedData{}".
      if (!participants.isEmpty()) builder.append(", participants=").append(participants);
      return builder.replace(0, 2, "ParticipantsChangedData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ParticipantsChangedData, Builder> {
      public List<Participant> participants;

      public Builder() {
        // Starts with a fresh mutable list so decode can append without a null check.
        participants = Internal.newMutableList();
      }

      @Override
      public ParticipantsChangedData build() {
        // The constructor copies this list, so the builder can keep being changed after build().
        return new ParticipantsChangedData(participants, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_ParticipantsChangedData extends ProtoAdapter<ParticipantsChangedData> {
      ProtoAdapter_ParticipantsChangedData() {
        super(FieldEncoding.LENGTH_DELIMITED, ParticipantsChangedData.class);
      }

      @Override
      public int encodedSize(ParticipantsChangedData value) {
        // asRepeated() counts a tag and length prefix for every element and 0 for an empty list;
        // three participants of 10 bytes each cost 3 * (1 + 1 + 10) = 36.
        return Participant.ADAPTER.asRepeated().encodedSizeWithTag(1, value.participants)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ParticipantsChangedData value) throws IOException {
        // Writes one tag-1 entry per element in list order; an empty list writes nothing.
        Participant.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.participants);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ParticipantsChangedData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // Each tag-1 occurrence appends one Participant, so wire order and duplicates are
            // kept.
            case 1: builder.participants.add(Participant.ADAPTER.decode(reader)); break;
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
      public ParticipantsChangedData redact(ParticipantsChangedData value) {
        Builder builder = value.newBuilder();
        // redactElements replaces each element in the builder's list with
        // Participant.ADAPTER.redact of it; the original message's list is untouched because
        // newBuilder copied it.
        Internal.redactElements(builder.participants, Participant.ADAPTER);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload under tag 6 of InMeetingData: a sharing flag, the sharer's id, device id and type, the
   * shared size, a share id, and two sketch flags.
   */
  public static final class ScreenSharedData extends Message<ScreenSharedData, ScreenSharedData.Builder> {
    public static final ProtoAdapter<ScreenSharedData> ADAPTER = new ProtoAdapter_ScreenSharedData();

    private static final long serialVersionUID = 0L;

    /**
     * As with the other defaults here, no code in this class substitutes it; absent fields stay
     * null.
     */
    public static final Boolean DEFAULT_IS_SHARING = false;

    public static final String DEFAULT_PARTICIPANT_ID = "";

    public static final String DEFAULT_PARTICIPANT_DEVICE_ID = "";

    /**
     * Not applied: a missing width is null, not 0.
     */
    public static final Integer DEFAULT_WIDTH = 0;

    public static final Integer DEFAULT_HEIGHT = 0;

    public static final String DEFAULT_SHARE_SCREEN_ID = "";

    public static final Boolean DEFAULT_CAN_SKETCH = false;

    public static final Boolean DEFAULT_IS_SKETCH = false;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_sharing;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String participant_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String participant_device_id;

    @WireField(
        tag = 4,
        adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantType#ADAPTER"
    )
    public final ParticipantType participant_type;

    /**
     * Encoded as a plain varint, so a negative width costs 10 bytes plus the tag.
     */
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer width;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer height;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String share_screen_id;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean can_sketch;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_sketch;

    /**
     * Shortcut with no unknown fields.
     */
    public ScreenSharedData(Boolean is_sharing, String participant_id, String participant_device_id, ParticipantType participant_type, Integer width, Integer height, String share_screen_id, Boolean can_sketch, Boolean is_sketch) {
      this(is_sharing, participant_id, participant_device_id, participant_type, width, height, share_screen_id, can_sketch, is_sketch, ByteString.EMPTY);
    }

    /**
     * Stores all nine values as given; none is range-checked, so width and height may be negative
     * or null.
     */
    public ScreenSharedData(Boolean is_sharing, String participant_id, String participant_device_id, ParticipantType participant_type, Integer width, Integer height, String share_screen_id, Boolean can_sketch, Boolean is_sketch, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.is_sharing = is_sharing;
      this.participant_id = participant_id;
      this.participant_device_id = participant_device_id;
      this.participant_type = participant_type;
      this.width = width;
      this.height = height;
      this.share_screen_id = share_screen_id;
      this.can_sketch = can_sketch;
      this.is_sketch = is_sketch;
    }

    @Override
    public Builder newBuilder() {
      // Copies every field and the unknown bytes.
      Builder builder = new Builder();
      builder.is_sharing = is_sharing;
      builder.participant_id = participant_id;
      builder.participant_device_id = participant_device_id;
      builder.participant_type = participant_type;
      builder.width = width;
      builder.height = height;
      builder.share_screen_id = share_screen_id;
      builder.can_sketch = can_sketch;
      builder.is_sketch = is_sketch;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof ScreenSharedData)) return false;
      ScreenSharedData o = (ScreenSharedData) other;
      // All nine fields and the unknown bytes must match; Internal.equals counts two nulls as
      // equal.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(is_sharing, o.is_sharing)
          && Internal.equals(participant_id, o.participant_id)
          && Internal.equals(participant_device_id, o.participant_device_id)
          && Internal.equals(participant_type, o.participant_type)
          && Internal.equals(width, o.width)
          && Internal.equals(height, o.height)
          && Internal.equals(share_screen_id, o.share_screen_id)
          && Internal.equals(can_sketch, o.can_sketch)
          && Internal.equals(is_sketch, o.is_sketch);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // Folds nine fields into the cached hash in tag order, multiplying by 37 before each;
        // reordering these lines changes every hash.
        result = result * 37 + (is_sharing != null ? is_sharing.hashCode() : 0);
        result = result * 37 + (participant_id != null ? participant_id.hashCode() : 0);
        result = result * 37 + (participant_device_id != null ? participant_device_id.hashCode() : 0);
        result = result * 37 + (participant_type != null ? participant_type.hashCode() : 0);
        result = result * 37 + (width != null ? width.hashCode() : 0);
        result = result * 37 + (height != null ? height.hashCode() : 0);
        result = result * 37 + (share_screen_id != null ? share_screen_id.hashCode() : 0);
        result = result * 37 + (can_sketch != null ? can_sketch.hashCode() : 0);
        result = result * 37 + (is_sketch != null ? is_sketch.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // For example is_sharing=true, width=1920 and height=1080 print
      // "ScreenSharedData{is_sharing=true, width=1920, height=1080}".
      if (is_sharing != null) builder.append(", is_sharing=").append(is_sharing);
      if (participant_id != null) builder.append(", participant_id=").append(participant_id);
      if (participant_device_id != null) builder.append(", participant_device_id=").append(participant_device_id);
      if (participant_type != null) builder.append(", participant_type=").append(participant_type);
      if (width != null) builder.append(", width=").append(width);
      if (height != null) builder.append(", height=").append(height);
      if (share_screen_id != null) builder.append(", share_screen_id=").append(share_screen_id);
      if (can_sketch != null) builder.append(", can_sketch=").append(can_sketch);
      if (is_sketch != null) builder.append(", is_sketch=").append(is_sketch);
      return builder.replace(0, 2, "ScreenSharedData{").append('}').toString();
    }

    /**
     * Public fields mirror the message; build() passes them through unchecked.
     */
    public static final class Builder extends Message.Builder<ScreenSharedData, Builder> {
      public Boolean is_sharing;

      public String participant_id;

      public String participant_device_id;

      public ParticipantType participant_type;

      public Integer width;

      public Integer height;

      public String share_screen_id;

      public Boolean can_sketch;

      public Boolean is_sketch;

      public Builder() {
      }

      @Override
      public ScreenSharedData build() {
        return new ScreenSharedData(is_sharing, participant_id, participant_device_id, participant_type, width, height, share_screen_id, can_sketch, is_sketch, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_ScreenSharedData extends ProtoAdapter<ScreenSharedData> {
      ProtoAdapter_ScreenSharedData() {
        super(FieldEncoding.LENGTH_DELIMITED, ScreenSharedData.class);
      }

      @Override
      public int encodedSize(ScreenSharedData value) {
        // A width of 1920 costs 1 tag byte plus 2 varint bytes, which is 3; a width of 100 fits in
        // one varint byte, which is 2 in all.
        return (value.is_sharing != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_sharing) : 0)
            + (value.participant_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.participant_id) : 0)
            + (value.participant_device_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.participant_device_id) : 0)
            + (value.participant_type != null ? ParticipantType.ADAPTER.encodedSizeWithTag(4, value.participant_type) : 0)
            + (value.width != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.width) : 0)
            + (value.height != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.height) : 0)
            + (value.share_screen_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.share_screen_id) : 0)
            + (value.can_sketch != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.can_sketch) : 0)
            + (value.is_sketch != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.is_sketch) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, ScreenSharedData value) throws IOException {
        // Writes present fields in tag order, then unknown bytes.
        if (value.is_sharing != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_sharing);
        if (value.participant_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.participant_id);
        if (value.participant_device_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.participant_device_id);
        if (value.participant_type != null) ParticipantType.ADAPTER.encodeWithTag(writer, 4, value.participant_type);
        if (value.width != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.width);
        if (value.height != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.height);
        if (value.share_screen_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.share_screen_id);
        if (value.can_sketch != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.can_sketch);
        if (value.is_sketch != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_sketch);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public ScreenSharedData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // Each known tag sets one builder field; a repeat overwrites it.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.is_sharing = ProtoAdapter.BOOL.decode(reader); break;
            case 2: builder.participant_id = ProtoAdapter.STRING.decode(reader); break;
            case 3: builder.participant_device_id = ProtoAdapter.STRING.decode(reader); break;
            case 4: {
              try {
                // An unknown ParticipantType number is kept as an unknown varint under tag 4 and
                // participant_type stays null.
                builder.participant_type = ParticipantType.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            // A negative INT32 written in its 10-byte form reads back as the same negative
            // Integer.
            case 5: builder.width = ProtoAdapter.INT32.decode(reader); break;
            case 6: builder.height = ProtoAdapter.INT32.decode(reader); break;
            case 7: builder.share_screen_id = ProtoAdapter.STRING.decode(reader); break;
            case 8: builder.can_sketch = ProtoAdapter.BOOL.decode(reader); break;
            case 9: builder.is_sketch = ProtoAdapter.BOOL.decode(reader); break;
            // Tags above 9 are kept as unknown fields.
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
      public ScreenSharedData redact(ScreenSharedData value) {
        // No field is changed; only unknown fields are dropped.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload under tag 7 of InMeetingData, wrapping one VideoChatSettings message.
   */
  public static final class SettingsChangedData extends Message<SettingsChangedData, SettingsChangedData.Builder> {
    public static final ProtoAdapter<SettingsChangedData> ADAPTER = new ProtoAdapter_SettingsChangedData();

    private static final long serialVersionUID = 0L;

    /**
     * Null when absent; when present it is encoded as a length-delimited sub-message.
     */
    @WireField(
        tag = 1,
        adapter = "com.ss.android.lark.pb.videoconference.v1.VideoChatSettings#ADAPTER"
    )
    public final VideoChatSettings meeting_settings;

    /**
     * Shortcut with no unknown fields.
     */
    public SettingsChangedData(VideoChatSettings meeting_settings) {
      this(meeting_settings, ByteString.EMPTY);
    }

    /**
     * Stores the settings reference as given.
     */
    public SettingsChangedData(VideoChatSettings meeting_settings, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.meeting_settings = meeting_settings;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.meeting_settings = meeting_settings;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof SettingsChangedData)) return false;
      SettingsChangedData o = (SettingsChangedData) other;
      // Compares the settings with their own equals, which covers their content and unknown
      // fields.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(meeting_settings, o.meeting_settings);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // With unknown-field hash h, a null meeting_settings gives h*37.
        result = result * 37 + (meeting_settings != null ? meeting_settings.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // Settings print through their own toString.
      if (meeting_settings != null) builder.append(", meeting_settings=").append(meeting_settings);
      return builder.replace(0, 2, "SettingsChangedData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SettingsChangedData, Builder> {
      public VideoChatSettings meeting_settings;

      public Builder() {
      }

      @Override
      public SettingsChangedData build() {
        return new SettingsChangedData(meeting_settings, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_SettingsChangedData extends ProtoAdapter<SettingsChangedData> {
      ProtoAdapter_SettingsChangedData() {
        super(FieldEncoding.LENGTH_DELIMITED, SettingsChangedData.class);
      }

      @Override
      public int encodedSize(SettingsChangedData value) {
        // Counts tag, length prefix and the settings' own encoded size when present.
        return (value.meeting_settings != null ? VideoChatSettings.ADAPTER.encodedSizeWithTag(1, value.meeting_settings) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, SettingsChangedData value) throws IOException {
        // The settings body is written length-delimited under tag 1, then unknown bytes.
        if (value.meeting_settings != null) VideoChatSettings.ADAPTER.encodeWithTag(writer, 1, value.meeting_settings);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public SettingsChangedData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // A second tag 1 replaces the first settings message rather than merging with it.
            case 1: builder.meeting_settings = VideoChatSettings.ADAPTER.decode(reader); break;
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
      public SettingsChangedData redact(SettingsChangedData value) {
        Builder builder = value.newBuilder();
        // The settings are passed to their own adapter's redact, so anything that adapter strips
        // is stripped here as well.
        if (builder.meeting_settings != null) builder.meeting_settings = VideoChatSettings.ADAPTER.redact(builder.meeting_settings);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload under tag 8 of InMeetingData: a FollowInfo, a list of FollowAction messages, and two
   * ByteviewUser fields, token_requester and token_granter.
   */
  public static final class FollowData extends Message<FollowData, FollowData.Builder> {
    public static final ProtoAdapter<FollowData> ADAPTER = new ProtoAdapter_FollowData();

    private static final long serialVersionUID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.ss.android.lark.pb.videoconference.v1.FollowInfo#ADAPTER"
    )
    public final FollowInfo follow_info;

    /**
     * Repeated field; never null after construction and empty when absent.
     */
    @WireField(
        tag = 2,
        adapter = "com.ss.android.lark.pb.videoconference.v1.FollowAction#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<FollowAction> follow_actions;

    /**
     * Optional; null when tag 3 is absent.
     */
    @WireField(
        tag = 3,
        adapter = "com.ss.android.lark.pb.videoconference.v1.ByteviewUser#ADAPTER"
    )
    public final ByteviewUser token_requester;

    @WireField(
        tag = 4,
        adapter = "com.ss.android.lark.pb.videoconference.v1.ByteviewUser#ADAPTER"
    )
    public final ByteviewUser token_granter;

    /**
     * Shortcut with no unknown fields.
     */
    public FollowData(FollowInfo follow_info, List<FollowAction> follow_actions, ByteviewUser token_requester, ByteviewUser token_granter) {
      this(follow_info, follow_actions, token_requester, token_granter, ByteString.EMPTY);
    }

    public FollowData(FollowInfo follow_info, List<FollowAction> follow_actions, ByteviewUser token_requester, ByteviewUser token_granter, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.follow_info = follow_info;
      // Copies follow_actions into an unmodifiable list and rejects null, which is what lets
      // equals and hashCode skip the null check for it.
      this.follow_actions = Internal.immutableCopyOf("follow_actions", follow_actions);
      this.token_requester = token_requester;
      this.token_granter = token_granter;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.follow_info = follow_info;
      // Gives the builder a mutable copy so edits there never reach this message.
      builder.follow_actions = Internal.copyOf("follow_actions", follow_actions);
      builder.token_requester = token_requester;
      builder.token_granter = token_granter;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof FollowData)) return false;
      FollowData o = (FollowData) other;
      // follow_actions is compared directly because it is never null; the other three go through
      // Internal.equals.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(follow_info, o.follow_info)
          && follow_actions.equals(o.follow_actions)
          && Internal.equals(token_requester, o.token_requester)
          && Internal.equals(token_granter, o.token_granter);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (follow_info != null ? follow_info.hashCode() : 0);
        // The list hash depends on element order, so reordered actions hash differently.
        result = result * 37 + follow_actions.hashCode();
        result = result * 37 + (token_requester != null ? token_requester.hashCode() : 0);
        result = result * 37 + (token_granter != null ? token_granter.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (follow_info != null) builder.append(", follow_info=").append(follow_info);
      // An empty action list is left out of the text.
      if (!follow_actions.isEmpty()) builder.append(", follow_actions=").append(follow_actions);
      if (token_requester != null) builder.append(", token_requester=").append(token_requester);
      if (token_granter != null) builder.append(", token_granter=").append(token_granter);
      return builder.replace(0, 2, "FollowData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FollowData, Builder> {
      public FollowInfo follow_info;

      public List<FollowAction> follow_actions;

      public ByteviewUser token_requester;

      public ByteviewUser token_granter;

      public Builder() {
        // A fresh list means decode can append straight away.
        follow_actions = Internal.newMutableList();
      }

      @Override
      public FollowData build() {
        // The constructor copies follow_actions, so the builder stays reusable after build().
        return new FollowData(follow_info, follow_actions, token_requester, token_granter, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_FollowData extends ProtoAdapter<FollowData> {
      ProtoAdapter_FollowData() {
        super(FieldEncoding.LENGTH_DELIMITED, FollowData.class);
      }

      @Override
      public int encodedSize(FollowData value) {
        // follow_actions adds 0 when empty and one tag-plus-length entry per action otherwise; the
        // other fields count only when non-null.
        return (value.follow_info != null ? FollowInfo.ADAPTER.encodedSizeWithTag(1, value.follow_info) : 0)
            + FollowAction.ADAPTER.asRepeated().encodedSizeWithTag(2, value.follow_actions)
            + (value.token_requester != null ? ByteviewUser.ADAPTER.encodedSizeWithTag(3, value.token_requester) : 0)
            + (value.token_granter != null ? ByteviewUser.ADAPTER.encodedSizeWithTag(4, value.token_granter) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, FollowData value) throws IOException {
        if (value.follow_info != null) FollowInfo.ADAPTER.encodeWithTag(writer, 1, value.follow_info);
        // Called even for an empty list, in which case it writes nothing.
        FollowAction.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.follow_actions);
        if (value.token_requester != null) ByteviewUser.ADAPTER.encodeWithTag(writer, 3, value.token_requester);
        if (value.token_granter != null) ByteviewUser.ADAPTER.encodeWithTag(writer, 4, value.token_granter);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public FollowData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.follow_info = FollowInfo.ADAPTER.decode(reader); break;
            // Each tag-2 occurrence appends one action in wire order; repeats are kept.
            case 2: builder.follow_actions.add(FollowAction.ADAPTER.decode(reader)); break;
            // A repeated tag 3 overwrites the earlier requester.
            case 3: builder.token_requester = ByteviewUser.ADAPTER.decode(reader); break;
            case 4: builder.token_granter = ByteviewUser.ADAPTER.decode(reader); break;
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
      public FollowData redact(FollowData value) {
        Builder builder = value.newBuilder();
        if (builder.follow_info != null) builder.follow_info = FollowInfo.ADAPTER.redact(builder.follow_info);
        // Redacts each action in the builder's copied list in place, leaving the original
        // message's list unchanged.
        Internal.redactElements(builder.follow_actions, FollowAction.ADAPTER);
        if (builder.token_requester != null) builder.token_requester = ByteviewUser.ADAPTER.redact(builder.token_requester);
        // Both user fields go through ByteviewUser.ADAPTER.redact when present; null ones are
        // skipped.
        if (builder.token_granter != null) builder.token_granter = ByteviewUser.ADAPTER.redact(builder.token_granter);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }

  /**
   * Payload under tag 9 of InMeetingData: a LiveMeetingData.Type, a requesting ByteviewUser and a
   * LiveInfo.
   */
  public static final class LiveMeetingData extends Message<LiveMeetingData, LiveMeetingData.Builder> {
    public static final ProtoAdapter<LiveMeetingData> ADAPTER = new ProtoAdapter_LiveMeetingData();

    private static final long serialVersionUID = 0L;

    /**
     * Inside LiveMeetingData the simple name Type means the nested enum below, not
     * InMeetingData.Type, which is why the outer class spells its own as InMeetingData.Type.
     */
    @WireField(
        tag = 1,
        adapter = "com.ss.android.lark.pb.videoconference.v1.InMeetingData$LiveMeetingData$Type#ADAPTER"
    )
    public final InMeetingData.LiveMeetingData.Type type;

    @WireField(
        tag = 2,
        adapter = "com.ss.android.lark.pb.videoconference.v1.ByteviewUser#ADAPTER"
    )
    public final ByteviewUser request_participant;

    @WireField(
        tag = 3,
        adapter = "com.ss.android.lark.pb.videoconference.v1.LiveInfo#ADAPTER"
    )
    public final LiveInfo live_info;

    /**
     * Shortcut with no unknown fields.
     */
    public LiveMeetingData(InMeetingData.LiveMeetingData.Type type, ByteviewUser request_participant, LiveInfo live_info) {
      this(type, request_participant, live_info, ByteString.EMPTY);
    }

    /**
     * Stores the three values as given.
     */
    public LiveMeetingData(InMeetingData.LiveMeetingData.Type type, ByteviewUser request_participant, LiveInfo live_info, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.type = type;
      this.request_participant = request_participant;
      this.live_info = live_info;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.type = type;
      builder.request_participant = request_participant;
      builder.live_info = live_info;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof LiveMeetingData)) return false;
      LiveMeetingData o = (LiveMeetingData) other;
      // Deep comparison: the user and live info are compared with their own equals.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(type, o.type)
          && Internal.equals(request_participant, o.request_participant)
          && Internal.equals(live_info, o.live_info);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // type contributes an identity-based enum hash, so the cached value can differ between
        // runs.
        result = result * 37 + (type != null ? type.hashCode() : 0);
        result = result * 37 + (request_participant != null ? request_participant.hashCode() : 0);
        result = result * 37 + (live_info != null ? live_info.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // Present fields print in tag order with nested messages shown through their own toString.
      if (type != null) builder.append(", type=").append(type);
      if (request_participant != null) builder.append(", request_participant=").append(request_participant);
      if (live_info != null) builder.append(", live_info=").append(live_info);
      return builder.replace(0, 2, "LiveMeetingData{").append('}').toString();
    }

    /**
     * build() passes the three fields through unchecked.
     */
    public static final class Builder extends Message.Builder<LiveMeetingData, Builder> {
      public InMeetingData.LiveMeetingData.Type type;

      public ByteviewUser request_participant;

      public LiveInfo live_info;

      public Builder() {
      }

      @Override
      public LiveMeetingData build() {
        return new LiveMeetingData(type, request_participant, live_info, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_LiveMeetingData extends ProtoAdapter<LiveMeetingData> {
      ProtoAdapter_LiveMeetingData() {
        super(FieldEncoding.LENGTH_DELIMITED, LiveMeetingData.class);
      }

      @Override
      public int encodedSize(LiveMeetingData value) {
        // Nested messages add tag, length prefix and their own size; the enum adds tag plus
        // varint.
        return (value.type != null ? InMeetingData.LiveMeetingData.Type.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
            + (value.request_participant != null ? ByteviewUser.ADAPTER.encodedSizeWithTag(2, value.request_participant) : 0)
            + (value.live_info != null ? LiveInfo.ADAPTER.encodedSizeWithTag(3, value.live_info) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, LiveMeetingData value) throws IOException {
        // Fields in tag order, then unknown bytes.
        if (value.type != null) InMeetingData.LiveMeetingData.Type.ADAPTER.encodeWithTag(writer, 1, value.type);
        if (value.request_participant != null) ByteviewUser.ADAPTER.encodeWithTag(writer, 2, value.request_participant);
        if (value.live_info != null) LiveInfo.ADAPTER.encodeWithTag(writer, 3, value.live_info);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public LiveMeetingData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: {
              try {
                // An unknown Type number is kept as an unknown varint under tag 1 of this payload,
                // and type stays null.
                builder.type = InMeetingData.LiveMeetingData.Type.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            // A repeated tag 2 replaces the earlier user instead of merging.
            case 2: builder.request_participant = ByteviewUser.ADAPTER.decode(reader); break;
            case 3: builder.live_info = LiveInfo.ADAPTER.decode(reader); break;
            // Unknown tags are kept by wire type.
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
      public LiveMeetingData redact(LiveMeetingData value) {
        Builder builder = value.newBuilder();
        // type is kept as is. The user and live info are passed to their adapters' redact when
        // present.
        if (builder.request_participant != null) builder.request_participant = ByteviewUser.ADAPTER.redact(builder.request_participant);
        if (builder.live_info != null) builder.live_info = LiveInfo.ADAPTER.redact(builder.live_info);
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    /**
     * Values sent under tag 1 of LiveMeetingData. Its numbers overlap with RecordMeetingData.Type,
     * but the two are separate types and are not interchangeable.
     */
    public enum Type implements WireEnum {
      UNKNOWN(0),
      PARTICIPANT_REQUEST(1),
      HOST_RESPONSE(2),
      LIVE_INFO_CHANGE(3);

      /**
       * Type.class here is LiveMeetingData.Type because the nested name shadows
       * InMeetingData.Type.
       */
      public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

      private final int value;

      Type(int value) {
        this.value = value;
      }

      /**
       * Returns null for a number with no constant.
       */
      public static Type fromValue(int value) {
        // A number above 3 gives null, which the adapter turns into EnumConstantNotFoundException.
        switch (value) {
          case 0: return UNKNOWN;
          case 1: return PARTICIPANT_REQUEST;
          case 2: return HOST_RESPONSE;
          case 3: return LIVE_INFO_CHANGE;
          default: return null;
        }
      }

      @Override
      public int getValue() {
        return value;
      }
    }
  }

  /**
   * Payload under tag 10 of InMeetingData: a RecordMeetingData.Type, a requesting ByteviewUser and
   * an is_recording flag.
   */
  public static final class RecordMeetingData extends Message<RecordMeetingData, RecordMeetingData.Builder> {
    public static final ProtoAdapter<RecordMeetingData> ADAPTER = new ProtoAdapter_RecordMeetingData();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied: a missing is_recording stays null.
     */
    public static final Boolean DEFAULT_IS_RECORDING = false;

    @WireField(
        tag = 1,
        adapter = "com.ss.android.lark.pb.videoconference.v1.InMeetingData$RecordMeetingData$Type#ADAPTER"
    )
    public final InMeetingData.RecordMeetingData.Type type;

    @WireField(
        tag = 2,
        adapter = "com.ss.android.lark.pb.videoconference.v1.ByteviewUser#ADAPTER"
    )
    public final ByteviewUser request_participant;

    /**
     * null, false and true are three distinct states here; only null is skipped on encode.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_recording;

    /**
     * Shortcut with no unknown fields.
     */
    public RecordMeetingData(InMeetingData.RecordMeetingData.Type type, ByteviewUser request_participant, Boolean is_recording) {
      this(type, request_participant, is_recording, ByteString.EMPTY);
    }

    /**
     * Stores the values as given.
     */
    public RecordMeetingData(InMeetingData.RecordMeetingData.Type type, ByteviewUser request_participant, Boolean is_recording, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.type = type;
      this.request_participant = request_participant;
      this.is_recording = is_recording;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.type = type;
      builder.request_participant = request_participant;
      builder.is_recording = is_recording;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof RecordMeetingData)) return false;
      RecordMeetingData o = (RecordMeetingData) other;
      // Unknown bytes and all three fields must match.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(type, o.type)
          && Internal.equals(request_participant, o.request_participant)
          && Internal.equals(is_recording, o.is_recording);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (type != null ? type.hashCode() : 0);
        result = result * 37 + (request_participant != null ? request_participant.hashCode() : 0);
        // With prior result r, is_recording adds 1231 for true, 1237 for false and 0 for null
        // after r*37.
        result = result * 37 + (is_recording != null ? is_recording.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // For example type=RECORDING_STATUS_CHANGE with is_recording=true prints
      // "RecordMeetingData{type=RECORDING_STATUS_CHANGE, is_recording=true}".
      if (type != null) builder.append(", type=").append(type);
      if (request_participant != null) builder.append(", request_participant=").append(request_participant);
      if (is_recording != null) builder.append(", is_recording=").append(is_recording);
      return builder.replace(0, 2, "RecordMeetingData{").append('}').toString();
    }

    /**
     * Public fields; build() copies them unchanged.
     */
    public static final class Builder extends Message.Builder<RecordMeetingData, Builder> {
      public InMeetingData.RecordMeetingData.Type type;

      public ByteviewUser request_participant;

      public Boolean is_recording;

      public Builder() {
      }

      @Override
      public RecordMeetingData build() {
        return new RecordMeetingData(type, request_participant, is_recording, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_RecordMeetingData extends ProtoAdapter<RecordMeetingData> {
      ProtoAdapter_RecordMeetingData() {
        super(FieldEncoding.LENGTH_DELIMITED, RecordMeetingData.class);
      }

      @Override
      public int encodedSize(RecordMeetingData value) {
        // is_recording costs 2 bytes when present, whether true or false.
        return (value.type != null ? InMeetingData.RecordMeetingData.Type.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
            + (value.request_participant != null ? ByteviewUser.ADAPTER.encodedSizeWithTag(2, value.request_participant) : 0)
            + (value.is_recording != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_recording) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, RecordMeetingData value) throws IOException {
        // Fields in tag order, then unknown bytes.
        if (value.type != null) InMeetingData.RecordMeetingData.Type.ADAPTER.encodeWithTag(writer, 1, value.type);
        if (value.request_participant != null) ByteviewUser.ADAPTER.encodeWithTag(writer, 2, value.request_participant);
        if (value.is_recording != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_recording);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public RecordMeetingData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: {
              try {
                // An unknown number is kept as an unknown varint under tag 1 of this payload.
                builder.type = InMeetingData.RecordMeetingData.Type.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            // A repeated tag 2 replaces the earlier user.
            case 2: builder.request_participant = ByteviewUser.ADAPTER.decode(reader); break;
            // A repeated tag 3 overwrites the earlier flag.
            case 3: builder.is_recording = ProtoAdapter.BOOL.decode(reader); break;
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
      public RecordMeetingData redact(RecordMeetingData value) {
        Builder builder = value.newBuilder();
        // Only request_participant needs a nested redact here; type and is_recording are kept.
        if (builder.request_participant != null) builder.request_participant = ByteviewUser.ADAPTER.redact(builder.request_participant);
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    /**
     * Values sent under tag 1 of RecordMeetingData; a number is only meaningful together with this
     * enum.
     */
    public enum Type implements WireEnum {
      UNKNOWN(0),
      PARTICIPANT_REQUEST(1),
      HOST_RESPONSE(2),
      RECORDING_STATUS_CHANGE(3);

      /**
       * Inside RecordMeetingData, Type.class names this nested enum.
       */
      public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

      private final int value;

      Type(int value) {
        this.value = value;
      }

      /**
       * Returns null for a number with no constant.
       */
      public static Type fromValue(int value) {
        // Keep in step with the constants; a number above 3 decodes as unknown.
        switch (value) {
          case 0: return UNKNOWN;
          case 1: return PARTICIPANT_REQUEST;
          case 2: return HOST_RESPONSE;
          case 3: return RECORDING_STATUS_CHANGE;
          default: return null;
        }
      }

      @Override
      public int getValue() {
        return value;
      }
    }
  }

  /**
   * Payload under tag 11 of InMeetingData: a Status value and an is_open flag.
   */
  public static final class SubtitleStatusData extends Message<SubtitleStatusData, SubtitleStatusData.Builder> {
    public static final ProtoAdapter<SubtitleStatusData> ADAPTER = new ProtoAdapter_SubtitleStatusData();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied: a missing is_open decodes to null.
     */
    public static final Boolean DEFAULT_IS_OPEN = false;

    /**
     * Null when absent, or when the number has no Status constant; in that case the number is kept
     * as an unknown field.
     */
    @WireField(
        tag = 1,
        adapter = "com.ss.android.lark.pb.videoconference.v1.InMeetingData$SubtitleStatusData$Status#ADAPTER"
    )
    public final InMeetingData.SubtitleStatusData.Status status;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_open;

    /**
     * Shortcut with no unknown fields.
     */
    public SubtitleStatusData(InMeetingData.SubtitleStatusData.Status status, Boolean is_open) {
      this(status, is_open, ByteString.EMPTY);
    }

    /**
     * Stores both values as given.
     */
    public SubtitleStatusData(InMeetingData.SubtitleStatusData.Status status, Boolean is_open, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.status = status;
      this.is_open = is_open;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.status = status;
      builder.is_open = is_open;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof SubtitleStatusData)) return false;
      SubtitleStatusData o = (SubtitleStatusData) other;
      // Unknown bytes, status and is_open must all match.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(status, o.status)
          && Internal.equals(is_open, o.is_open);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // With unknown-field hash h and both fields null, the result is h*37*37.
        result = result * 37 + (status != null ? status.hashCode() : 0);
        result = result * 37 + (is_open != null ? is_open.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      // Both fields are left out when null, giving "SubtitleStatusData{}".
      if (status != null) builder.append(", status=").append(status);
      if (is_open != null) builder.append(", is_open=").append(is_open);
      return builder.replace(0, 2, "SubtitleStatusData{").append('}').toString();
    }

    /**
     * build() passes both fields through unchecked.
     */
    public static final class Builder extends Message.Builder<SubtitleStatusData, Builder> {
      public InMeetingData.SubtitleStatusData.Status status;

      public Boolean is_open;

      public Builder() {
      }

      @Override
      public SubtitleStatusData build() {
        return new SubtitleStatusData(status, is_open, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_SubtitleStatusData extends ProtoAdapter<SubtitleStatusData> {
      ProtoAdapter_SubtitleStatusData() {
        super(FieldEncoding.LENGTH_DELIMITED, SubtitleStatusData.class);
      }

      @Override
      public int encodedSize(SubtitleStatusData value) {
        // A present status adds a tag byte plus its varint number; a present is_open adds 2 bytes.
        return (value.status != null ? InMeetingData.SubtitleStatusData.Status.ADAPTER.encodedSizeWithTag(1, value.status) : 0)
            + (value.is_open != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_open) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, SubtitleStatusData value) throws IOException {
        // Fields in tag order, then unknown bytes.
        if (value.status != null) InMeetingData.SubtitleStatusData.Status.ADAPTER.encodeWithTag(writer, 1, value.status);
        if (value.is_open != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_open);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public SubtitleStatusData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: {
              try {
                // An unknown Status number is kept as an unknown varint under tag 1 and status
                // stays null.
                builder.status = InMeetingData.SubtitleStatusData.Status.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            // A repeated tag 2 overwrites the earlier flag.
            case 2: builder.is_open = ProtoAdapter.BOOL.decode(reader); break;
            // Any other tag is kept as an unknown field.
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
      public SubtitleStatusData redact(SubtitleStatusData value) {
        // No nested message here, so only unknown fields are dropped.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    /**
     * Values sent under tag 1 of SubtitleStatusData; 0 is UNKNOWN.
     */
    public enum Status implements WireEnum {
      UNKNOWN(0),
      OPEN_FAILED(1),
      EXCEPTION(2);

      /**
       * Decodes through fromValue and throws EnumConstantNotFoundException for numbers it maps to
       * null.
       */
      public static final ProtoAdapter<Status> ADAPTER = ProtoAdapter.newEnumAdapter(Status.class);

      private final int value;

      Status(int value) {
        this.value = value;
      }

      /**
       * Returns null for a number with no constant.
       */
      public static Status fromValue(int value) {
        // A number above 2 gives null and so reaches the catch in the decoder above.
        switch (value) {
          case 0: return UNKNOWN;
          case 1: return OPEN_FAILED;
          case 2: return EXCEPTION;
          default: return null;
        }
      }

      @Override
      public int getValue() {
        return value;
      }
    }
  }
}
