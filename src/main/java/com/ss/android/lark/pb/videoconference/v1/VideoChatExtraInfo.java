/*
 * Defines a protobuf message that holds a Type enum under tag 1 next to optional ringing data (tag
 * 2), an ActionTime (tag 3), a repeated InMeetingData list (tag 4), subtitle data (tag 5) and a
 * 64-bit version (tag 6). The nested RingingReceivedData is itself a message with a string and a
 * Participant, built and encoded the same way. Decoding fills a Builder tag by tag, and build
 * freezes the result. The Builder starts the list empty and the constructor copies it, so the list
 * is never null. Enum numbers that cannot be mapped, and any unknown tags, are kept as unknown
 * fields, so re-encoding writes them back.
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
 * Extra information pushed with a video chat event.
 */
public final class VideoChatExtraInfo extends Message<VideoChatExtraInfo, VideoChatExtraInfo.Builder> {
  public static final ProtoAdapter<VideoChatExtraInfo> ADAPTER = new ProtoAdapter_VideoChatExtraInfo();

  private static final long serialVersionUID = 0L;

  /**
   * This default is not applied by the constructor or by decode: an absent version stays null and
   * is left out of the encoding.
   */
  public static final Long DEFAULT_VERSION = 0L;

  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.VideoChatExtraInfo$Type#ADAPTER"
  )
  public final VideoChatExtraInfo.Type type;

  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.VideoChatExtraInfo$RingingReceivedData#ADAPTER"
  )
  public final VideoChatExtraInfo.RingingReceivedData ringing_received_data;

  @WireField(
      tag = 3,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ActionTime#ADAPTER"
  )
  public final ActionTime action_time;

  /**
   * Each element is written as its own tag-4 record, and each tag-4 record read is appended, so
   * element order follows wire order.
   */
  @WireField(
      tag = 4,
      adapter = "com.ss.android.lark.pb.videoconference.v1.InMeetingData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<InMeetingData> in_meeting_data;

  @WireField(
      tag = 5,
      adapter = "com.ss.android.lark.pb.videoconference.v1.MeetingSubtitleData#ADAPTER"
  )
  public final MeetingSubtitleData subtitle;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long version;

  public VideoChatExtraInfo(VideoChatExtraInfo.Type type, VideoChatExtraInfo.RingingReceivedData ringing_received_data, ActionTime action_time, List<InMeetingData> in_meeting_data, MeetingSubtitleData subtitle, Long version) {
    this(type, ringing_received_data, action_time, in_meeting_data, subtitle, version, ByteString.EMPTY);
  }

  /**
   * Every argument except the list may be null, which means that field is absent.
   */
  public VideoChatExtraInfo(VideoChatExtraInfo.Type type, VideoChatExtraInfo.RingingReceivedData ringing_received_data, ActionTime action_time, List<InMeetingData> in_meeting_data, MeetingSubtitleData subtitle, Long version, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.ringing_received_data = ringing_received_data;
    this.action_time = action_time;
    // equals, hashCode and toString below use this list without a null check, so it must not be
    // null; builders start it as an empty list.
    this.in_meeting_data = Internal.immutableCopyOf("in_meeting_data", in_meeting_data);
    this.subtitle = subtitle;
    this.version = version;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.ringing_received_data = ringing_received_data;
    builder.action_time = action_time;
    // newBuilder takes a mutable copy, so adding to or redacting the builder's list leaves this
    // message's list untouched.
    builder.in_meeting_data = Internal.copyOf("in_meeting_data", in_meeting_data);
    builder.subtitle = subtitle;
    builder.version = version;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoChatExtraInfo)) return false;
    VideoChatExtraInfo o = (VideoChatExtraInfo) other;
    // Unknown fields are compared first, as bytes. The list comparison is ordered and element by
    // element.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(ringing_received_data, o.ringing_received_data)
        && Internal.equals(action_time, o.action_time)
        && in_meeting_data.equals(o.in_meeting_data)
        && Internal.equals(subtitle, o.subtitle)
        && Internal.equals(version, o.version);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (ringing_received_data != null ? ringing_received_data.hashCode() : 0);
      result = result * 37 + (action_time != null ? action_time.hashCode() : 0);
      // The list hash follows java.util.List rules, so it depends on element order.
      result = result * 37 + in_meeting_data.hashCode();
      result = result * 37 + (subtitle != null ? subtitle.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (ringing_received_data != null) builder.append(", ringing_received_data=").append(ringing_received_data);
    if (action_time != null) builder.append(", action_time=").append(action_time);
    // An empty list is left out, the same as a null single field.
    if (!in_meeting_data.isEmpty()) builder.append(", in_meeting_data=").append(in_meeting_data);
    if (subtitle != null) builder.append(", subtitle=").append(subtitle);
    if (version != null) builder.append(", version=").append(version);
    return builder.replace(0, 2, "VideoChatExtraInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VideoChatExtraInfo, Builder> {
    public VideoChatExtraInfo.Type type;

    public VideoChatExtraInfo.RingingReceivedData ringing_received_data;

    public ActionTime action_time;

    public List<InMeetingData> in_meeting_data;

    public MeetingSubtitleData subtitle;

    public Long version;

    public Builder() {
      // Starting with an empty mutable list lets decode append without a null check and lets build
      // pass a non-null list.
      in_meeting_data = Internal.newMutableList();
    }

    @Override
    public VideoChatExtraInfo build() {
      // The constructor copies the builder's list, so the builder can keep changing afterwards
      // without affecting the built message.
      return new VideoChatExtraInfo(type, ringing_received_data, action_time, in_meeting_data, subtitle, version, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VideoChatExtraInfo extends ProtoAdapter<VideoChatExtraInfo> {
    ProtoAdapter_VideoChatExtraInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoChatExtraInfo.class);
    }

    @Override
    public int encodedSize(VideoChatExtraInfo value) {
      // The repeated adapter sums one key plus one length-prefixed body per element and gives 0
      // for an empty list, which is why this term needs no null guard.
      return (value.type != null ? VideoChatExtraInfo.Type.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + (value.ringing_received_data != null ? VideoChatExtraInfo.RingingReceivedData.ADAPTER.encodedSizeWithTag(2, value.ringing_received_data) : 0)
          + (value.action_time != null ? ActionTime.ADAPTER.encodedSizeWithTag(3, value.action_time) : 0)
          + InMeetingData.ADAPTER.asRepeated().encodedSizeWithTag(4, value.in_meeting_data)
          + (value.subtitle != null ? MeetingSubtitleData.ADAPTER.encodedSizeWithTag(5, value.subtitle) : 0)
          + (value.version != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.version) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoChatExtraInfo value) throws IOException {
      // Fields go out in tag order, followed by the preserved unknown bytes. A
      // decoded-then-encoded message therefore keeps its unknown data, but that data may move
      // after the known fields.
      if (value.type != null) VideoChatExtraInfo.Type.ADAPTER.encodeWithTag(writer, 1, value.type);
      if (value.ringing_received_data != null) VideoChatExtraInfo.RingingReceivedData.ADAPTER.encodeWithTag(writer, 2, value.ringing_received_data);
      if (value.action_time != null) ActionTime.ADAPTER.encodeWithTag(writer, 3, value.action_time);
      InMeetingData.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.in_meeting_data);
      if (value.subtitle != null) MeetingSubtitleData.ADAPTER.encodeWithTag(writer, 5, value.subtitle);
      // version is a plain INT64 varint: non-negative values below 128 take one byte after the
      // key, while any negative value takes ten.
      if (value.version != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.version);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoChatExtraInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage needs after the loop. nextTag returns -1 once
      // this message's length-delimited block is consumed, which ends the loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If the number has no Type constant, for example 7, type stays null and 7 is stored as
          // an unknown varint under tag 1, so encode writes it back unchanged.
          case 1: {
            try {
              builder.type = VideoChatExtraInfo.Type.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.ringing_received_data = VideoChatExtraInfo.RingingReceivedData.ADAPTER.decode(reader); break;
          case 3: builder.action_time = ActionTime.ADAPTER.decode(reader); break;
          // Each occurrence of tag 4 adds one element; unlike the single fields, repeats
          // accumulate instead of overwriting.
          case 4: builder.in_meeting_data.add(InMeetingData.ADAPTER.decode(reader)); break;
          case 5: builder.subtitle = MeetingSubtitleData.ADAPTER.decode(reader); break;
          case 6: builder.version = ProtoAdapter.INT64.decode(reader); break;
          default: {
            // An unknown tag is read with the raw adapter for its wire type and kept with its tag
            // and encoding, so build carries it into the message.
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
    public VideoChatExtraInfo redact(VideoChatExtraInfo value) {
      // type and version are kept as they are. Only nested messages pass through their adapters,
      // and redactElements replaces each list element inside the builder's own copy.
      Builder builder = value.newBuilder();
      if (builder.ringing_received_data != null) builder.ringing_received_data = VideoChatExtraInfo.RingingReceivedData.ADAPTER.redact(builder.ringing_received_data);
      if (builder.action_time != null) builder.action_time = ActionTime.ADAPTER.redact(builder.action_time);
      Internal.redactElements(builder.in_meeting_data, InMeetingData.ADAPTER);
      if (builder.subtitle != null) builder.subtitle = MeetingSubtitleData.ADAPTER.redact(builder.subtitle);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Each constant carries its wire number, which getValue returns, so renumbering a constant
   * changes how existing bytes decode.
   */
  public enum Type implements WireEnum {
    UNKNOWN(0),
    RINGING_RECEIVED(1),
    IN_MEETING_CHANGED(2),
    SUBTITLE(3);

    public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static Type fromValue(int value) {
      // Each case must map back to the constant built with that number, so fromValue(c.getValue())
      // returns c for every constant.
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return RINGING_RECEIVED;
        case 2: return IN_MEETING_CHANGED;
        case 3: return SUBTITLE;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * A nested message with a string under tag 1 and a Participant under tag 2. As in the outer
   * type, an absent field is null, not the DEFAULT_MEETING_ID constant.
   */
  public static final class RingingReceivedData extends Message<RingingReceivedData, RingingReceivedData.Builder> {
    public static final ProtoAdapter<RingingReceivedData> ADAPTER = new ProtoAdapter_RingingReceivedData();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_MEETING_ID = "";

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String meeting_id;

    @WireField(
        tag = 2,
        adapter = "com.ss.android.lark.pb.videoconference.v1.Participant#ADAPTER"
    )
    public final Participant participant;

    public RingingReceivedData(String meeting_id, Participant participant) {
      this(meeting_id, participant, ByteString.EMPTY);
    }

    public RingingReceivedData(String meeting_id, Participant participant, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.meeting_id = meeting_id;
      this.participant = participant;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.meeting_id = meeting_id;
      builder.participant = participant;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof RingingReceivedData)) return false;
      RingingReceivedData o = (RingingReceivedData) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(meeting_id, o.meeting_id)
          && Internal.equals(participant, o.participant);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        // The hash is (u*37 + m)*37 + p, with 0 used for a null meeting_id or participant.
        result = result * 37 + (meeting_id != null ? meeting_id.hashCode() : 0);
        result = result * 37 + (participant != null ? participant.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (meeting_id != null) builder.append(", meeting_id=").append(meeting_id);
      if (participant != null) builder.append(", participant=").append(participant);
      return builder.replace(0, 2, "RingingReceivedData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RingingReceivedData, Builder> {
      public String meeting_id;

      public Participant participant;

      public Builder() {
      }

      @Override
      public RingingReceivedData build() {
        return new RingingReceivedData(meeting_id, participant, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_RingingReceivedData extends ProtoAdapter<RingingReceivedData> {
      ProtoAdapter_RingingReceivedData() {
        super(FieldEncoding.LENGTH_DELIMITED, RingingReceivedData.class);
      }

      @Override
      public int encodedSize(RingingReceivedData value) {
        // A string costs key byte 10, a varint length and its UTF-8 bytes. For example, an
        // 8-character ASCII meeting_id adds 1 + 1 + 8 = 10.
        return (value.meeting_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.meeting_id) : 0)
            + (value.participant != null ? Participant.ADAPTER.encodedSizeWithTag(2, value.participant) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, RingingReceivedData value) throws IOException {
        if (value.meeting_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.meeting_id);
        if (value.participant != null) Participant.ADAPTER.encodeWithTag(writer, 2, value.participant);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public RingingReceivedData decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            // A later tag-1 or tag-2 record overwrites the earlier one.
            case 1: builder.meeting_id = ProtoAdapter.STRING.decode(reader); break;
            case 2: builder.participant = Participant.ADAPTER.decode(reader); break;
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
      public RingingReceivedData redact(RingingReceivedData value) {
        Builder builder = value.newBuilder();
        // meeting_id is kept; only participant passes through its adapter before the unknown
        // fields are cleared.
        if (builder.participant != null) builder.participant = Participant.ADAPTER.redact(builder.participant);
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
