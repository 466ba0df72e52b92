/*
 * Holds a meeting id and one ParticipantSettings as an immutable protobuf message, converted to
 * and from bytes through the Wire library. Callers fill the nested Builder and call build(), which
 * freezes the fields together with any unknown fields. The ADAPTER sizes, encodes, decodes and
 * redacts instances, and it hands the nested settings to ParticipantSettings.ADAPTER. A field
 * absent on the wire stays null, and equals, hashCode, toString and the adapter all treat null as
 * "not present".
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

public final class ParticipantChangeSettingsRequest extends Message<ParticipantChangeSettingsRequest, ParticipantChangeSettingsRequest.Builder> {
  /**
   * The constructor passes this adapter to the Message base class, so every instance is tied to
   * this one codec.
   */
  public static final ProtoAdapter<ParticipantChangeSettingsRequest> ADAPTER = new ProtoAdapter_ParticipantChangeSettingsRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Neither build() nor decode applies this default, so a request without an id keeps meeting_id
   * as null rather than "".
   */
  public static final String DEFAULT_MEETING_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String meeting_id;

  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantSettings#ADAPTER"
  )
  public final ParticipantSettings participant_settings;

  public ParticipantChangeSettingsRequest(String meeting_id, ParticipantSettings participant_settings) {
    // ByteString.EMPTY means the request carries no unknown fields.
    this(meeting_id, participant_settings, ByteString.EMPTY);
  }

  public ParticipantChangeSettingsRequest(String meeting_id, ParticipantSettings participant_settings, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meeting_id = meeting_id;
    this.participant_settings = participant_settings;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meeting_id = meeting_id;
    builder.participant_settings = participant_settings;
    // Copying the unknown fields means a request rebuilt from this builder still re-encodes tags
    // this class does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ParticipantChangeSettingsRequest)) return false;
    ParticipantChangeSettingsRequest o = (ParticipantChangeSettingsRequest) other;
    // Unknown fields take part in equality, so two requests with the same id and settings but
    // different unknown tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(meeting_id, o.meeting_id)
        && Internal.equals(participant_settings, o.participant_settings);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, where 0 means "not computed yet", so a
    // hash that really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, or 0 for
      // null; int overflow simply wraps.
      result = result * 37 + (meeting_id != null ? meeting_id.hashCode() : 0);
      result = result * 37 + (participant_settings != null ? participant_settings.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meeting_id != null) builder.append(", meeting_id=").append(meeting_id);
    if (participant_settings != null) builder.append(", participant_settings=").append(participant_settings);
    // Every present field added a leading ", ", and replace(0, 2, ...) swaps the first one for the
    // class-name prefix. With both fields null the builder is empty, the end index is clamped to
    // 0, and the result is "ParticipantChangeSettingsRequest{}".
    return builder.replace(0, 2, "ParticipantChangeSettingsRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ParticipantChangeSettingsRequest, Builder> {
    public String meeting_id;

    public ParticipantSettings participant_settings;

    public Builder() {
    }

    @Override
    public ParticipantChangeSettingsRequest build() {
      return new ParticipantChangeSettingsRequest(meeting_id, participant_settings, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ParticipantChangeSettingsRequest extends ProtoAdapter<ParticipantChangeSettingsRequest> {
    ProtoAdapter_ParticipantChangeSettingsRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ParticipantChangeSettingsRequest.class);
    }

    @Override
    public int encodedSize(ParticipantChangeSettingsRequest value) {
      // This must count exactly the bytes encode writes: null fields add 0 and are skipped there
      // too, and the unknown fields count at their raw size.
      return (value.meeting_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.meeting_id) : 0)
          + (value.participant_settings != null ? ParticipantSettings.ADAPTER.encodedSizeWithTag(2, value.participant_settings) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ParticipantChangeSettingsRequest value) throws IOException {
      if (value.meeting_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.meeting_id);
      if (value.participant_settings != null) ParticipantSettings.ADAPTER.encodeWithTag(writer, 2, value.participant_settings);
      // Unknown fields are written verbatim after the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ParticipantChangeSettingsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage marks where this message's bytes end, and endMessage must get
      // it back. nextTag returns -1 once those bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.meeting_id = ProtoAdapter.STRING.decode(reader); break;
          // If tag 2 occurs more than once, the last decoded settings replace the earlier ones
          // instead of being merged with them.
          case 2: builder.participant_settings = ParticipantSettings.ADAPTER.decode(reader); break;
          default: {
            // A tag with no case is decoded raw using its wire encoding and kept, so re-encoding
            // the request reproduces it.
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
    public ParticipantChangeSettingsRequest redact(ParticipantChangeSettingsRequest value) {
      Builder builder = value.newBuilder();
      // The nested settings are redacted through their own adapter before the unknown fields are
      // dropped.
      if (builder.participant_settings != null) builder.participant_settings = ParticipantSettings.ADAPTER.redact(builder.participant_settings);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
