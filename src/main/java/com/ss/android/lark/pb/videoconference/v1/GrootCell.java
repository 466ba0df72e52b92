/*
 * Holds an optional enum action under tag 1 and an optional byte payload under tag 2, converting
 * them between protobuf bytes and an immutable message. decode fills a Builder field by field, and
 * build() creates the message. encode writes only the fields that are set, then any kept unknown
 * bytes. An action number that Action does not define is not lost: decode stores it as an unknown
 * varint under tag 1, so a later encode writes it back.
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
 * One cell of a groot channel: an action and its payload.
 */
public final class GrootCell extends Message<GrootCell, GrootCell.Builder> {
  public static final ProtoAdapter<GrootCell> ADAPTER = new ProtoAdapter_GrootCell();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor does not apply this default, so an unset payload stays null and is left out
   * when encoding.
   */
  public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.GrootCell$Action#ADAPTER"
  )
  public final GrootCell.Action action;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString payload;

  public GrootCell(GrootCell.Action action, ByteString payload) {
    this(action, payload, ByteString.EMPTY);
  }

  public GrootCell(GrootCell.Action action, ByteString payload, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.action = action;
    // Both fields are stored as given, null included. A null marks a field that was not present on
    // the wire.
    this.payload = payload;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.action = action;
    builder.payload = payload;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GrootCell)) return false;
    GrootCell o = (GrootCell) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(action, o.action)
        && Internal.equals(payload, o.payload);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Null fields contribute 0. For example, with unknownHash 1, action hash 2 and a null
      // payload, the result is (1 * 37 + 2) * 37 + 0 = 1443.
      result = result * 37 + (action != null ? action.hashCode() : 0);
      result = result * 37 + (payload != null ? payload.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (action != null) builder.append(", action=").append(action);
    if (payload != null) builder.append(", payload=").append(payload);
    return builder.replace(0, 2, "GrootCell{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GrootCell, Builder> {
    public GrootCell.Action action;

    public ByteString payload;

    public Builder() {
    }

    @Override
    public GrootCell build() {
      return new GrootCell(action, payload, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GrootCell extends ProtoAdapter<GrootCell> {
    ProtoAdapter_GrootCell() {
      super(FieldEncoding.LENGTH_DELIMITED, GrootCell.class);
    }

    @Override
    public int encodedSize(GrootCell value) {
      // A payload of 3 bytes costs 1 + 1 + 3 = 5 bytes. An action costs its tag byte plus its
      // number as a varint, which is 2 bytes for UNKNOWN.
      return (value.action != null ? GrootCell.Action.ADAPTER.encodedSizeWithTag(1, value.action) : 0)
          + (value.payload != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.payload) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GrootCell value) throws IOException {
      if (value.action != null) GrootCell.Action.ADAPTER.encodeWithTag(writer, 1, value.action);
      if (value.payload != null) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.payload);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GrootCell decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.action = GrootCell.Action.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A repeated tag 2 overwrites the earlier payload.
          case 2: builder.payload = ProtoAdapter.BYTES.decode(reader); break;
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
    public GrootCell redact(GrootCell value) {
      Builder builder = value.newBuilder();
      // Action and payload are kept. Only the unknown bytes are removed, including any saved
      // unknown action numbers.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public enum Action implements WireEnum {
    UNKNOWN(0);

    /**
     * Converts between constants and wire numbers. decode above catches its
     * EnumConstantNotFoundException for numbers that have no constant.
     */
    public static final ProtoAdapter<Action> ADAPTER = ProtoAdapter.newEnumAdapter(Action.class);

    private final int value;

    Action(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static Action fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      // Returns the number written on the wire for this constant, which is 0 for UNKNOWN.
      return value;
    }
  }
}
