/*
 * Wraps a single required SwitchAction in tag 1 and converts it to and from protobuf bytes with
 * Wire. In decoding, the adapter first sets the Builder to OFF and then overwrites it with each
 * tag-1 value. It stores other tags, and enum numbers it cannot map, as unknown fields before
 * create() checks that action is non-null. newBuilder() and create() copy the action and unknown
 * fields between the immutable message and its mutable builder.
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

public final class RecordOnOffVal extends Message<RecordOnOffVal, RecordOnOffVal.Builder> {
  public static final ProtoAdapter<RecordOnOffVal> ADAPTER = new ProtoAdapter_RecordOnOffVal();

  private static final long serialVersionUID = 0L;

  /**
   * The value decode() falls back to when the input has no tag 1.
   */
  public static final SwitchAction DEFAULT_ACTION = SwitchAction.OFF;

  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.SwitchAction#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final SwitchAction action;

  public RecordOnOffVal(SwitchAction action) {
    this(action, ByteString.EMPTY);
  }

  public RecordOnOffVal(SwitchAction action, ByteString unknownFields) {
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
    if (!(other instanceof RecordOnOffVal)) return false;
    RecordOnOffVal o = (RecordOnOffVal) other;
    // equals calls action.equals with no null check and relies on create() having set action.
    // Unknown fields must match as well for two messages to be equal.
    return unknownFields().equals(o.unknownFields())
        && action.equals(o.action);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The hash is computed once and kept in the inherited hashCode field, where 0 means not
      // computed. A value such as unknown hash 3 and action hash 4 gives 3*37+4 = 115.
      result = result * 37 + action.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The action is always printed, and the first two characters ", " are swapped for
    // "RecordOnOffVal{".
    builder.append(", action=").append(action);
    return builder.replace(0, 2, "RecordOnOffVal{").append('}').toString();
  }

  public static final class ProtoAdapter_RecordOnOffVal extends ProtoAdapter<RecordOnOffVal> {
    ProtoAdapter_RecordOnOffVal() {
      super(FieldEncoding.LENGTH_DELIMITED, RecordOnOffVal.class);
    }

    @Override
    public int encodedSize(RecordOnOffVal value) {
      // The size covers the tag-1 enum varint plus the retained unknown bytes. It must agree with
      // what encode() writes.
      return SwitchAction.ADAPTER.encodedSizeWithTag(1, value.action)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RecordOnOffVal value) throws IOException {
      SwitchAction.ADAPTER.encodeWithTag(writer, 1, value.action);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RecordOnOffVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // This default lets a message with no tag 1 still build as OFF and not throw a missing-field
      // error.
      builder.setAction(SwitchAction.OFF);
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: {
            try {
              // A repeated tag 1 overwrites the earlier value. An unknown enum number keeps the
              // earlier value and is saved raw, as the catch below shows.
              builder.setAction(SwitchAction.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              // Unrecognized enum values are kept as unknown fields.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Tags this message does not declare are kept by wire type, so a decode followed by an
            // encode does not drop them.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.create();
    }

    @Override
    public RecordOnOffVal redact(RecordOnOffVal value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are removed; the action passes through unredacted.
      builder.clearUnknownFields();
      return builder.create();
    }
  }

  public static final class Builder extends Message.Builder<RecordOnOffVal, Builder> {
    /**
     * The field may be null while the builder is being filled; create() throws if it is still null
     * then.
     */
    public SwitchAction action;

    @Override
    public RecordOnOffVal build() {
      return create();
    }

    public Builder setAction(SwitchAction action) {
      this.action = action;
      return this;
    }

    public RecordOnOffVal create() {
      if (action == null) {
        // Names the field "action" in the exception. build() reaches the same check because it
        // calls create().
        throw Internal.missingRequiredFields(action, "action");
      }
      return new RecordOnOffVal(action, super.buildUnknownFields());
    }
  }
}
