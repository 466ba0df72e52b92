/*
 * Defines an immutable protobuf message telling the client that its session has expired, together
 * with its reason enum, Builder and Wire adapter. All three fields are optional: build never
 * throws, and a null field is skipped by encode, omitted by toString and compared null-safely by
 * equals. The adapter's decode presets every field before reading tags, so a decoded instance has
 * true, SESSION_EXPIRED and "" wherever the payload leaves a field out. An instance built by hand
 * instead keeps nulls for any field it does not set. A reason number with no constant is preserved
 * as an unknown field instead of failing the decode.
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

public final class PushSessionExpired extends Message<PushSessionExpired, PushSessionExpired.Builder> {
  public static final ProtoAdapter<PushSessionExpired> ADAPTER = new ProtoAdapter_PushSessionExpired();

  private static final long serialVersionUID = 0L;

  /**
   * decode applies these three defaults as literals. Editing the constants does not change
   * decoding.
   */
  public static final Boolean DEFAULT_SHOULD_DELETE_ALL_DATA = true;

  public static final Reason DEFAULT_REASON = Reason.SESSION_EXPIRED;

  public static final String DEFAULT_DISPLAY_MESSAGE = "";

  /**
   * 是否清除端上缓存的所有数据（true 表示清除，false 表示不清除）
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean should_delete_all_data;

  /**
   * Wire value 0 maps to UNKOWN and 1 maps to SESSION_EXPIRED. An absent tag 2 decodes as
   * SESSION_EXPIRED because of the preset in decode.
   */
  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.PushSessionExpired$Reason#ADAPTER"
  )
  public final Reason reason;

  /**
   * 直接展示的消息内容，由后台返回
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String display_message;

  public PushSessionExpired(Boolean should_delete_all_data, Reason reason, String display_message) {
    this(should_delete_all_data, reason, display_message, ByteString.EMPTY);
  }

  /**
   * unknownFields keeps the bytes of unmodelled tags, plus any reason numbers that had no
   * constant. encode writes them after the declared fields.
   */
  public PushSessionExpired(Boolean should_delete_all_data, Reason reason, String display_message,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.should_delete_all_data = should_delete_all_data;
    this.reason = reason;
    this.display_message = display_message;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.should_delete_all_data = should_delete_all_data;
    builder.reason = reason;
    builder.display_message = display_message;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PushSessionExpired)) return false;
    PushSessionExpired o = (PushSessionExpired) other;
    // Every field goes through Internal.equals, so null on either side is allowed, and a null
    // field equals only another null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(should_delete_all_data, o.should_delete_all_data)
        && Internal.equals(reason, o.reason)
        && Internal.equals(display_message, o.display_message);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each null field contributes 0. The combined result is cached in the inherited hashCode
      // field unless it comes out as 0.
      result = result * 37 + (should_delete_all_data != null ? should_delete_all_data.hashCode() : 0);
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (display_message != null ? display_message.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (should_delete_all_data != null) builder.append(", should_delete_all_data=").append(should_delete_all_data);
    if (reason != null) builder.append(", reason=").append(reason);
    if (display_message != null) builder.append(", display_message=").append(display_message);
    // Example: false with a null reason and a null display_message prints
    // "PushSessionExpired{should_delete_all_data=false}". If all three fields are null, it prints
    // "PushSessionExpired{}".
    return builder.replace(0, 2, "PushSessionExpired{").append('}').toString();
  }

  public enum Reason implements WireEnum {
    UNKOWN(0),

    SESSION_EXPIRED(1);

    /**
     * The adapter's decode throws EnumConstantNotFoundException for ints with no constant. The
     * message adapter catches that exception when it decodes tag 2.
     */
    public static final ProtoAdapter<Reason> ADAPTER = ProtoAdapter.newEnumAdapter(Reason.class);

    private final int value;

    private Reason(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static Reason fromValue(int value) {
      // Only 0 and 1 map to constants. Any other int returns null.
      switch (value) {
        case 0: return UNKOWN;
        case 1: return SESSION_EXPIRED;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public static final class Builder extends Message.Builder<PushSessionExpired, Builder> {
    public Boolean should_delete_all_data;

    public Reason reason;

    public String display_message;

    public Builder() {
    }

    /**
     * 是否清除端上缓存的所有数据（true 表示清除，false 表示不清除）
     */
    public Builder setShouldDeleteAllData(Boolean should_delete_all_data) {
      this.should_delete_all_data = should_delete_all_data;
      return this;
    }

    public Builder setReason(Reason reason) {
      this.reason = reason;
      return this;
    }

    /**
     * 直接展示的消息内容，由后台返回
     */
    public Builder setDisplayMessage(String display_message) {
      this.display_message = display_message;
      return this;
    }

    @Override
    public PushSessionExpired build() {
      // Unlike the required-field messages, build has no checks, so every field may be null.
      return new PushSessionExpired(should_delete_all_data, reason, display_message, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PushSessionExpired extends ProtoAdapter<PushSessionExpired> {
    ProtoAdapter_PushSessionExpired() {
      super(FieldEncoding.LENGTH_DELIMITED, PushSessionExpired.class);
    }

    @Override
    public int encodedSize(PushSessionExpired value) {
      // Example: false, SESSION_EXPIRED and "" take 2 bytes each (a key byte plus a value or
      // length byte), so the total is 6 bytes plus unknown fields.
      return (value.should_delete_all_data != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.should_delete_all_data) : 0)
          + (value.reason != null ? Reason.ADAPTER.encodedSizeWithTag(2, value.reason) : 0)
          + (value.display_message != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.display_message) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PushSessionExpired value) throws IOException {
      // Null fields are skipped, so an instance built by hand with nulls encodes shorter than a
      // decoded one with the preset defaults.
      if (value.should_delete_all_data != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.should_delete_all_data);
      if (value.reason != null) Reason.ADAPTER.encodeWithTag(writer, 2, value.reason);
      if (value.display_message != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.display_message);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PushSessionExpired decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // These presets take effect only for tags that are missing from the payload. A tag that is
      // present overwrites its preset.
      builder.setShouldDeleteAllData(true);
      builder.setReason(Reason.SESSION_EXPIRED);
      builder.setDisplayMessage("");
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setShouldDeleteAllData(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: {
            try {
              builder.setReason(Reason.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Example: the wire value 7 has no constant, so (2, VARINT, 7) is kept as an unknown
              // field and reason keeps its preset SESSION_EXPIRED or an earlier decoded value.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.setDisplayMessage(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw in their own encoding and kept for re-encoding.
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
    public PushSessionExpired redact(PushSessionExpired value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped. This includes any reason numbers that had no
      // constant, so they are lost after redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
