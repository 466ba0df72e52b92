/*
 * Immutable Wire protobuf request carrying two required strings, meeting_id (tag 1) and message_id
 * (tag 2), an optional nested ParticipantSettings (tag 3) and an optional force flag (tag 4).
 * Builder checks that both strings are present before building. The nested adapter sizes, encodes,
 * decodes and redacts requests. It hands the nested settings to ParticipantSettings.ADAPTER at
 * each step, so that message is handled by its own adapter. Unrecognised tags are kept as raw
 * bytes and written back on encode.
 */
package com.ss.android.lark.pb.videoconference.v1;

import android.support.annotation.Nullable;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PreviewJoinVideoChatRequest extends Message<PreviewJoinVideoChatRequest, PreviewJoinVideoChatRequest.Builder> {
  public static final ProtoAdapter<PreviewJoinVideoChatRequest> ADAPTER = new ProtoAdapter_PreviewJoinVideoChatRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Decode seeds both string ids and force with these defaults before reading tags, so a decoded
   * request always passes buildValue and always has a non-null force.
   */
  public static final String DEFAULT_MEETING_ID = "";

  public static final String DEFAULT_MESSAGE_ID = "";

  public static final Boolean DEFAULT_FORCE = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String meeting_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String message_id;

  @WireField(
      tag = 3,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantSettings#ADAPTER"
  )
  @Nullable
  public final ParticipantSettings participant_settings;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean force;

  public PreviewJoinVideoChatRequest(String meeting_id, String message_id, @Nullable ParticipantSettings participant_settings, Boolean force) {
    this(meeting_id, message_id, participant_settings, force, ByteString.EMPTY);
  }

  /**
   * Stores the arguments without checks; the required strings are checked only in
   * Builder.buildValue.
   */
  public PreviewJoinVideoChatRequest(String meeting_id, String message_id, @Nullable ParticipantSettings participant_settings, Boolean force, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meeting_id = meeting_id;
    this.message_id = message_id;
    this.participant_settings = participant_settings;
    this.force = force;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meeting_id = meeting_id;
    builder.message_id = message_id;
    builder.participant_settings = participant_settings;
    builder.force = force;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PreviewJoinVideoChatRequest)) return false;
    PreviewJoinVideoChatRequest o = (PreviewJoinVideoChatRequest) other;
    // The required strings are compared directly, relying on buildValue having required them; the
    // optional fields use Internal.equals, which accepts null.
    return unknownFields().equals(o.unknownFields())
        && meeting_id.equals(o.meeting_id)
        && message_id.equals(o.message_id)
        && Internal.equals(participant_settings, o.participant_settings)
        && Internal.equals(force, o.force);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed, so a hash that
    // really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + meeting_id.hashCode();
      result = result * 37 + message_id.hashCode();
      result = result * 37 + (participant_settings != null ? participant_settings.hashCode() : 0);
      result = result * 37 + (force != null ? force.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", meeting_id=").append(meeting_id);
    builder.append(", message_id=").append(message_id);
    if (participant_settings != null) builder.append(", participant_settings=").append(participant_settings);
    if (force != null) builder.append(", force=").append(force);
    // Each part starts with ", ", so with only the required ids and force set the result is, for
    // example, PreviewJoinVideoChatRequest{meeting_id=m, message_id=x, force=false}.
    return builder.replace(0, 2, "PreviewJoinVideoChatRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PreviewJoinVideoChatRequest, Builder> {
    public String meeting_id;

    public String message_id;

    public ParticipantSettings participant_settings;

    public Boolean force;

    public Builder() {
    }

    public Builder setMeetingId(String meeting_id) {
      this.meeting_id = meeting_id;
      return this;
    }

    public Builder setMessageId(String message_id) {
      this.message_id = message_id;
      return this;
    }

    public Builder setParticipantSettings(ParticipantSettings participant_settings) {
      this.participant_settings = participant_settings;
      return this;
    }

    public Builder setForce(Boolean force) {
      this.force = force;
      return this;
    }

    @Override
    public PreviewJoinVideoChatRequest build() {
      return buildValue();
    }

    public PreviewJoinVideoChatRequest buildValue() {
      // Only the two ids are required; participant_settings and force may be null and are then
      // omitted on the wire.
      if (meeting_id == null
          || message_id == null) {
        throw Internal.missingRequiredFields(
            meeting_id, "meeting_id",
            message_id, "message_id");
      }
      return new PreviewJoinVideoChatRequest(meeting_id, message_id, participant_settings, force, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PreviewJoinVideoChatRequest extends ProtoAdapter<PreviewJoinVideoChatRequest> {
    ProtoAdapter_PreviewJoinVideoChatRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, PreviewJoinVideoChatRequest.class);
    }

    @Override
    public int encodedSize(PreviewJoinVideoChatRequest value) {
      // Example: meeting_id "abc" costs one key byte, one length byte and three bytes of text, so
      // 5; force true adds one key byte plus one value byte, so 2.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.meeting_id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.message_id)
          + (value.participant_settings != null ? ParticipantSettings.ADAPTER.encodedSizeWithTag(3, value.participant_settings) : 0)
          + (value.force != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.force) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PreviewJoinVideoChatRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.meeting_id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.message_id);
      // The nested settings are written only when present, through their own adapter as a
      // length-delimited field.
      if (value.participant_settings != null) ParticipantSettings.ADAPTER.encodeWithTag(writer, 3, value.participant_settings);
      if (value.force != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.force);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PreviewJoinVideoChatRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      builder.setMeetingId(DEFAULT_MEETING_ID);
      builder.setMessageId(DEFAULT_MESSAGE_ID);
      // participant_settings gets no default, unlike the other three fields.
      builder.setForce(DEFAULT_FORCE);
      long token = reader.beginMessage();
      // Reads until nextTag returns -1 at the end of this message; a repeated tag overwrites the
      // earlier value, so the last one read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.setMeetingId(ProtoAdapter.STRING.decode(reader)); break;
          }
          case 2: {
            builder.setMessageId(ProtoAdapter.STRING.decode(reader)); break;
          }
          case 3: {
            // ParticipantSettings.ADAPTER reads the nested message from the length-delimited bytes
            // of tag 3.
            builder.setParticipantSettings(ParticipantSettings.ADAPTER.decode(reader)); break;
          }
          case 4: {
            builder.setForce(ProtoAdapter.BOOL.decode(reader)); break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is read with the raw adapter for its wire encoding and kept for
            // re-encoding.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader)); break;
          }
        }
      }
      reader.endMessage(token);
      return builder.buildValue();
    }

    @Override
    public PreviewJoinVideoChatRequest redact(PreviewJoinVideoChatRequest value) {
      Builder builder = value.newBuilder();
      // Redaction is passed into the nested settings through their adapter; the two ids and force
      // are kept as they are.
      if (builder.participant_settings != null) builder.participant_settings = ParticipantSettings.ADAPTER.redact(builder.participant_settings);
      // Unknown fields are dropped, so the redacted request holds only fields this class defines.
      builder.clearUnknownFields();
      return builder.buildValue();
    }
  }
}
