/*
 * Carries the outcome of a join attempt as an immutable Wire message: an enum result code, an
 * optional nested chat-info message, and any fields this schema does not model. Instances come
 * from the constructors, from Builder.build or from ADAPTER.decode, and newBuilder copies
 * everything back into a mutable Builder so that a changed copy can be built. ADAPTER converts
 * instances to protobuf bytes and back. It writes only non-null fields and then the retained
 * unknown bytes, so decoding and re-encoding keeps data the schema does not know.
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
 * Answer to a join request; video_chat_info is set on SUCCESS.
 */
public final class JoinMeetingResponse extends Message<JoinMeetingResponse, JoinMeetingResponse.Builder> {
  /**
   * The constructor passes this to Message, and callers use it to encode and decode. The two
   * fields are handled by Type.ADAPTER and VideoChatInfo.ADAPTER.
   */
  public static final ProtoAdapter<JoinMeetingResponse> ADAPTER = new ProtoAdapter_JoinMeetingResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.JoinMeetingResponse$Type#ADAPTER"
  )
  public final JoinMeetingResponse.Type type;

  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.VideoChatInfo#ADAPTER"
  )
  public final VideoChatInfo video_chat_info;

  public JoinMeetingResponse(JoinMeetingResponse.Type type, VideoChatInfo video_chat_info) {
    this(type, video_chat_info, ByteString.EMPTY);
  }

  /**
   * Every construction path ends here, including Builder.build and decode. unknownFields holds the
   * raw bytes of tags this class does not model, and they are kept for equality, hashing and
   * re-encoding.
   */
  public JoinMeetingResponse(JoinMeetingResponse.Type type, VideoChatInfo video_chat_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.video_chat_info = video_chat_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.video_chat_info = video_chat_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JoinMeetingResponse)) return false;
    JoinMeetingResponse o = (JoinMeetingResponse) other;
    // Unknown fields are part of equality, so two responses with the same type and chat info but
    // different unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(video_chat_info, o.video_chat_info);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, and 0 means not yet computed, so a hash
    // that truly comes out 0 is recomputed on each call. With both fields null the result is the
    // unknown-field hash times 37 times 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (video_chat_info != null ? video_chat_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (video_chat_info != null) builder.append(", video_chat_info=").append(video_chat_info);
    // Each present field is appended with a leading comma and space, and replace(0, 2, ...) swaps
    // the first separator for the class name and brace. With no field set the builder is empty,
    // the replace only inserts the prefix, and the result is JoinMeetingResponse{}.
    return builder.replace(0, 2, "JoinMeetingResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JoinMeetingResponse, Builder> {
    public JoinMeetingResponse.Type type;

    public VideoChatInfo video_chat_info;

    public Builder() {
    }

    @Override
    public JoinMeetingResponse build() {
      return new JoinMeetingResponse(type, video_chat_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_JoinMeetingResponse extends ProtoAdapter<JoinMeetingResponse> {
    ProtoAdapter_JoinMeetingResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, JoinMeetingResponse.class);
    }

    @Override
    public int encodedSize(JoinMeetingResponse value) {
      // This must agree byte for byte with encode, so null fields add nothing. For example, type
      // SUCCESS costs 2 bytes: one key byte for tag 1 plus the varint 1. UNKNOWN is non-null, so
      // it also costs 2 bytes.
      return (value.type != null ? JoinMeetingResponse.Type.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
          + (value.video_chat_info != null ? VideoChatInfo.ADAPTER.encodedSizeWithTag(2, value.video_chat_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JoinMeetingResponse value) throws IOException {
      if (value.type != null) JoinMeetingResponse.Type.ADAPTER.encodeWithTag(writer, 1, value.type);
      if (value.video_chat_info != null) VideoChatInfo.ADAPTER.encodeWithTag(writer, 2, value.video_chat_info);
      // Unknown bytes are written after the known fields, in the order decode collected them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JoinMeetingResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage so that reading stops at the
      // end of this message's length.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.type = JoinMeetingResponse.Type.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no Type constant throws here. It is kept as an unknown varint under
              // tag 1 so that it is re-encoded, while builder.type keeps its earlier value, which
              // is null unless an earlier tag 1 set it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag 2 replaces the earlier nested message instead of merging with it.
          case 2: builder.video_chat_info = VideoChatInfo.ADAPTER.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The value is read by its wire type alone, as a number or raw bytes, so fields from a
            // newer schema are consumed and kept.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public JoinMeetingResponse redact(JoinMeetingResponse value) {
      Builder builder = value.newBuilder();
      // Redaction of the nested message is delegated to its adapter. type is copied as is, and all
      // unknown fields are dropped.
      if (builder.video_chat_info != null) builder.video_chat_info = VideoChatInfo.ADAPTER.redact(builder.video_chat_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public enum Type implements WireEnum {
    UNKNOWN(0),
    SUCCESS(1),
    MEETING_ENDED(2),
    PARTICIPANT_LIMIT_EXCEED(3),
    VOIP_BUSY(4),
    VC_BUSY(5),
    VERSION_LOW(6);

    /**
     * Decode relies on this adapter throwing EnumConstantNotFoundException for numbers outside 0
     * to 6.
     */
    public static final ProtoAdapter<Type> ADAPTER = ProtoAdapter.newEnumAdapter(Type.class);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static Type fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return SUCCESS;
        case 2: return MEETING_ENDED;
        case 3: return PARTICIPANT_LIMIT_EXCEED;
        case 4: return VOIP_BUSY;
        case 5: return VC_BUSY;
        case 6: return VERSION_LOW;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      // This is the number written on the wire, the argument given to the constant; for example,
      // VC_BUSY writes 5.
      return value;
    }
  }
}
