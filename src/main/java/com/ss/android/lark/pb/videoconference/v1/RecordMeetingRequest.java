/*
 * Holds a recording request, made of a meeting id, an action and the requesting user, and turns it
 * into protobuf bytes and back through ADAPTER. All three fields are optional and null when
 * absent, and encode, encodedSize, equals, hashCode and toString each skip a null field. The
 * nested ByteviewUser uses its own adapter for encode, decode and redact. Unknown tags and action
 * numbers with no constant are kept as unknown fields.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Starts or stops the recording of a meeting (the host), asks the host to start it, or declines
 * such a request (the host, naming who asked).
 */
public final class RecordMeetingRequest extends Message<RecordMeetingRequest, RecordMeetingRequest.Builder> {
  public static final ProtoAdapter<RecordMeetingRequest> ADAPTER = new ProtoAdapter_RecordMeetingRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_MEETING_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String meeting_id;

  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.RecordMeetingRequest$Action#ADAPTER"
  )
  public final RecordMeetingRequest.Action action;

  @WireField(
      tag = 3,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ByteviewUser#ADAPTER"
  )
  public final ByteviewUser requester;

  /**
   * Passes ByteString.EMPTY, so a message built this way carries no unknown bytes.
   */
  public RecordMeetingRequest(String meeting_id, RecordMeetingRequest.Action action, ByteviewUser requester) {
    this(meeting_id, action, requester, ByteString.EMPTY);
  }

  public RecordMeetingRequest(String meeting_id, RecordMeetingRequest.Action action, ByteviewUser requester, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meeting_id = meeting_id;
    this.action = action;
    this.requester = requester;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meeting_id = meeting_id;
    builder.action = action;
    builder.requester = requester;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RecordMeetingRequest)) return false;
    RecordMeetingRequest o = (RecordMeetingRequest) other;
    // Unknown fields are compared first, then meeting_id, action and requester; a difference in
    // any of them makes the messages unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(meeting_id, o.meeting_id)
        && Internal.equals(action, o.action)
        && Internal.equals(requester, o.requester);
  }

  @Override
  public int hashCode() {
    // The cached hash folds in unknown fields, meeting_id, action and requester in that order,
    // each as result * 37 + hash, with 0 for a null field.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meeting_id != null ? meeting_id.hashCode() : 0);
      result = result * 37 + (action != null ? action.hashCode() : 0);
      result = result * 37 + (requester != null ? requester.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meeting_id != null) builder.append(", meeting_id=").append(meeting_id);
    if (action != null) builder.append(", action=").append(action);
    if (requester != null) builder.append(", requester=").append(requester);
    return builder.replace(0, 2, "RecordMeetingRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RecordMeetingRequest, Builder> {
    public String meeting_id;

    public RecordMeetingRequest.Action action;

    public ByteviewUser requester;

    public Builder() {
    }

    @Override
    public RecordMeetingRequest build() {
      return new RecordMeetingRequest(meeting_id, action, requester, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_RecordMeetingRequest extends ProtoAdapter<RecordMeetingRequest> {
    ProtoAdapter_RecordMeetingRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, RecordMeetingRequest.class);
    }

    @Override
    public int encodedSize(RecordMeetingRequest value) {
      // Each present field adds its key plus its payload. Example: meeting_id "m1" with action
      // START and nothing else gives 1 key + 1 length + 2 chars = 4 bytes, plus 1 key + 1 varint =
      // 2 bytes, for a total of 6.
      return (value.meeting_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.meeting_id) : 0)
          + (value.action != null ? RecordMeetingRequest.Action.ADAPTER.encodedSizeWithTag(2, value.action) : 0)
          + (value.requester != null ? ByteviewUser.ADAPTER.encodedSizeWithTag(3, value.requester) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RecordMeetingRequest value) throws IOException {
      if (value.meeting_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.meeting_id);
      if (value.action != null) RecordMeetingRequest.Action.ADAPTER.encodeWithTag(writer, 2, value.action);
      if (value.requester != null) ByteviewUser.ADAPTER.encodeWithTag(writer, 3, value.requester);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RecordMeetingRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each case assigns directly, so if a tag repeats, the last value read wins.
          case 1: builder.meeting_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: {
            try {
              // Action numbers outside 0 to 4 throw EnumConstantNotFoundException and are stored
              // as a tag-2 varint unknown field, leaving action null. For example, 7 gives a null
              // action, and encode writes tag 2 with value 7 after the known fields.
              builder.action = RecordMeetingRequest.Action.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.requester = ByteviewUser.ADAPTER.decode(reader); break;
          default: {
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
    public RecordMeetingRequest redact(RecordMeetingRequest value) {
      Builder builder = value.newBuilder();
      // The requester is redacted by ByteviewUser's adapter; meeting_id and action are kept as
      // they are, and the unknown fields are cleared.
      if (builder.requester != null) builder.requester = ByteviewUser.ADAPTER.redact(builder.requester);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Maps actions to wire numbers: 0 is UNKNOWN and 1 to 4 are the named actions.
   */
  public enum Action implements WireEnum {
    UNKNOWN(0),
    START(1),
    STOP(2),
    PARTICIPANT_REQUEST_START(3),
    HOST_REFUSE(4);

    public static final ProtoAdapter<Action> ADAPTER = ProtoAdapter.newEnumAdapter(Action.class);

    private final int value;

    Action(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static Action fromValue(int value) {
      // Only 0 to 4 map to a constant.
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return START;
        case 2: return STOP;
        case 3: return PARTICIPANT_REQUEST_START;
        case 4: return HOST_REFUSE;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
