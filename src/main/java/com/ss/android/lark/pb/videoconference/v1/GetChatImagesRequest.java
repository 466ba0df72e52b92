/*
 * Wire protocol-buffer message that asks for a page of images in a chat, starting at a cursor and
 * loading in one of two directions. Instances are immutable. The Builder collects the fields, and
 * buildRequest rejects a missing chat_id or get_type. The nested adapter writes tags 1 to 4
 * followed by any preserved unknown bytes. Its decode pre-sets defaults before reading tags, so
 * optional fields left off the wire still come back with values.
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

public final class GetChatImagesRequest extends Message<GetChatImagesRequest, GetChatImagesRequest.Builder> {
  public static final ProtoAdapter<GetChatImagesRequest> ADAPTER = new ProtoAdapter_GetChatImagesRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CHAT_ID = "";

  /**
   * Only decode applies this default and the count default below. A message built through the
   * Builder without setting cursor or count keeps null and writes nothing for those tags.
   */
  public static final Integer DEFAULT_CURSOR = 0;

  public static final Integer DEFAULT_COUNT = 20;

  /**
   * Because decode pre-sets get_type to this value, input that lacks tag 4 still builds without a
   * missing-field error.
   */
  public static final GetType DEFAULT_GET_TYPE = GetType.BEFORE;

  /**
   * 会话id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String chat_id;

  /**
   * 起始图片id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer cursor;

  /**
   * 请求的图片数量
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer count;

  /**
   * 向前加载还是向后加载
   */
  @WireField(
      tag = 4,
      adapter = "com.ss.android.lark.pb.videoconference.v1.GetChatImagesRequest$GetType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final GetType get_type;

  public GetChatImagesRequest(String chat_id, Integer cursor, Integer count, GetType get_type) {
    // Passes ByteString.EMPTY, so a message made this way carries no unknown fields.
    this(chat_id, cursor, count, get_type, ByteString.EMPTY);
  }

  public GetChatImagesRequest(String chat_id, Integer cursor, Integer count, GetType get_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.chat_id = chat_id;
    this.cursor = cursor;
    this.count = count;
    this.get_type = get_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.chatId = chat_id;
    builder.cursor = cursor;
    builder.count = count;
    builder.getType = get_type;
    // Copies the unknown fields too, so a rebuilt message re-encodes the same extra bytes.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetChatImagesRequest)) return false;
    GetChatImagesRequest o = (GetChatImagesRequest) other;
    // chat_id and get_type are dereferenced directly because buildRequest refuses null for them.
    // Internal.equals lets the optional fields match when both sides are null.
    return unknownFields().equals(o.unknownFields())
        && chat_id.equals(o.chat_id)
        && Internal.equals(cursor, o.cursor)
        && Internal.equals(count, o.count)
        && get_type.equals(o.get_type);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + chat_id.hashCode();
      result = result * 37 + (cursor != null ? cursor.hashCode() : 0);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + get_type.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", chat_id=").append(chat_id);
    if (cursor != null) builder.append(", cursor=").append(cursor);
    if (count != null) builder.append(", count=").append(count);
    builder.append(", get_type=").append(get_type);
    // Replaces the leading ", " with the prefix. For chat_id c1, cursor 5 and get_type AFTER, the
    // output is GetChatImagesRequest{chat_id=c1, cursor=5, get_type=AFTER}.
    return builder.replace(0, 2, "GetChatImagesRequest{").append('}').toString();
  }

  public static final class ProtoAdapter_GetChatImagesRequest extends ProtoAdapter<GetChatImagesRequest> {
    ProtoAdapter_GetChatImagesRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetChatImagesRequest.class);
    }

    @Override
    public int encodedSize(GetChatImagesRequest value) {
      // This must match exactly what encode writes. Null optional fields add 0 here, just as
      // encode skips them.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.chat_id)
          + (value.cursor != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.cursor) : 0)
          + (value.count != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.count) : 0)
          + GetType.ADAPTER.encodedSizeWithTag(4, value.get_type)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetChatImagesRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chat_id);
      if (value.cursor != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.cursor);
      if (value.count != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.count);
      GetType.ADAPTER.encodeWithTag(writer, 4, value.get_type);
      // Unknown bytes are appended after the known tags, unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetChatImagesRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      builder.setChatId(DEFAULT_CHAT_ID);
      builder.setCursor(DEFAULT_CURSOR);
      builder.setCount(DEFAULT_COUNT);
      builder.setGetType(DEFAULT_GET_TYPE);
      // The token returned here must be handed to endMessage once the tag loop has consumed the
      // whole message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.setChatId(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            builder.setCursor(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 3: {
            builder.setCount(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 4: {
            try {
              builder.setGetType(GetType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognised enum number, such as 3, is kept as a varint unknown field.
              // get_type keeps its preset BEFORE value.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any tag other than 1 to 4 is read with its own wire encoding and kept, so
            // re-encoding does not drop it.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            break;
          }
        }
      }
      reader.endMessage(token);
      return builder.buildRequest();
    }

    @Override
    public GetChatImagesRequest redact(GetChatImagesRequest value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are cleared, because no known field is marked as redacted.
      builder.clearUnknownFields();
      return builder.buildRequest();
    }
  }

  public enum GetType implements WireEnum {
    /**
     * 向前加载
     */
    BEFORE(1),

    /**
     * 向后加载
     */
    AFTER(2);

    /**
     * The generated adapter turns constants into numbers through getValue and back through
     * fromValue. A null from fromValue comes out as EnumConstantNotFoundException, which decode
     * handles.
     */
    public static final ProtoAdapter<GetType> ADAPTER = ProtoAdapter.newEnumAdapter(GetType.class);

    private final int value;

    GetType(int value) {
      this.value = value;
    }

    public static GetType fromValue(int value) {
      switch (value) {
        case 1: return BEFORE;
        case 2: return AFTER;
        // Any number other than 1 or 2, including 0, yields null rather than a constant.
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public static final class Builder extends Message.Builder<GetChatImagesRequest, Builder> {
    /**
     * Builder fields are public and start as null. They are not checked until buildRequest.
     */
    public String chatId;

    public Integer cursor;

    public Integer count;

    public GetType getType;

    public Builder() {
    }

    /**
     * 会话id
     */
    public Builder setChatId(String chatId) {
      this.chatId = chatId;
      return this;
    }

    /**
     * 起始图片id
     */
    public Builder setCursor(Integer cursor) {
      this.cursor = cursor;
      return this;
    }

    /**
     * 请求的图片数量
     */
    public Builder setCount(Integer count) {
      this.count = count;
      return this;
    }

    /**
     * 向前加载还是向后加载
     */
    public Builder setGetType(GetType getType) {
      this.getType = getType;
      return this;
    }

    public GetChatImagesRequest buildRequest() {
      if (chatId == null
          || getType == null
          ) {
        // The exception names whichever of chat_id and get_type is null.
        throw Internal.missingRequiredFields(chatId, "chat_id", getType, "get_type");
      }
      return new GetChatImagesRequest(chatId, cursor, count, getType, super.buildUnknownFields());
    }

    @Override
    public GetChatImagesRequest build() {
      // Sends build through the same required-field check as buildRequest.
      return buildRequest();
    }
  }
}
