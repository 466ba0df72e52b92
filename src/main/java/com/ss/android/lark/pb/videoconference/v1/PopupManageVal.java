/*
 * Immutable Wire protobuf message that pairs a popup kind (tag 1) with an action on it (tag 2),
 * both required enums. Each nested enum currently defines a single constant, numbered 0. Builder
 * enforces that both are set. The nested adapter sizes, encodes, decodes and redacts values.
 * During decoding, an enum number that is not defined does not fail the read. Instead it is kept
 * among the unknown fields, and the field keeps its seeded default.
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

public final class PopupManageVal extends Message<PopupManageVal, PopupManageVal.Builder> {
  public static final ProtoAdapter<PopupManageVal> ADAPTER = new ProtoAdapter_PopupManageVal();

  private static final long serialVersionUID = 0L;

  /**
   * Both defaults are seeded by decode before any tag is read, so buildValue cannot reject decoded
   * input even when a tag is absent.
   */
  public static final PopupType DEFAULT_TYPE = PopupType.RECORDING;

  public static final Action DEFAULT_ACTION = Action.CLOSE;

  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.PopupManageVal$PopupType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final PopupType type;

  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.PopupManageVal$Action#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final Action action;

  public PopupManageVal(PopupType type, Action action) {
    this(type, action, ByteString.EMPTY);
  }

  public PopupManageVal(PopupType type, Action action, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.action = action;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.action = action;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PopupManageVal)) return false;
    PopupManageVal o = (PopupManageVal) other;
    // Both enums are dereferenced directly, relying on buildValue having required them.
    return unknownFields().equals(o.unknownFields())
        && type.equals(o.type)
        && action.equals(o.action);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + type.hashCode();
      result = result * 37 + action.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", type=").append(type);
    builder.append(", action=").append(action);
    return builder.replace(0, 2, "PopupManageVal{").append('}').toString();
  }

  public enum PopupType implements WireEnum {
    /**
     * Only wire number 0 is defined; any other number makes the enum adapter throw
     * EnumConstantNotFoundException, which decode catches.
     */
    RECORDING(0);

    public static final ProtoAdapter<PopupType> ADAPTER = ProtoAdapter.newEnumAdapter(PopupType.class);

    private final int value;

    private PopupType(int value) {
      this.value = value;
    }

    /**
     * Returns null for any number but 0; the Wire enum adapter turns that null into
     * EnumConstantNotFoundException.
     */
    public static PopupType fromValue(int value) {
      switch (value) {
        case 0: return RECORDING;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public enum Action implements WireEnum {
    /**
     * Like PopupType, this enum has one constant, numbered 0, so any other number read from the
     * wire is unknown.
     */
    CLOSE(0);

    public static final ProtoAdapter<Action> ADAPTER = ProtoAdapter.newEnumAdapter(Action.class);

    private final int value;

    private Action(int value) {
      this.value = value;
    }

    /**
     * Same lookup rule as PopupType.fromValue: 0 gives CLOSE and everything else gives null.
     */
    public static Action fromValue(int value) {
      switch (value) {
        case 0: return CLOSE;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public static final class Builder extends Message.Builder<PopupManageVal, Builder> {
    public PopupType type;

    public Action action;

    public Builder() {
    }

    public Builder setType(PopupType type) {
      this.type = type;
      return this;
    }

    public Builder setAction(Action action) {
      this.action = action;
      return this;
    }

    @Override
    public PopupManageVal build() {
      return buildValue();
    }

    public PopupManageVal buildValue() {
      // Unlike PlaybackVolumeVal, both fields are required here, and the exception names whichever
      // of them are null.
      if (type == null
          || action == null) {
        throw Internal.missingRequiredFields(
            type, "type",
            action, "action");
      }
      return new PopupManageVal(type, action, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PopupManageVal extends ProtoAdapter<PopupManageVal> {
    ProtoAdapter_PopupManageVal() {
      super(FieldEncoding.LENGTH_DELIMITED, PopupManageVal.class);
    }

    @Override
    public int encodedSize(PopupManageVal value) {
      // Example: each enum numbered 0 costs one key byte plus one varint byte, so a message with
      // no unknown fields takes 4 bytes.
      return PopupType.ADAPTER.encodedSizeWithTag(1, value.type)
          + Action.ADAPTER.encodedSizeWithTag(2, value.action)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PopupManageVal value) throws IOException {
      // Both enums are written every time, because both are required and cannot be null after
      // buildValue.
      PopupType.ADAPTER.encodeWithTag(writer, 1, value.type);
      Action.ADAPTER.encodeWithTag(writer, 2, value.action);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PopupManageVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      builder.setType(DEFAULT_TYPE);
      builder.setAction(DEFAULT_ACTION);
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // Example: number 7 under tag 1 leaves type at the seeded RECORDING and stores 7 as an
            // unknown varint under tag 1, which encode later writes back after the known fields.
            try {
              builder.setType(PopupType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              // Same fallback for action: an unknown number leaves CLOSE in place and is stored as
              // an unknown varint under tag 2.
              builder.setAction(Action.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Tags other than 1 and 2 are stored as raw values under their own number.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader)); break;
          }
        }
      }
      reader.endMessage(token);
      return builder.buildValue();
    }

    @Override
    public PopupManageVal redact(PopupManageVal value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are cleared, including any unknown enum numbers saved by decode.
      builder.clearUnknownFields();
      return builder.buildValue();
    }
  }
}
