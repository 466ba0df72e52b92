/*
 * A message with one required string field, room_id, converted to and from protobuf through
 * ADAPTER. The Builder enforces the required field in build(), and decode() presets an empty
 * string so a payload that lacks tag 1 still builds. Unrecognised tags are kept as unknown fields
 * and written after room_id when encoding. redact() keeps room_id and drops those tags.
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

/**
 * 获取配对码
 */
public final class GetPairCodeRequest extends Message<GetPairCodeRequest, GetPairCodeRequest.Builder> {
  public static final ProtoAdapter<GetPairCodeRequest> ADAPTER = new ProtoAdapter_GetPairCodeRequest();

  private static final long serialVersionUID = 0L;

  /**
   * This matches the empty string decode() starts from, and an empty string passes the null check
   * in build().
   */
  public static final String DEFAULT_ROOM_ID = "";

  /**
   * 当前 roomId
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String room_id;

  public GetPairCodeRequest(String room_id) {
    this(room_id, ByteString.EMPTY);
  }

  public GetPairCodeRequest(String room_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.room_id = room_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.roomId = room_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetPairCodeRequest)) return false;
    GetPairCodeRequest o = (GetPairCodeRequest) other;
    // room_id is called directly, relying on build() never producing a null room_id. String.equals
    // makes the comparison exact and case-sensitive.
    return unknownFields().equals(o.unknownFields())
        && room_id.equals(o.room_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // For example, with no unknown fields the hash is the empty ByteString's hash * 37 +
      // room_id.hashCode().
      result = result * 37 + room_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // A room_id of "r1" gives ", room_id=r1", which becomes "GetPairCodeRequest{room_id=r1}" once
    // the leading ", " is replaced.
    builder.append(", room_id=").append(room_id);
    return builder.replace(0, 2, "GetPairCodeRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetPairCodeRequest, Builder> {
    public String roomId;

    public Builder() {
    }

    public Builder setRoomId(String roomId) {
      this.roomId = roomId;
      return this;
    }

    @Override
    public GetPairCodeRequest build() {
      // Only null is rejected, so an empty room_id builds normally.
      if (roomId == null) {
        throw Internal.missingRequiredFields(roomId, "room_id");
      }
      return new GetPairCodeRequest(roomId, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetPairCodeRequest extends ProtoAdapter<GetPairCodeRequest> {
    ProtoAdapter_GetPairCodeRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetPairCodeRequest.class);
    }

    @Override
    public int encodedSize(GetPairCodeRequest value) {
      // The size is one tag byte, a varint length and the UTF-8 bytes, so "abc" takes 1 + 1 + 3 =
      // 5 bytes. It must match what encode() writes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetPairCodeRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetPairCodeRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The preset lets input without tag 1 pass the required check in build() with room_id equal
      // to "".
      builder.roomId = "";
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // When tag 1 repeats, each read overwrites the last, so the final room_id wins.
          case 1: builder.roomId = ProtoAdapter.STRING.decode(reader); break;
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
    public GetPairCodeRequest redact(GetPairCodeRequest value) {
      Builder builder = value.newBuilder();
      // Redaction keeps room_id and removes only the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
