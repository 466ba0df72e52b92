/*
 * Holds a lookup request made of an id string, an IdType telling what kind of id it is and an
 * is_interview flag, and converts it to and from protobuf bytes through
 * ProtoAdapter_GetAssociatedVideoChatRequest. This Builder has chaining setters, so a request can
 * be written as new Builder().id(...).id_type(...).build(). encodedSize and encode skip the same
 * null fields, so their byte counts agree. Decoding keeps unknown tags as unknown fields. It does
 * the same for an id_type number with no IdType constant, so re-encoding writes these after the
 * known fields.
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
 * Asks for the meeting associated with an id (a group chat, a calendar event's unique id or an
 * interview), sent as GET_ASSOCIATED_VC.
 */
public final class GetAssociatedVideoChatRequest extends Message<GetAssociatedVideoChatRequest, GetAssociatedVideoChatRequest.Builder> {
  /**
   * Shared codec handed to the Message superclass by the full constructor.
   */
  public static final ProtoAdapter<GetAssociatedVideoChatRequest> ADAPTER = new ProtoAdapter_GetAssociatedVideoChatRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1; null means absent and is skipped by encode, encodedSize, hashCode and toString.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  /**
   * Tag 2, written as the varint of getValue; for example UNIQUE_ID is written as key (2 << 3) | 0
   * = 16 followed by 2.
   */
  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.GetAssociatedVideoChatRequest$IdType#ADAPTER"
  )
  public final GetAssociatedVideoChatRequest.IdType id_type;

  /**
   * Tag 3; null is absent, while false is an explicit value that is still encoded.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_interview;

  public GetAssociatedVideoChatRequest(String id, GetAssociatedVideoChatRequest.IdType id_type, Boolean is_interview) {
    this(id, id_type, is_interview, ByteString.EMPTY);
  }

  public GetAssociatedVideoChatRequest(String id, GetAssociatedVideoChatRequest.IdType id_type, Boolean is_interview, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.id_type = id_type;
    this.is_interview = is_interview;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.id_type = id_type;
    builder.is_interview = is_interview;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetAssociatedVideoChatRequest)) return false;
    GetAssociatedVideoChatRequest o = (GetAssociatedVideoChatRequest) other;
    // Unknown fields take part in equality, so a request that carried an unrecognized id_type
    // number differs from one that did not.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(id_type, o.id_type)
        && Internal.equals(is_interview, o.is_interview);
  }

  @Override
  public int hashCode() {
    // A hash of 0 means not yet cached; the fields are folded in with a factor of 37 in
    // declaration order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (id_type != null ? id_type.hashCode() : 0);
      result = result * 37 + (is_interview != null ? is_interview.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (id_type != null) builder.append(", id_type=").append(id_type);
    if (is_interview != null) builder.append(", is_interview=").append(is_interview);
    // With all fields null, replace inserts the prefix into the empty builder and gives
    // "GetAssociatedVideoChatRequest{}".
    return builder.replace(0, 2, "GetAssociatedVideoChatRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetAssociatedVideoChatRequest, Builder> {
    public String id;

    public GetAssociatedVideoChatRequest.IdType id_type;

    public Boolean is_interview;

    public Builder() {
    }

    /**
     * Each setter assigns one field and returns this so calls chain; passing null makes the field
     * absent again.
     */
    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder id_type(GetAssociatedVideoChatRequest.IdType id_type) {
      this.id_type = id_type;
      return this;
    }

    public Builder is_interview(Boolean is_interview) {
      this.is_interview = is_interview;
      return this;
    }

    @Override
    public GetAssociatedVideoChatRequest build() {
      // Uses the current field values plus any unknown fields collected by decode or newBuilder.
      return new GetAssociatedVideoChatRequest(id, id_type, is_interview, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetAssociatedVideoChatRequest extends ProtoAdapter<GetAssociatedVideoChatRequest> {
    ProtoAdapter_GetAssociatedVideoChatRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetAssociatedVideoChatRequest.class);
    }

    @Override
    public int encodedSize(GetAssociatedVideoChatRequest value) {
      // Worked size: id "x", id_type GROUP_ID and is_interview true give 3 bytes for id (key,
      // length, data), 2 for id_type and 2 for is_interview, 7 bytes plus unknown fields.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.id_type != null ? GetAssociatedVideoChatRequest.IdType.ADAPTER.encodedSizeWithTag(2, value.id_type) : 0)
          + (value.is_interview != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_interview) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetAssociatedVideoChatRequest value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.id_type != null) GetAssociatedVideoChatRequest.IdType.ADAPTER.encodeWithTag(writer, 2, value.id_type);
      if (value.is_interview != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_interview);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetAssociatedVideoChatRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1 at the end of the bytes opened by beginMessage; a repeated
      // known tag keeps its later value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id = ProtoAdapter.STRING.decode(reader); break;
          // An id_type number with no constant, such as 7, leaves builder.id_type as it was (null
          // unless an earlier tag 2 set it). The 7 is kept as an unknown varint under tag 2, so
          // encode writes it after the known fields.
          case 2: {
            try {
              builder.id_type = GetAssociatedVideoChatRequest.IdType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.is_interview = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            // The wire type is peeked so the raw adapter reads exactly one field and decoding
            // stays aligned.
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
    public GetAssociatedVideoChatRequest redact(GetAssociatedVideoChatRequest value) {
      // Nothing but unknown fields is removed; id, id_type and is_interview are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Wire numbers 0 to 3 name the kind of id; UNKNOWN_ID_TYPE is an ordinary constant with number 0
   * that encodes and decodes like the others.
   */
  public enum IdType implements WireEnum {
    UNKNOWN_ID_TYPE(0),
    GROUP_ID(1),
    UNIQUE_ID(2),
    INTERVIEW_UID(3);

    public static final ProtoAdapter<IdType> ADAPTER = ProtoAdapter.newEnumAdapter(IdType.class);

    private final int value;

    IdType(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static IdType fromValue(int value) {
      // Maps a wire number to its constant; for example 3 gives INTERVIEW_UID, and decoding any
      // other number outside 0 to 3 ends in EnumConstantNotFoundException.
      switch (value) {
        case 0: return UNKNOWN_ID_TYPE;
        case 1: return GROUP_ID;
        case 2: return UNIQUE_ID;
        case 3: return INTERVIEW_UID;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      // The number written on the wire for this constant, as given in its declaration.
      return value;
    }
  }
}
