/*
 * Carries one optional event code in an immutable protobuf message, built through a Builder and
 * encoded or decoded by the nested adapter. The code is the nested Event enum, sent as a varint
 * under tag 1. Decoding tolerates numbers the enum lacks by keeping them as unknown fields instead
 * of failing, so such a value is written back when the message is encoded again.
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
 * Tells the SDK about an app state change.
 */
public final class NoticeClientEventRequest extends Message<NoticeClientEventRequest, NoticeClientEventRequest.Builder> {
  public static final ProtoAdapter<NoticeClientEventRequest> ADAPTER = new ProtoAdapter_NoticeClientEventRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.NoticeClientEventRequest$Event#ADAPTER"
  )
  public final NoticeClientEventRequest.Event event;

  public NoticeClientEventRequest(NoticeClientEventRequest.Event event) {
    this(event, ByteString.EMPTY);
  }

  public NoticeClientEventRequest(NoticeClientEventRequest.Event event, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.event = event;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.event = event;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NoticeClientEventRequest)) return false;
    NoticeClientEventRequest o = (NoticeClientEventRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(event, o.event);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (event != null ? event.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (event != null) builder.append(", event=").append(event);
    return builder.replace(0, 2, "NoticeClientEventRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NoticeClientEventRequest, Builder> {
    public NoticeClientEventRequest.Event event;

    public Builder() {
    }

    /**
     * Fluent setter that returns the same builder, so calls can chain into build().
     */
    public Builder event(NoticeClientEventRequest.Event event) {
      this.event = event;
      return this;
    }

    @Override
    public NoticeClientEventRequest build() {
      return new NoticeClientEventRequest(event, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_NoticeClientEventRequest extends ProtoAdapter<NoticeClientEventRequest> {
    ProtoAdapter_NoticeClientEventRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, NoticeClientEventRequest.class);
    }

    @Override
    public int encodedSize(NoticeClientEventRequest value) {
      // The enum's size is key plus the varint of getValue(); ENTER_BACKGROUND (2) costs 2 bytes
      // in all.
      return (value.event != null ? NoticeClientEventRequest.Event.ADAPTER.encodedSizeWithTag(1, value.event) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NoticeClientEventRequest value) throws IOException {
      if (value.event != null) NoticeClientEventRequest.Event.ADAPTER.encodeWithTag(writer, 1, value.event);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NoticeClientEventRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // When the number has no Event constant, the adapter throws
              // EnumConstantNotFoundException. The catch leaves event as it was (null unless an
              // earlier tag 1 set it) and records the raw number as a varint under tag 1, so
              // encode writes it back unchanged.
              builder.event = NoticeClientEventRequest.Event.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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
    public NoticeClientEventRequest redact(NoticeClientEventRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Each constant carries its own wire number, returned by getValue; these numbers must stay
   * unique and fixed because data already on the wire maps back through them.
   */
  public enum Event implements WireEnum {
    UNKNOWN_EVENT(0),
    ENTER_FOREGROUND(1),
    ENTER_BACKGROUND(2),
    MEMORY_WARNING(3);

    /**
     * Built from the enum class, this adapter writes the number from getValue rather than the
     * ordinal.
     */
    public static final ProtoAdapter<Event> ADAPTER = ProtoAdapter.newEnumAdapter(Event.class);

    private final int value;

    Event(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static Event fromValue(int value) {
      // An explicit switch keeps each number tied to its constant whatever the declaration order;
      // 3 gives MEMORY_WARNING, while 4 reaches the default branch.
      switch (value) {
        case 0: return UNKNOWN_EVENT;
        case 1: return ENTER_FOREGROUND;
        case 2: return ENTER_BACKGROUND;
        case 3: return MEMORY_WARNING;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
