/*
 * Holds one required boolean, is_in, and converts it to and from protobuf wire format with Wire.
 * ADAPTER decodes tags into a Builder, and the Builder validates the field and creates the
 * immutable message. Encode and encodedSize use tag 1 plus any preserved unknown bytes. Decoding
 * starts from true, so a payload that omits the field still yields a message. A Builder created
 * directly has no default and must be given a value before build.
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

public final class ShareScreenGuideInOutVal extends Message<ShareScreenGuideInOutVal, ShareScreenGuideInOutVal.Builder> {
  public static final ProtoAdapter<ShareScreenGuideInOutVal> ADAPTER = new ProtoAdapter_ShareScreenGuideInOutVal();

  private static final long serialVersionUID = 0L;

  /**
   * Matches the value that decode presets; the Builder itself does not apply it.
   */
  public static final Boolean DEFAULT_IS_IN = true;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean is_in;

  public ShareScreenGuideInOutVal(Boolean is_in) {
    this(is_in, ByteString.EMPTY);
  }

  public ShareScreenGuideInOutVal(Boolean is_in, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_in = is_in;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.is_in = is_in;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ShareScreenGuideInOutVal)) return false;
    ShareScreenGuideInOutVal o = (ShareScreenGuideInOutVal) other;
    // Unknown bytes take part in equality, so equal is_in values alone are not enough.
    return unknownFields().equals(o.unknownFields())
        && is_in.equals(o.is_in);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field; 0 marks it as not computed yet.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + is_in.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The first two characters are replaced with the prefix, giving for example
    // "ShareScreenGuideInOutVal{is_in=true}".
    builder.append(", is_in=").append(is_in);
    return builder.replace(0, 2, "ShareScreenGuideInOutVal{").append('}').toString();
  }

  public static final class ProtoAdapter_ShareScreenGuideInOutVal extends ProtoAdapter<ShareScreenGuideInOutVal> {
    ProtoAdapter_ShareScreenGuideInOutVal() {
      super(FieldEncoding.LENGTH_DELIMITED, ShareScreenGuideInOutVal.class);
    }

    @Override
    public int encodedSize(ShareScreenGuideInOutVal value) {
      // With tag 1 a boolean takes two bytes, one key byte and one varint byte, so an instance
      // without unknown fields has size 2.
      return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_in)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ShareScreenGuideInOutVal value) throws IOException {
      // Field first, then the unknown bytes; encodedSize counts the same pieces.
      ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_in);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ShareScreenGuideInOutVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Because of this preset, an empty payload decodes as is_in true. A false value survives
      // only if tag 1 is actually on the wire.
      builder.setIs_in(true);
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // The last tag 1 read decides the value when the tag repeats.
            builder.setIs_in(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is read with its peeked encoding and kept as an unknown field.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.buildShareScreenGuideInOutVal();
    }

    @Override
    public ShareScreenGuideInOutVal redact(ShareScreenGuideInOutVal value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped; is_in is unchanged.
      builder.clearUnknownFields();
      return builder.buildShareScreenGuideInOutVal();
    }
  }

  public static final class Builder extends Message.Builder<ShareScreenGuideInOutVal, Builder> {
    public Boolean is_in;

    public Builder() {
    }

    public Builder setIs_in(Boolean is_in) {
      this.is_in = is_in;
      return this;
    }

    public ShareScreenGuideInOutVal buildShareScreenGuideInOutVal() {
      // Guards the required field; a Builder on which setIs_in was never called, or was called
      // with null, throws here.
      if (is_in == null) {
        throw Internal.missingRequiredFields(is_in, "is_in");
      }
      return new ShareScreenGuideInOutVal(is_in, super.buildUnknownFields());
    }

    @Override
    public ShareScreenGuideInOutVal build() {
      return buildShareScreenGuideInOutVal();
    }
  }
}
