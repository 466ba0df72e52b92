/*
 * Holds a meeting invite as an immutable protobuf message built on Wire: a meeting id, two
 * repeated lists of participant ids and room ids, and a cancel flag. Callers fill a Builder, and
 * its build() passes the fields and any collected unknown fields to the full constructor. ADAPTER
 * turns instances into bytes and back, and its decode also goes through a Builder, so decoded and
 * hand-built messages reach the same constructor. A null scalar means the field is absent, and
 * encoding, toString and the hash skip it. The lists are never null once built, because the
 * Builder starts them empty.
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

public final class InviteVideoChatRequest extends Message<InviteVideoChatRequest, InviteVideoChatRequest.Builder> {
  public static final ProtoAdapter<InviteVideoChatRequest> ADAPTER = new ProtoAdapter_InviteVideoChatRequest();

  private static final long serialVersionUID = 0L;

  /**
   * These are the proto defaults for meeting_id and is_cancel. Nothing here puts them in place of
   * a null field, so an unset id stays null and encode simply leaves it out.
   */
  public static final String DEFAULT_MEETING_ID = "";

  public static final Boolean DEFAULT_IS_CANCEL = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String meeting_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> participant_ids;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> room_ids;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_cancel;

  /**
   * This form has no unknown fields, which suits a message built in code rather than decoded from
   * bytes.
   */
  public InviteVideoChatRequest(String meeting_id, List<String> participant_ids, List<String> room_ids, Boolean is_cancel) {
    this(meeting_id, participant_ids, room_ids, is_cancel, ByteString.EMPTY);
  }

  public InviteVideoChatRequest(String meeting_id, List<String> participant_ids, List<String> room_ids, Boolean is_cancel, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meeting_id = meeting_id;
    // The lists are copied into unmodifiable lists, so later edits to a Builder's lists cannot
    // change this message.
    this.participant_ids = Internal.immutableCopyOf("participant_ids", participant_ids);
    this.room_ids = Internal.immutableCopyOf("room_ids", room_ids);
    this.is_cancel = is_cancel;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meeting_id = meeting_id;
    // These are mutable copies, so adding ids to the returned builder leaves this message
    // untouched.
    builder.participant_ids = Internal.copyOf("participant_ids", participant_ids);
    builder.room_ids = Internal.copyOf("room_ids", room_ids);
    builder.is_cancel = is_cancel;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InviteVideoChatRequest)) return false;
    InviteVideoChatRequest o = (InviteVideoChatRequest) other;
    // Unknown fields count here, so two requests with the same ids but different unrecognised tags
    // are unequal. An is_cancel of null and one of false are also unequal, and the list
    // comparisons depend on build() never passing null lists.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(meeting_id, o.meeting_id)
        && participant_ids.equals(o.participant_ids)
        && room_ids.equals(o.room_ids)
        && Internal.equals(is_cancel, o.is_cancel);
  }

  @Override
  public int hashCode() {
    // The hashCode field is the cache inherited from Message, and 0 means not computed yet. A hash
    // that happens to come out as 0 is therefore recomputed on every call, with the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meeting_id != null ? meeting_id.hashCode() : 0);
      result = result * 37 + participant_ids.hashCode();
      result = result * 37 + room_ids.hashCode();
      result = result * 37 + (is_cancel != null ? is_cancel.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meeting_id != null) builder.append(", meeting_id=").append(meeting_id);
    if (!participant_ids.isEmpty()) builder.append(", participant_ids=").append(participant_ids);
    if (!room_ids.isEmpty()) builder.append(", room_ids=").append(room_ids);
    if (is_cancel != null) builder.append(", is_cancel=").append(is_cancel);
    // Each present field was appended with a leading comma and space. Replacing the first two
    // characters adds the class prefix, so meeting_id "m1" with is_cancel true gives
    // "InviteVideoChatRequest{meeting_id=m1, is_cancel=true}". With nothing present the builder is
    // empty, replace only inserts, and the result is "InviteVideoChatRequest{}".
    return builder.replace(0, 2, "InviteVideoChatRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InviteVideoChatRequest, Builder> {
    public String meeting_id;

    public List<String> participant_ids;

    public List<String> room_ids;

    public Boolean is_cancel;

    public Builder() {
      // Starting with empty lists lets decode append each repeated element directly.
      participant_ids = Internal.newMutableList();
      room_ids = Internal.newMutableList();
    }

    @Override
    public InviteVideoChatRequest build() {
      return new InviteVideoChatRequest(meeting_id, participant_ids, room_ids, is_cancel, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_InviteVideoChatRequest extends ProtoAdapter<InviteVideoChatRequest> {
    ProtoAdapter_InviteVideoChatRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, InviteVideoChatRequest.class);
    }

    @Override
    public int encodedSize(InviteVideoChatRequest value) {
      // This sum must equal exactly the bytes that encode writes. An empty list adds 0, and
      // unknown fields are counted at their raw byte size.
      return (value.meeting_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.meeting_id) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.participant_ids)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.room_ids)
          + (value.is_cancel != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_cancel) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InviteVideoChatRequest value) throws IOException {
      if (value.meeting_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.meeting_id);
      // Each id is written as its own tag-2 entry, and an empty list writes nothing.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.participant_ids);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.room_ids);
      if (value.is_cancel != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_cancel);
      // Unknown fields are written last and unchanged, so tags this class does not know survive a
      // decode and encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InviteVideoChatRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. If tag 1 or tag 4 appears twice, the later
      // value overwrites the earlier one, while tags 2 and 3 append one id per occurrence.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.meeting_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.participant_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.room_ids.add(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.is_cancel = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            // Any other tag is read raw according to its wire type and kept as an unknown field
            // instead of being dropped.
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
    public InviteVideoChatRequest redact(InviteVideoChatRequest value) {
      // No field here is a nested message, so redaction only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
