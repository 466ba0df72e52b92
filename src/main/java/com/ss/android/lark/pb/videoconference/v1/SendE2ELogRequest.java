/*
 * Defines a Wire protobuf message that carries one log entry: a required string key, an optional
 * string value and an optional level from the nested Level enum. Instances are immutable, and the
 * Builder collects fields while buildRequest refuses a null key. The nested adapter writes key as
 * tag 1, value as tag 2 and level as tag 3, skipping null optional fields. On decode it starts
 * from default values, so absent tags give an empty key, an empty value and Info. Tags the adapter
 * does not recognise are kept as unknown fields and written back on encode.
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
 * 上传端侧日志请求结构体
 */
public final class SendE2ELogRequest extends Message<SendE2ELogRequest, SendE2ELogRequest.Builder> {
  /**
   * Passed to the superclass in the constructor, so every instance serialises through the nested
   * adapter below.
   */
  public static final ProtoAdapter<SendE2ELogRequest> ADAPTER = new ProtoAdapter_SendE2ELogRequest();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults match what decode presets before reading tags, so a missing tag reads back as
   * one of them.
   */
  public static final String DEFAULT_KEY = "";

  public static final String DEFAULT_VALUE = "";

  public static final Level DEFAULT_LEVEL = Level.Info;

  /**
   * 日志关键字
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String key;

  /**
   * 日志内容
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String value;

  /**
   * 日志等级
   */
  @WireField(
      tag = 3,
      adapter = "com.ss.android.lark.pb.videoconference.v1.SendE2ELogRequest$Level#ADAPTER"
  )
  public final Level level;

  public SendE2ELogRequest(String key, String value, Level level) {
    this(key, value, level, ByteString.EMPTY);
  }

  /**
   * Stores the fields exactly as given; the null check on key lives only in Builder.buildRequest.
   */
  public SendE2ELogRequest(String key, String value, Level level, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.key = key;
    this.value = value;
    this.level = level;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field plus the unknown fields, so building again yields an equal message;
    // redact relies on this before clearing the unknown fields.
    Builder builder = new Builder();
    builder.key = key;
    builder.value = value;
    builder.level = level;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SendE2ELogRequest)) return false;
    SendE2ELogRequest o = (SendE2ELogRequest) other;
    // Unknown fields take part in equality, so two requests with the same key, value and level
    // differ if one carries extra wire tags; value and level go through a null-tolerant
    // comparison.
    return unknownFields().equals(o.unknownFields())
        && key.equals(o.key)
        && Internal.equals(value, o.value)
        && Internal.equals(level, o.level);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field in the base message where 0 means not computed, so a hash that
    // really comes out as 0 is recomputed on each call; parts are folded in with multiplier 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + key.hashCode();
      result = result * 37 + (value != null ? value.hashCode() : 0);
      result = result * 37 + (level != null ? level.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", " and the final replace swaps the first two characters for the
    // prefix, e.g. key a and level Warn give SendE2ELogRequest{key=a, level=Warn}.
    builder.append(", key=").append(key);
    if (value != null) builder.append(", value=").append(value);
    if (level != null) builder.append(", level=").append(level);
    return builder.replace(0, 2, "SendE2ELogRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SendE2ELogRequest, Builder> {
    public String key;

    public String value;

    public Level level;

    @Override
    public SendE2ELogRequest build() {
      return buildRequest();
    }

    /**
     * 日志关键字
     */
    public Builder setKey(String key) {
      this.key = key;
      return this;
    }

    /**
     * 日志内容
     */
    public Builder setValue(String value) {
      this.value = value;
      return this;
    }

    /**
     * 日志等级
     */
    public Builder setLevel(Level level) {
      this.level = level;
      return this;
    }

    public SendE2ELogRequest buildRequest() {
      // A null key throws, while a null value or level is allowed and means that field is left off
      // the wire.
      if (key == null) {
        throw Internal.missingRequiredFields(key, "key");
      }
      return new SendE2ELogRequest(key, value, level, super.buildUnknownFields());
    }
  }

  /**
   * 日志等级
   */
  public enum Level implements WireEnum {
    Info(1),

    Warn(2),

    Error(3);

    public static final ProtoAdapter<Level> ADAPTER = ProtoAdapter.newEnumAdapter(Level.class);

    private final int value;

    Level(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Maps a wire number back to a constant and returns null for anything outside 1 to 3, e.g. 0
     * or 4.
     */
    public static Level fromValue(int value) {
      switch (value) {
        case 1: return Info;
        case 2: return Warn;
        case 3: return Error;
        default: return null;
      }
    }
  }

  public static final class ProtoAdapter_SendE2ELogRequest extends ProtoAdapter<SendE2ELogRequest> {
    ProtoAdapter_SendE2ELogRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SendE2ELogRequest.class);
    }

    @Override
    public int encodedSize(SendE2ELogRequest value) {
      // Must agree with encode: key is always counted, optional fields only when non-null, plus
      // the raw unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.key)
          + (value.value != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.value) : 0)
          + (value.level != null ? Level.ADAPTER.encodedSizeWithTag(3, value.level) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SendE2ELogRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
      if (value.value != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value);
      }
      if (value.level != null) {
        Level.ADAPTER.encodeWithTag(writer, 3, value.level);
      }
      // Unknown bytes go after the known tags, so extra tags from a decoded message survive
      // re-encoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SendE2ELogRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Because of these presets, a message with no tag 1 decodes with an empty key rather than
      // failing in buildRequest.
      builder.setKey("");
      builder.setValue("");
      builder.setLevel(Level.Info);
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setKey(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setValue(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            try {
              builder.setLevel(Level.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read raw according to its wire encoding and stored as unknown.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // Closes the length-delimited scope that beginMessage opened; it needs that token and must
      // run before building.
      reader.endMessage(token);
      return builder.buildRequest();
    }

    @Override
    public SendE2ELogRequest redact(SendE2ELogRequest value) {
      // Redaction only strips unknown fields; key, value and level are copied through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.buildRequest();
    }
  }
}
