/*
 * Holds a single required meeting ID as an immutable message and converts it to and from protobuf
 * bytes. Instances come from the constructors, from Builder.build, or from the nested adapter's
 * decode, which fills a Builder tag by tag and then builds it. newBuilder goes the other way, so a
 * copy can be edited and rebuilt. Tags the adapter does not recognize are kept as unknown fields
 * and written back out after the meeting ID.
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

public final class JudgeAlreadyHasOwnerRequest extends Message<JudgeAlreadyHasOwnerRequest, JudgeAlreadyHasOwnerRequest.Builder> {
  /**
   * This single adapter instance is passed to the Message superclass in the constructor, so every
   * instance encodes and decodes through the nested adapter class.
   */
  public static final ProtoAdapter<JudgeAlreadyHasOwnerRequest> ADAPTER = new ProtoAdapter_JudgeAlreadyHasOwnerRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_MEETING_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String meeting_id;

  public JudgeAlreadyHasOwnerRequest(String meeting_id) {
    // The message starts with no unknown fields, so a message made this way encodes to exactly its
    // meeting ID.
    this(meeting_id, ByteString.EMPTY);
  }

  public JudgeAlreadyHasOwnerRequest(String meeting_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meeting_id = meeting_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meeting_id = meeting_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JudgeAlreadyHasOwnerRequest)) return false;
    JudgeAlreadyHasOwnerRequest o = (JudgeAlreadyHasOwnerRequest) other;
    // Unknown fields take part in equality, so two requests with the same meeting ID but different
    // unrecognized tags compare unequal. meeting_id is dereferenced directly, which relies on it
    // being non-null as Builder.build requires.
    return unknownFields().equals(o.unknownFields())
        && meeting_id.equals(o.meeting_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a result
    // that happens to be 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + meeting_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", meeting_id=").append(meeting_id);
    // The text starts with ", ", and replace swaps those two characters for the class name. For
    // example, meeting_id "m1" gives JudgeAlreadyHasOwnerRequest{meeting_id=m1}.
    return builder.replace(0, 2, "JudgeAlreadyHasOwnerRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JudgeAlreadyHasOwnerRequest, Builder> {
    public String meeting_id;

    public Builder() {
    }

    public Builder setMeetingId(String meeting_id) {
      this.meeting_id = meeting_id;
      return this;
    }

    @Override
    public JudgeAlreadyHasOwnerRequest build() {
      // Only a null ID is rejected; an empty string passes this check.
      if (meeting_id == null) {
        throw Internal.missingRequiredFields(meeting_id, "meeting_id");
      }
      return new JudgeAlreadyHasOwnerRequest(meeting_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_JudgeAlreadyHasOwnerRequest extends ProtoAdapter<JudgeAlreadyHasOwnerRequest> {
    ProtoAdapter_JudgeAlreadyHasOwnerRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, JudgeAlreadyHasOwnerRequest.class);
    }

    @Override
    public int encodedSize(JudgeAlreadyHasOwnerRequest value) {
      // Field 1's key fits in one byte, so a three-character ID costs 1 key + 1 length + 3 = 5
      // bytes, plus the raw length of any unknown fields.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.meeting_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JudgeAlreadyHasOwnerRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.meeting_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JudgeAlreadyHasOwnerRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Presetting an empty ID means a payload without tag 1 still builds instead of throwing the
      // missing-field error.
      builder.setMeetingId("");
      long token = reader.beginMessage();
      // The loop reads tags until -1 marks the end of this message; a repeated tag 1 overwrites
      // the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setMeetingId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognized tag is decoded raw by its wire encoding and kept, so encode can
            // write it back unchanged.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public JudgeAlreadyHasOwnerRequest redact(JudgeAlreadyHasOwnerRequest value) {
      // Redaction only drops unknown fields; the meeting ID is copied as is.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
