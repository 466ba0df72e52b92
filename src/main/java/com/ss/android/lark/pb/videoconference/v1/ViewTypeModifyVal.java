/*
 * Holds a single required view-layout choice as an immutable protobuf message and converts it to
 * and from bytes through Wire. Builder collects the value and any unknown fields, and buildValue
 * checks that the required field is set. The nested adapter writes tag 1 as a varint enum, then
 * the preserved unknown bytes. Decoding fills the same Builder, so a message read from bytes
 * always has a non-null type.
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

public final class ViewTypeModifyVal extends Message<ViewTypeModifyVal, ViewTypeModifyVal.Builder> {
  public static final ProtoAdapter<ViewTypeModifyVal> ADAPTER = new ProtoAdapter_ViewTypeModifyVal();

  private static final long serialVersionUID = 0L;

  /**
   * Same constant that decode presets before reading, so input without tag 1 ends up as SPEAKER.
   */
  public static final ViewType DEFAULT_TYPE = ViewType.SPEAKER;

  /**
   * Required on the wire: encode writes it unconditionally and buildValue rejects null, so every
   * instance made through Builder or decode carries a value.
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ViewTypeModifyVal$ViewType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ViewType type;

  public ViewTypeModifyVal(ViewType type) {
    this(type, ByteString.EMPTY);
  }

  public ViewTypeModifyVal(ViewType type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ViewTypeModifyVal)) return false;
    ViewTypeModifyVal o = (ViewTypeModifyVal) other;
    return unknownFields().equals(o.unknownFields())
        && type.equals(o.type);
  }

  @Override
  public int hashCode() {
    // Uses the hashCode cache inherited from Message, where 0 means not yet computed. A result
    // that happens to be 0 is therefore recomputed on each call, giving the same answer.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + type.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", type=").append(type);
    // Every field is appended with a leading ", ". Replacing the first two characters swaps that
    // separator for the class prefix, giving for example ViewTypeModifyVal{type=GALLERY}.
    return builder.replace(0, 2, "ViewTypeModifyVal{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ViewTypeModifyVal, Builder> {
    public ViewType type;

    public ViewTypeModifyVal.Builder setType(ViewType type) {
      this.type = type;
      return this;
    }

    public ViewTypeModifyVal buildValue() {
      if (type == null) {
        throw Internal.missingRequiredFields(type, "type");
      }
      return new ViewTypeModifyVal(type, super.buildUnknownFields());
    }

    @Override
    public ViewTypeModifyVal build() {
      return buildValue();
    }
  }

  public enum ViewType implements WireEnum {
    SPEAKER(1),

    THUMB(2),

    GALLERY(3),

    CONTENT(4);

    public static final ProtoAdapter<ViewType> ADAPTER = ProtoAdapter.newEnumAdapter(ViewType.class);

    private final int value;

    ViewType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    public static ViewType fromValue(int value) {
      switch (value) {
        case 1: return SPEAKER;
        case 2: return THUMB;
        case 3: return GALLERY;
        case 4: return CONTENT;
        default: return null;
      }
    }
  }

  public static final class ProtoAdapter_ViewTypeModifyVal extends ProtoAdapter<ViewTypeModifyVal> {
    ProtoAdapter_ViewTypeModifyVal() {
      super(FieldEncoding.LENGTH_DELIMITED, ViewTypeModifyVal.class);
    }

    @Override
    public int encodedSize(ViewTypeModifyVal value) {
      // Worked size: GALLERY with no unknown fields is one key byte for tag 1 plus one varint byte
      // for 3, so 2 bytes.
      return ViewType.ADAPTER.encodedSizeWithTag(1, value.type)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ViewTypeModifyVal value) throws IOException {
      ViewType.ADAPTER.encodeWithTag(writer, 1, value.type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ViewTypeModifyVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Preset so that a missing tag 1 still builds, instead of throwing a missing-field
      // exception.
      builder.setType(ViewType.SPEAKER);
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: {
            try {
              builder.setType(ViewType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no constant, such as 7, is kept as an unknown varint field so it
              // survives re-encoding. Type then keeps its previous value, which is SPEAKER if no
              // valid tag 1 came first; a repeated valid tag 1 makes the last one win.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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
    public ViewTypeModifyVal redact(ViewTypeModifyVal value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; type is copied unchanged.
      builder.clearUnknownFields();
      return builder.buildValue();
    }
  }
}
