/*
 * Carries a request to join a meeting identified by unique_id as an immutable Wire protobuf
 * message, with optional participant settings and a force flag. A Builder collects the fields, and
 * build() passes them with any unknown fields to the full constructor. ADAPTER sizes, writes,
 * reads and redacts instances. For participant_settings, a nested message, it calls
 * ParticipantSettings.ADAPTER at each of those steps. A null field counts as absent and takes up
 * no bytes.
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

public final class JoinCalendarGroupMeetingRequest extends Message<JoinCalendarGroupMeetingRequest, JoinCalendarGroupMeetingRequest.Builder> {
  public static final ProtoAdapter<JoinCalendarGroupMeetingRequest> ADAPTER = new ProtoAdapter_JoinCalendarGroupMeetingRequest();

  private static final long serialVersionUID = 0L;

  /**
   * These are the proto defaults. A null field is not replaced by them here, and encode just
   * leaves the field out.
   */
  public static final String DEFAULT_UNIQUE_ID = "";

  public static final Boolean DEFAULT_FORCE = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String unique_id;

  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantSettings#ADAPTER"
  )
  public final ParticipantSettings participant_settings;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean force;

  public JoinCalendarGroupMeetingRequest(String unique_id, ParticipantSettings participant_settings, Boolean force) {
    this(unique_id, participant_settings, force, ByteString.EMPTY);
  }

  public JoinCalendarGroupMeetingRequest(String unique_id, ParticipantSettings participant_settings, Boolean force, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.unique_id = unique_id;
    // The settings object is stored by reference, not copied.
    this.participant_settings = participant_settings;
    this.force = force;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.unique_id = unique_id;
    // The builder gets the same settings instance, so setting this builder field only swaps the
    // reference.
    builder.participant_settings = participant_settings;
    builder.force = force;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JoinCalendarGroupMeetingRequest)) return false;
    JoinCalendarGroupMeetingRequest o = (JoinCalendarGroupMeetingRequest) other;
    // Equality includes the unknown fields and uses the settings message's own equals. A force of
    // null and a force of false compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(unique_id, o.unique_id)
        && Internal.equals(participant_settings, o.participant_settings)
        && Internal.equals(force, o.force);
  }

  @Override
  public int hashCode() {
    // Zero marks the inherited cache as empty, so the hash is computed at most once unless it
    // happens to come out as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (unique_id != null ? unique_id.hashCode() : 0);
      result = result * 37 + (participant_settings != null ? participant_settings.hashCode() : 0);
      result = result * 37 + (force != null ? force.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (unique_id != null) builder.append(", unique_id=").append(unique_id);
    if (participant_settings != null) builder.append(", participant_settings=").append(participant_settings);
    if (force != null) builder.append(", force=").append(force);
    // For unique_id "u1" alone, the text ", unique_id=u1" becomes
    // "JoinCalendarGroupMeetingRequest{unique_id=u1}". With no field set the result is
    // "JoinCalendarGroupMeetingRequest{}".
    return builder.replace(0, 2, "JoinCalendarGroupMeetingRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JoinCalendarGroupMeetingRequest, Builder> {
    public String unique_id;

    public ParticipantSettings participant_settings;

    public Boolean force;

    public Builder() {
    }

    @Override
    public JoinCalendarGroupMeetingRequest build() {
      return new JoinCalendarGroupMeetingRequest(unique_id, participant_settings, force, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_JoinCalendarGroupMeetingRequest extends ProtoAdapter<JoinCalendarGroupMeetingRequest> {
    ProtoAdapter_JoinCalendarGroupMeetingRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, JoinCalendarGroupMeetingRequest.class);
    }

    @Override
    public int encodedSize(JoinCalendarGroupMeetingRequest value) {
      // The nested term comes from ParticipantSettings.ADAPTER and covers the tag, the length
      // prefix and the body. This total has to match what encode writes.
      return (value.unique_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.unique_id) : 0)
          + (value.participant_settings != null ? ParticipantSettings.ADAPTER.encodedSizeWithTag(2, value.participant_settings) : 0)
          + (value.force != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.force) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JoinCalendarGroupMeetingRequest value) throws IOException {
      if (value.unique_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.unique_id);
      if (value.participant_settings != null) ParticipantSettings.ADAPTER.encodeWithTag(writer, 2, value.participant_settings);
      if (value.force != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.force);
      // Unknown fields follow the known ones, so data under unrecognised tags is passed on
      // unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JoinCalendarGroupMeetingRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A second tag 2 replaces the earlier settings instead of merging with them, and a repeated
      // tag 1 or 3 also keeps only the last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.unique_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.participant_settings = ParticipantSettings.ADAPTER.decode(reader); break;
          case 3: builder.force = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            // Any unrecognised tag is read by its wire type and kept, so it is encoded again
            // later.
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
    public JoinCalendarGroupMeetingRequest redact(JoinCalendarGroupMeetingRequest value) {
      Builder builder = value.newBuilder();
      // The nested settings are first redacted by their own adapter, then this message's unknown
      // fields are dropped, so redaction reaches into the nested message as well.
      if (builder.participant_settings != null) builder.participant_settings = ParticipantSettings.ADAPTER.redact(builder.participant_settings);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
