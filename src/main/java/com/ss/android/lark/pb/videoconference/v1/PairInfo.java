/*
 * Describes a pairing action from a controlling device: the action, pair or unpair, plus the
 * controller's id and the controller's type. All three fields are required, so Builder.build
 * throws when any is null, and equals, hashCode, toString and the adapter's encode all rely on
 * them being non-null. ProtoAdapter_PairInfo decodes by first presetting every field to its
 * zero-value default, so a message that omits a field still builds. Unknown tags and unrecognised
 * enum numbers are kept as unknownFields.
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

public final class PairInfo extends Message<PairInfo, PairInfo.Builder> {
  public static final ProtoAdapter<PairInfo> ADAPTER = new ProtoAdapter_PairInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These match the values decode presets, so input that lacks a field yields these values rather
   * than a build failure.
   */
  public static final Action DEFAULT_ACTION = Action.UNKOWN;

  public static final String DEFAULT_CONTROLLER_ID = "";

  public static final ControllerType DEFAULT_CONTROLLER_TYPE = ControllerType.UNKNOWN;

  /**
   * 动作类型
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.PairInfo$Action#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final Action action;

  /**
   * 控制设备的id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String controller_id;

  /**
   * 控制设备的类型
   */
  @WireField(
      tag = 3,
      adapter = "com.ss.android.lark.pb.videoconference.v1.PairInfo$ControllerType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ControllerType controller_type;

  public PairInfo(Action action, String controller_id, ControllerType controller_type) {
    this(action, controller_id, controller_type, ByteString.EMPTY);
  }

  /**
   * Callers must pass non-null values here, because unlike build the constructors check nothing,
   * and equals, hashCode and encode dereference every field.
   */
  public PairInfo(Action action, String controller_id, ControllerType controller_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.action = action;
    this.controller_id = controller_id;
    this.controller_type = controller_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.action = action;
    builder.controller_id = controller_id;
    builder.controller_type = controller_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PairInfo)) return false;
    PairInfo o = (PairInfo) other;
    // Calls equals directly rather than a null-safe helper, which holds only because every field
    // is non-null.
    return unknownFields().equals(o.unknownFields())
        && action.equals(o.action)
        && controller_id.equals(o.controller_id)
        && controller_type.equals(o.controller_type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Uses the same multiply-by-37 chain as the other messages, without null guards because all
      // three fields are required.
      result = result * 37 + action.hashCode();
      result = result * 37 + controller_id.hashCode();
      result = result * 37 + controller_type.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // All three fields are always printed, and replace(0, 2, ...) turns the leading separator into
    // the prefix, giving for example PairInfo{action=PAIR, controller_id=a, controller_type=IPAD}.
    builder.append(", action=").append(action);
    builder.append(", controller_id=").append(controller_id);
    builder.append(", controller_type=").append(controller_type);
    return builder.replace(0, 2, "PairInfo{").append('}').toString();
  }

  /**
   * fromValue returns null for numbers outside 0 to 2, while the adapter throws instead, and
   * decode turns that throw into an unknown field.
   */
  public enum Action implements WireEnum {
    /**
     * 不可识别的动作类型
     */
    UNKOWN(0),

    /**
     * 配对动作
     */
    PAIR(1),

    /**
     * 取消配对
     */
    UNPAIR(2);

    public static final ProtoAdapter<Action> ADAPTER = ProtoAdapter.newEnumAdapter(Action.class);

    private final int value;

    private Action(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static Action fromValue(int value) {
      switch (value) {
        case 0: return UNKOWN;
        case 1: return PAIR;
        case 2: return UNPAIR;
        default: return null;
      }
    }

    public int getValue() {
      return value;
    }
  }

  /**
   * Only 0 and 1 are known; any other number decodes to the UNKNOWN preset, with the raw number
   * kept in unknownFields.
   */
  public enum ControllerType implements WireEnum {
    /**
     * 不可识别的控制设备类型
     */
    UNKNOWN(0),

    /**
     * ipad设备
     */
    IPAD(1);

    public static final ProtoAdapter<ControllerType> ADAPTER = ProtoAdapter.newEnumAdapter(ControllerType.class);

    private final int value;

    private ControllerType(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static ControllerType fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return IPAD;
        default: return null;
      }
    }

    public int getValue() {
      return value;
    }
  }

  public static final class Builder extends Message.Builder<PairInfo, Builder> {
    public Action action;

    public String controller_id;

    public ControllerType controller_type;

    public Builder() {
    }

    /**
     * 动作类型
     */
    public Builder setAction(Action action) {
      this.action = action;
      return this;
    }

    /**
     * 控制设备的id
     */
    public Builder setControllerId(String controller_id) {
      this.controller_id = controller_id;
      return this;
    }

    /**
     * 控制设备的类型
     */
    public Builder setControllerType(ControllerType controller_type) {
      this.controller_type = controller_type;
      return this;
    }

    @Override
    public PairInfo build() {
      // Enforces the required fields: the exception built by missingRequiredFields names each of
      // the three that is null, for example both action and controller_type if both were left
      // unset.
      if (action == null
          || controller_id == null
          || controller_type == null) {
        throw Internal.missingRequiredFields(
            action, "action",
            controller_id, "controller_id",
            controller_type, "controller_type");
      }
      // Unknown fields buffered by addUnknownField or newBuilder are attached to the built
      // message.
      return new PairInfo(action, controller_id, controller_type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PairInfo extends ProtoAdapter<PairInfo> {
    ProtoAdapter_PairInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, PairInfo.class);
    }

    @Override
    public int encodedSize(PairInfo value) {
      // There are no null checks, so every required field always counts its tag and value: PAIR
      // with controller_id "a" and IPAD sizes to 2 + 3 + 2 = 7 bytes, plus unknown fields.
      return Action.ADAPTER.encodedSizeWithTag(1, value.action)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.controller_id)
          + ControllerType.ADAPTER.encodedSizeWithTag(3, value.controller_type)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PairInfo value) throws IOException {
      // Every field is written even when it holds its zero default, in tag order, followed by the
      // unknown-field bytes.
      Action.ADAPTER.encodeWithTag(writer, 1, value.action);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.controller_id);
      ControllerType.ADAPTER.encodeWithTag(writer, 3, value.controller_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PairInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Presetting defaults is what lets build's required check pass for input that omits a tag,
      // so a missing action decodes as UNKOWN instead of throwing.
      builder.setAction(Action.UNKOWN);
      builder.setControllerId("");
      builder.setControllerType(ControllerType.UNKNOWN);
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.setAction(Action.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An action number outside 0 to 2 keeps the preset and is stored as an unknown
              // varint field under tag 1.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            builder.setControllerId(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            try {
              builder.setControllerType(ControllerType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A controller type number other than 0 or 1 keeps the UNKNOWN preset and is stored
              // as an unknown varint field under tag 3.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept, so it is
            // written back on re-encode.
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
    public PairInfo redact(PairInfo value) {
      // Keeps all three required fields and drops only unknown fields, so the copy still passes
      // build's check.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
