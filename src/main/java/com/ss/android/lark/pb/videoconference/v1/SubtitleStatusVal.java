/*
 * Holds the subtitle display state as two required enums, a status and a line-count setting, and
 * converts them to and from protobuf wire format. Builder requires both fields to be set.
 * decodeValue seeds START and UNKNOWN_LINES first, so input that misses either tag still builds.
 * The nested adapter always writes both enums under tags 1 and 2, then any retained unknown bytes.
 * Enum numbers without a matching constant are kept as unknown fields instead of failing the
 * decode.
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

public final class SubtitleStatusVal extends com.squareup.wire.Message<SubtitleStatusVal, SubtitleStatusVal.Builder> {
  public static final ProtoAdapter<SubtitleStatusVal> ADAPTER = new ProtoAdapter_SubtitleStatusVal();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults equal the values decodeValue seeds, which is why a decoded message never has a
   * null value or subtitle_lines.
   */
  public static final SubtitleStatus DEFAULT_VALUE = SubtitleStatus.START;

  public static final SubtitleLines DEFAULT_SUBTITLE_LINES = SubtitleLines.UNKNOWN_LINES;

  /**
   * 字幕显示功能状态
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.SubtitleStatusVal$SubtitleStatus#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final SubtitleStatus value;

  /**
   * 字幕显示行数
   */
  @WireField(
      tag = 2,
      adapter = "com.ss.android.lark.pb.videoconference.v1.SubtitleStatusVal$SubtitleLines#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final SubtitleLines subtitle_lines;

  public SubtitleStatusVal(SubtitleStatus value, SubtitleLines subtitle_lines) {
    this(value, subtitle_lines, ByteString.EMPTY);
  }

  /**
   * The required fields are not checked here, and equals and hashCode call methods on both.
   * Callers that bypass Builder must therefore supply non-null values.
   */
  public SubtitleStatusVal(SubtitleStatus value, SubtitleLines subtitle_lines, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.value = value;
    this.subtitle_lines = subtitle_lines;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.value = value;
    builder.subtitleLines = subtitle_lines;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubtitleStatusVal)) return false;
    SubtitleStatusVal o = (SubtitleStatusVal) other;
    // Both enums are compared with equals directly, relying on the non-null rule enforced by
    // buildStatusVal. Unknown fields also take part in equality.
    return unknownFields().equals(o.unknownFields())
        && value.equals(o.value)
        && subtitle_lines.equals(o.subtitle_lines);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not computed, so a hash
    // that really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + value.hashCode();
      result = result * 37 + subtitle_lines.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Both fields are always appended, so there is always a leading ", " for replace to overwrite,
    // as in SubtitleStatusVal{value=START, subtitle_lines=STANDARD}.
    StringBuilder builder = new StringBuilder();
    builder.append(", value=").append(value);
    builder.append(", subtitle_lines=").append(subtitle_lines);
    return builder.replace(0, 2, "SubtitleStatusVal{").append('}').toString();
  }

  /**
   * 字幕显示功能状态
   */
  public enum SubtitleStatus implements WireEnum {
    START(0),

    FAILD(1);

    public static final ProtoAdapter<SubtitleStatus> ADAPTER = ProtoAdapter.newEnumAdapter(SubtitleStatus.class);

    private final int value;

    SubtitleStatus(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Any number other than 0 or 1 gives null.
     */
    public static SubtitleStatus fromValue(int value) {
      switch (value) {
        case 0: return START;
        case 1: return FAILD;
        default: return null;
      }
    }
  }

  /**
   * 字幕显示行数
   */
  public enum SubtitleLines implements WireEnum {
    /**
     * 未知行数
     */
    UNKNOWN_LINES(0),

    /**
     * 最小行数
     */
    MIN(1),

    /**
     * 标准行数
     */
    STANDARD(2),

    /**
     * 最大行数
     */
    MAX(3);

    public static final ProtoAdapter<SubtitleLines> ADAPTER = ProtoAdapter.newEnumAdapter(SubtitleLines.class);

    private final int value;

    SubtitleLines(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Numbers 0 to 3 map to constants, and any other number gives null.
     */
    public static SubtitleLines fromValue(int value) {
      switch (value) {
        case 0: return UNKNOWN_LINES;
        case 1: return MIN;
        case 2: return STANDARD;
        case 3: return MAX;
        default: return null;
      }
    }
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<SubtitleStatusVal, Builder> {
    public SubtitleStatus value;

    public SubtitleLines subtitleLines;

    public Builder() {
    }

    public Builder setValue(SubtitleStatus value) {
      this.value = value;
      return this;
    }

    public Builder setSubtitleLines(SubtitleLines subtitleLines) {
      this.subtitleLines = subtitleLines;
      return this;
    }

    /**
     * A single exception names whichever of the two fields are null, rather than failing on the
     * first one found.
     */
    public SubtitleStatusVal buildStatusVal() {
      if (value == null
          || subtitleLines == null) {
        throw Internal.missingRequiredFields(value, "value",
            subtitleLines, "subtitle_lines");
      }
      return new SubtitleStatusVal(value, subtitleLines, super.buildUnknownFields());
    }

    @Override
    public SubtitleStatusVal build() {
      return buildStatusVal();
    }
  }

  public static final class ProtoAdapter_SubtitleStatusVal extends ProtoAdapter {
    ProtoAdapter_SubtitleStatusVal() {
      super(FieldEncoding.LENGTH_DELIMITED, SubtitleStatusVal.class);
    }

    @Override
    public Object decode(ProtoReader reader) throws IOException {
      return decodeValue(reader);
    }

    @Override
    public void encode(ProtoWriter writer, Object value) throws IOException {
      encodeValue(writer, (SubtitleStatusVal) value);
    }

    @Override
    public int encodedSize(Object value) {
      return encodedSizeOf((SubtitleStatusVal) value);
    }

    @Override
    public Object redact(Object value) {
      return redactValue((SubtitleStatusVal) value);
    }

    public int encodedSizeOf(SubtitleStatusVal value) {
      // Both fields are counted every time, matching encodeValue, which writes them even when they
      // hold the default values.
      return SubtitleStatus.ADAPTER.encodedSizeWithTag(1, value.value)
          + SubtitleLines.ADAPTER.encodedSizeWithTag(2, value.subtitle_lines)
          + value.unknownFields().size();
    }

    public void encodeValue(ProtoWriter writer, SubtitleStatusVal value) throws IOException {
      SubtitleStatus.ADAPTER.encodeWithTag(writer, 1, value.value);
      SubtitleLines.ADAPTER.encodeWithTag(writer, 2, value.subtitle_lines);
      writer.writeBytes(value.unknownFields());
    }

    public SubtitleStatusVal decodeValue(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Seeding defaults before the loop lets buildStatusVal succeed even when the input leaves
      // out tag 1 or tag 2.
      builder.setValue(SubtitleStatus.START);
      builder.setSubtitleLines(SubtitleLines.UNKNOWN_LINES);
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.setValue(SubtitleStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A status number with no matching constant leaves the seeded or earlier value in
              // place, and the number is kept as a varint unknown field under tag 1.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.setSubtitleLines(SubtitleLines.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Line counts are handled the same way. For example, a wire value of 7 has no
              // constant, so subtitle_lines stays UNKNOWN_LINES and 7 is stored under tag 2.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are read with the raw adapter for their wire type and kept verbatim for
            // re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.buildStatusVal();
    }

    /**
     * Only unknown fields are removed; both enum values are copied unchanged.
     */
    public SubtitleStatusVal redactValue(SubtitleStatusVal value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.buildStatusVal();
    }
  }
}
