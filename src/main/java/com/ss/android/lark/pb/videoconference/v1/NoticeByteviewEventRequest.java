/*
 * Wraps one optional flag in an immutable protobuf message, with a mutable Builder and a stateless
 * adapter that encodes and decodes it. Decode reads into a Builder and calls build. Encode writes
 * the flag under tag 1 only when it is non-null, followed by any unknown bytes kept from decoding.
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

public final class NoticeByteviewEventRequest extends Message<NoticeByteviewEventRequest, NoticeByteviewEventRequest.Builder> {
  public static final ProtoAdapter<NoticeByteviewEventRequest> ADAPTER = new ProtoAdapter_NoticeByteviewEventRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied automatically: a null is_in_meeting stays null through build, encode and decode,
   * so null and false are distinct values here and equals treats them as unequal.
   */
  public static final Boolean DEFAULT_IS_IN_MEETING = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_in_meeting;

  public NoticeByteviewEventRequest(Boolean is_in_meeting) {
    this(is_in_meeting, ByteString.EMPTY);
  }

  public NoticeByteviewEventRequest(Boolean is_in_meeting, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_in_meeting = is_in_meeting;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.is_in_meeting = is_in_meeting;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NoticeByteviewEventRequest)) return false;
    NoticeByteviewEventRequest o = (NoticeByteviewEventRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(is_in_meeting, o.is_in_meeting);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Cached through the inherited hashCode field, where 0 marks a hash not yet computed.
      result = result * 37 + (is_in_meeting != null ? is_in_meeting.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (is_in_meeting != null) builder.append(", is_in_meeting=").append(is_in_meeting);
    // With the flag true, the buffer ", is_in_meeting=true" becomes
    // "NoticeByteviewEventRequest{is_in_meeting=true}"; with it null, only the prefix and closing
    // brace remain.
    return builder.replace(0, 2, "NoticeByteviewEventRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<NoticeByteviewEventRequest, Builder> {
    public Boolean is_in_meeting;

    public Builder() {
    }

    @Override
    public NoticeByteviewEventRequest build() {
      return new NoticeByteviewEventRequest(is_in_meeting, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_NoticeByteviewEventRequest extends ProtoAdapter<NoticeByteviewEventRequest> {
    ProtoAdapter_NoticeByteviewEventRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, NoticeByteviewEventRequest.class);
    }

    @Override
    public int encodedSize(NoticeByteviewEventRequest value) {
      // A set flag always costs 2 bytes, 1 for the tag-1 key and 1 for the varint 0 or 1, so the
      // size is 0 or 2 plus the unknown bytes.
      return (value.is_in_meeting != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_in_meeting) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, NoticeByteviewEventRequest value) throws IOException {
      if (value.is_in_meeting != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_in_meeting);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public NoticeByteviewEventRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop. A duplicated tag 1 leaves the last value,
      // and other tags are stored raw as unknown fields.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.is_in_meeting = ProtoAdapter.BOOL.decode(reader); break;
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
    public NoticeByteviewEventRequest redact(NoticeByteviewEventRequest value) {
      // With no nested message, redaction only clears the unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
