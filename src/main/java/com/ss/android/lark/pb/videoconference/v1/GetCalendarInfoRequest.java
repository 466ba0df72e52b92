/*
 * Carries a single optional meeting_id string (tag 1) as an immutable Wire message, with a Builder
 * for construction and a nested ProtoAdapter that sizes, writes, reads and redacts it. Reading
 * goes through decode, which fills a Builder and calls build(). Writing relies on encodedSize and
 * encode visiting the same fields in the same tag order. A null meeting_id is the unset state and
 * produces no bytes.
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

public final class GetCalendarInfoRequest extends Message<GetCalendarInfoRequest, GetCalendarInfoRequest.Builder> {
  public static final ProtoAdapter<GetCalendarInfoRequest> ADAPTER = new ProtoAdapter_GetCalendarInfoRequest();

  private static final long serialVersionUID = 0L;

  /**
   * DEFAULT_MEETING_ID is not used in this class; a missing tag leaves meeting_id null rather than
   * empty.
   */
  public static final String DEFAULT_MEETING_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String meeting_id;

  public GetCalendarInfoRequest(String meeting_id) {
    this(meeting_id, ByteString.EMPTY);
  }

  public GetCalendarInfoRequest(String meeting_id, ByteString unknownFields) {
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
    if (!(other instanceof GetCalendarInfoRequest)) return false;
    GetCalendarInfoRequest o = (GetCalendarInfoRequest) other;
    // Unknown fields are compared too, so two requests with the same meeting_id differ if one was
    // decoded with extra tags.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(meeting_id, o.meeting_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meeting_id != null ? meeting_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meeting_id != null) builder.append(", meeting_id=").append(meeting_id);
    return builder.replace(0, 2, "GetCalendarInfoRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetCalendarInfoRequest, Builder> {
    public String meeting_id;

    public Builder() {
    }

    @Override
    public GetCalendarInfoRequest build() {
      return new GetCalendarInfoRequest(meeting_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetCalendarInfoRequest extends ProtoAdapter<GetCalendarInfoRequest> {
    ProtoAdapter_GetCalendarInfoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetCalendarInfoRequest.class);
    }

    @Override
    public int encodedSize(GetCalendarInfoRequest value) {
      return (value.meeting_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.meeting_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetCalendarInfoRequest value) throws IOException {
      if (value.meeting_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.meeting_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetCalendarInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of the bounds that beginMessage() set up. A repeated tag 1
      // overwrites the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.meeting_id = ProtoAdapter.STRING.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognised tag is read raw in the encoding the wire reports and kept on the
            // builder, so encode later writes it back after meeting_id.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetCalendarInfoRequest redact(GetCalendarInfoRequest value) {
      Builder builder = value.newBuilder();
      // Redaction here only drops unknown fields; meeting_id is kept as is because no field is
      // marked redacted.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
