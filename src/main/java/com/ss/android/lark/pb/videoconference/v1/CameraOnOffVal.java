/*
 * Wraps a single required SwitchAction at tag 1 in an immutable Wire protobuf message.
 * Builder.build() refuses a null action. The nested adapter handles sizing, encoding, decoding and
 * redaction by way of SwitchAction.ADAPTER. When decoding, OFF is the starting value, and unmapped
 * enum numbers or unknown tags are preserved as raw unknown fields.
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
 * 开启摄像头
 *
 */
public final class CameraOnOffVal extends Message<CameraOnOffVal, CameraOnOffVal.Builder> {
  /**
   * Codec passed to the Message base by both constructors.
   */
  public static final ProtoAdapter<CameraOnOffVal> ADAPTER = new ProtoAdapter_CameraOnOffVal();

  private static final long serialVersionUID = 0L;

  public static final SwitchAction DEFAULT_ACTION = SwitchAction.OFF;

  /**
   * 开启、关闭摄像头
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.SwitchAction#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final SwitchAction action;

  public CameraOnOffVal(SwitchAction action) {
    this(action, ByteString.EMPTY);
  }

  public CameraOnOffVal(SwitchAction action, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.action = action;
  }

  /**
   * Copies the action and the unknown bytes, so an unchanged rebuild is equal.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.action = action;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CameraOnOffVal)) return false;
    CameraOnOffVal o = (CameraOnOffVal) other;
    return unknownFields().equals(o.unknownFields())
        && action.equals(o.action);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode()*37 + action.hashCode();
      // The hash of the unknown bytes is weighted by 37 before the action's hash is added.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Yields, for example, CameraOnOffVal{action=OFF} once the leading ", " is replaced.
    builder.append(", action=").append(action);
    return builder.replace(0, 2, "CameraOnOffVal{").append('}').toString();
  }

  /**
   * Mutable holder; setAction returns the builder so calls chain.
   */
  public static final class Builder extends Message.Builder<CameraOnOffVal, Builder> {
    public SwitchAction action;

    public Builder() {
    }

    /**
     * 开启、关闭摄像头
     */
    public Builder setAction(SwitchAction action) {
      this.action = action;
      return this;
    }

    @Override
    public CameraOnOffVal build() {
      // Only a null action fails; every SwitchAction constant is accepted.
      if (action == null) {
        throw Internal.missingRequiredFields(action, "action");
      }
      return new CameraOnOffVal(action, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CameraOnOffVal extends ProtoAdapter<CameraOnOffVal> {
    ProtoAdapter_CameraOnOffVal() {
      super(FieldEncoding.LENGTH_DELIMITED, CameraOnOffVal.class);
    }

    @Override
    public int encodedSize(CameraOnOffVal value) {
      return SwitchAction.ADAPTER.encodedSizeWithTag(1, value.action)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CameraOnOffVal value) throws IOException {
      SwitchAction.ADAPTER.encodeWithTag(writer, 1, value.action);
      // Unknown fields follow the action, in the order they were kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CameraOnOffVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // OFF is set first, so a message lacking tag 1 decodes as OFF instead of failing build().
      builder.setAction(SwitchAction.OFF);
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: try {
            // A later tag 1 overwrites an earlier one.
            builder.setAction(SwitchAction.ADAPTER.decode(reader));
          } catch (ProtoAdapter.EnumConstantNotFoundException e) {
            // An unmapped number goes into the unknown fields as a varint under tag 1, leaving the
            // action as it was.
            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          } break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // Closes the nested scope opened by beginMessage, using its token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CameraOnOffVal redact(CameraOnOffVal value) {
      Builder builder = value.newBuilder();
      // Unknown fields, including any unmapped action number, are cleared; the action stays.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
