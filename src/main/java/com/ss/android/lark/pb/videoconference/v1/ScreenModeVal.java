/*
 * Wraps one required screen-mode enum, SINGLE (1) or DOUBLE (2), as a Wire protobuf message. The
 * nested adapter writes the value under tag 1 followed by any preserved unknown bytes. It reads
 * the message back through a Builder preset to SINGLE, so input without tag 1 still builds instead
 * of failing the required-field check. Equality and hashing cover both the enum and the unknown
 * bytes, so two messages with the same mode but different unknown fields are not equal.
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

public final class ScreenModeVal extends Message<ScreenModeVal, ScreenModeVal.Builder> {
  public static final ProtoAdapter<ScreenModeVal> ADAPTER = new ProtoAdapter_ScreenModeVal();

  private static final long serialVersionUID = 0L;

  public static final ScreenMode DEFAULT_SCREEN_MODE = ScreenMode.SINGLE;

  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.ScreenModeVal$ScreenMode#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ScreenMode screen_mode;

  public ScreenModeVal(ScreenMode screen_mode) {
    this(screen_mode, ByteString.EMPTY);
  }

  public ScreenModeVal(ScreenMode screen_mode, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.screen_mode = screen_mode;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.screen_mode = screen_mode;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ScreenModeVal)) return false;
    ScreenModeVal o = (ScreenModeVal) other;
    return unknownFields().equals(o.unknownFields())
        && screen_mode.equals(o.screen_mode);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field with 0 meaning not yet computed, so a
    // combination that truly hashes to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + screen_mode.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", screen_mode=").append(screen_mode);
    // Each field is appended with a leading ", ", and replacing the first two characters turns
    // that into the prefix: ", screen_mode=DOUBLE" becomes "ScreenModeVal{screen_mode=DOUBLE}".
    return builder.replace(0, 2, "ScreenModeVal{").append('}').toString();
  }

  public static final class ProtoAdapter_ScreenModeVal extends ProtoAdapter<ScreenModeVal> {
    ProtoAdapter_ScreenModeVal() {
      super(FieldEncoding.LENGTH_DELIMITED, ScreenModeVal.class);
    }

    @Override
    public int encodedSize(ScreenModeVal value) {
      // Must equal the byte count encode writes, the tag-1 enum varint plus the raw unknown bytes,
      // because the writer sizes length-delimited output from it.
      return ScreenMode.ADAPTER.encodedSizeWithTag(1, value.screen_mode)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ScreenModeVal value) throws IOException {
      ScreenMode.ADAPTER.encodeWithTag(writer, 1, value.screen_mode);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ScreenModeVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Presetting SINGLE means a missing tag 1 yields SINGLE rather than a missing-required-field
      // exception at build time.
      builder.setScreenMode(ScreenMode.SINGLE);
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A number other than 1 or 2 throws EnumConstantNotFoundException. The catch stores
            // that raw number as a varint unknown field under tag 1, and screen_mode keeps its
            // earlier value.
            try {
              builder.setScreenMode(ScreenMode.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Unrecognized enum values are kept as unknown fields.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept, so
            // encode writes them back after field 1.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            break;
          }
        }
      }
      // The token from beginMessage must be passed back here to close this message's
      // length-delimited scope before building.
      reader.endMessage(token);
      return builder.buildScreenModeVal();
    }

    @Override
    public ScreenModeVal redact(ScreenModeVal value) {
      Builder builder = value.newBuilder();
      // Redaction drops only the unknown fields; the screen mode itself is kept.
      builder.clearUnknownFields();
      return builder.buildScreenModeVal();
    }
  }

  public enum ScreenMode implements WireEnum {
    /**
     * 单屏
     */
    SINGLE(1),

    /**
     * 双屏
     */
    DOUBLE(2);

    public static final ProtoAdapter<ScreenMode> ADAPTER = ProtoAdapter.newEnumAdapter(ScreenMode.class);

    private final int value;

    private ScreenMode(int value) {
      this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static ScreenMode fromValue(int value) {
      // Maps a wire number to its constant and returns null for anything else, for example 0 or 3.
      switch (value) {
        case 1: return SINGLE;
        case 2: return DOUBLE;
        default: return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public static final class Builder extends Message.Builder<ScreenModeVal, Builder> {
    public ScreenMode screen_mode;

    public Builder() {
    }

    public Builder setScreenMode(ScreenMode screen_mode) {
      this.screen_mode = screen_mode;
      return this;
    }

    public ScreenModeVal buildScreenModeVal() {
      if (screen_mode == null) {
        // Receives value and name pairs and reports the names whose value is null, here only
        // "screen_mode".
        throw Internal.missingRequiredFields(new Object[]{screen_mode, "screen_mode"});
      }
      return new ScreenModeVal(screen_mode, super.buildUnknownFields());
    }

    @Override
    public ScreenModeVal build() {
      return buildScreenModeVal();
    }
  }
}
