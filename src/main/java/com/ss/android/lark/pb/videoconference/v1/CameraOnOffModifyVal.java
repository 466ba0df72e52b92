/*
 * Carries one required SwitchAction under tag 1 as an immutable Wire protobuf message. Callers
 * fill the Builder, whose build() rejects a null action. The nested adapter sizes, writes, reads
 * and redacts the message through SwitchAction.ADAPTER. Decoding starts from OFF and keeps any tag
 * or enum number it can't map as raw unknown fields, so such data survives a round trip.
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
public final class CameraOnOffModifyVal extends Message<CameraOnOffModifyVal, CameraOnOffModifyVal.Builder> {
  public static final ProtoAdapter<CameraOnOffModifyVal> ADAPTER = new ProtoAdapter_CameraOnOffModifyVal();

  private static final long serialVersionUID = 0L;

  /**
   * This is the OFF value that decode() seeds before reading, so absent input yields it.
   */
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

  public CameraOnOffModifyVal(SwitchAction action) {
    this(action, ByteString.EMPTY);
  }

  /**
   * No null check here; only Builder.build() guards the required action.
   */
  public CameraOnOffModifyVal(SwitchAction action, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.action = action;
  }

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
    if (!(other instanceof CameraOnOffModifyVal)) return false;
    CameraOnOffModifyVal o = (CameraOnOffModifyVal) other;
    // Both the action and the retained unknown bytes must match.
    return unknownFields().equals(o.unknownFields())
        && action.equals(o.action);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Cached in the inherited hashCode field; 0 means not computed yet.
      result = unknownFields().hashCode()*37 + action.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", action=").append(action);
    return builder.replace(0, 2, "CameraOnOffModifyVal{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CameraOnOffModifyVal, Builder> {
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
    public CameraOnOffModifyVal build() {
      // Rejects a builder whose action was never set, with Wire's missing-required-field
      // exception.
      if (action == null) {
        throw Internal.missingRequiredFields(action, "action");
      }
      return new CameraOnOffModifyVal(action, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CameraOnOffModifyVal extends ProtoAdapter<CameraOnOffModifyVal> {
    ProtoAdapter_CameraOnOffModifyVal() {
      super(FieldEncoding.LENGTH_DELIMITED, CameraOnOffModifyVal.class);
    }

    @Override
    public int encodedSize(CameraOnOffModifyVal value) {
      // The enum is written as its number, in a varint after the tag.
      return SwitchAction.ADAPTER.encodedSizeWithTag(1, value.action)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CameraOnOffModifyVal value) throws IOException {
      SwitchAction.ADAPTER.encodeWithTag(writer, 1, value.action);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CameraOnOffModifyVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Seeds OFF so that input without tag 1, or with only an unmapped number, still builds.
      builder.setAction(SwitchAction.OFF);
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: try {
            builder.setAction(SwitchAction.ADAPTER.decode(reader));
          } catch (ProtoAdapter.EnumConstantNotFoundException e) {
            // A number SwitchAction has no constant for is kept as a varint unknown field under
            // tag 1. The action keeps its previous value, which is OFF unless an earlier tag 1 set
            // it.
            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          } break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Other tags are read according to their wire encoding and stored raw.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CameraOnOffModifyVal redact(CameraOnOffModifyVal value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped, which also discards any unmapped action number kept
      // there.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
