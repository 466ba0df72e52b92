/*
 * Wire protobuf message for a server notice: ten optional fields (ids, text, a timestamp, flags, a
 * position) plus a nested Extra, which itself nests a Channel. Each message type pairs a Builder
 * with a ProtoAdapter. The Builder's public fields are filled and then frozen by build(), and the
 * adapter's encodedSize, encode and decode agree on tags and null checks. The enum fields (State,
 * Type, ChatType, ChatMode, Channel.Type) each define only the number 0, and decode keeps any
 * other number as an unknown varint field rather than failing. redact walks the nesting from
 * Notice to Extra to Channel, dropping unknown fields at each level.
 */
package com.bytedance.lark.pb.basic.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * A notification pushed by the server.
 */
public final class Notice extends Message<Notice, Notice.Builder> {
  public static final ProtoAdapter<Notice> ADAPTER = new ProtoAdapter_Notice();

  private static final long serialVersionUID = 0L;

  /**
   * Each DEFAULT_ constant gives the value to read for a null field of the same name. decode
   * leaves a field it never sees as null and does not substitute these.
   */
  public static final String DEFAULT_MESSAGE_ID = "";

  public static final String DEFAULT_CONTENT = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_KEY = "";

  public static final Long DEFAULT_CREATE_TIME = 0L;

  public static final Boolean DEFAULT_SHOULD_NOTIFY = false;

  public static final Integer DEFAULT_POSITION = 0;

  /**
   * Optional string at tag 1; null means absent, and both encodedSize and encode skip it.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String message_id;

  /**
   * Tag-2 enum. A number other than 0 never lands here; decode puts it in the unknown fields and
   * leaves this null.
   */
  @WireField(
      tag = 2,
      adapter = "com.bytedance.lark.pb.basic.v1.Notice$State#ADAPTER"
  )
  public final Notice.State state;

  /**
   * String at tag 3, written length-delimited as UTF-8 when non-null.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * Tag-5 enum with the same unknown-number handling as state.
   */
  @WireField(
      tag = 5,
      adapter = "com.bytedance.lark.pb.basic.v1.Notice$Type#ADAPTER"
  )
  public final Notice.Type type;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String key;

  /**
   * INT64 at tag 7, held as a boxed Long so that absence (null) differs from 0.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long create_time;

  /**
   * BOOL at tag 8, sent as a one-byte varint 0 or 1; false is still written when set, since only
   * null is skipped.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean should_notify;

  /**
   * INT32 at tag 9; under the protobuf rules for INT32, a negative number takes the full ten-byte
   * varint on the wire.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer position;

  /**
   * Nested message at tag 10, written as a length prefix plus its own bytes through Extra.ADAPTER;
   * null when the notice carries no extra.
   */
  @WireField(
      tag = 10,
      adapter = "com.bytedance.lark.pb.basic.v1.Notice$Extra#ADAPTER"
  )
  public final Notice.Extra extra;

  /**
   * Builds a notice with no unknown fields by passing ByteString.EMPTY to the full constructor.
   */
  public Notice(String message_id, Notice.State state, String content, String title, Notice.Type type, String key, Long create_time, Boolean should_notify, Integer position, Notice.Extra extra) {
    this(message_id, state, content, title, type, key, create_time, should_notify, position, extra, ByteString.EMPTY);
  }

  /**
   * Full constructor. Fields are stored as given, with no defaults or checks, so any of them may
   * be null.
   */
  public Notice(String message_id, Notice.State state, String content, String title, Notice.Type type, String key, Long create_time, Boolean should_notify, Integer position, Notice.Extra extra, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.message_id = message_id;
    this.state = state;
    this.content = content;
    this.title = title;
    this.type = type;
    this.key = key;
    this.create_time = create_time;
    this.should_notify = should_notify;
    this.position = position;
    this.extra = extra;
  }

  /**
   * Copies every field and the unknown fields into a fresh Builder, so notice.newBuilder().build()
   * equals notice. extra is passed by reference, so both refer to the same Extra object.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.message_id = message_id;
    builder.state = state;
    builder.content = content;
    builder.title = title;
    builder.type = type;
    builder.key = key;
    builder.create_time = create_time;
    builder.should_notify = should_notify;
    builder.position = position;
    builder.extra = extra;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields are compared first, then each field through Internal.equals. So two notices
   * that differ only in an unknown tag are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Notice)) return false;
    Notice o = (Notice) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(message_id, o.message_id)
        && Internal.equals(state, o.state)
        && Internal.equals(content, o.content)
        && Internal.equals(title, o.title)
        && Internal.equals(type, o.type)
        && Internal.equals(key, o.key)
        && Internal.equals(create_time, o.create_time)
        && Internal.equals(should_notify, o.should_notify)
        && Internal.equals(position, o.position)
        && Internal.equals(extra, o.extra);
  }

  @Override
  public int hashCode() {
    // Each step is result * 37 plus the field's hash, with 0 for null, in int arithmetic that
    // wraps on overflow. Starting from unknown-field hash u with only message_id m set, this gives
    // (u*37 + m) * 37^9.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (message_id != null ? message_id.hashCode() : 0);
      result = result * 37 + (state != null ? state.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (key != null ? key.hashCode() : 0);
      result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
      result = result * 37 + (should_notify != null ? should_notify.hashCode() : 0);
      result = result * 37 + (position != null ? position.hashCode() : 0);
      result = result * 37 + (extra != null ? extra.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Adds ", name=value" for each non-null field, and replace(0, 2, "Notice{") turns the first ",
    // " into the prefix. Title "Hi" with position 3 gives "Notice{title=Hi, position=3}", and an
    // empty notice gives "Notice{}".
    StringBuilder builder = new StringBuilder();
    if (message_id != null) builder.append(", message_id=").append(message_id);
    if (state != null) builder.append(", state=").append(state);
    if (content != null) builder.append(", content=").append(content);
    if (title != null) builder.append(", title=").append(title);
    if (type != null) builder.append(", type=").append(type);
    if (key != null) builder.append(", key=").append(key);
    if (create_time != null) builder.append(", create_time=").append(create_time);
    if (should_notify != null) builder.append(", should_notify=").append(should_notify);
    if (position != null) builder.append(", position=").append(position);
    if (extra != null) builder.append(", extra=").append(extra);
    return builder.replace(0, 2, "Notice{").append('}').toString();
  }

  /**
   * Mutable holder with public fields. decode and newBuilder write these fields directly, and
   * build() accepts any of them still null.
   */
  public static final class Builder extends Message.Builder<Notice, Builder> {
    public String message_id;

    public Notice.State state;

    public String content;

    public String title;

    public Notice.Type type;

    public String key;

    public Long create_time;

    public Boolean should_notify;

    public Integer position;

    public Notice.Extra extra;

    public Builder() {
    }

    @Override
    public Notice build() {
      // Hands over the unknown fields collected through addUnknownField or addUnknownFields, so
      // they are re-encoded with the notice.
      return new Notice(message_id, state, content, title, type, key, create_time, should_notify, position, extra, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_Notice extends ProtoAdapter<Notice> {
    ProtoAdapter_Notice() {
      // LENGTH_DELIMITED: when a notice is nested in another message it is written as a length
      // prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, Notice.class);
    }

    @Override
    public int encodedSize(Notice value) {
      // Sum of each present field's tag-plus-value size plus the raw unknown-field bytes. It must
      // use the same null checks as encode, because the result sizes the length prefix when this
      // notice is nested in another message.
      return (value.message_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.message_id) : 0)
          + (value.state != null ? Notice.State.ADAPTER.encodedSizeWithTag(2, value.state) : 0)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.content) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.title) : 0)
          + (value.type != null ? Notice.Type.ADAPTER.encodedSizeWithTag(5, value.type) : 0)
          + (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.key) : 0)
          + (value.create_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.create_time) : 0)
          + (value.should_notify != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.should_notify) : 0)
          + (value.position != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.position) : 0)
          + (value.extra != null ? Notice.Extra.ADAPTER.encodedSizeWithTag(10, value.extra) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Notice value) throws IOException {
      // Fields go out in tag order, each only when non-null; an extra is written as tag 10
      // followed by its own length and bytes.
      if (value.message_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.message_id);
      if (value.state != null) Notice.State.ADAPTER.encodeWithTag(writer, 2, value.state);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title);
      if (value.type != null) Notice.Type.ADAPTER.encodeWithTag(writer, 5, value.type);
      if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.key);
      if (value.create_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.create_time);
      if (value.should_notify != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.should_notify);
      if (value.position != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.position);
      if (value.extra != null) Notice.Extra.ADAPTER.encodeWithTag(writer, 10, value.extra);
      // Unknown fields collected by decode are copied back, byte for byte, after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Notice decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is what endMessage needs to close this message's bounds. The
      // loop ends when nextTag reports -1 at the end of those bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen twice keeps its later value, because each case simply overwrites the
          // builder field.
          case 1: builder.message_id = ProtoAdapter.STRING.decode(reader); break;
          case 2: {
            try {
              // State defines only 0, so a state of 3, for example, makes the adapter throw
              // EnumConstantNotFoundException. The catch stores 3 as an unknown varint under tag 2
              // and leaves state null, so re-encoding still writes state 3.
              builder.state = Notice.State.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.content = ProtoAdapter.STRING.decode(reader); break;
          case 4: builder.title = ProtoAdapter.STRING.decode(reader); break;
          case 5: {
            try {
              // Same handling as for state: an unlisted type number is kept as an unknown varint
              // under tag 5, and type stays null.
              builder.type = Notice.Type.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.key = ProtoAdapter.STRING.decode(reader); break;
          // Read as a varint into a Long; an absent tag leaves create_time null, not 0.
          case 7: builder.create_time = ProtoAdapter.INT64.decode(reader); break;
          case 8: builder.should_notify = ProtoAdapter.BOOL.decode(reader); break;
          case 9: builder.position = ProtoAdapter.INT32.decode(reader); break;
          // Extra is read by its own adapter, which starts a nested message at the pending length
          // prefix and stops at its end.
          case 10: builder.extra = Notice.Extra.ADAPTER.decode(reader); break;
          default: {
            // For an unknown tag, peekFieldEncoding gives the layout (varint, fixed32, fixed64 or
            // length-delimited). The matching raw adapter then reads the value, and
            // addUnknownField keeps it for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage; it must pair with beginMessage so that nested
      // reads stay aligned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Notice redact(Notice value) {
      // Drops unknown fields here and, through Extra.ADAPTER.redact, inside the extra and its
      // channel too. Every known field keeps its value, since none of the tags is marked redacted.
      Builder builder = value.newBuilder();
      if (builder.extra != null) builder.extra = Notice.Extra.ADAPTER.redact(builder.extra);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Wire enum with the single number 0, so any other state number is treated as unknown.
   */
  public enum State implements WireEnum {
    UNKNOWN_STATE(0);

    /**
     * Adapter built from the enum class. It finds constants through fromValue, so a new constant
     * needs a case there as well as a declaration.
     */
    public static final ProtoAdapter<State> ADAPTER = ProtoAdapter.newEnumAdapter(State.class);

    private final int value;

    State(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static State fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN_STATE;
        // Any number other than 0 ends here. That null is what makes decode move the field into
        // the unknown fields.
        default: return null;
      }
    }

    @Override
    public int getValue() {
      // The number written on the wire for this constant: 0 for UNKNOWN_STATE, which is still
      // written because only a null field is skipped.
      return value;
    }
  }

  /**
   * Same shape as State: one constant, 0, and null from fromValue for anything else.
   */
  public enum Type implements WireEnum {
    UNKNOWN_TYPE(0);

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
        // The only number that decodes to a Type; others become unknown varints under tag 5.
        case 0: return UNKNOWN_TYPE;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Nested message with 19 optional fields, sent under Notice tag 10. It follows the same Builder
   * and adapter pattern as Notice, with one repeated field (image_urls) and one nested message
   * (channel).
   */
  public static final class Extra extends Message<Extra, Extra.Builder> {
    public static final ProtoAdapter<Extra> ADAPTER = new ProtoAdapter_Extra();

    private static final long serialVersionUID = 0L;

    /**
     * As in Notice, each DEFAULT_ value describes a null field of the same name, and decode does
     * not write it into the message.
     */
    public static final String DEFAULT_ROOT_ID = "";

    public static final String DEFAULT_URGENT_ID = "";

    public static final String DEFAULT_CHAT_ID = "";

    public static final String DEFAULT_FROM_CHATTER_ID = "";

    public static final String DEFAULT_THREAD_ID = "";

    public static final Boolean DEFAULT_IS_CRYPTO = false;

    public static final String DEFAULT_AVATAR_KEY = "";

    public static final Integer DEFAULT_NEW_MESSAGE_COUNT = 0;

    public static final String DEFAULT_RECALLER_ID = "";

    public static final Boolean DEFAULT_ME_READ = false;

    public static final Integer DEFAULT_THREAD_MESSAGE_POSITION = 0;

    public static final Integer DEFAULT_CHANNEL_THREAD_POSITION = 0;

    public static final String DEFAULT_DOC_IMAGE_REPLY_BODY = "";

    public static final String DEFAULT_ANDROID_SCHEMA = "";

    public static final Long DEFAULT_LAST_NOTIFICATION_SEQ_ID = 0L;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String root_id;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String urgent_id;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String chat_id;

    /**
     * Enum at tag 4; an unlisted number goes to the unknown fields and leaves this null.
     */
    @WireField(
        tag = 4,
        adapter = "com.bytedance.lark.pb.basic.v1.Notice$Extra$ChatType#ADAPTER"
    )
    public final Notice.Extra.ChatType chat_type;

    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String from_chatter_id;

    /**
     * Repeated string at tag 6, where each URL is a separate tag-6 entry and the list keeps their
     * order. equals, hashCode and toString use it without a null check.
     */
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> image_urls;

    /**
     * Nested Channel message at tag 7. Unlike the enum fields, it is decoded without a catch,
     * since it is a message and not an enum.
     */
    @WireField(
        tag = 7,
        adapter = "com.bytedance.lark.pb.basic.v1.Notice$Extra$Channel#ADAPTER"
    )
    public final Notice.Extra.Channel channel;

    /**
     * Enum at tag 8, handled like chat_type when its number is unknown.
     */
    @WireField(
        tag = 8,
        adapter = "com.bytedance.lark.pb.basic.v1.Notice$Extra$ChatMode#ADAPTER"
    )
    public final Notice.Extra.ChatMode chat_mode;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String thread_id;

    @WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_crypto;

    @WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String avatar_key;

    @WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer new_message_count;

    @WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String recaller_id;

    @WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean me_read;

    @WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer thread_message_position;

    @WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer channel_thread_position;

    @WireField(
        tag = 17,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String doc_image_reply_body;

    @WireField(
        tag = 18,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String android_schema;

    @WireField(
        tag = 19,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long last_notification_seq_id;

    /**
     * Builds an Extra with no unknown fields by passing ByteString.EMPTY to the full constructor.
     */
    public Extra(String root_id, String urgent_id, String chat_id, Notice.Extra.ChatType chat_type, String from_chatter_id, List<String> image_urls, Notice.Extra.Channel channel, Notice.Extra.ChatMode chat_mode, String thread_id, Boolean is_crypto, String avatar_key, Integer new_message_count, String recaller_id, Boolean me_read, Integer thread_message_position, Integer channel_thread_position, String doc_image_reply_body, String android_schema, Long last_notification_seq_id) {
      this(root_id, urgent_id, chat_id, chat_type, from_chatter_id, image_urls, channel, chat_mode, thread_id, is_crypto, avatar_key, new_message_count, recaller_id, me_read, thread_message_position, channel_thread_position, doc_image_reply_body, android_schema, last_notification_seq_id, ByteString.EMPTY);
    }

    /**
     * Constructor used by build() and decode. image_urls goes through Internal.immutableCopyOf;
     * every other field is stored as given.
     */
    public Extra(String root_id, String urgent_id, String chat_id, Notice.Extra.ChatType chat_type, String from_chatter_id, List<String> image_urls, Notice.Extra.Channel channel, Notice.Extra.ChatMode chat_mode, String thread_id, Boolean is_crypto, String avatar_key, Integer new_message_count, String recaller_id, Boolean me_read, Integer thread_message_position, Integer channel_thread_position, String doc_image_reply_body, String android_schema, Long last_notification_seq_id, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.root_id = root_id;
      this.urgent_id = urgent_id;
      this.chat_id = chat_id;
      this.chat_type = chat_type;
      this.from_chatter_id = from_chatter_id;
      this.image_urls = Internal.immutableCopyOf("image_urls", image_urls);
      this.channel = channel;
      this.chat_mode = chat_mode;
      this.thread_id = thread_id;
      this.is_crypto = is_crypto;
      this.avatar_key = avatar_key;
      this.new_message_count = new_message_count;
      this.recaller_id = recaller_id;
      this.me_read = me_read;
      this.thread_message_position = thread_message_position;
      this.channel_thread_position = channel_thread_position;
      this.doc_image_reply_body = doc_image_reply_body;
      this.android_schema = android_schema;
      this.last_notification_seq_id = last_notification_seq_id;
    }

    @Override
    public Builder newBuilder() {
      // Every field and the unknown fields are carried over, so extra.newBuilder().build() equals
      // extra. image_urls alone passes through Internal.copyOf rather than being assigned
      // directly.
      Builder builder = new Builder();
      builder.root_id = root_id;
      builder.urgent_id = urgent_id;
      builder.chat_id = chat_id;
      builder.chat_type = chat_type;
      builder.from_chatter_id = from_chatter_id;
      builder.image_urls = Internal.copyOf("image_urls", image_urls);
      builder.channel = channel;
      builder.chat_mode = chat_mode;
      builder.thread_id = thread_id;
      builder.is_crypto = is_crypto;
      builder.avatar_key = avatar_key;
      builder.new_message_count = new_message_count;
      builder.recaller_id = recaller_id;
      builder.me_read = me_read;
      builder.thread_message_position = thread_message_position;
      builder.channel_thread_position = channel_thread_position;
      builder.doc_image_reply_body = doc_image_reply_body;
      builder.android_schema = android_schema;
      builder.last_notification_seq_id = last_notification_seq_id;
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Extra)) return false;
      Extra o = (Extra) other;
      // image_urls is compared with List.equals, element by element in order, so the same URLs in
      // another order make two extras unequal.
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(root_id, o.root_id)
          && Internal.equals(urgent_id, o.urgent_id)
          && Internal.equals(chat_id, o.chat_id)
          && Internal.equals(chat_type, o.chat_type)
          && Internal.equals(from_chatter_id, o.from_chatter_id)
          && image_urls.equals(o.image_urls)
          && Internal.equals(channel, o.channel)
          && Internal.equals(chat_mode, o.chat_mode)
          && Internal.equals(thread_id, o.thread_id)
          && Internal.equals(is_crypto, o.is_crypto)
          && Internal.equals(avatar_key, o.avatar_key)
          && Internal.equals(new_message_count, o.new_message_count)
          && Internal.equals(recaller_id, o.recaller_id)
          && Internal.equals(me_read, o.me_read)
          && Internal.equals(thread_message_position, o.thread_message_position)
          && Internal.equals(channel_thread_position, o.channel_thread_position)
          && Internal.equals(doc_image_reply_body, o.doc_image_reply_body)
          && Internal.equals(android_schema, o.android_schema)
          && Internal.equals(last_notification_seq_id, o.last_notification_seq_id);
    }

    @Override
    public int hashCode() {
      // Nineteen fields fold in after the unknown-field hash, one result * 37 step each.
      // image_urls contributes List.hashCode, which is 1 for an empty list rather than 0.
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (root_id != null ? root_id.hashCode() : 0);
        result = result * 37 + (urgent_id != null ? urgent_id.hashCode() : 0);
        result = result * 37 + (chat_id != null ? chat_id.hashCode() : 0);
        result = result * 37 + (chat_type != null ? chat_type.hashCode() : 0);
        result = result * 37 + (from_chatter_id != null ? from_chatter_id.hashCode() : 0);
        result = result * 37 + image_urls.hashCode();
        result = result * 37 + (channel != null ? channel.hashCode() : 0);
        result = result * 37 + (chat_mode != null ? chat_mode.hashCode() : 0);
        result = result * 37 + (thread_id != null ? thread_id.hashCode() : 0);
        result = result * 37 + (is_crypto != null ? is_crypto.hashCode() : 0);
        result = result * 37 + (avatar_key != null ? avatar_key.hashCode() : 0);
        result = result * 37 + (new_message_count != null ? new_message_count.hashCode() : 0);
        result = result * 37 + (recaller_id != null ? recaller_id.hashCode() : 0);
        result = result * 37 + (me_read != null ? me_read.hashCode() : 0);
        result = result * 37 + (thread_message_position != null ? thread_message_position.hashCode() : 0);
        result = result * 37 + (channel_thread_position != null ? channel_thread_position.hashCode() : 0);
        result = result * 37 + (doc_image_reply_body != null ? doc_image_reply_body.hashCode() : 0);
        result = result * 37 + (android_schema != null ? android_schema.hashCode() : 0);
        result = result * 37 + (last_notification_seq_id != null ? last_notification_seq_id.hashCode() : 0);
        hashCode = result;
      }
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      if (root_id != null) builder.append(", root_id=").append(root_id);
      if (urgent_id != null) builder.append(", urgent_id=").append(urgent_id);
      if (chat_id != null) builder.append(", chat_id=").append(chat_id);
      if (chat_type != null) builder.append(", chat_type=").append(chat_type);
      if (from_chatter_id != null) builder.append(", from_chatter_id=").append(from_chatter_id);
      // image_urls is printed only when non-empty, e.g. ", image_urls=[u1, u2]", since an empty
      // list is how a repeated field shows absence.
      if (!image_urls.isEmpty()) builder.append(", image_urls=").append(image_urls);
      if (channel != null) builder.append(", channel=").append(channel);
      if (chat_mode != null) builder.append(", chat_mode=").append(chat_mode);
      if (thread_id != null) builder.append(", thread_id=").append(thread_id);
      if (is_crypto != null) builder.append(", is_crypto=").append(is_crypto);
      if (avatar_key != null) builder.append(", avatar_key=").append(avatar_key);
      if (new_message_count != null) builder.append(", new_message_count=").append(new_message_count);
      if (recaller_id != null) builder.append(", recaller_id=").append(recaller_id);
      if (me_read != null) builder.append(", me_read=").append(me_read);
      if (thread_message_position != null) builder.append(", thread_message_position=").append(thread_message_position);
      if (channel_thread_position != null) builder.append(", channel_thread_position=").append(channel_thread_position);
      if (doc_image_reply_body != null) builder.append(", doc_image_reply_body=").append(doc_image_reply_body);
      if (android_schema != null) builder.append(", android_schema=").append(android_schema);
      if (last_notification_seq_id != null) builder.append(", last_notification_seq_id=").append(last_notification_seq_id);
      // replace(0, 2, "Extra{") drops the leading ", " of the first printed field; with nothing
      // set the result is "Extra{}".
      return builder.replace(0, 2, "Extra{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Extra, Builder> {
      public String root_id;

      public String urgent_id;

      public String chat_id;

      public Notice.Extra.ChatType chat_type;

      public String from_chatter_id;

      public List<String> image_urls;

      public Notice.Extra.Channel channel;

      public Notice.Extra.ChatMode chat_mode;

      public String thread_id;

      public Boolean is_crypto;

      public String avatar_key;

      public Integer new_message_count;

      public String recaller_id;

      public Boolean me_read;

      public Integer thread_message_position;

      public Integer channel_thread_position;

      public String doc_image_reply_body;

      public String android_schema;

      public Long last_notification_seq_id;

      public Builder() {
        // Starts image_urls as an empty mutable list so decode can append one URL per tag-6 entry.
        image_urls = Internal.newMutableList();
      }

      @Override
      public Extra build() {
        // Hands the builder's fields and collected unknown fields to the full constructor, which
        // freezes image_urls.
        return new Extra(root_id, urgent_id, chat_id, chat_type, from_chatter_id, image_urls, channel, chat_mode, thread_id, is_crypto, avatar_key, new_message_count, recaller_id, me_read, thread_message_position, channel_thread_position, doc_image_reply_body, android_schema, last_notification_seq_id, super.buildUnknownFields());
      }
    }

    public static final class ProtoAdapter_Extra extends ProtoAdapter<Extra> {
      ProtoAdapter_Extra() {
        super(FieldEncoding.LENGTH_DELIMITED, Extra.class);
      }

      @Override
      public int encodedSize(Extra value) {
        // Matches what encode writes: present optional fields plus every image_urls entry, each
        // with its own tag-6 prefix. An empty list adds 0.
        return (value.root_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.root_id) : 0)
            + (value.urgent_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.urgent_id) : 0)
            + (value.chat_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.chat_id) : 0)
            + (value.chat_type != null ? Notice.Extra.ChatType.ADAPTER.encodedSizeWithTag(4, value.chat_type) : 0)
            + (value.from_chatter_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.from_chatter_id) : 0)
            + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.image_urls)
            + (value.channel != null ? Notice.Extra.Channel.ADAPTER.encodedSizeWithTag(7, value.channel) : 0)
            + (value.chat_mode != null ? Notice.Extra.ChatMode.ADAPTER.encodedSizeWithTag(8, value.chat_mode) : 0)
            + (value.thread_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.thread_id) : 0)
            + (value.is_crypto != null ? ProtoAdapter.BOOL.encodedSizeWithTag(10, value.is_crypto) : 0)
            + (value.avatar_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.avatar_key) : 0)
            + (value.new_message_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.new_message_count) : 0)
            + (value.recaller_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.recaller_id) : 0)
            + (value.me_read != null ? ProtoAdapter.BOOL.encodedSizeWithTag(14, value.me_read) : 0)
            + (value.thread_message_position != null ? ProtoAdapter.INT32.encodedSizeWithTag(15, value.thread_message_position) : 0)
            + (value.channel_thread_position != null ? ProtoAdapter.INT32.encodedSizeWithTag(16, value.channel_thread_position) : 0)
            + (value.doc_image_reply_body != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.doc_image_reply_body) : 0)
            + (value.android_schema != null ? ProtoAdapter.STRING.encodedSizeWithTag(18, value.android_schema) : 0)
            + (value.last_notification_seq_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(19, value.last_notification_seq_id) : 0)
            + value.unknownFields().size();
      }

      @Override
      public void encode(ProtoWriter writer, Extra value) throws IOException {
        if (value.root_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.root_id);
        if (value.urgent_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.urgent_id);
        if (value.chat_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.chat_id);
        if (value.chat_type != null) Notice.Extra.ChatType.ADAPTER.encodeWithTag(writer, 4, value.chat_type);
        if (value.from_chatter_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.from_chatter_id);
        // Written without a null check: each URL becomes its own tag-6 field, and an empty list
        // writes nothing.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.image_urls);
        if (value.channel != null) Notice.Extra.Channel.ADAPTER.encodeWithTag(writer, 7, value.channel);
        if (value.chat_mode != null) Notice.Extra.ChatMode.ADAPTER.encodeWithTag(writer, 8, value.chat_mode);
        if (value.thread_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.thread_id);
        if (value.is_crypto != null) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.is_crypto);
        if (value.avatar_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.avatar_key);
        if (value.new_message_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.new_message_count);
        if (value.recaller_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.recaller_id);
        if (value.me_read != null) ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.me_read);
        if (value.thread_message_position != null) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.thread_message_position);
        if (value.channel_thread_position != null) ProtoAdapter.INT32.encodeWithTag(writer, 16, value.channel_thread_position);
        if (value.doc_image_reply_body != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.doc_image_reply_body);
        if (value.android_schema != null) ProtoAdapter.STRING.encodeWithTag(writer, 18, value.android_schema);
        if (value.last_notification_seq_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 19, value.last_notification_seq_id);
        // Unknown fields follow the known ones, so re-encoding keeps their bytes but not their
        // original position.
        writer.writeBytes(value.unknownFields());
      }

      @Override
      public Extra decode(ProtoReader reader) throws IOException {
        Builder builder = new Builder();
        long token = reader.beginMessage();
        for (int tag; (tag = reader.nextTag()) != -1;) {
          switch (tag) {
            case 1: builder.root_id = ProtoAdapter.STRING.decode(reader); break;
            case 2: builder.urgent_id = ProtoAdapter.STRING.decode(reader); break;
            case 3: builder.chat_id = ProtoAdapter.STRING.decode(reader); break;
            case 4: {
              try {
                // ChatType defines only 0. Another number goes to the unknown fields under tag 4
                // as a varint, and chat_type stays null.
                builder.chat_type = Notice.Extra.ChatType.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 5: builder.from_chatter_id = ProtoAdapter.STRING.decode(reader); break;
            // Appends rather than assigns, so two tag-6 entries u1 then u2 decode to [u1, u2].
            case 6: builder.image_urls.add(ProtoAdapter.STRING.decode(reader)); break;
            // Channel is a message read by its own adapter within its length prefix; unknown enum
            // numbers inside it are handled by ProtoAdapter_Channel.
            case 7: builder.channel = Notice.Extra.Channel.ADAPTER.decode(reader); break;
            case 8: {
              try {
                // Same as for chat_type: an unlisted chat_mode number is kept under tag 8 as an
                // unknown varint.
                builder.chat_mode = Notice.Extra.ChatMode.ADAPTER.decode(reader);
              } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
              }
              break;
            }
            case 9: builder.thread_id = ProtoAdapter.STRING.decode(reader); break;
            case 10: builder.is_crypto = ProtoAdapter.BOOL.decode(reader); break;
            case 11: builder.avatar_key = ProtoAdapter.STRING.decode(reader); break;
            case 12: builder.new_message_count = ProtoAdapter.INT32.decode(reader); break;
            case 13: builder.recaller_id = ProtoAdapter.STRING.decode(reader); break;
            case 14: builder.me_read = ProtoAdapter.BOOL.decode(reader); break;
            case 15: builder.thread_message_position = ProtoAdapter.INT32.decode(reader); break;
            case 16: builder.channel_thread_position = ProtoAdapter.INT32.decode(reader); break;
            case 17: builder.doc_image_reply_body = ProtoAdapter.STRING.decode(reader); break;
            case 18: builder.android_schema = ProtoAdapter.STRING.decode(reader); break;
            case 19: builder.last_notification_seq_id = ProtoAdapter.INT64.decode(reader); break;
            default: {
              FieldEncoding fieldEncoding = reader.peekFieldEncoding();
              // Unknown tag: its value is read raw with the encoding peeked from the wire and kept
              // for re-encoding.
              Object value = fieldEncoding.rawProtoAdapter().decode(reader);
              builder.addUnknownField(tag, fieldEncoding, value);
            }
          }
        }
        // Must pair with the beginMessage above so that the outer Notice decode resumes at the
        // right position.
        reader.endMessage(token);
        return builder.build();
      }

      @Override
      public Extra redact(Extra value) {
        Builder builder = value.newBuilder();
        // Channel is redacted in turn so its own unknown fields go too; the other fields are
        // copied unchanged.
        if (builder.channel != null) builder.channel = Notice.Extra.Channel.ADAPTER.redact(builder.channel);
        builder.clearUnknownFields();
        return builder.build();
      }
    }

    /**
     * One constant, 0. fromValue gives null for other numbers, and decode turns that into an
     * unknown field.
     */
    public enum ChatType implements WireEnum {
      UNKNOWN_CHAT_TYPE(0);

      /**
       * Adapter that resolves numbers through fromValue, so a new constant must also get a case
       * there.
       */
      public static final ProtoAdapter<ChatType> ADAPTER = ProtoAdapter.newEnumAdapter(ChatType.class);

      private final int value;

      ChatType(int value) {
        this.value = value;
      }

      /**
       * Returns null for a number with no constant.
       */
      public static ChatType fromValue(int value) {
        switch (value) {
          case 0: return UNKNOWN_CHAT_TYPE;
          default: return null;
        }
      }

      @Override
      public int getValue() {
        return value;
      }
    }

    /**
     * One constant, 0, handled like ChatType when another number arrives.
     */
    public enum ChatMode implements WireEnum {
      UNKNOWN_CHAT_MODE(0);

      public static final ProtoAdapter<ChatMode> ADAPTER = ProtoAdapter.newEnumAdapter(ChatMode.class);

      private final int value;

      ChatMode(int value) {
        this.value = value;
      }

      /**
       * Returns null for a number with no constant.
       */
      public static ChatMode fromValue(int value) {
        switch (value) {
          case 0: return UNKNOWN_CHAT_MODE;
          // The only number that decodes to a ChatMode; others are kept as unknown varints under
          // tag 8.
          default: return null;
        }
      }

      @Override
      public int getValue() {
        return value;
      }
    }

    /**
     * Nested message with a Type enum at tag 1 and a string id at tag 2, stored under Extra tag 7.
     */
    public static final class Channel extends Message<Channel, Channel.Builder> {
      public static final ProtoAdapter<Channel> ADAPTER = new ProtoAdapter_Channel();

      private static final long serialVersionUID = 0L;

      public static final String DEFAULT_ID = "";

      @WireField(
          tag = 1,
          adapter = "com.bytedance.lark.pb.basic.v1.Notice$Extra$Channel$Type#ADAPTER"
      )
      public final Notice.Extra.Channel.Type type;

      @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
      )
      public final String id;

      public Channel(Notice.Extra.Channel.Type type, String id) {
        this(type, id, ByteString.EMPTY);
      }

      /**
       * Constructor used by build() and decode; both fields may be null.
       */
      public Channel(Notice.Extra.Channel.Type type, String id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.id = id;
      }

      @Override
      public Builder newBuilder() {
        // Copies type, id and unknown fields, so channel.newBuilder().build() equals channel.
        Builder builder = new Builder();
        builder.type = type;
        builder.id = id;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Channel)) return false;
        Channel o = (Channel) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(type, o.type)
            && Internal.equals(id, o.id);
      }

      @Override
      public int hashCode() {
        // Cached like the outer hashes: unknown-field hash, then type and id folded in with * 37,
        // using 0 for null.
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + (type != null ? type.hashCode() : 0);
          result = result * 37 + (id != null ? id.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      @Override
      public String toString() {
        StringBuilder builder = new StringBuilder();
        if (type != null) builder.append(", type=").append(type);
        if (id != null) builder.append(", id=").append(id);
        // Type UNKNOWN_CHANNEL_TYPE with id "c1" gives "Channel{type=UNKNOWN_CHANNEL_TYPE,
        // id=c1}", since enums print their constant name.
        return builder.replace(0, 2, "Channel{").append('}').toString();
      }

      public static final class Builder extends Message.Builder<Channel, Builder> {
        public Notice.Extra.Channel.Type type;

        public String id;

        public Builder() {
        }

        @Override
        public Channel build() {
          return new Channel(type, id, super.buildUnknownFields());
        }
      }

      public static final class ProtoAdapter_Channel extends ProtoAdapter<Channel> {
        ProtoAdapter_Channel() {
          super(FieldEncoding.LENGTH_DELIMITED, Channel.class);
        }

        @Override
        public int encodedSize(Channel value) {
          // type and id are sized only when non-null, matching encode, plus the unknown-field
          // bytes.
          return (value.type != null ? Notice.Extra.Channel.Type.ADAPTER.encodedSizeWithTag(1, value.type) : 0)
              + (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.id) : 0)
              + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Channel value) throws IOException {
          // UNKNOWN_CHANNEL_TYPE is still written as varint 0 under tag 1 when set, since only
          // null is skipped.
          if (value.type != null) Notice.Extra.Channel.Type.ADAPTER.encodeWithTag(writer, 1, value.type);
          if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id);
          writer.writeBytes(value.unknownFields());
        }

        @Override
        public Channel decode(ProtoReader reader) throws IOException {
          Builder builder = new Builder();
          long token = reader.beginMessage();
          for (int tag; (tag = reader.nextTag()) != -1;) {
            switch (tag) {
              case 1: {
                try {
                  // Channel.Type has only 0, so other numbers are kept as an unknown varint at tag
                  // 1 and type stays null.
                  builder.type = Notice.Extra.Channel.Type.ADAPTER.decode(reader);
                } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                }
                break;
              }
              case 2: builder.id = ProtoAdapter.STRING.decode(reader); break;
              default: {
                // Unknown tag: read raw with its peeked encoding and kept, so it is written back
                // after type and id.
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
        public Channel redact(Channel value) {
          Builder builder = value.newBuilder();
          // Channel has no nested messages, so redaction stops here after dropping unknown fields.
          builder.clearUnknownFields();
          return builder.build();
        }
      }

      /**
       * Enum for Channel.type with the single number 0, resolved through fromValue like the other
       * enums.
       */
      public enum Type implements WireEnum {
        UNKNOWN_CHANNEL_TYPE(0);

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
            case 0: return UNKNOWN_CHANNEL_TYPE;
            // Null here for any number other than 0 sends the value to Channel's unknown fields
            // during decode.
            default: return null;
          }
        }

        @Override
        public int getValue() {
          // The number written as a varint under Channel tag 1: 0 for UNKNOWN_CHANNEL_TYPE.
          return value;
        }
      }
    }
  }
}
