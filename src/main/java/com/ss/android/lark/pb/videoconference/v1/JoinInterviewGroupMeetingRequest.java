/*
 * Carries a request to join an interview meeting as an immutable Wire protobuf message. It holds
 * an interview id, a role and a participant type from two enums, optional participant settings and
 * a force flag. A Builder, filled through its chained setters or its public fields, passes
 * everything with collected unknown fields to the full constructor in build(). ADAPTER writes the
 * set fields in tag order 1 to 5 and reads them back through a new Builder. For redaction it
 * cleans the nested settings. Enum numbers that the local enums lack are not discarded: decode
 * keeps them as unknown fields, so encode writes them out again.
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

/**
 * Request to join an interview meeting. The builder setters all carry the name a, as its caller
 * uses them; the argument type tells which field is set.
 */
public final class JoinInterviewGroupMeetingRequest extends Message<JoinInterviewGroupMeetingRequest, JoinInterviewGroupMeetingRequest.Builder> {
  public static final ProtoAdapter<JoinInterviewGroupMeetingRequest> ADAPTER = new ProtoAdapter_JoinInterviewGroupMeetingRequest();

  private static final long serialVersionUID = 0L;

  /**
   * These are the proto defaults. They are not applied to null fields here, and a null field is
   * simply not encoded.
   */
  public static final String DEFAULT_INTERVIEW_ID = "";

  public static final Boolean DEFAULT_FORCE = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String interview_id;

  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantRole#ADAPTER"
  )
  public final ParticipantRole role;

  @WireField(
      tag = 3,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantType#ADAPTER"
  )
  public final ParticipantType participant_type;

  @WireField(
      tag = 4,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantSettings#ADAPTER"
  )
  public final ParticipantSettings participant_settings;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean force;

  public JoinInterviewGroupMeetingRequest(String interview_id, ParticipantRole role, ParticipantType participant_type, ParticipantSettings participant_settings, Boolean force) {
    this(interview_id, role, participant_type, participant_settings, force, ByteString.EMPTY);
  }

  public JoinInterviewGroupMeetingRequest(String interview_id, ParticipantRole role, ParticipantType participant_type, ParticipantSettings participant_settings, Boolean force, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.interview_id = interview_id;
    this.role = role;
    this.participant_type = participant_type;
    // The enums and the settings object are stored as given, with no copy.
    this.participant_settings = participant_settings;
    this.force = force;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.interview_id = interview_id;
    builder.role = role;
    builder.participant_type = participant_type;
    builder.participant_settings = participant_settings;
    builder.force = force;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JoinInterviewGroupMeetingRequest)) return false;
    JoinInterviewGroupMeetingRequest o = (JoinInterviewGroupMeetingRequest) other;
    // Every field takes part, along with the unknown fields. An enum number that decode could not
    // map sits in the unknown fields, so two messages can have equal null roles and still be
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(interview_id, o.interview_id)
        && Internal.equals(role, o.role)
        && Internal.equals(participant_type, o.participant_type)
        && Internal.equals(participant_settings, o.participant_settings)
        && Internal.equals(force, o.force);
  }

  @Override
  public int hashCode() {
    // The cached value lives in the field inherited from Message. It is filled on first use and
    // recomputed only when the hash happens to be 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (interview_id != null ? interview_id.hashCode() : 0);
      result = result * 37 + (role != null ? role.hashCode() : 0);
      result = result * 37 + (participant_type != null ? participant_type.hashCode() : 0);
      result = result * 37 + (participant_settings != null ? participant_settings.hashCode() : 0);
      result = result * 37 + (force != null ? force.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (interview_id != null) builder.append(", interview_id=").append(interview_id);
    if (role != null) builder.append(", role=").append(role);
    if (participant_type != null) builder.append(", participant_type=").append(participant_type);
    if (participant_settings != null) builder.append(", participant_settings=").append(participant_settings);
    if (force != null) builder.append(", force=").append(force);
    // Enums print through their own toString. For interview_id "i1" and force false, the result is
    // "JoinInterviewGroupMeetingRequest{interview_id=i1, force=false}".
    return builder.replace(0, 2, "JoinInterviewGroupMeetingRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JoinInterviewGroupMeetingRequest, Builder> {
    public String interview_id;

    public ParticipantRole role;

    public ParticipantType participant_type;

    public ParticipantSettings participant_settings;

    public Boolean force;

    public Builder() {
    }

    /**
     * Each setter returns the same builder so calls can be chained. A bare null argument matches
     * all five overloads and will not compile without a cast, for example a((String) null).
     */
    public Builder a(String interview_id) {
      this.interview_id = interview_id;
      return this;
    }

    public Builder a(ParticipantRole role) {
      this.role = role;
      return this;
    }

    public Builder a(ParticipantType participant_type) {
      this.participant_type = participant_type;
      return this;
    }

    public Builder a(ParticipantSettings participant_settings) {
      this.participant_settings = participant_settings;
      return this;
    }

    /**
     * A primitive true or false binds to this overload through autoboxing, because no other
     * overload accepts a boolean.
     */
    public Builder a(Boolean force) {
      this.force = force;
      return this;
    }

    @Override
    public JoinInterviewGroupMeetingRequest build() {
      // Fields left unset stay null in the built message rather than taking the DEFAULT_ values.
      return new JoinInterviewGroupMeetingRequest(interview_id, role, participant_type, participant_settings, force, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_JoinInterviewGroupMeetingRequest extends ProtoAdapter<JoinInterviewGroupMeetingRequest> {
    ProtoAdapter_JoinInterviewGroupMeetingRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, JoinInterviewGroupMeetingRequest.class);
    }

    @Override
    public int encodedSize(JoinInterviewGroupMeetingRequest value) {
      // Each term is counted only when its field is non-null, matching the null checks in encode
      // one for one. Otherwise the size and the written bytes would disagree.
      return (value.interview_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.interview_id) : 0)
          + (value.role != null ? ParticipantRole.ADAPTER.encodedSizeWithTag(2, value.role) : 0)
          + (value.participant_type != null ? ParticipantType.ADAPTER.encodedSizeWithTag(3, value.participant_type) : 0)
          + (value.participant_settings != null ? ParticipantSettings.ADAPTER.encodedSizeWithTag(4, value.participant_settings) : 0)
          + (value.force != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.force) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JoinInterviewGroupMeetingRequest value) throws IOException {
      if (value.interview_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.interview_id);
      // Enum fields are written as their proto numbers through the enums' own adapters.
      if (value.role != null) ParticipantRole.ADAPTER.encodeWithTag(writer, 2, value.role);
      if (value.participant_type != null) ParticipantType.ADAPTER.encodeWithTag(writer, 3, value.participant_type);
      if (value.participant_settings != null) ParticipantSettings.ADAPTER.encodeWithTag(writer, 4, value.participant_settings);
      if (value.force != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.force);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JoinInterviewGroupMeetingRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.interview_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: {
            try {
              // When the number on the wire has no ParticipantRole constant, the adapter throws.
              // The catch keeps the raw number as an unknown varint under tag 2 and leaves role
              // null. For example, a role of 99 gives role null plus an unknown field holding 99,
              // which encode later writes back.
              builder.role = ParticipantRole.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            try {
              // An unmapped participant type is handled the same way: it is kept under tag 3 as a
              // varint, and participant_type stays null.
              builder.participant_type = ParticipantType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A later tag 4 replaces the earlier settings; it does not merge with them.
          case 4: builder.participant_settings = ParticipantSettings.ADAPTER.decode(reader); break;
          case 5: builder.force = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            // Unrecognised tags are read raw by wire type and stored, so they are not lost.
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
    public JoinInterviewGroupMeetingRequest redact(JoinInterviewGroupMeetingRequest value) {
      Builder builder = value.newBuilder();
      // Redacting the nested settings before dropping unknown fields makes the clean-up reach into
      // the nested message. The enum and scalar fields are kept as they are.
      if (builder.participant_settings != null) builder.participant_settings = ParticipantSettings.ADAPTER.redact(builder.participant_settings);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
