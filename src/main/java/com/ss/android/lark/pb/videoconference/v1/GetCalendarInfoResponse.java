/*
 * Describes a calendar event as an immutable Wire message with tags 1 to 6: two strings (topic,
 * description), two int64 times, an all-day flag and an int64 group id. The nested adapter turns
 * bytes into a Builder and then a message, and turns a message back into bytes. encodedSize and
 * encode must visit the same non-null fields so that a length prefix written for this message
 * matches the bytes that follow. Every field is boxed, so null means absent, and absent fields are
 * skipped rather than written as defaults; other tags are carried as unknown fields.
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

public final class GetCalendarInfoResponse extends Message<GetCalendarInfoResponse, GetCalendarInfoResponse.Builder> {
  public static final ProtoAdapter<GetCalendarInfoResponse> ADAPTER = new ProtoAdapter_GetCalendarInfoResponse();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TOPIC = "";

  public static final String DEFAULT_DESCRIPTION = "";

  /**
   * DEFAULT_START_TIME and the other DEFAULT_ constants are not read anywhere in this class; an
   * unset start_time stays null after decode.
   */
  public static final Long DEFAULT_START_TIME = 0L;

  public static final Long DEFAULT_END_TIME = 0L;

  public static final Boolean DEFAULT_IS_ALL_DAY = false;

  public static final Long DEFAULT_GROUP_ID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String topic;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String description;

  /**
   * INT64 stores the times as signed varints, so a negative value costs 10 bytes after the tag
   * while small positive values take one.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long start_time;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long end_time;

  /**
   * Because this is a Boolean, false and null differ: false is written (2 bytes with its tag),
   * while null is not written at all.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_all_day;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long group_id;

  public GetCalendarInfoResponse(String topic, String description, Long start_time, Long end_time, Boolean is_all_day, Long group_id) {
    this(topic, description, start_time, end_time, is_all_day, group_id, ByteString.EMPTY);
  }

  public GetCalendarInfoResponse(String topic, String description, Long start_time, Long end_time, Boolean is_all_day, Long group_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.topic = topic;
    this.description = description;
    this.start_time = start_time;
    this.end_time = end_time;
    this.is_all_day = is_all_day;
    this.group_id = group_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.topic = topic;
    builder.description = description;
    builder.start_time = start_time;
    builder.end_time = end_time;
    builder.is_all_day = is_all_day;
    builder.group_id = group_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetCalendarInfoResponse)) return false;
    GetCalendarInfoResponse o = (GetCalendarInfoResponse) other;
    // After the unknown fields, each field is compared with Internal.equals, which treats two
    // nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(topic, o.topic)
        && Internal.equals(description, o.description)
        && Internal.equals(start_time, o.start_time)
        && Internal.equals(end_time, o.end_time)
        && Internal.equals(is_all_day, o.is_all_day)
        && Internal.equals(group_id, o.group_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Folds each field into the running value in tag order, multiplying by 37 and adding the
      // field's hash (0 for null). The result is cached in hashCode unless it comes out 0.
      result = unknownFields().hashCode();
      result = result * 37 + (topic != null ? topic.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
      result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
      result = result * 37 + (is_all_day != null ? is_all_day.hashCode() : 0);
      result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (topic != null) builder.append(", topic=").append(topic);
    if (description != null) builder.append(", description=").append(description);
    if (start_time != null) builder.append(", start_time=").append(start_time);
    if (end_time != null) builder.append(", end_time=").append(end_time);
    if (is_all_day != null) builder.append(", is_all_day=").append(is_all_day);
    if (group_id != null) builder.append(", group_id=").append(group_id);
    // Only non-null fields appear; for example, topic "x" and is_all_day true give
    // GetCalendarInfoResponse{topic=x, is_all_day=true}.
    return builder.replace(0, 2, "GetCalendarInfoResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetCalendarInfoResponse, Builder> {
    public String topic;

    public String description;

    public Long start_time;

    public Long end_time;

    public Boolean is_all_day;

    public Long group_id;

    public Builder() {
    }

    @Override
    public GetCalendarInfoResponse build() {
      // Passes the builder fields through unchecked, so any of them may be null in the built
      // message.
      return new GetCalendarInfoResponse(topic, description, start_time, end_time, is_all_day, group_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetCalendarInfoResponse extends ProtoAdapter<GetCalendarInfoResponse> {
    ProtoAdapter_GetCalendarInfoResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetCalendarInfoResponse.class);
    }

    @Override
    public int encodedSize(GetCalendarInfoResponse value) {
      // Sums the tagged sizes of the non-null fields, plus the unknown bytes. For example,
      // start_time 1 and is_all_day true give 2 + 2 = 4 bytes, since each tag below 16 fits in one
      // byte and these values take one byte each.
      return (value.topic != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.topic) : 0)
          + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.description) : 0)
          + (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.start_time) : 0)
          + (value.end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.end_time) : 0)
          + (value.is_all_day != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_all_day) : 0)
          + (value.group_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.group_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetCalendarInfoResponse value) throws IOException {
      // Writes known fields in tag order and then the unknown field bytes, so a decoded message
      // re-encodes with its unknown tags placed after tag 6.
      if (value.topic != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.topic);
      if (value.description != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description);
      if (value.start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.start_time);
      if (value.end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.end_time);
      if (value.is_all_day != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_all_day);
      if (value.group_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.group_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetCalendarInfoResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.topic = ProtoAdapter.STRING.decode(reader); break;
          case 2: builder.description = ProtoAdapter.STRING.decode(reader); break;
          // Each case decodes with the same adapter that encode uses for that tag; a tag seen
          // twice keeps the last value.
          case 3: builder.start_time = ProtoAdapter.INT64.decode(reader); break;
          case 4: builder.end_time = ProtoAdapter.INT64.decode(reader); break;
          case 5: builder.is_all_day = ProtoAdapter.BOOL.decode(reader); break;
          case 6: builder.group_id = ProtoAdapter.INT64.decode(reader); break;
          default: {
            // peekFieldEncoding reads the wire type of the current tag so the raw adapter consumes
            // exactly that field's bytes and the reader keeps its place.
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
    public GetCalendarInfoResponse redact(GetCalendarInfoResponse value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; newBuilder copies the six known fields unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
