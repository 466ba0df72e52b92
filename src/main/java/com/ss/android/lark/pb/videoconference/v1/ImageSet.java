/*
 * Holds a message type with no declared fields, so its content passes through as unknown-field
 * bytes. decode gathers every tag with addUnknownField, encode writes those bytes back, and
 * encodedSize is their length. equals and hashCode look only at those bytes, while redact removes
 * them and leaves an empty ImageSet.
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
 * Set of avatar images of a chatter. No field is read by the app; the content is kept as unknown
 * fields.
 */
public final class ImageSet extends Message<ImageSet, ImageSet.Builder> {
  public static final ProtoAdapter<ImageSet> ADAPTER = new ProtoAdapter_ImageSet();

  private static final long serialVersionUID = 0L;

  public ImageSet() {
    this(ByteString.EMPTY);
  }

  public ImageSet(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ImageSet)) return false;
    ImageSet o = (ImageSet) other;
    // With no declared fields, two ImageSets are equal exactly when their unknown bytes match.
    return unknownFields().equals(o.unknownFields());
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Cached in the inherited hashCode field; 0 means not computed yet, so a hash of 0 is
      // recomputed on each call.
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Nothing is ever appended, so this always returns "ImageSet{}" and the unknown content never
    // appears in logs.
    return builder.replace(0, 2, "ImageSet{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ImageSet, Builder> {
    public Builder() {
    }

    @Override
    public ImageSet build() {
      return new ImageSet(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ImageSet extends ProtoAdapter<ImageSet> {
    ProtoAdapter_ImageSet() {
      super(FieldEncoding.LENGTH_DELIMITED, ImageSet.class);
    }

    @Override
    public int encodedSize(ImageSet value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ImageSet value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ImageSet decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag lands in default, so even field numbers that the wider schema defines are stored
      // as unknown fields.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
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
    public ImageSet redact(ImageSet value) {
      // After clearing unknown fields nothing is left, so any ImageSet redacts to one equal to new
      // ImageSet().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
