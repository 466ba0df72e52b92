/*
 * Describes one meeting participant as an immutable protobuf message of eighteen optional fields.
 * These are identifiers, a host flag, three nested enums for status, device type and offline
 * reason, settings, participant type and role values, inviter details, a join time and a nested
 * Capabilities message. The adapter writes non-null fields in tag order 1 to 18 and then unknown
 * bytes. Decode fills a Builder tag by tag, turning enum numbers it cannot map into unknown
 * varints instead of failing. Capabilities is a smaller message of three flags using the same
 * Builder, adapter and hash-caching pattern.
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
 * A participant of a meeting.
 */
public final class Participant extends Message<Participant, Participant.Builder> {
  /**
   * One adapter shared by all instances, passed to the superclass by the full constructor.
   */
  public static final ProtoAdapter<Participant> ADAPTER = new ProtoAdapter_Participant();

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults is applied: build, encode and decode leave an absent field null, so
   * null, not this value, is what an unset field reads as.
   */
  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_DEVICE_ID = "";

  public static final Boolean DEFAULT_IS_HOST = false;

  public static final String DEFAULT_INTERACTIVE_ID = "";

  public static final String DEFAULT_INVITER_ID = "";

  public static final String DEFAULT_INVITER_DEVICE_ID = "";

  public static final String DEFAULT_ONGOING_MEETING_ID = "";

  public static final String DEFAULT_ONGOING_MEETING_INTERACTIVE_ID = "";

  public static final Long DEFAULT_JOIN_TIME = 0L;

  public static final Boolean DEFAULT_RINGING_RECEIVED = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String device_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_host;

  /**
   * On decode, a number without a Status constant becomes an unknown varint under tag 4 and this
   * field stays null.
   */
  @WireField(
      tag = 4,
      adapter = "com.ss.android.lark.pb.videoconference.v1.Participant$Status#ADAPTER"
  )
  public final Participant.Status status;

  @WireField(
      tag = 5,
      adapter = "com.ss.android.lark.pb.videoconference.v1.Participant$DeviceType#ADAPTER"
  )
  public final Participant.DeviceType device_type;

  @WireField(
      tag = 6,
      adapter = "com.ss.android.lark.pb.videoconference.v1.Participant$OfflineReason#ADAPTER"
  )
  public final Participant.OfflineReason offline_reason;

  @WireField(
      tag = 7,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantSettings#ADAPTER"
  )
  public final ParticipantSettings settings;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String interactive_id;

  /**
   * type and inviter_type share one adapter but use separate tags, 9 and 12, so they are decoded
   * and stored independently.
   */
  @WireField(
      tag = 9,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantType#ADAPTER"
  )
  public final ParticipantType type;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String inviter_id;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String inviter_device_id;

  @WireField(
      tag = 12,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantType#ADAPTER"
  )
  public final ParticipantType inviter_type;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ongoing_meeting_id;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ongoing_meeting_interactive_id;

  @WireField(
      tag = 15,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantRole#ADAPTER"
  )
  public final ParticipantRole role;

  /**
   * Tag 16 is the first whose key needs 2 bytes, because the key is the tag times 8 plus the wire
   * type and 16 × 8 = 128 no longer fits one varint byte; join_time 1 therefore costs 3 bytes.
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long join_time;

  @WireField(
      tag = 17,
      adapter = "com.ss.android.lark.pb.videoconference.v1.Participant$Capabilities#ADAPTER"
  )
  public final Participant.Capabilities capabilities;

  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean ringing_received;

  /**
   * Short constructor for callers without unknown bytes; it forwards an empty ByteString.
   */
  public Participant(String id, String device_id, Boolean is_host, Participant.Status status, Participant.DeviceType device_type, Participant.OfflineReason offline_reason, ParticipantSettings settings, String interactive_id, ParticipantType type, String inviter_id, String inviter_device_id, ParticipantType inviter_type, String ongoing_meeting_id, String ongoing_meeting_interactive_id, ParticipantRole role, Long join_time, Participant.Capabilities capabilities, Boolean ringing_received) {
    this(id, device_id, is_host, status, device_type, offline_reason, settings, interactive_id, type, inviter_id, inviter_device_id, inviter_type, ongoing_meeting_id, ongoing_meeting_interactive_id, role, join_time, capabilities, ringing_received, ByteString.EMPTY);
  }

  public Participant(String id, String device_id, Boolean is_host, Participant.Status status, Participant.DeviceType device_type, Participant.OfflineReason offline_reason, ParticipantSettings settings, String interactive_id, ParticipantType type, String inviter_id, String inviter_device_id, ParticipantType inviter_type, String ongoing_meeting_id, String ongoing_meeting_interactive_id, ParticipantRole role, Long join_time, Participant.Capabilities capabilities, Boolean ringing_received, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.device_id = device_id;
    this.is_host = is_host;
    this.status = status;
    this.device_type = device_type;
    this.offline_reason = offline_reason;
    this.settings = settings;
    this.interactive_id = interactive_id;
    this.type = type;
    this.inviter_id = inviter_id;
    this.inviter_device_id = inviter_device_id;
    this.inviter_type = inviter_type;
    this.ongoing_meeting_id = ongoing_meeting_id;
    this.ongoing_meeting_interactive_id = ongoing_meeting_interactive_id;
    this.role = role;
    this.join_time = join_time;
    this.capabilities = capabilities;
    this.ringing_received = ringing_received;
  }

  @Override
  public Builder newBuilder() {
    // Copies all eighteen fields and the unknown bytes; the nested settings and capabilities
    // references are shared with the builder, not deep-copied.
    Builder builder = new Builder();
    builder.id = id;
    builder.device_id = device_id;
    builder.is_host = is_host;
    builder.status = status;
    builder.device_type = device_type;
    builder.offline_reason = offline_reason;
    builder.settings = settings;
    builder.interactive_id = interactive_id;
    builder.type = type;
    builder.inviter_id = inviter_id;
    builder.inviter_device_id = inviter_device_id;
    builder.inviter_type = inviter_type;
    builder.ongoing_meeting_id = ongoing_meeting_id;
    builder.ongoing_meeting_interactive_id = ongoing_meeting_interactive_id;
    builder.role = role;
    builder.join_time = join_time;
    builder.capabilities = capabilities;
    builder.ringing_received = ringing_received;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Participant)) return false;
    Participant o = (Participant) other;
    // Unknown bytes are compared first, then each field with the null-aware Internal.equals, so a
    // null field equals only another null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(device_id, o.device_id)
        && Internal.equals(is_host, o.is_host)
        && Internal.equals(status, o.status)
        && Internal.equals(device_type, o.device_type)
        && Internal.equals(offline_reason, o.offline_reason)
        && Internal.equals(settings, o.settings)
        && Internal.equals(interactive_id, o.interactive_id)
        && Internal.equals(type, o.type)
        && Internal.equals(inviter_id, o.inviter_id)
        && Internal.equals(inviter_device_id, o.inviter_device_id)
        && Internal.equals(inviter_type, o.inviter_type)
        && Internal.equals(ongoing_meeting_id, o.ongoing_meeting_id)
        && Internal.equals(ongoing_meeting_interactive_id, o.ongoing_meeting_interactive_id)
        && Internal.equals(role, o.role)
        && Internal.equals(join_time, o.join_time)
        && Internal.equals(capabilities, o.capabilities)
        && Internal.equals(ringing_received, o.ringing_received);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not computed. The fold multiplies by
    // 37 per field in declaration order, so reordering these lines changes every hash value but
    // keeps it consistent with equals.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (device_id != null ? device_id.hashCode() : 0);
      result = result * 37 + (is_host != null ? is_host.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (device_type != null ? device_type.hashCode() : 0);
      result = result * 37 + (offline_reason != null ? offline_reason.hashCode() : 0);
      result = result * 37 + (settings != null ? settings.hashCode() : 0);
      result = result * 37 + (interactive_id != null ? interactive_id.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (inviter_id != null ? inviter_id.hashCode() : 0);
      result = result * 37 + (inviter_device_id != null ? inviter_device_id.hashCode() : 0);
      result = result * 37 + (inviter_type != null ? inviter_type.hashCode() : 0);
      result = result * 37 + (ongoing_meeting_id != null ? ongoing_meeting_id.hashCode() : 0);
      result = result * 37 + (ongoing_meeting_interactive_id != null ? ongoing_meeting_interactive_id.hashCode() : 0);
      result = result * 37 + (role != null ? role.hashCode() : 0);
      result = result * 37 + (join_time != null ? join_time.hashCode() : 0);
      result = result * 37 + (capabilities != null ? capabilities.hashCode() : 0);
      result = result * 37 + (ringing_received != null ? ringing_received.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (device_id != null) builder.append(", device_id=").append(device_id);
    if (is_host != null) builder.append(", is_host=").append(is_host);
    if (status != null) builder.append(", status=").append(status);
    if (device_type != null) builder.append(", device_type=").append(device_type);
    if (offline_reason != null) builder.append(", offline_reason=").append(offline_reason);
    if (settings != null) builder.append(", settings=").append(settings);
    if (interactive_id != null) builder.append(", interactive_id=").append(interactive_id);
    if (type != null) builder.append(", type=").append(type);
    if (inviter_id != null) builder.append(", inviter_id=").append(inviter_id);
    if (inviter_device_id != null) builder.append(", inviter_device_id=").append(inviter_device_id);
    if (inviter_type != null) builder.append(", inviter_type=").append(inviter_type);
    if (ongoing_meeting_id != null) builder.append(", ongoing_meeting_id=").append(ongoing_meeting_id);
    if (ongoing_meeting_interactive_id != null) builder.append(", ongoing_meeting_interactive_id=").append(ongoing_meeting_interactive_id);
    if (role != null) builder.append(", role=").append(role);
    if (join_time != null) builder.append(", join_time=").append(join_time);
    if (capabilities != null) builder.append(", capabilities=").append(capabilities);
    if (ringing_received != null) builder.append(", ringing_received=").append(ringing_received);
    // Fields appear in declaration order, each only when non-null, and replace(0, 2, ...) turns
    // the first ", " into "Participant{"; with only is_host true the result is
    // "Participant{is_host=true}".
    return builder.replace(0, 2, "Participant{").append('}').toString();
  }

  /**
   * Mutable builder with public fields; build() checks nothing, so any field may be null.
   */
  public static final class Builder extends Message.Builder<Participant, Builder> {
    public String id;

    public String device_id;

    public Boolean is_host;

    public Participant.Status status;

    public Participant.DeviceType device_type;

    public Participant.OfflineReason offline_reason;

    public ParticipantSettings settings;

    public String interactive_id;

    public ParticipantType type;

    public String inviter_id;

    public String inviter_device_id;

    public ParticipantType inviter_type;

    public String ongoing_meeting_id;

    public String ongoing_meeting_interactive_id;

    public ParticipantRole role;

    public Long join_time;

    public Participant.Capabilities capabilities;

    public Boolean ringing_received;

    public Builder() {
    }

    @Override
    public Participant build() {
      // The unknown bytes gathered by addUnknownField during decode are passed in here and become
      // part of the message.
      return new Participant(id, device_id, is_host, status, device_type, offline_reason, settings, interactive_id, type, inviter_id, inviter_device_id, inviter_type, ongoing_meeting_id, ongoing_meeting_interactive_id, role, join_time, capabilities, ringing_received, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_Participant extends ProtoAdapter<Participant> {
    ProtoAdapter_Participant() {
      // LENGTH_DELIMITED means a containing message writes a Participant as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, Participant.class);
    }

    @Override
    public int encodedSize(Participant value) {
      // Each term matches one branch of encode. Tags 1 to 15 use a 1-byte key and 16 to 18 a
      // 2-byte key, so ringing_received true costs 3 bytes while is_host true costs 2.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.device_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.device_id) : 0)
          + (value.is_host != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_host) : 0)
          + (value.status != null ? Participant.Status.ADAPTER.encodedSizeWithTag(4, value.status) : 0)
          + (value.device_type != null ? Participant.DeviceType.ADAPTER.encodedSizeWithTag(5, value.device_type) : 0)
          + (value.offline_reason != null ? Participant.OfflineReason.ADAPTER.encodedSizeWithTag(6, value.offline_reason) : 0)
          + (value.settings != null ? ParticipantSettings.ADAPTER.encodedSizeWithTag(7, value.settings) : 0)
          + (value.interactive_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.interactive_id) : 0)
          + (value.type != null ? ParticipantType.ADAPTER.encodedSizeWithTag(9, value.type) : 0)
          + (value.inviter_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.inviter_id) : 0)
          + (value.inviter_device_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.inviter_device_id) : 0)
          + (value.inviter_type != null ? ParticipantType.ADAPTER.encodedSizeWithTag(12, value.inviter_type) : 0)
          + (value.ongoing_meeting_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.ongoing_meeting_id) : 0)
          + (value.ongoing_meeting_interactive_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.ongoing_meeting_interactive_id) : 0)
          + (value.role != null ? ParticipantRole.ADAPTER.encodedSizeWithTag(15, value.role) : 0)
          + (value.join_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(16, value.join_time) : 0)
          + (value.capabilities != null ? Participant.Capabilities.ADAPTER.encodedSizeWithTag(17, value.capabilities) : 0)
          + (value.ringing_received != null ? ProtoAdapter.BOOL.encodedSizeWithTag(18, value.ringing_received) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Participant value) throws IOException {
      // Writes follow tag order; encodedSize and encode must agree on which fields are present, or
      // the length a parent writes will not match.
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.device_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.device_id);
      if (value.is_host != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_host);
      if (value.status != null) Participant.Status.ADAPTER.encodeWithTag(writer, 4, value.status);
      if (value.device_type != null) Participant.DeviceType.ADAPTER.encodeWithTag(writer, 5, value.device_type);
      if (value.offline_reason != null) Participant.OfflineReason.ADAPTER.encodeWithTag(writer, 6, value.offline_reason);
      if (value.settings != null) ParticipantSettings.ADAPTER.encodeWithTag(writer, 7, value.settings);
      if (value.interactive_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.interactive_id);
      if (value.type != null) ParticipantType.ADAPTER.encodeWithTag(writer, 9, value.type);
      if (value.inviter_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.inviter_id);
      if (value.inviter_device_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.inviter_device_id);
      if (value.inviter_type != null) ParticipantType.ADAPTER.encodeWithTag(writer, 12, value.inviter_type);
      if (value.ongoing_meeting_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.ongoing_meeting_id);
      if (value.ongoing_meeting_interactive_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.ongoing_meeting_interactive_id);
      if (value.role != null) ParticipantRole.ADAPTER.encodeWithTag(writer, 15, value.role);
      if (value.join_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 16, value.join_time);
      if (value.capabilities != null) Participant.Capabilities.ADAPTER.encodeWithTag(writer, 17, value.capabilities);
      if (value.ringing_received != null) ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.ringing_received);
      // Unknown bytes, including enum numbers kept during decode, are appended after all known
      // fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Participant decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token ties this loop to one message scope; nextTag returns -1 at the end of the scope,
      // and endMessage must receive the same token.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.device_id = ProtoAdapter.STRING.decode(reader); break;
          case 3: builder.is_host = ProtoAdapter.BOOL.decode(reader); break;
          case 4: {
            try {
              // Status.ADAPTER throws EnumConstantNotFoundException for a number with no constant.
              // The catch keeps that number as a varint under tag 4, so it is written back on
              // encode while status stays unset.
              builder.status = Participant.Status.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: {
            try {
              // The same fallback applies to device_type under tag 5: 7 has no DeviceType
              // constant, so it lands in the unknown fields as the varint 7.
              builder.device_type = Participant.DeviceType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: {
            try {
              builder.offline_reason = Participant.OfflineReason.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Nested message fields are decoded by their own adapters; a repeated tag 7 replaces the
          // earlier settings rather than merging with them.
          case 7: builder.settings = ParticipantSettings.ADAPTER.decode(reader); break;
          case 8: builder.interactive_id = ProtoAdapter.STRING.decode(reader); break;
          case 9: {
            try {
              // type, inviter_type and role use the same catch, so an unmapped number under tags
              // 9, 12 or 15 is kept raw as well.
              builder.type = ParticipantType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 10: builder.inviter_id = ProtoAdapter.STRING.decode(reader); break;
          case 11: builder.inviter_device_id = ProtoAdapter.STRING.decode(reader); break;
          case 12: {
            try {
              builder.inviter_type = ParticipantType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 13: builder.ongoing_meeting_id = ProtoAdapter.STRING.decode(reader); break;
          case 14: builder.ongoing_meeting_interactive_id = ProtoAdapter.STRING.decode(reader); break;
          case 15: {
            try {
              builder.role = ParticipantRole.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 16: builder.join_time = ProtoAdapter.INT64.decode(reader); break;
          case 17: builder.capabilities = Participant.Capabilities.ADAPTER.decode(reader); break;
          case 18: builder.ringing_received = ProtoAdapter.BOOL.decode(reader); break;
          // Tags this class does not list are read with their own wire encoding and kept, so
          // nothing unrecognised is lost on re-encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() runs only after endMessage, so a Participant is produced once its whole scope has
      // been consumed; an IOException from the reader leaves no partial object behind.
      return builder.build();
    }

    @Override
    public Participant redact(Participant value) {
      Builder builder = value.newBuilder();
      // Only the two nested messages are redacted, through their own adapters; the id, inviter and
      // meeting id strings are kept as they are.
      if (builder.settings != null) builder.settings = ParticipantSettings.ADAPTER.redact(builder.settings);
      if (builder.capabilities != null) builder.capabilities = Participant.Capabilities.ADAPTER.redact(builder.capabilities);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * UNKNOWN is a real constant with number 0, so a status set to UNKNOWN is still encoded, whereas
   * a null status is left off the wire.
   */
  public enum Status implements WireEnum {
    UNKNOWN(0),
    CALLING(1),
    ON_THE_CALL(2),
    RINGING(3),
    IDLE(4);

    public static final ProtoAdapter<Status> ADAPTER = ProtoAdapter.newEnumAdapter(Status.class);

    private final int value;

    Status(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static Status fromValue(int value) {
      // An explicit switch keeps the wire number tied to its constant regardless of declaration
      // order; 2 gives ON_THE_CALL.
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return CALLING;
        case 2: return ON_THE_CALL;
        case 3: return RINGING;
        case 4: return IDLE;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Numbers 0 to 2 map to constants here; any other number coming off the wire is kept as an
   * unknown field by the decode fallback.
   */
  public enum DeviceType implements WireEnum {
    UNKNOWN(0),
    DESKTOP(1),
    MOBILE(2);

    public static final ProtoAdapter<DeviceType> ADAPTER = ProtoAdapter.newEnumAdapter(DeviceType.class);

    private final int value;

    DeviceType(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static DeviceType fromValue(int value) {
      // For instance, 2 gives MOBILE, while 3 reaches the default branch.
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return DESKTOP;
        case 2: return MOBILE;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Numbers 0 to 4 are matched to constants in fromValue; only the numbers reach the wire, never
   * the names.
   */
  public enum OfflineReason implements WireEnum {
    UNKNOWN(0),
    KICK_OUT(1),
    LEAVE(2),
    END(3),
    OVERTIME(4);

    public static final ProtoAdapter<OfflineReason> ADAPTER = ProtoAdapter.newEnumAdapter(OfflineReason.class);

    private final int value;

    OfflineReason(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static OfflineReason fromValue(int value) {
      // For example, 1 gives KICK_OUT and 4 gives OVERTIME.
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return KICK_OUT;
        case 2: return LEAVE;
        case 3: return END;
        case 4: return OVERTIME;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Three optional flags sent as a nested message under tag 17 of Participant; it keeps its own
   * unknown bytes, so flags it does not know survive a decode and encode inside a Participant.
   */
  public static final class Capabilities extends Message<Capabilities, Capabilities.Builder> {
    public static final ProtoAdapter<Capabilities> ADAPTER = new ProtoAdapter_Capabilities();

    private static final long serialVersionUID = 0L;

    /**
     * As in the outer class, these defaults are not applied; an unset flag is null.
     */
    public static final Boolean DEFAULT_SHARE_SCREEN = false;

    public static final Boolean DEFAULT_FOLLOW = false;

    public static final Boolean DEFAULT_UPDATE_MEETING = false;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean share_screen;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean follow;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean update_meeting;

    /**
     * The two-argument form leaves update_meeting null, so that flag is left off the wire, and the
     * result equals only a Capabilities whose update_meeting is also null, not one holding false.
     */
    public Capabilities(Boolean share_screen, Boolean follow) {
      this(share_screen, follow, null, ByteString.EMPTY);
    }

    public Capabilities(Boolean share_screen, Boolean follow, Boolean update_meeting) {
      this(share_screen, follow, update_meeting, ByteString.EMPTY);
    }

    public Capabilities(Boolean share_screen, Boolean follow, Boolean update_meeting, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.share_screen = share_screen;
      this.follow = follow;
      this.update_meeting = update_meeting;
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.share_screen = share_screen;
      builder.follow = follow;
      builder.update_meeting = update_meeting;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Capabilities)) return false;
      Capabilities o = (Capabilities) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(share_screen, o.share_screen)
          && Internal.equals(follow, o.follow)
          && Internal.equals(update_meeting, o.update_meeting);
    }

    @Override
    public int hashCode() {
      // Cached like the outer hash; the outer hash calls capabilities.hashCode(), so each level
      // computes its value once unless that value is 0.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (share_screen != null ? share_screen.hashCode() : 0);
        result = result * 37 + (follow != null ? follow.hashCode() : 0);
        result = result * 37 + (update_meeting != null ? update_meeting.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (share_screen != null) builder.append(", share_screen=").append(share_screen);
      if (follow != null) builder.append(", follow=").append(follow);
      if (update_meeting != null) builder.append(", update_meeting=").append(update_meeting);
      // With only share_screen true the result is "Capabilities{share_screen=true}"; inside a
      // Participant it appears after "capabilities=".
      return builder.replace(0, 2, "Capabilities{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Capabilities, Builder> {
      public Boolean share_screen;

      public Boolean follow;

      public Boolean update_meeting;

      public Builder() {
      }

      @Override
      public Capabilities build() {
        return new Capabilities(share_screen, follow, update_meeting, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_Capabilities extends ProtoAdapter<Capabilities> {
      ProtoAdapter_Capabilities() {
        // Marks Capabilities as length-delimited, so as field 17 it is written as a length
        // followed by its bytes.
        super(FieldEncoding.LENGTH_DELIMITED, Capabilities.class);
      }

      @Override
      public int encodedSize(Capabilities value) {
        // Each set flag costs 2 bytes. With all three set the body is 6 bytes, and tag 17 then
        // costs 9 inside a Participant: a 2-byte key, a 1-byte length and the 6 bytes.
        return (value.share_screen != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.share_screen) : 0)
            + (value.follow != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.follow) : 0)
            + (value.update_meeting != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.update_meeting) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Capabilities value) throws IOException {
        if (value.share_screen != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.share_screen);
        if (value.follow != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.follow);
        if (value.update_meeting != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.update_meeting);
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Capabilities decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        // A repeated flag tag keeps its last value, and unknown tags are stored with their
        // encoding.
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.share_screen = ProtoAdapter.BOOL.decode(reader); break;
            case 2: builder.follow = ProtoAdapter.BOOL.decode(reader); break;
            case 3: builder.update_meeting = ProtoAdapter.BOOL.decode(reader); break;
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
      public Capabilities redact(Capabilities value) {
        // With no nested messages, redaction only clears the unknown bytes.
        Builder builder = value.newBuilder();
        builder.clearUnknownFields();
        return builder.build();
      }
    }
  }
}
