/*
 * Models one live-action request as an immutable Wire message holding a meeting ID and an Action,
 * with a Builder for edits and a ProtoAdapter that turns it into protobuf bytes and back. Decoding
 * fills a Builder tag by tag and builds once the message ends. newBuilder copies an instance into
 * a Builder so that a changed copy can be built. Null fields are skipped on encode, and bytes for
 * tags the class does not declare ride along in unknownFields, so they are written back out
 * unchanged.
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
 * Starts or stops the live stream of a meeting, or asks the host to.
 */
public final class VideoChatLiveActionRequest extends Message<VideoChatLiveActionRequest, VideoChatLiveActionRequest.Builder> {
  /**
   * The single adapter instance that both constructors hand to the Message base, which uses it to
   * encode this type.
   */
  public static final ProtoAdapter<VideoChatLiveActionRequest> ADAPTER = new ProtoAdapter_VideoChatLiveActionRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_MEETING_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String meeting_id;

  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.VideoChatLiveActionRequest$Action#ADAPTER"
  )
  public final VideoChatLiveActionRequest.Action action;

  public VideoChatLiveActionRequest(String meeting_id, VideoChatLiveActionRequest.Action action) {
    this(meeting_id, action, ByteString.EMPTY);
  }

  public VideoChatLiveActionRequest(String meeting_id, VideoChatLiveActionRequest.Action action, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meeting_id = meeting_id;
    this.action = action;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meeting_id = meeting_id;
    builder.action = action;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoChatLiveActionRequest)) return false;
    VideoChatLiveActionRequest o = (VideoChatLiveActionRequest) other;
    // Unknown fields count toward equality, so two requests with the same meeting_id and action
    // but different unrecognized tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(meeting_id, o.meeting_id)
        && Internal.equals(action, o.action);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meeting_id != null ? meeting_id.hashCode() : 0);
      result = result * 37 + (action != null ? action.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meeting_id != null) builder.append(", meeting_id=").append(meeting_id);
    if (action != null) builder.append(", action=").append(action);
    // Each present field adds a leading comma and space, and replace swaps those first two
    // characters for the prefix. So meeting_id m1 with action START prints
    // VideoChatLiveActionRequest{meeting_id=m1, action=START}, and with both null the empty buffer
    // yields VideoChatLiveActionRequest{}.
    return builder.replace(0, 2, "VideoChatLiveActionRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VideoChatLiveActionRequest, Builder> {
    public String meeting_id;

    public VideoChatLiveActionRequest.Action action;

    public Builder() {
    }

    @Override
    public VideoChatLiveActionRequest build() {
      return new VideoChatLiveActionRequest(meeting_id, action, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VideoChatLiveActionRequest extends ProtoAdapter<VideoChatLiveActionRequest> {
    ProtoAdapter_VideoChatLiveActionRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoChatLiveActionRequest.class);
    }

    @Override
    public int encodedSize(VideoChatLiveActionRequest value) {
      // The sum must match exactly the bytes encode writes: each non-null field with its tag, plus
      // the raw unknown-field bytes.
      return (value.meeting_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.meeting_id) : 0)
          + (value.action != null ? VideoChatLiveActionRequest.Action.ADAPTER.encodedSizeWithTag(2, value.action) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoChatLiveActionRequest value) throws IOException {
      if (value.meeting_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.meeting_id);
      if (value.action != null) VideoChatLiveActionRequest.Action.ADAPTER.encodeWithTag(writer, 2, value.action);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoChatLiveActionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a repeated tag overwrites the
      // earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.meeting_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: {
            try {
              builder.action = VideoChatLiveActionRequest.Action.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An action number with no Action constant, say 7, leaves action null and is kept as
              // a varint unknown field under tag 2, so encode writes it out again.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Tags this class does not declare are read with the raw adapter for their wire type
            // and kept rather than dropped.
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
    public VideoChatLiveActionRequest redact(VideoChatLiveActionRequest value) {
      Builder builder = value.newBuilder();
      // Redaction keeps meeting_id and action and drops only the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public enum Action implements WireEnum {
    UNKNOWN(0),
    START(1),
    STOP(2),
    PARTICIPANT_REQUEST_START(3);

    /**
     * The adapter writes getValue as a varint; on decode, a number that fromValue cannot map
     * raises EnumConstantNotFoundException, which decode catches.
     */
    public static final ProtoAdapter<Action> ADAPTER = ProtoAdapter.newEnumAdapter(Action.class);

    private final int value;

    Action(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static Action fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return START;
        case 2: return STOP;
        case 3: return PARTICIPANT_REQUEST_START;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
