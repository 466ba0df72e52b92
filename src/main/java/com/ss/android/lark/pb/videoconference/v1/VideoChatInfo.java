/*
 * Defines an immutable protobuf message describing a video chat with twenty-one fields, a mutable
 * Builder, a ProtoAdapter that reads and writes the wire format, and four nested enums for its
 * enum-typed fields. A message is made either through Builder.build or through the adapter's
 * decode, which fills a Builder tag by tag and then builds; newBuilder goes the other way, so a
 * message can be copied and altered. Field tags 1 to 21 tie the annotations, encodedSize, encode
 * and decode together and must stay in step across all of them. Tags the decoder does not define,
 * and enum numbers without a constant, are kept as unknown fields and written back out after the
 * known ones.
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
 * A video chat (call or meeting) as the server describes it.
 */
public final class VideoChatInfo extends Message<VideoChatInfo, VideoChatInfo.Builder> {
  /**
   * Single shared adapter; it is handed to the superclass constructor, so Message's own encode and
   * serialization calls go through the nested adapter class below.
   */
  public static final ProtoAdapter<VideoChatInfo> ADAPTER = new ProtoAdapter_VideoChatInfo();

  private static final long serialVersionUID = 0L;

  /**
   * None of these DEFAULT_ values is applied by the constructor or the decoder: a field absent
   * from the input stays null, so a caller that wants the proto default must take it from here.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_HOST_ID = "";

  public static final String DEFAULT_HOST_DEVICE_ID = "";

  public static final String DEFAULT_GROUP_ID = "";

  public static final String DEFAULT_INFO = "";

  public static final String DEFAULT_INVITER_ID = "";

  public static final Boolean DEFAULT_FORCE = false;

  public static final Long DEFAULT_START_TIME = 0L;

  public static final String DEFAULT_MEET_NUMBER = "";

  public static final Boolean DEFAULT_IS_VOICE_CALL = false;

  public static final String DEFAULT_TENANT_ID = "";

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
   * Enum-typed field: an incoming number with no ParticipantType constant leaves this null and is
   * kept among the unknown fields under tag 4 instead.
   */
  @WireField(
      tag = 4,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantType#ADAPTER"
  )
  public final ParticipantType host_type;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String group_id;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String info;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String inviter_id;

  @WireField(
      tag = 8,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantType#ADAPTER"
  )
  public final ParticipantType inviter_type;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean force;

  /**
   * An int64 on the wire under tag 10; it is null when absent, not 0, so readers need a null check
   * before unboxing.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long start_time;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String meet_number;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_voice_call;

  /**
   * Nested message field: it is decoded with its own adapter, and redact passes it through that
   * adapter's redact as well.
   */
  @WireField(
      tag = 13,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ByteviewUser#ADAPTER"
  )
  public final ByteviewUser sponsor;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tenant_id;

  @WireField(
      tag = 15,
      adapter = "com.ss.android.lark.pb.videoconference.v1.VideoChatInfo$Type#ADAPTER"
  )
  public final VideoChatInfo.Type type;

  @WireField(
      tag = 16,
      adapter = "com.ss.android.lark.pb.videoconference.v1.VideoChatInfo$EndReason#ADAPTER"
  )
  public final VideoChatInfo.EndReason end_reason;

  @WireField(
      tag = 17,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ActionTime#ADAPTER"
  )
  public final ActionTime action_time;

  /**
   * Repeated field that is never null, because the constructor copies the list it is given and the
   * Builder starts with an empty list; each tag-18 record on the wire becomes one element, in
   * arrival order.
   */
  @WireField(
      tag = 18,
      adapter = "com.ss.android.lark.pb.videoconference.v1.Participant#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Participant> participants;

  @WireField(
      tag = 19,
      adapter = "com.ss.android.lark.pb.videoconference.v1.VideoChatInfo$VendorType#ADAPTER"
  )
  public final VideoChatInfo.VendorType vendor_type;

  @WireField(
      tag = 20,
      adapter = "com.ss.android.lark.pb.videoconference.v1.VideoChatInfo$MeetingSource#ADAPTER"
  )
  public final VideoChatInfo.MeetingSource meeting_source;

  @WireField(
      tag = 21,
      adapter = "com.ss.android.lark.pb.videoconference.v1.VideoChatSettings#ADAPTER"
  )
  public final VideoChatSettings settings;

  /**
   * Convenience constructor for a message with no unknown fields; it delegates with
   * ByteString.EMPTY.
   */
  public VideoChatInfo(String id, String host_id, String host_device_id, ParticipantType host_type, String group_id, String info, String inviter_id, ParticipantType inviter_type, Boolean force, Long start_time, String meet_number, Boolean is_voice_call, ByteviewUser sponsor, String tenant_id, VideoChatInfo.Type type, VideoChatInfo.EndReason end_reason, ActionTime action_time, List<Participant> participants, VideoChatInfo.VendorType vendor_type, VideoChatInfo.MeetingSource meeting_source, VideoChatSettings settings) {
    this(id, host_id, host_device_id, host_type, group_id, info, inviter_id, inviter_type, force, start_time, meet_number, is_voice_call, sponsor, tenant_id, type, end_reason, action_time, participants, vendor_type, meeting_source, settings, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given, except the participant list, which is copied into an immutable
   * list so that later changes to the caller's list or to a Builder do not reach this message.
   */
  public VideoChatInfo(String id, String host_id, String host_device_id, ParticipantType host_type, String group_id, String info, String inviter_id, ParticipantType inviter_type, Boolean force, Long start_time, String meet_number, Boolean is_voice_call, ByteviewUser sponsor, String tenant_id, VideoChatInfo.Type type, VideoChatInfo.EndReason end_reason, ActionTime action_time, List<Participant> participants, VideoChatInfo.VendorType vendor_type, VideoChatInfo.MeetingSource meeting_source, VideoChatSettings settings, ByteString unknownFields) {
    // Unknown fields go to the superclass, which exposes them through unknownFields() for equals,
    // hashCode and re-encoding.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.host_id = host_id;
    this.host_device_id = host_device_id;
    this.host_type = host_type;
    this.group_id = group_id;
    this.info = info;
    this.inviter_id = inviter_id;
    this.inviter_type = inviter_type;
    this.force = force;
    this.start_time = start_time;
    this.meet_number = meet_number;
    this.is_voice_call = is_voice_call;
    this.sponsor = sponsor;
    this.tenant_id = tenant_id;
    this.type = type;
    this.end_reason = end_reason;
    this.action_time = action_time;
    this.participants = Internal.immutableCopyOf("participants", participants);
    this.vendor_type = vendor_type;
    this.meeting_source = meeting_source;
    this.settings = settings;
  }

  /**
   * Copies every field into a fresh Builder; the participant list is copied into a mutable list,
   * so edits on the builder cannot alter this message, and the unknown fields are carried over so
   * that a rebuild keeps them.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.host_id = host_id;
    builder.host_device_id = host_device_id;
    builder.host_type = host_type;
    builder.group_id = group_id;
    builder.info = info;
    builder.inviter_id = inviter_id;
    builder.inviter_type = inviter_type;
    builder.force = force;
    builder.start_time = start_time;
    builder.meet_number = meet_number;
    builder.is_voice_call = is_voice_call;
    builder.sponsor = sponsor;
    builder.tenant_id = tenant_id;
    builder.type = type;
    builder.end_reason = end_reason;
    builder.action_time = action_time;
    builder.participants = Internal.copyOf("participants", participants);
    builder.vendor_type = vendor_type;
    builder.meeting_source = meeting_source;
    builder.settings = settings;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Identity short-cut first, then a type check that also returns false for null.
    if (other == this) return true;
    if (!(other instanceof VideoChatInfo)) return false;
    VideoChatInfo o = (VideoChatInfo) other;
    // Unknown fields are compared first, so two messages with the same known fields but different
    // unrecognised data are not equal; Internal.equals treats two nulls as equal, while
    // participants is compared directly because it is never null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(host_id, o.host_id)
        && Internal.equals(host_device_id, o.host_device_id)
        && Internal.equals(host_type, o.host_type)
        && Internal.equals(group_id, o.group_id)
        && Internal.equals(info, o.info)
        && Internal.equals(inviter_id, o.inviter_id)
        && Internal.equals(inviter_type, o.inviter_type)
        && Internal.equals(force, o.force)
        && Internal.equals(start_time, o.start_time)
        && Internal.equals(meet_number, o.meet_number)
        && Internal.equals(is_voice_call, o.is_voice_call)
        && Internal.equals(sponsor, o.sponsor)
        && Internal.equals(tenant_id, o.tenant_id)
        && Internal.equals(type, o.type)
        && Internal.equals(end_reason, o.end_reason)
        && Internal.equals(action_time, o.action_time)
        && participants.equals(o.participants)
        && Internal.equals(vendor_type, o.vendor_type)
        && Internal.equals(meeting_source, o.meeting_source)
        && Internal.equals(settings, o.settings);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and zero means not yet computed, so a
    // message whose hash really is zero recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      // Folds each field in as result * 37 + fieldHash, with null counting as 0 and int overflow
      // wrapping; for example, if unknownFields().hashCode() is 1 and id is "a" (hash 97), the
      // running value becomes 1 * 37 + 97 = 134, and a null host_id then makes it 134 * 37 + 0 =
      // 4958.
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (host_id != null ? host_id.hashCode() : 0);
      result = result * 37 + (host_device_id != null ? host_device_id.hashCode() : 0);
      result = result * 37 + (host_type != null ? host_type.hashCode() : 0);
      result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
      result = result * 37 + (info != null ? info.hashCode() : 0);
      result = result * 37 + (inviter_id != null ? inviter_id.hashCode() : 0);
      result = result * 37 + (inviter_type != null ? inviter_type.hashCode() : 0);
      result = result * 37 + (force != null ? force.hashCode() : 0);
      result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
      result = result * 37 + (meet_number != null ? meet_number.hashCode() : 0);
      result = result * 37 + (is_voice_call != null ? is_voice_call.hashCode() : 0);
      result = result * 37 + (sponsor != null ? sponsor.hashCode() : 0);
      result = result * 37 + (tenant_id != null ? tenant_id.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (end_reason != null ? end_reason.hashCode() : 0);
      result = result * 37 + (action_time != null ? action_time.hashCode() : 0);
      // No null check is needed for participants; an empty list still adds its own list hash.
      result = result * 37 + participants.hashCode();
      result = result * 37 + (vendor_type != null ? vendor_type.hashCode() : 0);
      result = result * 37 + (meeting_source != null ? meeting_source.hashCode() : 0);
      result = result * 37 + (settings != null ? settings.hashCode() : 0);
      // Caching works because every field is final, so the hash cannot change after construction.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each set field appends ", name=value", so the text starts with a stray ", " that the last
    // line swaps for the class name.
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (host_id != null) builder.append(", host_id=").append(host_id);
    if (host_device_id != null) builder.append(", host_device_id=").append(host_device_id);
    if (host_type != null) builder.append(", host_type=").append(host_type);
    if (group_id != null) builder.append(", group_id=").append(group_id);
    if (info != null) builder.append(", info=").append(info);
    if (inviter_id != null) builder.append(", inviter_id=").append(inviter_id);
    if (inviter_type != null) builder.append(", inviter_type=").append(inviter_type);
    if (force != null) builder.append(", force=").append(force);
    if (start_time != null) builder.append(", start_time=").append(start_time);
    if (meet_number != null) builder.append(", meet_number=").append(meet_number);
    if (is_voice_call != null) builder.append(", is_voice_call=").append(is_voice_call);
    if (sponsor != null) builder.append(", sponsor=").append(sponsor);
    if (tenant_id != null) builder.append(", tenant_id=").append(tenant_id);
    if (type != null) builder.append(", type=").append(type);
    if (end_reason != null) builder.append(", end_reason=").append(end_reason);
    if (action_time != null) builder.append(", action_time=").append(action_time);
    // An empty participant list is left out, just as null fields are.
    if (!participants.isEmpty()) builder.append(", participants=").append(participants);
    if (vendor_type != null) builder.append(", vendor_type=").append(vendor_type);
    if (meeting_source != null) builder.append(", meeting_source=").append(meeting_source);
    if (settings != null) builder.append(", settings=").append(settings);
    // replace(0, 2, ...) overwrites the leading ", "; when no field is set the builder is empty,
    // the end index is clamped to length 0, and the result is "VideoChatInfo{}".
    return builder.replace(0, 2, "VideoChatInfo{").append('}').toString();
  }

  /**
   * Mutable holder whose public fields are set directly by callers and by the decoder; each call
   * to build() yields a new message from the current field values.
   */
  public static final class Builder extends Message.Builder<VideoChatInfo, Builder> {
    public String id;

    public String host_id;

    public String host_device_id;

    public ParticipantType host_type;

    public String group_id;

    public String info;

    public String inviter_id;

    public ParticipantType inviter_type;

    public Boolean force;

    public Long start_time;

    public String meet_number;

    public Boolean is_voice_call;

    public ByteviewUser sponsor;

    public String tenant_id;

    public VideoChatInfo.Type type;

    public VideoChatInfo.EndReason end_reason;

    public ActionTime action_time;

    public List<Participant> participants;

    public VideoChatInfo.VendorType vendor_type;

    public VideoChatInfo.MeetingSource meeting_source;

    public VideoChatSettings settings;

    /**
     * Starting with an empty mutable list lets decode append participants without a null check,
     * and keeps build() from passing null for the repeated field.
     */
    public Builder() {
      participants = Internal.newMutableList();
    }

    @Override
    public VideoChatInfo build() {
      // No field is checked as required: any field left unset becomes null in the message, and
      // buildUnknownFields supplies whatever unknown data was gathered through addUnknownField.
      return new VideoChatInfo(id, host_id, host_device_id, host_type, group_id, info, inviter_id, inviter_type, force, start_time, meet_number, is_voice_call, sponsor, tenant_id, type, end_reason, action_time, participants, vendor_type, meeting_source, settings, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VideoChatInfo extends ProtoAdapter<VideoChatInfo> {
    /**
     * Messages are length-delimited on the wire, so the adapter is registered with
     * LENGTH_DELIMITED; the constructor is package-private and the shared instance lives in
     * VideoChatInfo.ADAPTER.
     */
    ProtoAdapter_VideoChatInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoChatInfo.class);
    }

    @Override
    public int encodedSize(VideoChatInfo value) {
      // Sums the tagged size of each non-null field plus the raw unknown bytes; it must count
      // exactly what encode writes, so a field added to one method needs the same tag and null
      // check in the other. The repeated adapter counts 0 for an empty participant list.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.host_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.host_id) : 0)
          + (value.host_device_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.host_device_id) : 0)
          + (value.host_type != null ? ParticipantType.ADAPTER.encodedSizeWithTag(4, value.host_type) : 0)
          + (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.group_id) : 0)
          + (value.info != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.info) : 0)
          + (value.inviter_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.inviter_id) : 0)
          + (value.inviter_type != null ? ParticipantType.ADAPTER.encodedSizeWithTag(8, value.inviter_type) : 0)
          + (value.force != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.force) : 0)
          + (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(10, value.start_time) : 0)
          + (value.meet_number != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.meet_number) : 0)
          + (value.is_voice_call != null ? ProtoAdapter.BOOL.encodedSizeWithTag(12, value.is_voice_call) : 0)
          + (value.sponsor != null ? ByteviewUser.ADAPTER.encodedSizeWithTag(13, value.sponsor) : 0)
          + (value.tenant_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.tenant_id) : 0)
          + (value.type != null ? VideoChatInfo.Type.ADAPTER.encodedSizeWithTag(15, value.type) : 0)
          + (value.end_reason != null ? VideoChatInfo.EndReason.ADAPTER.encodedSizeWithTag(16, value.end_reason) : 0)
          + (value.action_time != null ? ActionTime.ADAPTER.encodedSizeWithTag(17, value.action_time) : 0)
          + Participant.ADAPTER.asRepeated().encodedSizeWithTag(18, value.participants)
          + (value.vendor_type != null ? VideoChatInfo.VendorType.ADAPTER.encodedSizeWithTag(19, value.vendor_type) : 0)
          + (value.meeting_source != null ? VideoChatInfo.MeetingSource.ADAPTER.encodedSizeWithTag(20, value.meeting_source) : 0)
          + (value.settings != null ? VideoChatSettings.ADAPTER.encodedSizeWithTag(21, value.settings) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoChatInfo value) throws IOException {
      // Writes the known fields in ascending tag order and skips nulls, so an absent field takes
      // no bytes.
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.host_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.host_id);
      if (value.host_device_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.host_device_id);
      if (value.host_type != null) ParticipantType.ADAPTER.encodeWithTag(writer, 4, value.host_type);
      if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.group_id);
      if (value.info != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.info);
      if (value.inviter_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.inviter_id);
      if (value.inviter_type != null) ParticipantType.ADAPTER.encodeWithTag(writer, 8, value.inviter_type);
      if (value.force != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.force);
      if (value.start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.start_time);
      if (value.meet_number != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.meet_number);
      if (value.is_voice_call != null) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.is_voice_call);
      if (value.sponsor != null) ByteviewUser.ADAPTER.encodeWithTag(writer, 13, value.sponsor);
      if (value.tenant_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.tenant_id);
      if (value.type != null) VideoChatInfo.Type.ADAPTER.encodeWithTag(writer, 15, value.type);
      if (value.end_reason != null) VideoChatInfo.EndReason.ADAPTER.encodeWithTag(writer, 16, value.end_reason);
      if (value.action_time != null) ActionTime.ADAPTER.encodeWithTag(writer, 17, value.action_time);
      // Each participant is written as its own tag-18 record; nothing is written when the list is
      // empty.
      Participant.ADAPTER.asRepeated().encodeWithTag(writer, 18, value.participants);
      if (value.vendor_type != null) VideoChatInfo.VendorType.ADAPTER.encodeWithTag(writer, 19, value.vendor_type);
      if (value.meeting_source != null) VideoChatInfo.MeetingSource.ADAPTER.encodeWithTag(writer, 20, value.meeting_source);
      if (value.settings != null) VideoChatSettings.ADAPTER.encodeWithTag(writer, 21, value.settings);
      // Unknown fields are appended raw after the known ones, including enum numbers the decoder
      // could not map, so they survive re-encoding, though their position in the byte stream can
      // change.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoChatInfo decode(ProtoReader reader) throws IOException {
      // Fills a fresh Builder so that fields can arrive in any order and any number of times; when
      // a non-repeated field appears more than once, the last value read wins.
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage once nextTag returns -1,
      // which marks the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.host_id = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.host_device_id = ProtoAdapter.STRING.decode(reader); break;
          // An enum number with no constant makes the adapter throw; the field stays null and the
          // raw number is stored as a varint unknown field under the same tag, so it is written
          // out again on encode. Cases 8, 15, 16, 19 and 20 follow the same pattern.
          case 4: {
            try {
              builder.host_type = ParticipantType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.group_id = ProtoAdapter.STRING.decode(reader); break;
          case 6: builder.info = ProtoAdapter.STRING.decode(reader); break;
          case 7: builder.inviter_id = ProtoAdapter.STRING.decode(reader); break;
          case 8: {
            try {
              builder.inviter_type = ParticipantType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 9: builder.force = ProtoAdapter.BOOL.decode(reader); break;
          case 10: builder.start_time = ProtoAdapter.INT64.decode(reader); break;
          case 11: builder.meet_number = ProtoAdapter.STRING.decode(reader); break;
          case 12: builder.is_voice_call = ProtoAdapter.BOOL.decode(reader); break;
          case 13: builder.sponsor = ByteviewUser.ADAPTER.decode(reader); break;
          case 14: builder.tenant_id = ProtoAdapter.STRING.decode(reader); break;
          case 15: {
            try {
              builder.type = VideoChatInfo.Type.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 16: {
            try {
              builder.end_reason = VideoChatInfo.EndReason.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 17: builder.action_time = ActionTime.ADAPTER.decode(reader); break;
          // Repeated field: each occurrence appends one decoded Participant instead of replacing
          // the list.
          case 18: builder.participants.add(Participant.ADAPTER.decode(reader)); break;
          case 19: {
            try {
              builder.vendor_type = VideoChatInfo.VendorType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 20: {
            try {
              builder.meeting_source = VideoChatInfo.MeetingSource.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 21: builder.settings = VideoChatSettings.ADAPTER.decode(reader); break;
          // Tags this class does not define are read with the raw adapter for their wire encoding
          // and kept verbatim, so they are not lost when the message is re-encoded.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The raw value depends on the encoding, for example a Long for a varint or a
            // ByteString for length-delimited data.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VideoChatInfo redact(VideoChatInfo value) {
      // Works on a copy, so the input message is left untouched; no field of this message is
      // cleared directly, and only the nested messages are passed to their own adapters' redact.
      Builder builder = value.newBuilder();
      if (builder.sponsor != null) builder.sponsor = ByteviewUser.ADAPTER.redact(builder.sponsor);
      if (builder.action_time != null) builder.action_time = ActionTime.ADAPTER.redact(builder.action_time);
      // Replaces each element of the builder's mutable copy with its redacted form.
      Internal.redactElements(builder.participants, Participant.ADAPTER);
      if (builder.settings != null) builder.settings = VideoChatSettings.ADAPTER.redact(builder.settings);
      // Unknown fields are dropped, so a redacted message carries only the known fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Kind of video chat, stored under tag 15; each constant's wire number is the argument shown,
   * not its ordinal.
   */
  public enum Type implements WireEnum {
    UNKNOWN(0),
    CALL(1),
    MEET(2);

    /**
     * Enum adapter built from this class; decoding a number that has no constant throws
     * EnumConstantNotFoundException, which VideoChatInfo's decoder catches and turns into an
     * unknown field.
     */
    public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

    /**
     * Wire number returned by getValue and written on encode.
     */
    private final int value;

    Type(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static Type fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return CALL;
        case 2: return MEET;
        default: return null;
      }
    }

    /**
     * The enum adapter uses this number, not the ordinal, when writing the constant to the wire.
     */
    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Reason a chat ended, stored under tag 16; the numbers run from 0 to 8 without gaps, matching
   * the cases in fromValue.
   */
  public enum EndReason implements WireEnum {
    UNKNOWN(0),
    HANG_UP(1),
    CONNECTION_FAILED(2),
    RING_TIMEOUT(3),
    SDK_EXCEPTION(4),
    CANCEL(5),
    REFUSE(6),
    ACCEPT_OTHER(7),
    TRIAL_TIMEOUT(8);

    public static final ProtoAdapter<EndReason> ADAPTER = ProtoAdapter.newEnumAdapter(EndReason.class);

    private final int value;

    EndReason(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static EndReason fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return HANG_UP;
        case 2: return CONNECTION_FAILED;
        case 3: return RING_TIMEOUT;
        case 4: return SDK_EXCEPTION;
        case 5: return CANCEL;
        case 6: return REFUSE;
        case 7: return ACCEPT_OTHER;
        case 8: return TRIAL_TIMEOUT;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Vendor kind stored under tag 19, numbered 0 to 3; a number outside that range is kept as an
   * unknown field by the message decoder.
   */
  public enum VendorType implements WireEnum {
    UNKNOWN(0),
    RTC(1),
    LARK_RTC(2),
    LARK_PRE_RTC(3);

    public static final ProtoAdapter<VendorType> ADAPTER = ProtoAdapter.newEnumAdapter(VendorType.class);

    private final int value;

    VendorType(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static VendorType fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return RTC;
        case 2: return LARK_RTC;
        case 3: return LARK_PRE_RTC;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Meeting source stored under tag 20; unlike the other three enums, its zero constant is
   * UNKNOWN_SOURCE rather than UNKNOWN.
   */
  public enum MeetingSource implements WireEnum {
    UNKNOWN_SOURCE(0),
    VC_FROM_USER(1),
    VC_FROM_CALENDAR(2),
    VC_FROM_INTERVIEW(3);

    public static final ProtoAdapter<MeetingSource> ADAPTER = ProtoAdapter.newEnumAdapter(MeetingSource.class);

    private final int value;

    MeetingSource(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static MeetingSource fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN_SOURCE;
        case 1: return VC_FROM_USER;
        case 2: return VC_FROM_CALENDAR;
        case 3: return VC_FROM_INTERVIEW;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
