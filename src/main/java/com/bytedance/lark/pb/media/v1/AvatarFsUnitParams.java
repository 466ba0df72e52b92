/*
 * Holds avatar image options as an immutable Wire protobuf message: three enum choices, a numeric
 * quality and an enum quality level. Each field is nullable, and null means the field is absent on
 * the wire. Instances come from Builder or from the nested adapter's decode, and newBuilder copies
 * them back into a Builder unchanged. The adapter's encodedSize, encode and decode must stay in
 * step on tags 1 to 5. Unrecognised tags and enum numbers with no constant are kept as unknown
 * fields, so decoding and then encoding writes them back.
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
 * Avatar parameters in file-service units.
 */
public final class AvatarFsUnitParams extends Message<AvatarFsUnitParams, AvatarFsUnitParams.Builder> {
  /**
   * Shared codec that every instance passes to Message through the constructor; all serialization
   * of this type goes through it.
   */
  public static final ProtoAdapter<AvatarFsUnitParams> ADAPTER = new ProtoAdapter_AvatarFsUnitParams();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructor nor build applies this constant; an unset quality stays null and is
   * left out of the encoding.
   */
  public static final Integer DEFAULT_QUALITY = 0;

  @WireField(
      tag = 1,
      adapter = "com.bytedance.lark.pb.media.v1.AvatarFsUnitParams$CutType#ADAPTER"
  )
  public final AvatarFsUnitParams.CutType cut_type;

  @WireField(
      tag = 2,
      adapter = "com.bytedance.lark.pb.media.v1.AvatarFsUnitParams$ImageSizeType#ADAPTER"
  )
  public final AvatarFsUnitParams.ImageSizeType size_type;

  @WireField(
      tag = 3,
      adapter = "com.bytedance.lark.pb.media.v1.AvatarFsUnitParams$Format#ADAPTER"
  )
  public final AvatarFsUnitParams.Format format;

  /**
   * Independent of quality_level at tag 5, so both may be set at once. A negative value costs ten
   * bytes, because INT32 sign-extends to a 64-bit varint.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer quality;

  @WireField(
      tag = 5,
      adapter = "com.bytedance.lark.pb.media.v1.AvatarFsUnitParams$Quality#ADAPTER"
  )
  public final AvatarFsUnitParams.Quality quality_level;

  public AvatarFsUnitParams(AvatarFsUnitParams.CutType cut_type, AvatarFsUnitParams.ImageSizeType size_type, AvatarFsUnitParams.Format format, Integer quality, AvatarFsUnitParams.Quality quality_level) {
    this(cut_type, size_type, format, quality, quality_level, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given, nulls included, with no defaults or range checks.
   */
  public AvatarFsUnitParams(AvatarFsUnitParams.CutType cut_type, AvatarFsUnitParams.ImageSizeType size_type, AvatarFsUnitParams.Format format, Integer quality, AvatarFsUnitParams.Quality quality_level, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cut_type = cut_type;
    this.size_type = size_type;
    this.format = format;
    this.quality = quality;
    this.quality_level = quality_level;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cut_type = cut_type;
    builder.size_type = size_type;
    builder.format = format;
    builder.quality = quality;
    builder.quality_level = quality_level;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AvatarFsUnitParams)) return false;
    AvatarFsUnitParams o = (AvatarFsUnitParams) other;
    // Unknown fields take part in the comparison, so two messages with the same known values
    // differ if one was decoded with extra tags or unmatched enum numbers.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cut_type, o.cut_type)
        && Internal.equals(size_type, o.size_type)
        && Internal.equals(format, o.format)
        && Internal.equals(quality, o.quality)
        && Internal.equals(quality_level, o.quality_level);
  }

  @Override
  public int hashCode() {
    // The result is cached in Message's hashCode field, where 0 means not yet computed; a message
    // whose hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Java enums hash by identity, so these hashes are stable only within one process and should
      // not be stored.
      result = result * 37 + (cut_type != null ? cut_type.hashCode() : 0);
      result = result * 37 + (size_type != null ? size_type.hashCode() : 0);
      result = result * 37 + (format != null ? format.hashCode() : 0);
      result = result * 37 + (quality != null ? quality.hashCode() : 0);
      result = result * 37 + (quality_level != null ? quality_level.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (cut_type != null) builder.append(", cut_type=").append(cut_type);
    if (size_type != null) builder.append(", size_type=").append(size_type);
    if (format != null) builder.append(", format=").append(format);
    if (quality != null) builder.append(", quality=").append(quality);
    if (quality_level != null) builder.append(", quality_level=").append(quality_level);
    // Each present field appends a leading ", ", and replacing the first two characters turns that
    // prefix into the class name. With every field null the buffer is empty, replace clamps the
    // end to 0, and the result is AvatarFsUnitParams{}.
    return builder.replace(0, 2, "AvatarFsUnitParams{").append('}').toString();
  }

  /**
   * Mutable staging area whose public fields are written directly by newBuilder and decode; the
   * setters chain and do no validation.
   */
  public static final class Builder extends Message.Builder<AvatarFsUnitParams, Builder> {
    public AvatarFsUnitParams.CutType cut_type;

    public AvatarFsUnitParams.ImageSizeType size_type;

    public AvatarFsUnitParams.Format format;

    public Integer quality;

    public AvatarFsUnitParams.Quality quality_level;

    public Builder() {
    }

    public Builder cutType(AvatarFsUnitParams.CutType cut_type) {
      this.cut_type = cut_type;
      return this;
    }

    public Builder sizeType(AvatarFsUnitParams.ImageSizeType size_type) {
      this.size_type = size_type;
      return this;
    }

    public Builder format(AvatarFsUnitParams.Format format) {
      this.format = format;
      return this;
    }

    public Builder quality(Integer quality) {
      this.quality = quality;
      return this;
    }

    public Builder qualityLevel(AvatarFsUnitParams.Quality quality_level) {
      this.quality_level = quality_level;
      return this;
    }

    @Override
    public AvatarFsUnitParams build() {
      return new AvatarFsUnitParams(cut_type, size_type, format, quality, quality_level, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_AvatarFsUnitParams extends ProtoAdapter<AvatarFsUnitParams> {
    ProtoAdapter_AvatarFsUnitParams() {
      super(FieldEncoding.LENGTH_DELIMITED, AvatarFsUnitParams.class);
    }

    @Override
    public int encodedSize(AvatarFsUnitParams value) {
      // Must mirror encode field by field, because the size prefixes the length-delimited payload.
      // Example: quality 80 takes one tag byte plus one varint byte, 2 bytes. NOOP as cut_type
      // also takes 2 bytes, since only null is skipped, not zero.
      return (value.cut_type != null ? AvatarFsUnitParams.CutType.ADAPTER.encodedSizeWithTag(1, value.cut_type) : 0)
          + (value.size_type != null ? AvatarFsUnitParams.ImageSizeType.ADAPTER.encodedSizeWithTag(2, value.size_type) : 0)
          + (value.format != null ? AvatarFsUnitParams.Format.ADAPTER.encodedSizeWithTag(3, value.format) : 0)
          + (value.quality != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.quality) : 0)
          + (value.quality_level != null ? AvatarFsUnitParams.Quality.ADAPTER.encodedSizeWithTag(5, value.quality_level) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AvatarFsUnitParams value) throws IOException {
      if (value.cut_type != null) AvatarFsUnitParams.CutType.ADAPTER.encodeWithTag(writer, 1, value.cut_type);
      if (value.size_type != null) AvatarFsUnitParams.ImageSizeType.ADAPTER.encodeWithTag(writer, 2, value.size_type);
      if (value.format != null) AvatarFsUnitParams.Format.ADAPTER.encodeWithTag(writer, 3, value.format);
      if (value.quality != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.quality);
      if (value.quality_level != null) AvatarFsUnitParams.Quality.ADAPTER.encodeWithTag(writer, 5, value.quality_level);
      // Unknown fields go last as raw bytes, after the known fields, whatever order they arrived
      // in.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AvatarFsUnitParams decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be handed back to endMessage so the reader can close this nested body.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a tag seen twice overwrites the earlier
      // value in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.cut_type = AvatarFsUnitParams.CutType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unmatched number, e.g. 7 at tag 1, leaves cut_type as it was and is saved as a
              // varint unknown field, so re-encoding reproduces it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.size_type = AvatarFsUnitParams.ImageSizeType.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            try {
              builder.format = AvatarFsUnitParams.Format.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.quality = ProtoAdapter.INT32.decode(reader); break;
          case 5: {
            try {
              builder.quality_level = AvatarFsUnitParams.Quality.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept rather
            // than dropped.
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
    public AvatarFsUnitParams redact(AvatarFsUnitParams value) {
      // No field is marked redacted, so redaction keeps every known value and removes only the
      // unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public enum CutType implements WireEnum {
    NOOP(0),
    FACE(1);

    /**
     * newEnumAdapter resolves numbers through fromValue; a null there makes decode throw
     * EnumConstantNotFoundException, which the message decoder catches.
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
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * Size buckets numbered 0 to 3; any other number at tag 2 lands in the unknown fields.
   */
  public enum ImageSizeType implements WireEnum {
    ORIGIN(0),
    SMALL(1),
    MIDDLE(2),
    BIG(3);

    public static final ProtoAdapter<ImageSizeType> ADAPTER = ProtoAdapter.newEnumAdapter(ImageSizeType.class);

    private final int value;

    ImageSizeType(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static ImageSizeType fromValue(int value) {
      switch (value) {
        case 0: return ORIGIN;
        case 1: return SMALL;
        case 2: return MIDDLE;
        case 3: return BIG;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  /**
   * PNG is number 0, yet a non-null PNG is still encoded, because encoding skips only null.
   */
  public enum Format implements WireEnum {
    PNG(0),
    JPEG(1),
    WEBP(2);

    public static final ProtoAdapter<Format> ADAPTER = ProtoAdapter.newEnumAdapter(Format.class);

    private final int value;

    Format(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static Format fromValue(int value) {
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

  /**
   * Only Q_NOOP is defined, so every nonzero number read at tag 5 ends up among the unknown fields
   * instead of in quality_level.
   */
  public enum Quality implements WireEnum {
    Q_NOOP(0);

    public static final ProtoAdapter<Quality> ADAPTER = ProtoAdapter.newEnumAdapter(Quality.class);

    private final int value;

    Quality(int value) {
      this.value = value;
    }

    /**
     * Returns null for a number with no constant.
     */
    public static Quality fromValue(int value) {
      switch (value) {
        case 0: return Q_NOOP;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
