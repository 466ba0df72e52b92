/*
 * Wraps one optional user id string in an immutable Wire message, keeping any unknown fields
 * beside it. Builder and newBuilder convert between the immutable and mutable forms. ADAPTER
 * writes the id under tag 1 when it is non-null, followed by the unknown bytes, and reads them
 * back the same way.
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

public final class LiveMeetingAccountBindingInfoRequest extends Message<LiveMeetingAccountBindingInfoRequest, LiveMeetingAccountBindingInfoRequest.Builder> {
  public static final ProtoAdapter<LiveMeetingAccountBindingInfoRequest> ADAPTER = new ProtoAdapter_LiveMeetingAccountBindingInfoRequest();

  private static final long serialVersionUID = 0L;

  /**
   * This default is not substituted anywhere in this class. A null user_id stays null and is
   * omitted from the encoding, whereas any non-null string is written.
   */
  public static final String DEFAULT_USER_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  public LiveMeetingAccountBindingInfoRequest(String user_id) {
    this(user_id, ByteString.EMPTY);
  }

  /**
   * Every construction path ends here. unknownFields keeps the tags other than 1 for equality,
   * hashing and re-encoding.
   */
  public LiveMeetingAccountBindingInfoRequest(String user_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveMeetingAccountBindingInfoRequest)) return false;
    LiveMeetingAccountBindingInfoRequest o = (LiveMeetingAccountBindingInfoRequest) other;
    // Unknown bytes count toward equality along with user_id.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_id, o.user_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // 0 marks the cached hash as not yet computed, so a hash that truly comes out 0 is recomputed
    // on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_id != null) builder.append(", user_id=").append(user_id);
    // With user_id null nothing is appended, and the result is
    // LiveMeetingAccountBindingInfoRequest{}.
    return builder.replace(0, 2, "LiveMeetingAccountBindingInfoRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LiveMeetingAccountBindingInfoRequest, Builder> {
    public String user_id;

    public Builder() {
    }

    @Override
    public LiveMeetingAccountBindingInfoRequest build() {
      return new LiveMeetingAccountBindingInfoRequest(user_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_LiveMeetingAccountBindingInfoRequest extends ProtoAdapter<LiveMeetingAccountBindingInfoRequest> {
    ProtoAdapter_LiveMeetingAccountBindingInfoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveMeetingAccountBindingInfoRequest.class);
    }

    @Override
    public int encodedSize(LiveMeetingAccountBindingInfoRequest value) {
      // For example, a user_id of five ASCII characters costs 7 bytes: one key byte for tag 1, one
      // length byte and five UTF-8 bytes.
      return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveMeetingAccountBindingInfoRequest value) throws IOException {
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveMeetingAccountBindingInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessage so that reading is bounded by this message's length.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier id, so the last value read wins.
          case 1: builder.user_id = ProtoAdapter.STRING.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is decoded by its wire type alone and kept, so that it is written back
            // on encode.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LiveMeetingAccountBindingInfoRequest redact(LiveMeetingAccountBindingInfoRequest value) {
      Builder builder = value.newBuilder();
      // user_id is not flagged redacted, so only the unknown data is removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
