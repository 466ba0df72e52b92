/*
 * Privacy message holding two optional flags, searchable and callable, with protobuf encoding
 * handled by its nested adapter. A flag left null is neither written nor counted in encodedSize,
 * so null means unset rather than false, and the constructors do not apply the DEFAULT_ constants.
 * Decoding fills a Builder tag by tag and keeps any tag it does not know as an unknown field.
 * Encode writes those unknown fields back after the known ones, so a decode then encode round trip
 * keeps them.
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
 * Privacy settings of the signed-in user.
 */
public final class Privacy extends Message<Privacy, Privacy.Builder> {
  public static final ProtoAdapter<Privacy> ADAPTER = new ProtoAdapter_Privacy();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor the adapter use this default, so a caller that wants false for an
   * unset flag must apply it itself.
   */
  public static final Boolean DEFAULT_IS_SEARCHABLE = false;

  public static final Boolean DEFAULT_IS_CALLABLE = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_searchable;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_callable;

  public Privacy(Boolean is_searchable, Boolean is_callable) {
    this(is_searchable, is_callable, ByteString.EMPTY);
  }

  public Privacy(Boolean is_searchable, Boolean is_callable, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_searchable = is_searchable;
    this.is_callable = is_callable;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.is_searchable = is_searchable;
    builder.is_callable = is_callable;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Privacy)) return false;
    Privacy o = (Privacy) other;
    // Unknown fields take part in equality, so two messages with the same flags but different
    // extra tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(is_searchable, o.is_searchable)
        && Internal.equals(is_callable, o.is_callable);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // hash that really works out to 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (is_searchable != null ? is_searchable.hashCode() : 0);
      result = result * 37 + (is_callable != null ? is_callable.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (is_searchable != null) builder.append(", is_searchable=").append(is_searchable);
    if (is_callable != null) builder.append(", is_callable=").append(is_callable);
    // Each set field appends a leading ", " and replace swaps the first two characters for the
    // prefix. For example, only is_callable=true gives "Privacy{is_callable=true}", and with both
    // flags null the empty builder yields "Privacy{}".
    return builder.replace(0, 2, "Privacy{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Privacy, Builder> {
    public Boolean is_searchable;

    public Boolean is_callable;

    public Builder() {
    }

    @Override
    public Privacy build() {
      return new Privacy(is_searchable, is_callable, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_Privacy extends ProtoAdapter<Privacy> {
    ProtoAdapter_Privacy() {
      super(FieldEncoding.LENGTH_DELIMITED, Privacy.class);
    }

    @Override
    public int encodedSize(Privacy value) {
      // Each set flag costs two bytes: one key byte for tag 1 or 2 and one varint byte for the
      // bool. Both flags set with no unknown fields gives 4.
      return (value.is_searchable != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_searchable) : 0)
          + (value.is_callable != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_callable) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Privacy value) throws IOException {
      if (value.is_searchable != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_searchable);
      if (value.is_callable != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_callable);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Privacy decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage, which closes this message's
      // length-delimited scope.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the later value overwrites the earlier one.
          case 1: builder.is_searchable = ProtoAdapter.BOOL.decode(reader); break;
          case 2: builder.is_callable = ProtoAdapter.BOOL.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Decoding the value with the raw adapter for its wire encoding consumes it, so the
            // loop moves past tags it cannot interpret.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Privacy redact(Privacy value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped; both flags are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
