/*
 * Holds one required string, meeting_no, and converts it to and from protobuf bytes through the
 * nested adapter. Instances come from a constructor or from Builder.build(), which rejects a null
 * meeting_no. Decoding fills a Builder tag by tag and then calls that same build(). Tags the
 * adapter does not recognise are kept as unknownFields, written back on encode and counted in
 * equals and hashCode, so a message keeps them across a decode and re-encode.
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

public final class GetMeetingInviteURLRequest extends Message<GetMeetingInviteURLRequest, GetMeetingInviteURLRequest.Builder> {
  /**
   * The message passes this single static adapter to its superclass, which uses it to serialize
   * the instance.
   */
  public static final ProtoAdapter<GetMeetingInviteURLRequest> ADAPTER = new ProtoAdapter_GetMeetingInviteURLRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_MEETING_NO = "";

  /**
   * 会议号
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String meeting_no;

  public GetMeetingInviteURLRequest(String meeting_no) {
    this(meeting_no, ByteString.EMPTY);
  }

  /**
   * The constructors do not check for null, so a caller must pass a non-null meeting_no or equals
   * and hashCode will throw.
   */
  public GetMeetingInviteURLRequest(String meeting_no, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meeting_no = meeting_no;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meeting_no = meeting_no;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetMeetingInviteURLRequest)) return false;
    GetMeetingInviteURLRequest o = (GetMeetingInviteURLRequest) other;
    return unknownFields().equals(o.unknownFields())
        && meeting_no.equals(o.meeting_no);
  }

  @Override
  public int hashCode() {
    // The hashCode field is a cache inherited from Message in which 0 means not yet computed. For
    // an unknown-field hash h and a meeting_no hash m, the result is h * 37 + m, stored for later
    // calls.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + meeting_no.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each field is appended with a leading ", " and those two characters are then replaced by the
    // class name and a brace, so meeting_no "42" prints as
    // GetMeetingInviteURLRequest{meeting_no=42}.
    builder.append(", meeting_no=").append(meeting_no);
    return builder.replace(0, 2, "GetMeetingInviteURLRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetMeetingInviteURLRequest, Builder> {
    public String meeting_no;

    public Builder() {
    }

    /**
     * 会议号
     */
    public Builder setMeetingNo(String meeting_no) {
      this.meeting_no = meeting_no;
      return this;
    }

    @Override
    public GetMeetingInviteURLRequest build() {
      // A missing required value is reported by throwing here, so no instance is created with a
      // null meeting_no.
      if (meeting_no == null) {
        throw Internal.missingRequiredFields(meeting_no, "meeting_no");
      }
      return new GetMeetingInviteURLRequest(meeting_no, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetMeetingInviteURLRequest extends ProtoAdapter<GetMeetingInviteURLRequest> {
    ProtoAdapter_GetMeetingInviteURLRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetMeetingInviteURLRequest.class);
    }

    @Override
    public int encodedSize(GetMeetingInviteURLRequest value) {
      // For meeting_no "123456789", the tag takes 1 byte, the length 1 byte and the text 9 bytes,
      // giving 11 bytes plus the raw size of any unknown fields.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.meeting_no)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetMeetingInviteURLRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.meeting_no);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMeetingInviteURLRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Because decoding starts from the empty string, a payload with no tag 1 still passes the
      // check in build() and yields meeting_no "" instead of throwing.
      builder.meeting_no = "";
      long token = reader.beginMessage();
      int tag;
      // nextTag() returns -1 at the end of the bounds opened by beginMessage, and endMessage must
      // then be called with the same token.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.meeting_no = ProtoAdapter.STRING.decode(reader); break;
          default: {
            // An unknown tag is read with the raw adapter for its wire type and stored, so encode
            // writes it out again.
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
    public GetMeetingInviteURLRequest redact(GetMeetingInviteURLRequest value) {
      // Redaction only drops unknown fields, and meeting_no is carried over unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
