/*
 * Immutable protobuf request with a call type, a creating id, a list of participant ids, a group
 * id, a topic, a voice-call flag and nested ParticipantSettings. A Builder assembles it, and a
 * nested adapter encodes and decodes the wire format. Decoding fills a Builder, appending one
 * participant id for each tag-3 record. The participant list is copied into the message when it is
 * built and copied back out by newBuilder, so a builder and the messages built from it never share
 * a list. Unknown tags and unrecognised type numbers are kept as unknown fields for re-encoding.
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

public final class CreateVideoChatRequest extends Message<CreateVideoChatRequest, CreateVideoChatRequest.Builder> {
  public static final ProtoAdapter<CreateVideoChatRequest> ADAPTER = new ProtoAdapter_CreateVideoChatRequest();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults mirror the proto definition but are never applied; scalar fields that are not
   * set stay null.
   */
  public static final String DEFAULT_CREATING_ID = "";

  public static final String DEFAULT_GROUP_ID = "";

  public static final String DEFAULT_TOPIC = "";

  public static final Boolean DEFAULT_IS_VOICE_CALL = false;

  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.VideoChatInfo$Type#ADAPTER"
  )
  public final VideoChatInfo.Type type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String creating_id;

  /**
   * The only repeated field here; on the wire each id is a separate tag-3 record, and decoding
   * appends them in the order they arrive.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> participant_ids;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String group_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String topic;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_voice_call;

  @WireField(
      tag = 7,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ParticipantSettings#ADAPTER"
  )
  public final ParticipantSettings participant_settings;

  public CreateVideoChatRequest(VideoChatInfo.Type type, String creating_id, List<String> participant_ids, String group_id, String topic, Boolean is_voice_call, ParticipantSettings participant_settings) {
    this(type, creating_id, participant_ids, group_id, topic, is_voice_call, participant_settings, ByteString.EMPTY);
  }

  /**
   * The scalar fields are stored as given and may be null; only participant_ids is copied.
   */
  public CreateVideoChatRequest(VideoChatInfo.Type type, String creating_id, List<String> participant_ids, String group_id, String topic, Boolean is_voice_call, ParticipantSettings participant_settings, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.creating_id = creating_id;
    // The list is stored as an immutable copy, so later changes to the caller's or builder's list
    // do not reach the message. It is never null afterwards, which is why equals, hashCode and
    // toString use it without a null check.
    this.participant_ids = Internal.immutableCopyOf("participant_ids", participant_ids);
    this.group_id = group_id;
    this.topic = topic;
    this.is_voice_call = is_voice_call;
    this.participant_settings = participant_settings;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.creating_id = creating_id;
    // Gives the builder its own mutable copy, so edits made through it cannot change this message.
    builder.participant_ids = Internal.copyOf("participant_ids", participant_ids);
    builder.group_id = group_id;
    builder.topic = topic;
    builder.is_voice_call = is_voice_call;
    builder.participant_settings = participant_settings;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CreateVideoChatRequest)) return false;
    CreateVideoChatRequest o = (CreateVideoChatRequest) other;
    // Unknown fields and every declared field must match; the list is compared element by element
    // in order, so the same ids in a different order are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(creating_id, o.creating_id)
        && participant_ids.equals(o.participant_ids)
        && Internal.equals(group_id, o.group_id)
        && Internal.equals(topic, o.topic)
        && Internal.equals(is_voice_call, o.is_voice_call)
        && Internal.equals(participant_settings, o.participant_settings);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (creating_id != null ? creating_id.hashCode() : 0);
      // The list hash is added directly because the list is never null; the other fields count as
      // 0 when null.
      result = result * 37 + participant_ids.hashCode();
      result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
      result = result * 37 + (topic != null ? topic.hashCode() : 0);
      result = result * 37 + (is_voice_call != null ? is_voice_call.hashCode() : 0);
      result = result * 37 + (participant_settings != null ? participant_settings.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (creating_id != null) builder.append(", creating_id=").append(creating_id);
    // An empty list is left out of the text in the same way a null scalar is.
    if (!participant_ids.isEmpty()) builder.append(", participant_ids=").append(participant_ids);
    if (group_id != null) builder.append(", group_id=").append(group_id);
    if (topic != null) builder.append(", topic=").append(topic);
    if (is_voice_call != null) builder.append(", is_voice_call=").append(is_voice_call);
    if (participant_settings != null) builder.append(", participant_settings=").append(participant_settings);
    // The first ", " is replaced by the prefix, so a voice call with nothing else set prints
    // CreateVideoChatRequest{is_voice_call=true}.
    return builder.replace(0, 2, "CreateVideoChatRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CreateVideoChatRequest, Builder> {
    public VideoChatInfo.Type type;

    public String creating_id;

    public List<String> participant_ids;

    public String group_id;

    public String topic;

    public Boolean is_voice_call;

    public ParticipantSettings participant_settings;

    public Builder() {
      // Starting with an empty mutable list lets decode append ids directly and keeps build from
      // receiving a null list unless a caller assigns one.
      participant_ids = Internal.newMutableList();
    }

    @Override
    public CreateVideoChatRequest build() {
      // Unknown fields gathered on the builder are frozen into bytes here and passed to the
      // message.
      return new CreateVideoChatRequest(type, creating_id, participant_ids, group_id, topic, is_voice_call, participant_settings, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CreateVideoChatRequest extends ProtoAdapter<CreateVideoChatRequest> {
    ProtoAdapter_CreateVideoChatRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateVideoChatRequest.class);
    }

    @Override
    public int encodedSize(CreateVideoChatRequest value) {
      // Must add up to exactly what encode writes; an empty participant list contributes 0 bytes,
      // and ids "a" and "b" contribute 3 bytes each (key, length, one character), 6 in all.
      return (value.type != null ? VideoChatInfo.Type.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + (value.creating_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.creating_id) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.participant_ids)
          + (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.group_id) : 0)
          + (value.topic != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.topic) : 0)
          + (value.is_voice_call != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_voice_call) : 0)
          + (value.participant_settings != null ? ParticipantSettings.ADAPTER.encodedSizeWithTag(7, value.participant_settings) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateVideoChatRequest value) throws IOException {
      if (value.type != null) VideoChatInfo.Type.ADAPTER.encodeWithTag(writer, 1, value.type);
      if (value.creating_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.creating_id);
      // Writes one tag-3 record for each id in list order, and nothing for an empty list.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.participant_ids);
      if (value.group_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.group_id);
      if (value.topic != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.topic);
      if (value.is_voice_call != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_voice_call);
      if (value.participant_settings != null) ParticipantSettings.ADAPTER.encodeWithTag(writer, 7, value.participant_settings);
      // Unknown bytes are written last, after all seven declared fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateVideoChatRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; for scalar tags a later occurrence replaces an earlier
      // one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.type = VideoChatInfo.Type.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A type number with no VideoChatInfo.Type constant is kept as a varint unknown
              // field under tag 1, leaving type null.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.creating_id = ProtoAdapter.STRING.decode(reader); break;
          // Each tag-3 record adds one id, so a list sent as two records "a" then "b" decodes to
          // [a, b].
          case 3: builder.participant_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.group_id = ProtoAdapter.STRING.decode(reader); break;
          case 5: builder.topic = ProtoAdapter.STRING.decode(reader); break;
          case 6: builder.is_voice_call = ProtoAdapter.BOOL.decode(reader); break;
          // The nested settings are decoded by their own adapter and are not wrapped in an enum
          // fallback.
          case 7: builder.participant_settings = ParticipantSettings.ADAPTER.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Tags beyond 7 are read by their raw wire encoding and kept, so they survive
            // re-encoding.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CreateVideoChatRequest redact(CreateVideoChatRequest value) {
      Builder builder = value.newBuilder();
      // Nested settings are redacted through their own adapter; the other fields, including the
      // participant list, are kept and only the unknown fields of this request are cleared.
      if (builder.participant_settings != null) builder.participant_settings = ParticipantSettings.ADAPTER.redact(builder.participant_settings);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
