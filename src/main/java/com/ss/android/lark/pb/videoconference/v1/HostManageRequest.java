/*
 * Builds a request naming one Action constant plus the meeting, target participant, flags and
 * topic that go with it. Callers fill a Builder or call the constructor, and
 * ProtoAdapter_HostManageRequest turns the immutable message into protobuf bytes and back, tag by
 * tag. Every field is optional: a null field is skipped on write and stays null when it is missing
 * on read. Enum numbers this build lacks, and tags it doesn't know, are kept as unknown fields so
 * they survive a decode-encode round trip.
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

public final class HostManageRequest extends Message<HostManageRequest, HostManageRequest.Builder> {
  public static final ProtoAdapter<HostManageRequest> ADAPTER = new ProtoAdapter_HostManageRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructor nor decode applies this value: a missing meeting_id stays null, so
   * reading code has to tell null apart from this empty default itself.
   */
  public static final String DEFAULT_MEETING_ID = "";

  public static final String DEFAULT_PARTICIPANT_ID = "";

  public static final String DEFAULT_PARTICIPANT_DEVICE_ID = "";

  /**
   * The same holds for the three flags: a missing is_muted is null, not false, and only the caller
   * can fall back to this constant.
   */
  public static final Boolean DEFAULT_IS_MUTED = false;

  public static final Boolean DEFAULT_IS_LOCKED = false;

  public static final Boolean DEFAULT_MUTE_ON_ENTRY = false;

  public static final String DEFAULT_TOPIC = "";

  /**
   * decode leaves this null when the number has no Action constant and keeps that number among the
   * unknown fields under tag 1.
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.HostManageRequest$Action#ADAPTER"
  )
  public final Action action;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String meeting_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String participant_id;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String participant_device_id;

  /**
   * Same unknown-number handling as action, under tag 5.
   */
  @WireField(
      tag = 5,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantType#ADAPTER"
  )
  public final ParticipantType participant_type;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_muted;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_locked;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean mute_on_entry;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String topic;

  /**
   * Shortcut for a message with no unknown fields.
   */
  public HostManageRequest(Action action, String meeting_id, String participant_id, String participant_device_id, ParticipantType participant_type, Boolean is_muted, Boolean is_locked, Boolean mute_on_entry, String topic) {
    this(action, meeting_id, participant_id, participant_device_id, participant_type, is_muted, is_locked, mute_on_entry, topic, ByteString.EMPTY);
  }

  /**
   * Stores the references as given with no checks or defaults, so any field may be null and each
   * one is then skipped by encode.
   */
  public HostManageRequest(Action action, String meeting_id, String participant_id, String participant_device_id, ParticipantType participant_type, Boolean is_muted, Boolean is_locked, Boolean mute_on_entry, String topic, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.action = action;
    this.meeting_id = meeting_id;
    this.participant_id = participant_id;
    this.participant_device_id = participant_device_id;
    this.participant_type = participant_type;
    this.is_muted = is_muted;
    this.is_locked = is_locked;
    this.mute_on_entry = mute_on_entry;
    this.topic = topic;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies every field and the unknown bytes, so build() on an untouched builder gives a message
    // equal to this one.
    builder.action = action;
    builder.meeting_id = meeting_id;
    builder.participant_id = participant_id;
    builder.participant_device_id = participant_device_id;
    builder.participant_type = participant_type;
    builder.is_muted = is_muted;
    builder.is_locked = is_locked;
    builder.mute_on_entry = mute_on_entry;
    builder.topic = topic;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HostManageRequest)) return false;
    HostManageRequest o = (HostManageRequest) other;
    // Unknown fields take part, so two requests with the same known fields but different unknown
    // bytes are not equal; Internal.equals counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(action, o.action)
        && Internal.equals(meeting_id, o.meeting_id)
        && Internal.equals(participant_id, o.participant_id)
        && Internal.equals(participant_device_id, o.participant_device_id)
        && Internal.equals(participant_type, o.participant_type)
        && Internal.equals(is_muted, o.is_muted)
        && Internal.equals(is_locked, o.is_locked)
        && Internal.equals(mute_on_entry, o.mute_on_entry)
        && Internal.equals(topic, o.topic);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, or 0 for null. Order matters:
      // swapping two lines changes the hash of any message with both fields set. Enum hashes are
      // identity hashes, so the value can differ from one run to the next.
      result = result * 37 + (action != null ? action.hashCode() : 0);
      result = result * 37 + (meeting_id != null ? meeting_id.hashCode() : 0);
      result = result * 37 + (participant_id != null ? participant_id.hashCode() : 0);
      result = result * 37 + (participant_device_id != null ? participant_device_id.hashCode() : 0);
      result = result * 37 + (participant_type != null ? participant_type.hashCode() : 0);
      result = result * 37 + (is_muted != null ? is_muted.hashCode() : 0);
      result = result * 37 + (is_locked != null ? is_locked.hashCode() : 0);
      result = result * 37 + (mute_on_entry != null ? mute_on_entry.hashCode() : 0);
      result = result * 37 + (topic != null ? topic.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field adds a leading ", ". The replace below swaps the first one for the class
    // name, so action=LOCK_MEETING with is_locked=true prints
    // "HostManageRequest{action=LOCK_MEETING, is_locked=true}".
    if (action != null) builder.append(", action=").append(action);
    if (meeting_id != null) builder.append(", meeting_id=").append(meeting_id);
    if (participant_id != null) builder.append(", participant_id=").append(participant_id);
    if (participant_device_id != null) builder.append(", participant_device_id=").append(participant_device_id);
    if (participant_type != null) builder.append(", participant_type=").append(participant_type);
    if (is_muted != null) builder.append(", is_muted=").append(is_muted);
    if (is_locked != null) builder.append(", is_locked=").append(is_locked);
    if (mute_on_entry != null) builder.append(", mute_on_entry=").append(mute_on_entry);
    if (topic != null) builder.append(", topic=").append(topic);
    // With no field set the buffer is empty, replace clamps its end to 0, and the result is
    // "HostManageRequest{}".
    return builder.replace(0, 2, "HostManageRequest{").append('}').toString();
  }

  /**
   * Mutable staging area with public fields; build() passes them straight to the constructor, so
   * nothing is validated at this point either.
   */
  public static final class Builder extends Message.Builder<HostManageRequest, Builder> {
    public Action action;

    public String meeting_id;

    public String participant_id;

    public String participant_device_id;

    public ParticipantType participant_type;

    public Boolean is_muted;

    public Boolean is_locked;

    public Boolean mute_on_entry;

    public String topic;

    public Builder() {
    }

    @Override
    public HostManageRequest build() {
      // buildUnknownFields returns the bytes gathered through addUnknownField and
      // addUnknownFields, or an empty ByteString if there are none.
      return new HostManageRequest(action, meeting_id, participant_id, participant_device_id, participant_type, is_muted, is_locked, mute_on_entry, topic, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_HostManageRequest extends ProtoAdapter<HostManageRequest> {
    ProtoAdapter_HostManageRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, HostManageRequest.class);
    }

    @Override
    public int encodedSize(HostManageRequest value) {
      // This sum must match what encode writes, field by field. A message holding only meeting_id
      // "abc" costs 1 tag byte, 1 length byte and 3 UTF-8 bytes, which is 5, plus the unknown
      // bytes.
      return (value.action != null ? Action.ADAPTER.encodedSizeWithTag(1, value.action) : 0)
          + (value.meeting_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.meeting_id) : 0)
          + (value.participant_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.participant_id) : 0)
          + (value.participant_device_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.participant_device_id) : 0)
          + (value.participant_type != null ? ParticipantType.ADAPTER.encodedSizeWithTag(5, value.participant_type) : 0)
          + (value.is_muted != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_muted) : 0)
          + (value.is_locked != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_locked) : 0)
          + (value.mute_on_entry != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.mute_on_entry) : 0)
          + (value.topic != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.topic) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HostManageRequest value) throws IOException {
      // Known fields go out in tag order and the raw unknown bytes go last, so an unknown field is
      // written after every known one whatever its tag number.
      if (value.action != null) Action.ADAPTER.encodeWithTag(writer, 1, value.action);
      if (value.meeting_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.meeting_id);
      if (value.participant_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.participant_id);
      if (value.participant_device_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.participant_device_id);
      if (value.participant_type != null) ParticipantType.ADAPTER.encodeWithTag(writer, 5, value.participant_type);
      if (value.is_muted != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_muted);
      if (value.is_locked != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_locked);
      if (value.mute_on_entry != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.mute_on_entry);
      if (value.topic != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.topic);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HostManageRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A tag that appears twice overwrites the earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // Action.ADAPTER throws EnumConstantNotFoundException for a number with no constant.
              // The catch keeps that number as an unknown varint under tag 1, so encode writes it
              // back, and builder.action stays null.
              builder.action = Action.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.meeting_id = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.participant_id = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.participant_device_id = ProtoAdapter.STRING.decode(reader); break;
          case 5: {
            try {
              builder.participant_type = ParticipantType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.is_muted = ProtoAdapter.BOOL.decode(reader); break;
          case 7: builder.is_locked = ProtoAdapter.BOOL.decode(reader); break;
          case 8: builder.mute_on_entry = ProtoAdapter.BOOL.decode(reader); break;
          case 9: builder.topic = ProtoAdapter.STRING.decode(reader); break;
          // Tags above 9 are read by their wire type and kept as unknown fields, so data from a
          // wider schema is not lost.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the length-delimited scope that beginMessage opened; it needs the token that
      // beginMessage returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public HostManageRequest redact(HostManageRequest value) {
      // No field here is handled specially, so redact only strips unknown fields and keeps every
      // value, meeting_id and topic included.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * The wire number comes from each constructor argument, not from declaration order. Reordering
   * constants leaves the encoding unchanged, while changing a number changes what stored data
   * decodes to.
   */
  public enum Action implements WireEnum {
    UNKNOWN(0),
    MUTE_CAMERA(1),
    MUTE_MICROPHONE(2),
    KICK_OUT_PARTICIPANT(3),
    TRANSFER_HOST(4),
    MUTE_ALL_MICROPHONE(5),
    LOCK_MEETING(6),
    MUTE_ON_ENTRY(7),
    CHANGE_TOPIC(8);

    /**
     * newEnumAdapter encodes getValue() as a varint. On decode it throws
     * EnumConstantNotFoundException when fromValue returns null for the number read.
     */
    public static final ProtoAdapter<Action> ADAPTER = ProtoAdapter.newEnumAdapter(Action.class);

    private final int value;

    Action(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static Action fromValue(int value) {
      // Must list the same numbers as the constants; a constant missing here would make decode
      // reject its number.
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return MUTE_CAMERA;
        case 2: return MUTE_MICROPHONE;
        case 3: return KICK_OUT_PARTICIPANT;
        case 4: return TRANSFER_HOST;
        case 5: return MUTE_ALL_MICROPHONE;
        case 6: return LOCK_MEETING;
        case 7: return MUTE_ON_ENTRY;
        case 8: return CHANGE_TOPIC;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
