/*
 * Holds a required screen-share status plus an optional string key as an immutable protobuf
 * message, keeping any unknown fields. Builder gathers both values and buildValue enforces that
 * status is set. The nested adapter writes status as tag 1 and writes the key as tag 2 only when
 * it is non-null. Decoding presets START and an empty key, so a decoded message has both fields
 * non-null. A Builder used directly leaves the key null unless it is set.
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

public final class WiredScreenShareStatusVal extends Message<WiredScreenShareStatusVal, WiredScreenShareStatusVal.Builder> {
  public static final ProtoAdapter<WiredScreenShareStatusVal> ADAPTER = new ProtoAdapter_WiredScreenShareStatusVal();

  private static final long serialVersionUID = 0L;

  /**
   * Same status that decode presets when tag 1 is absent.
   */
  public static final WiredScreenShareStatus DEFAULT_STATUS = WiredScreenShareStatus.START;

  /**
   * Matches the empty key that decode presets; the Builder field itself starts null, not empty.
   */
  public static final String DEFAULT_I18N_MSG_KEY = "";

  /**
   * Required: encode writes it unconditionally, even START whose number is 0, and buildValue
   * rejects null.
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.WiredScreenShareStatusVal$WiredScreenShareStatus#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final WiredScreenShareStatus status;

  /**
   * Optional. Null is skipped by encode, toString and hashCode, while an empty string is a real
   * value and is written.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String i18n_msg_key;

  public WiredScreenShareStatusVal(WiredScreenShareStatus status,
      String i18n_msg_key) {
    this(status, i18n_msg_key, ByteString.EMPTY);
  }

  public WiredScreenShareStatusVal(WiredScreenShareStatus status, String i18n_msg_key,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.status = status;
    this.i18n_msg_key = i18n_msg_key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.status = status;
    builder.i18nMsgKey = i18n_msg_key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WiredScreenShareStatusVal)) return false;
    WiredScreenShareStatusVal o = (WiredScreenShareStatusVal) other;
    return unknownFields().equals(o.unknownFields())
        && status.equals(o.status)
        && Internal.equals(i18n_msg_key, o.i18n_msg_key);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + status.hashCode();
      result = result * 37 + (i18n_msg_key != null ? i18n_msg_key.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", status=").append(status);
    if (i18n_msg_key != null) builder.append(", i18n_msg_key=").append(i18n_msg_key);
    return builder.replace(0, 2, "WiredScreenShareStatusVal{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WiredScreenShareStatusVal, Builder> {
    public WiredScreenShareStatus status;

    public String i18nMsgKey;

    public WiredScreenShareStatusVal.Builder setStatus(WiredScreenShareStatus status) {
      this.status = status;
      return this;
    }

    public WiredScreenShareStatusVal.Builder setI18nMsgKey(String i18n_msg_key) {
      this.i18nMsgKey = i18n_msg_key;
      return this;
    }

    public WiredScreenShareStatusVal buildValue() {
      if (status == null) {
        // Only a Builder used directly can reach this, since decode always presets START.
        throw Internal.missingRequiredFields(status, "status");
      }
      return new WiredScreenShareStatusVal(status, i18nMsgKey, super.buildUnknownFields());
    }

    @Override
    public WiredScreenShareStatusVal build() {
      return buildValue();
    }
  }

  public enum WiredScreenShareStatus implements WireEnum {
    START(0),

    SUCCESS(1),

    FAIL(2);

    public static final ProtoAdapter<WiredScreenShareStatus> ADAPTER = ProtoAdapter.newEnumAdapter(WiredScreenShareStatus.class);

    private final int value;

    WiredScreenShareStatus(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Returns null for any number outside 0 to 2.
     */
    public static WiredScreenShareStatus fromValue(int value) {
      switch (value) {
        case 0: return START;
        case 1: return SUCCESS;
        case 2: return FAIL;
        default: return null;
      }
    }
  }

  public static final class ProtoAdapter_WiredScreenShareStatusVal extends ProtoAdapter<WiredScreenShareStatusVal> {
    ProtoAdapter_WiredScreenShareStatusVal() {
      super(FieldEncoding.LENGTH_DELIMITED, WiredScreenShareStatusVal.class);
    }

    @Override
    public int encodedSize(WiredScreenShareStatusVal value) {
      // Worked size: FAIL with an empty key and no unknown fields takes 2 bytes for tag 1 (key
      // byte plus varint 2). Tag 2 takes another 2 bytes (key byte plus zero length), so 4 in
      // total.
      return WiredScreenShareStatus.ADAPTER.encodedSizeWithTag(1, value.status)
          + (value.i18n_msg_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.i18n_msg_key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WiredScreenShareStatusVal value) throws IOException {
      WiredScreenShareStatus.ADAPTER.encodeWithTag(writer, 1, value.status);
      if (value.i18n_msg_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.i18n_msg_key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WiredScreenShareStatusVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      builder.setStatus(WiredScreenShareStatus.START);
      // Because of this preset, a decoded message whose input lacked tag 2 re-encodes with an
      // empty tag 2, so its bytes grow by 2.
      builder.setI18nMsgKey("");
      long token = reader.beginMessage();
      int tag;
      // Reads until nextTag returns -1 at the end of this message. A repeated tag overwrites the
      // earlier value, so the last one wins.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: {
            try {
              builder.setStatus(WiredScreenShareStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognized status number is kept as an unknown varint field. Status keeps the
              // preset START or the last valid value.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.setI18nMsgKey(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.buildValue();
    }

    @Override
    public WiredScreenShareStatusVal redact(WiredScreenShareStatusVal value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; status and the key are copied as they are.
      builder.clearUnknownFields();
      return builder.buildValue();
    }
  }
}
