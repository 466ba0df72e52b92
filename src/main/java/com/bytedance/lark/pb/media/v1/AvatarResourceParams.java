/*
 * Describes the size, crop mode, format and quality wanted for an avatar as an immutable Wire
 * protobuf message with six nullable fields, where null means absent on the wire. Builder and
 * newBuilder move values in and out. The nested adapter sizes, writes and reads tags 1 to 6 with
 * the same null checks, so all three must change together when a field changes. Enum numbers with
 * no constant and unrecognised tags are kept as unknown fields and written back on encode; redact
 * removes only those.
 */
package com.bytedance.lark.pb.media.v1;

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
 * Size, crop and format wanted for an avatar.
 */
public final class AvatarResourceParams extends Message<AvatarResourceParams, AvatarResourceParams.Builder> {
  public static final ProtoAdapter<AvatarResourceParams> ADAPTER = new ProtoAdapter_AvatarResourceParams();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructor nor build applies these DEFAULT_ constants; an unset width, height,
   * noop or quality stays null and is not encoded.
   */
  public static final Integer DEFAULT_WIDTH = 0;

  public static final Integer DEFAULT_HEIGHT = 0;

  public static final Boolean DEFAULT_NOOP = false;

  public static final Integer DEFAULT_QUALITY = 0;

  /**
   * Plain INT32 with no range check; a negative width or height still encodes, as a ten-byte
   * varint.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer width;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer height;

  @WireField(
      tag = 3,
      adapter = "com.bytedance.lark.pb.media.v1.AvatarResourceParams$CutType#ADAPTER"
  )
  public final AvatarResourceParams.CutType cut_type;

  @WireField(
      tag = 4,
      adapter = "com.bytedance.lark.pb.media.v1.AvatarResourceParams$ImageFormat#ADAPTER"
  )
  public final AvatarResourceParams.ImageFormat format;

  /**
   * Boxed so it can be null; a non-null false is still written and takes two bytes with tag 5.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean noop;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer quality;

  public AvatarResourceParams(Integer width, Integer height, AvatarResourceParams.CutType cut_type, AvatarResourceParams.ImageFormat format, Boolean noop, Integer quality) {
    this(width, height, cut_type, format, noop, quality, ByteString.EMPTY);
  }

  /**
   * Stores arguments as given, with no defaults, clamping or check that width and height agree.
   */
  public AvatarResourceParams(Integer width, Integer height, AvatarResourceParams.CutType cut_type, AvatarResourceParams.ImageFormat format, Boolean noop, Integer quality, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.width = width;
    this.height = height;
    this.cut_type = cut_type;
    this.format = format;
    this.noop = noop;
    this.quality = quality;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.width = width;
    builder.height = height;
    builder.cut_type = cut_type;
    builder.format = format;
    builder.noop = noop;
    builder.quality = quality;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AvatarResourceParams)) return false;
    AvatarResourceParams o = (AvatarResourceParams) other;
    // Unknown fields are compared first, so a message decoded with extra tags is not equal to one
    // built with the same known values.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(width, o.width)
        && Internal.equals(height, o.height)
        && Internal.equals(cut_type, o.cut_type)
        && Internal.equals(format, o.format)
        && Internal.equals(noop, o.noop)
        && Internal.equals(quality, o.quality);
  }

  @Override
  public int hashCode() {
    // Cached in Message's hashCode field, with 0 meaning not computed. The enum fields hash by
    // identity, so results are stable only within one process.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (width != null ? width.hashCode() : 0);
      result = result * 37 + (height != null ? height.hashCode() : 0);
      result = result * 37 + (cut_type != null ? cut_type.hashCode() : 0);
      result = result * 37 + (format != null ? format.hashCode() : 0);
      result = result * 37 + (noop != null ? noop.hashCode() : 0);
      result = result * 37 + (quality != null ? quality.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (width != null) builder.append(", width=").append(width);
    if (height != null) builder.append(", height=").append(height);
    if (cut_type != null) builder.append(", cut_type=").append(cut_type);
    if (format != null) builder.append(", format=").append(format);
    if (noop != null) builder.append(", noop=").append(noop);
    if (quality != null) builder.append(", quality=").append(quality);
    // Strips the leading ", " of the first present field. With no field present, replace clamps to
    // the empty buffer and yields AvatarResourceParams{}.
    return builder.replace(0, 2, "AvatarResourceParams{").append('}').toString();
  }

  /**
   * Public fields are written directly by decode and newBuilder; the setters chain without
   * validation.
   */
  public static final class Builder extends Message.Builder<AvatarResourceParams, Builder> {
    public Integer width;

    public Integer height;

    public AvatarResourceParams.CutType cut_type;

    public AvatarResourceParams.ImageFormat format;

    public Boolean noop;

    public Integer quality;

    public Builder() {
    }

    public Builder width(Integer width) {
      this.width = width;
      return this;
    }

    public Builder height(Integer height) {
      this.height = height;
      return this;
    }

    public Builder cutType(AvatarResourceParams.CutType cut_type) {
      this.cut_type = cut_type;
      return this;
    }

    public Builder format(AvatarResourceParams.ImageFormat format) {
      this.format = format;
      return this;
    }

    public Builder noop(Boolean noop) {
      this.noop = noop;
      return this;
    }

    public Builder quality(Integer quality) {
      this.quality = quality;
      return this;
    }

    @Override
    public AvatarResourceParams build() {
      return new AvatarResourceParams(width, height, cut_type, format, noop, quality, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_AvatarResourceParams extends ProtoAdapter<AvatarResourceParams> {
    ProtoAdapter_AvatarResourceParams() {
      super(FieldEncoding.LENGTH_DELIMITED, AvatarResourceParams.class);
    }

    @Override
    public int encodedSize(AvatarResourceParams value) {
      // Must add up exactly what encode writes. Example: width 1024 and height 1024 each take one
      // tag byte plus a two-byte varint, and noop false takes two, so 8 bytes before unknown
      // fields.
      return (value.width != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.width) : 0)
          + (value.height != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.height) : 0)
          + (value.cut_type != null ? AvatarResourceParams.CutType.ADAPTER.encodedSizeWithTag(3, value.cut_type) : 0)
          + (value.format != null ? AvatarResourceParams.ImageFormat.ADAPTER.encodedSizeWithTag(4, value.format) : 0)
          + (value.noop != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.noop) : 0)
          + (value.quality != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.quality) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AvatarResourceParams value) throws IOException {
      if (value.width != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.width);
      if (value.height != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.height);
      if (value.cut_type != null) AvatarResourceParams.CutType.ADAPTER.encodeWithTag(writer, 3, value.cut_type);
      if (value.format != null) AvatarResourceParams.ImageFormat.ADAPTER.encodeWithTag(writer, 4, value.format);
      if (value.noop != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.noop);
      if (value.quality != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.quality);
      // Unknown fields are appended after the known ones as raw bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AvatarResourceParams decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must go back to endMessage for the reader to close this nested body.
      long token = reader.beginMessage();
      // Loops until nextTag returns -1; a repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.width = ProtoAdapter.INT32.decode(reader); break;
          case 2: builder.height = ProtoAdapter.INT32.decode(reader); break;
          case 3: {
            try {
              builder.cut_type = AvatarResourceParams.CutType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unmatched number, e.g. 9 for cut_type, leaves the field as it was and is saved
              // as a varint unknown field at tag 3, so re-encoding reproduces it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: {
            try {
              builder.format = AvatarResourceParams.ImageFormat.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.noop = ProtoAdapter.BOOL.decode(reader); break;
          case 6: builder.quality = ProtoAdapter.INT32.decode(reader); break;
          default: {
            // Other tags keep their wire type and raw value so they can be written back.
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
    public AvatarResourceParams redact(AvatarResourceParams value) {
      // No field is marked redacted, so only unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Seven crop modes numbered 0 to 6; NOOP and FACE share numbers 0 and 1 with
   * AvatarFsUnitParams.CutType, though the two are distinct types.
   */
  public enum CutType implements WireEnum {
    NOOP(0),
    FACE(1),
    TOP(2),
    LEFT(3),
    RIGHT(4),
    CENTER(5),
    BOTTOM(6);

    /**
     * The adapter resolves numbers through fromValue; a null result becomes
     * EnumConstantNotFoundException, which decode catches.
     */
    public static final ProtoAdapter<CutType> ADAPTER = ProtoAdapter.newEnumAdapter(CutType.class);

    private final int value;

    CutType(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static CutType fromValue(int value) {
      switch (value) {
        case 0: return NOOP;
        case 1: return FACE;
        case 2: return TOP;
        case 3: return LEFT;
        case 4: return RIGHT;
        case 5: return CENTER;
        case 6: return BOTTOM;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Same names and numbers as AvatarFsUnitParams.Format but a separate Java type, so moving a
   * value between the two messages needs a conversion by number or name.
   */
  public enum ImageFormat implements WireEnum {
    PNG(0),
    JPEG(1),
    WEBP(2);

    public static final ProtoAdapter<ImageFormat> ADAPTER = ProtoAdapter.newEnumAdapter(ImageFormat.class);

    private final int value;

    ImageFormat(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static ImageFormat fromValue(int value) {
      switch (value) {
        case 0: return PNG;
        case 1: return JPEG;
        case 2: return WEBP;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
