/*
 * Holds one immutable command envelope: a command, a status code, message text, a call context, a
 * user id, a callback start time and an opaque byte payload. Instances come from Builder or from
 * ProtoAdapter_Packet when reading bytes, and newBuilder copies an instance back into a mutable
 * Builder. Every field is optional and null means absent: the adapter skips null fields on encode,
 * and equals, hashCode and toString treat null as missing. Tags this class does not know are kept
 * as unknownFields, so re-encoding passes them through.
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

public final class Packet extends Message<Packet, Packet.Builder> {
  /**
   * The constructor hands this adapter to Message, so encoding, sizing and decoding of every
   * Packet go through it.
   */
  public static final ProtoAdapter<Packet> ADAPTER = new ProtoAdapter_Packet();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults match the values decode presets before reading, so a field missing from the
   * input ends up equal to its default rather than null.
   */
  public static final Command DEFAULT_CMD = Command.UNKNOWN_COMMAND;

  public static final Integer DEFAULT_STATUS = 0;

  public static final String DEFAULT_MESSAGE = "";

  public static final String DEFAULT_CONTEXT_ID = "";

  public static final String DEFAULT_USER_ID = "";

  public static final String DEFAULT_START_CALLBACK_TIME = "";

  public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

  /**
   * 命令字
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.Command#ADAPTER"
  )
  public final Command cmd;

  /**
   * 状态码
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer status;

  /**
   * 状态信息
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String message;

  /**
   * 调用上下文
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String context_id;

  /**
   * 用户 id
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  /**
   * 开始回调时间
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String start_callback_time;

  /**
   * 业务包体
   */
  @WireField(
      tag = 9999,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString payload;

  public Packet(Command cmd, Integer status, String message, String context_id, String user_id,
      String start_callback_time, ByteString payload) {
    // Starts with no unknown fields; use the longer constructor or Builder to carry them.
    this(cmd, status, message, context_id, user_id, start_callback_time, payload, ByteString.EMPTY);
  }

  public Packet(Command cmd, Integer status, String message, String context_id, String user_id,
      String start_callback_time, ByteString payload, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cmd = cmd;
    this.status = status;
    this.message = message;
    this.context_id = context_id;
    this.user_id = user_id;
    this.start_callback_time = start_callback_time;
    this.payload = payload;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cmd = cmd;
    builder.status = status;
    builder.message = message;
    builder.context_id = context_id;
    builder.user_id = user_id;
    builder.start_callback_time = start_callback_time;
    builder.payload = payload;
    // Unknown tags are copied too, so a packet rebuilt from this builder re-emits them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Packet)) return false;
    Packet o = (Packet) other;
    // Internal.equals treats two nulls as equal, so a null field matches only another null and not
    // its default: a builder-made packet with status null differs from a decoded one whose status
    // was preset to 0.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cmd, o.cmd)
        && Internal.equals(status, o.status)
        && Internal.equals(message, o.message)
        && Internal.equals(context_id, o.context_id)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(start_callback_time, o.start_callback_time)
        && Internal.equals(payload, o.payload);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message where zero means not yet computed; a hash
    // that really comes out as zero is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, a null adding 0, in the same
      // field order as equals.
      result = result * 37 + (cmd != null ? cmd.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (message != null ? message.hashCode() : 0);
      result = result * 37 + (context_id != null ? context_id.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      result = result * 37 + (start_callback_time != null ? start_callback_time.hashCode() : 0);
      result = result * 37 + (payload != null ? payload.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field appends with a leading comma and space; replace(0, 2, ...) then swaps the
    // first separator for the class prefix. With every field null the buffer is empty, replace
    // clamps its end to length 0, and the result is Packet{}.
    if (cmd != null) builder.append(", cmd=").append(cmd);
    if (status != null) builder.append(", status=").append(status);
    if (message != null) builder.append(", message=").append(message);
    if (context_id != null) builder.append(", context_id=").append(context_id);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (start_callback_time != null) builder.append(", start_callback_time=").append(start_callback_time);
    if (payload != null) builder.append(", payload=").append(payload);
    return builder.replace(0, 2, "Packet{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Packet, Builder> {
    public Command cmd;

    public Integer status;

    public String message;

    public String context_id;

    public String user_id;

    public String start_callback_time;

    public ByteString payload;

    public Builder() {
    }

    /**
     * 命令字
     */
    public Builder setCmd(Command cmd) {
      this.cmd = cmd;
      return this;
    }

    /**
     * 状态码
     */
    public Builder setStatus(Integer status) {
      this.status = status;
      return this;
    }

    /**
     * 状态信息
     */
    public Builder setMessage(String message) {
      this.message = message;
      return this;
    }

    /**
     * 调用上下文
     */
    public Builder setContextId(String context_id) {
      this.context_id = context_id;
      return this;
    }

    /**
     * 用户 id
     */
    public Builder setUserId(String user_id) {
      this.user_id = user_id;
      return this;
    }

    /**
     * 开始回调时间
     */
    public Builder setStartCallbackTime(String start_callback_time) {
      this.start_callback_time = start_callback_time;
      return this;
    }

    /**
     * 业务包体
     */
    public Builder setPayload(ByteString payload) {
      this.payload = payload;
      return this;
    }

    @Override
    public Packet build() {
      // There is no required-field check, so any field may stay null; unknown fields buffered by
      // addUnknownField or newBuilder are attached here.
      return new Packet(cmd, status, message, context_id, user_id, start_callback_time, payload, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_Packet extends ProtoAdapter<Packet> {
    ProtoAdapter_Packet() {
      // LENGTH_DELIMITED because a nested Packet is written as a length-prefixed block of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, Packet.class);
    }

    @Override
    public int encodedSize(Packet value) {
      // Must equal the exact byte count encode writes, since Wire uses it as the length prefix
      // when a Packet is nested. Tags 1 to 6 cost a one-byte key, but payload's tag 9999 gives key
      // 9999*8+2 = 79994, which needs three varint bytes before the length and the bytes
      // themselves.
      return (value.cmd != null ? Command.ADAPTER.encodedSizeWithTag(1, value.cmd) : 0)
          + (value.status != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.status) : 0)
          + (value.message != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.message) : 0)
          + (value.context_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.context_id) : 0)
          + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.user_id) : 0)
          + (value.start_callback_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.start_callback_time) : 0)
          + (value.payload != null ? ProtoAdapter.BYTES.encodedSizeWithTag(9999, value.payload) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Packet value) throws IOException {
      // Fields go out in tag order, and a non-null field is written even when it equals its
      // default, so re-encoding a decoded packet emits explicit zeros and empty strings that the
      // input may have left out.
      if (value.cmd != null) Command.ADAPTER.encodeWithTag(writer, 1, value.cmd);
      if (value.status != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.status);
      if (value.message != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message);
      if (value.context_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.context_id);
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_id);
      if (value.start_callback_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.start_callback_time);
      if (value.payload != null) ProtoAdapter.BYTES.encodeWithTag(writer, 9999, value.payload);
      // Unknown fields come last, as the raw bytes they were stored as.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Packet decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Every field is preset before reading, so a tag absent from the input yields its default
      // rather than null; a tag that appears twice leaves the later value.
      builder.setCmd(Command.UNKNOWN_COMMAND);
      builder.setStatus(0);
      builder.setMessage("");
      builder.setContextId("");
      builder.setUserId("");
      builder.setStartCallbackTime("");
      builder.setPayload(ByteString.EMPTY);
      // beginMessage and endMessage bracket this message's bytes, and nextTag returns -1 once they
      // are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.setCmd(Command.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A command number that Command does not list leaves cmd at its preset and stores
              // the raw number as an unknown varint field under tag 1, so the number is not lost.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            // UINT32 values above Integer.MAX_VALUE come back as negative Integers.
            builder.setStatus(ProtoAdapter.UINT32.decode(reader));
            break;
          }
          case 3: {
            builder.setMessage(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 4: {
            builder.setContextId(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 5: {
            builder.setUserId(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 6: {
            builder.setStartCallbackTime(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 9999: {
            builder.setPayload(ProtoAdapter.BYTES.decode(reader));
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept as an unknown
            // field.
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
    public Packet redact(Packet value) {
      // No field is marked redacted, so redaction keeps all seven values and only drops unknown
      // fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
