/*
 * Defines a protobuf message with sixteen fields: five strings, a 64-bit version, four nested
 * messages, two enums, a boolean and three repeated lists. The constructor copies the three lists
 * into immutable ones, and newBuilder and build each work on their own copies. The adapter sizes
 * and writes the fields in tag order followed by the preserved unknown bytes, and it decodes by
 * tag into a Builder. Enum numbers it cannot map are kept as unknown varints. Redaction passes
 * nested messages through their adapters and leaves strings, enums and scalars untouched.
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
 * Snapshot of a running meeting.
 */
public final class VideoChatInMeetingInfo extends Message<VideoChatInMeetingInfo, VideoChatInMeetingInfo.Builder> {
  /**
   * One shared adapter. The Message base keeps it through super(ADAPTER, …), and other types reach
   * it by name, as VideoChatCombinedInfo does for tag 2.
   */
  public static final ProtoAdapter<VideoChatInMeetingInfo> ADAPTER = new ProtoAdapter_VideoChatInMeetingInfo();

  private static final long serialVersionUID = 0L;

  /**
   * None of these DEFAULT_ constants is used by the constructor, the Builder or decode, so an
   * absent field stays null.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_HOST_ID = "";

  public static final String DEFAULT_HOST_DEVICE_ID = "";

  public static final Long DEFAULT_VERSION = 0L;

  public static final String DEFAULT_SHARE_SCREEN_USER_ID = "";

  public static final String DEFAULT_SHARE_SCREEN_USER_DEVICE_ID = "";

  public static final Boolean DEFAULT_IS_RECORDING = false;

  /**
   * The tag numbers in these annotations must stay equal to the case labels in decode and to the
   * tags passed in encode and encodedSize below.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String host_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String host_device_id;

  /**
   * This is an INT64 varint: non-negative values below 128 take one byte after the key, while any
   * negative value takes ten.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long version;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String share_screen_user_id;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String share_screen_user_device_id;

  @WireField(
      tag = 7,
      adapter = "com.ss.android.lark.pb.videoconference.v1.VideoChatSettings#ADAPTER"
  )
  public final VideoChatSettings meeting_settings;

  /**
   * For the enum fields, a number the enum adapter cannot map on decode leaves the field null and
   * is saved as an unknown field instead.
   */
  @WireField(
      tag = 8,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantType#ADAPTER"
  )
  public final ParticipantType host_type;

  @WireField(
      tag = 9,
      adapter = "com.ss.android.lark.pb.videoconference.v1.VideoChatInfo$Type#ADAPTER"
  )
  public final VideoChatInfo.Type vc_type;

  /**
   * participants (tag 10) and in_meeting_participants (tag 11) share the Participant type, so only
   * the tag decides which list a record lands in.
   */
  @WireField(
      tag = 10,
      adapter = "com.ss.android.lark.pb.videoconference.v1.Participant#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Participant> participants;

  @WireField(
      tag = 11,
      adapter = "com.ss.android.lark.pb.videoconference.v1.Participant#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Participant> in_meeting_participants;

  @WireField(
      tag = 12,
      adapter = "com.ss.android.lark.pb.videoconference.v1.FollowInfo#ADAPTER"
  )
  public final FollowInfo follow_info;

  @WireField(
      tag = 13,
      adapter = "com.ss.android.lark.pb.videoconference.v1.FollowAction#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<FollowAction> follow_actions;

  /**
   * This is a Boolean rather than a boolean, so absent (null) and false stay distinct.
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_recording;

  /**
   * The $ in the adapter name is the binary form of a nested class name, used when the adapter is
   * looked up by name.
   */
  @WireField(
      tag = 15,
      adapter = "com.ss.android.lark.pb.videoconference.v1.InMeetingData$ScreenSharedData#ADAPTER"
  )
  public final InMeetingData.ScreenSharedData share_screen_in_meeting_info;

  @WireField(
      tag = 16,
      adapter = "com.ss.android.lark.pb.videoconference.v1.LiveInfo#ADAPTER"
  )
  public final LiveInfo live_info;

  public VideoChatInMeetingInfo(String id, String host_id, String host_device_id, Long version, String share_screen_user_id, String share_screen_user_device_id, VideoChatSettings meeting_settings, ParticipantType host_type, VideoChatInfo.Type vc_type, List<Participant> participants, List<Participant> in_meeting_participants, FollowInfo follow_info, List<FollowAction> follow_actions, Boolean is_recording, InMeetingData.ScreenSharedData share_screen_in_meeting_info, LiveInfo live_info) {
    this(id, host_id, host_device_id, version, share_screen_user_id, share_screen_user_device_id, meeting_settings, host_type, vc_type, participants, in_meeting_participants, follow_info, follow_actions, is_recording, share_screen_in_meeting_info, live_info, ByteString.EMPTY);
  }

  /**
   * Every argument except the three lists may be null; each list is copied into an immutable list
   * before it is assigned.
   */
  public VideoChatInMeetingInfo(String id, String host_id, String host_device_id, Long version, String share_screen_user_id, String share_screen_user_device_id, VideoChatSettings meeting_settings, ParticipantType host_type, VideoChatInfo.Type vc_type, List<Participant> participants, List<Participant> in_meeting_participants, FollowInfo follow_info, List<FollowAction> follow_actions, Boolean is_recording, InMeetingData.ScreenSharedData share_screen_in_meeting_info, LiveInfo live_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.host_id = host_id;
    this.host_device_id = host_device_id;
    this.version = version;
    this.share_screen_user_id = share_screen_user_id;
    this.share_screen_user_device_id = share_screen_user_device_id;
    this.meeting_settings = meeting_settings;
    this.host_type = host_type;
    this.vc_type = vc_type;
    // Because the stored lists are immutable, callers cannot change the message through them;
    // changes go through newBuilder and build.
    this.participants = Internal.immutableCopyOf("participants", participants);
    this.in_meeting_participants = Internal.immutableCopyOf("in_meeting_participants", in_meeting_participants);
    this.follow_info = follow_info;
    this.follow_actions = Internal.immutableCopyOf("follow_actions", follow_actions);
    this.is_recording = is_recording;
    this.share_screen_in_meeting_info = share_screen_in_meeting_info;
    this.live_info = live_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.host_id = host_id;
    builder.host_device_id = host_device_id;
    builder.version = version;
    builder.share_screen_user_id = share_screen_user_id;
    builder.share_screen_user_device_id = share_screen_user_device_id;
    builder.meeting_settings = meeting_settings;
    builder.host_type = host_type;
    builder.vc_type = vc_type;
    // These are mutable copies, so a caller may add or remove elements on the builder while the
    // original message keeps its lists.
    builder.participants = Internal.copyOf("participants", participants);
    builder.in_meeting_participants = Internal.copyOf("in_meeting_participants", in_meeting_participants);
    builder.follow_info = follow_info;
    builder.follow_actions = Internal.copyOf("follow_actions", follow_actions);
    builder.is_recording = is_recording;
    builder.share_screen_in_meeting_info = share_screen_in_meeting_info;
    builder.live_info = live_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoChatInMeetingInfo)) return false;
    VideoChatInMeetingInfo o = (VideoChatInMeetingInfo) other;
    // All sixteen fields and the unknown bytes must match. Lists are compared in order, so the
    // same participants in a different order are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(host_id, o.host_id)
        && Internal.equals(host_device_id, o.host_device_id)
        && Internal.equals(version, o.version)
        && Internal.equals(share_screen_user_id, o.share_screen_user_id)
        && Internal.equals(share_screen_user_device_id, o.share_screen_user_device_id)
        && Internal.equals(meeting_settings, o.meeting_settings)
        && Internal.equals(host_type, o.host_type)
        && Internal.equals(vc_type, o.vc_type)
        && participants.equals(o.participants)
        && in_meeting_participants.equals(o.in_meeting_participants)
        && Internal.equals(follow_info, o.follow_info)
        && follow_actions.equals(o.follow_actions)
        && Internal.equals(is_recording, o.is_recording)
        && Internal.equals(share_screen_in_meeting_info, o.share_screen_in_meeting_info)
        && Internal.equals(live_info, o.live_info);
  }

  @Override
  public int hashCode() {
    // The hash folds the fields in declaration order as result = result*37 + h, starting from the
    // unknown-field hash, with int wraparound. A null single field adds 0, but each list adds its
    // own hash even when empty. The value is cached in the base class's hashCode field, and a
    // genuine result of 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (host_id != null ? host_id.hashCode() : 0);
      result = result * 37 + (host_device_id != null ? host_device_id.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (share_screen_user_id != null ? share_screen_user_id.hashCode() : 0);
      result = result * 37 + (share_screen_user_device_id != null ? share_screen_user_device_id.hashCode() : 0);
      result = result * 37 + (meeting_settings != null ? meeting_settings.hashCode() : 0);
      result = result * 37 + (host_type != null ? host_type.hashCode() : 0);
      result = result * 37 + (vc_type != null ? vc_type.hashCode() : 0);
      // The lists are hashed without a null check because the constructor stores a list for each
      // of the three.
      result = result * 37 + participants.hashCode();
      result = result * 37 + in_meeting_participants.hashCode();
      result = result * 37 + (follow_info != null ? follow_info.hashCode() : 0);
      result = result * 37 + follow_actions.hashCode();
      result = result * 37 + (is_recording != null ? is_recording.hashCode() : 0);
      result = result * 37 + (share_screen_in_meeting_info != null ? share_screen_in_meeting_info.hashCode() : 0);
      result = result * 37 + (live_info != null ? live_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (host_id != null) builder.append(", host_id=").append(host_id);
    if (host_device_id != null) builder.append(", host_device_id=").append(host_device_id);
    if (version != null) builder.append(", version=").append(version);
    if (share_screen_user_id != null) builder.append(", share_screen_user_id=").append(share_screen_user_id);
    if (share_screen_user_device_id != null) builder.append(", share_screen_user_device_id=").append(share_screen_user_device_id);
    if (meeting_settings != null) builder.append(", meeting_settings=").append(meeting_settings);
    if (host_type != null) builder.append(", host_type=").append(host_type);
    if (vc_type != null) builder.append(", vc_type=").append(vc_type);
    // Lists are printed only when non-empty and every other field only when non-null. The leading
    // ", " of the first entry is then replaced by the class prefix.
    if (!participants.isEmpty()) builder.append(", participants=").append(participants);
    if (!in_meeting_participants.isEmpty()) builder.append(", in_meeting_participants=").append(in_meeting_participants);
    if (follow_info != null) builder.append(", follow_info=").append(follow_info);
    if (!follow_actions.isEmpty()) builder.append(", follow_actions=").append(follow_actions);
    if (is_recording != null) builder.append(", is_recording=").append(is_recording);
    if (share_screen_in_meeting_info != null) builder.append(", share_screen_in_meeting_info=").append(share_screen_in_meeting_info);
    if (live_info != null) builder.append(", live_info=").append(live_info);
    return builder.replace(0, 2, "VideoChatInMeetingInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VideoChatInMeetingInfo, Builder> {
    /**
     * Single fields left null here are simply absent in the built message.
     */
    public String id;

    public String host_id;

    public String host_device_id;

    public Long version;

    public String share_screen_user_id;

    public String share_screen_user_device_id;

    public VideoChatSettings meeting_settings;

    public ParticipantType host_type;

    public VideoChatInfo.Type vc_type;

    public List<Participant> participants;

    public List<Participant> in_meeting_participants;

    public FollowInfo follow_info;

    public List<FollowAction> follow_actions;

    public Boolean is_recording;

    public InMeetingData.ScreenSharedData share_screen_in_meeting_info;

    public LiveInfo live_info;

    /**
     * All three lists start empty, so decode can append and build never passes null to the
     * constructor.
     */
    public Builder() {
      participants = Internal.newMutableList();
      in_meeting_participants = Internal.newMutableList();
      follow_actions = Internal.newMutableList();
    }

    @Override
    public VideoChatInMeetingInfo build() {
      // The constructor copies the lists, so the same builder can keep being changed and built
      // again.
      return new VideoChatInMeetingInfo(id, host_id, host_device_id, version, share_screen_user_id, share_screen_user_device_id, meeting_settings, host_type, vc_type, participants, in_meeting_participants, follow_info, follow_actions, is_recording, share_screen_in_meeting_info, live_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VideoChatInMeetingInfo extends ProtoAdapter<VideoChatInMeetingInfo> {
    /**
     * LENGTH_DELIMITED makes this message embed as key, length and body when it is a field of
     * another message, as in VideoChatCombinedInfo tag 2.
     */
    ProtoAdapter_VideoChatInMeetingInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoChatInMeetingInfo.class);
    }

    @Override
    public int encodedSize(VideoChatInMeetingInfo value) {
      // The sum must equal what encode writes. Tags 1 to 15 take a one-byte key and tag 16 a
      // two-byte key. For example, live_info with a 4-byte body adds 2 + 1 + 4 = 7, while the same
      // body under tag 15 would add 6.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.host_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.host_id) : 0)
          + (value.host_device_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.host_device_id) : 0)
          + (value.version != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.version) : 0)
          + (value.share_screen_user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.share_screen_user_id) : 0)
          + (value.share_screen_user_device_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.share_screen_user_device_id) : 0)
          + (value.meeting_settings != null ? VideoChatSettings.ADAPTER.encodedSizeWithTag(7, value.meeting_settings) : 0)
          + (value.host_type != null ? ParticipantType.ADAPTER.encodedSizeWithTag(8, value.host_type) : 0)
          + (value.vc_type != null ? VideoChatInfo.Type.ADAPTER.encodedSizeWithTag(9, value.vc_type) : 0)
          + Participant.ADAPTER.asRepeated().encodedSizeWithTag(10, value.participants)
          + Participant.ADAPTER.asRepeated().encodedSizeWithTag(11, value.in_meeting_participants)
          + (value.follow_info != null ? FollowInfo.ADAPTER.encodedSizeWithTag(12, value.follow_info) : 0)
          + FollowAction.ADAPTER.asRepeated().encodedSizeWithTag(13, value.follow_actions)
          + (value.is_recording != null ? ProtoAdapter.BOOL.encodedSizeWithTag(14, value.is_recording) : 0)
          + (value.share_screen_in_meeting_info != null ? InMeetingData.ScreenSharedData.ADAPTER.encodedSizeWithTag(15, value.share_screen_in_meeting_info) : 0)
          + (value.live_info != null ? LiveInfo.ADAPTER.encodedSizeWithTag(16, value.live_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoChatInMeetingInfo value) throws IOException {
      // Each field is written only when non-null, matching the null checks in encodedSize term for
      // term.
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.host_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.host_id);
      if (value.host_device_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.host_device_id);
      if (value.version != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.version);
      if (value.share_screen_user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.share_screen_user_id);
      if (value.share_screen_user_device_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.share_screen_user_device_id);
      if (value.meeting_settings != null) VideoChatSettings.ADAPTER.encodeWithTag(writer, 7, value.meeting_settings);
      if (value.host_type != null) ParticipantType.ADAPTER.encodeWithTag(writer, 8, value.host_type);
      if (value.vc_type != null) VideoChatInfo.Type.ADAPTER.encodeWithTag(writer, 9, value.vc_type);
      // Repeated messages are written as one tag-10, tag-11 or tag-13 record per element, and an
      // empty list writes nothing.
      Participant.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.participants);
      Participant.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.in_meeting_participants);
      if (value.follow_info != null) FollowInfo.ADAPTER.encodeWithTag(writer, 12, value.follow_info);
      FollowAction.ADAPTER.asRepeated().encodeWithTag(writer, 13, value.follow_actions);
      // is_recording=false is still written (key 112 and value 0, 2 bytes); only null is skipped.
      if (value.is_recording != null) ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.is_recording);
      if (value.share_screen_in_meeting_info != null) InMeetingData.ScreenSharedData.ADAPTER.encodeWithTag(writer, 15, value.share_screen_in_meeting_info);
      if (value.live_info != null) LiveInfo.ADAPTER.encodeWithTag(writer, 16, value.live_info);
      // Unknown fields go last, after tag 16, wherever they appeared in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoChatInMeetingInfo decode(ProtoReader reader) throws IOException {
      // A fresh Builder is made per call, so decode holds no state between messages.
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop, and nextTag returns -1 at the end of this
      // message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For single fields, a later record with the same tag replaces the earlier value.
          case 1: builder.id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.host_id = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.host_device_id = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.version = ProtoAdapter.INT64.decode(reader); break;
          case 5: builder.share_screen_user_id = ProtoAdapter.STRING.decode(reader); break;
          case 6: builder.share_screen_user_device_id = ProtoAdapter.STRING.decode(reader); break;
          case 7: builder.meeting_settings = VideoChatSettings.ADAPTER.decode(reader); break;
          // If the host_type number has no ParticipantType constant, host_type stays null and the
          // raw number is stored as an unknown varint under tag 8, so it survives a later encode.
          case 8: {
            try {
              builder.host_type = ParticipantType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // vc_type uses the same fallback under tag 9.
          case 9: {
            try {
              builder.vc_type = VideoChatInfo.Type.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-10, tag-11 or tag-13 record appends one decoded element, in arrival order.
          case 10: builder.participants.add(Participant.ADAPTER.decode(reader)); break;
          case 11: builder.in_meeting_participants.add(Participant.ADAPTER.decode(reader)); break;
          // follow_info and the other nested single messages are decoded by their own adapters
          // from exactly their length-delimited block.
          case 12: builder.follow_info = FollowInfo.ADAPTER.decode(reader); break;
          case 13: builder.follow_actions.add(FollowAction.ADAPTER.decode(reader)); break;
          case 14: builder.is_recording = ProtoAdapter.BOOL.decode(reader); break;
          case 15: builder.share_screen_in_meeting_info = InMeetingData.ScreenSharedData.ADAPTER.decode(reader); break;
          case 16: builder.live_info = LiveInfo.ADAPTER.decode(reader); break;
          default: {
            // Any other tag is read by the raw adapter for its wire type, and its value and
            // encoding are kept for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build turns the collected unknown fields into bytes and copies the three lists into
      // immutable ones.
      return builder.build();
    }

    @Override
    public VideoChatInMeetingInfo redact(VideoChatInMeetingInfo value) {
      // This works on a builder copy, so value is not changed. The five string fields, version,
      // both enums and is_recording are kept as they are.
      Builder builder = value.newBuilder();
      if (builder.meeting_settings != null) builder.meeting_settings = VideoChatSettings.ADAPTER.redact(builder.meeting_settings);
      // redactElements replaces each element in the builder's list with its redacted form.
      Internal.redactElements(builder.participants, Participant.ADAPTER);
      Internal.redactElements(builder.in_meeting_participants, Participant.ADAPTER);
      if (builder.follow_info != null) builder.follow_info = FollowInfo.ADAPTER.redact(builder.follow_info);
      Internal.redactElements(builder.follow_actions, FollowAction.ADAPTER);
      if (builder.share_screen_in_meeting_info != null) builder.share_screen_in_meeting_info = InMeetingData.ScreenSharedData.ADAPTER.redact(builder.share_screen_in_meeting_info);
      if (builder.live_info != null) builder.live_info = LiveInfo.ADAPTER.redact(builder.live_info);
      // Only this level's unknown fields are dropped here; anything inside the nested messages is
      // handled by their own adapters above.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
