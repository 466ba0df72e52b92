/*
 * An immutable protobuf message for the Wire runtime with three optional int64 fields on tags 1 to
 * 3. Null fields are left out of the encoding. The Builder collects field values, and build joins
 * them with any unknown fields. ADAPTER sizes, encodes and decodes the wire form and keeps tags it
 * doesn't know as unknown fields, so they survive a decode and encode round trip. equals and
 * hashCode take the unknown fields into account too.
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
 * Times of the invite, accept and push of a call, in milliseconds.
 */
public final class ActionTime extends Message<ActionTime, ActionTime.Builder> {
  /**
   * Every constructor passes this adapter to Message, which serializes the message through it.
   */
  public static final ProtoAdapter<ActionTime> ADAPTER = new ProtoAdapter_ActionTime();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied anywhere in this class: an absent field decodes as null, not 0.
   */
  public static final Long DEFAULT_INVITE = 0L;

  public static final Long DEFAULT_ACCEPT = 0L;

  public static final Long DEFAULT_PUSH = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long invite;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long accept;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long push;

  /**
   * For messages built in code, with no unknown fields.
   */
  public ActionTime(Long invite, Long accept, Long push) {
    this(invite, accept, push, ByteString.EMPTY);
  }

  public ActionTime(Long invite, Long accept, Long push, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.invite = invite;
    this.accept = accept;
    this.push = push;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.invite = invite;
    builder.accept = accept;
    builder.push = push;
    // The unknown fields are carried over, so a message rebuilt from this builder keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActionTime)) return false;
    ActionTime o = (ActionTime) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(invite, o.invite)
        && Internal.equals(accept, o.accept)
        && Internal.equals(push, o.push);
  }

  @Override
  public int hashCode() {
    // hashCode is Message's cache field, and 0 means not yet computed. The hash starts from the
    // unknown fields, then for each field is multiplied by 37 and adds that field's hash, or 0
    // when the field is null. A message whose real hash is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (invite != null ? invite.hashCode() : 0);
      result = result * 37 + (accept != null ? accept.hashCode() : 0);
      result = result * 37 + (push != null ? push.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (invite != null) builder.append(", invite=").append(invite);
    if (accept != null) builder.append(", accept=").append(accept);
    if (push != null) builder.append(", push=").append(push);
    // Each present field appends ", name=value", and replace swaps the leading ", " for
    // "ActionTime{". For example, invite=5 alone gives "ActionTime{invite=5}". With every field
    // null the buffer is empty, the end index is clamped, and the result is "ActionTime{}".
    return builder.replace(0, 2, "ActionTime{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ActionTime, Builder> {
    public Long invite;

    public Long accept;

    public Long push;

    public Builder() {
    }

    @Override
    public ActionTime build() {
      return new ActionTime(invite, accept, push, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ActionTime extends ProtoAdapter<ActionTime> {
    ProtoAdapter_ActionTime() {
      // LENGTH_DELIMITED, because this message is written inside others as a length-prefixed byte
      // block.
      super(FieldEncoding.LENGTH_DELIMITED, ActionTime.class);
    }

    @Override
    public int encodedSize(ActionTime value) {
      // Adds up each present field's key and varint size plus the raw unknown bytes. For example,
      // invite=1 alone takes 1 key byte and 1 value byte, so 2; a negative int64 value takes 10
      // value bytes.
      return (value.invite != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.invite) : 0)
          + (value.accept != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.accept) : 0)
          + (value.push != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.push) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ActionTime value) throws IOException {
      if (value.invite != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.invite);
      if (value.accept != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.accept);
      if (value.push != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.push);
      // Unknown fields are written after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActionTime decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bound this message inside the stream, and nextTag returns -1
      // at its end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.invite = ProtoAdapter.INT64.decode(reader); break;
          case 2: builder.accept = ProtoAdapter.INT64.decode(reader); break;
          // A tag that appears more than once overwrites the earlier value, so the last one wins.
          case 3: builder.push = ProtoAdapter.INT64.decode(reader); break;
          // An unrecognised tag is read with the raw adapter for its wire encoding and stored, so
          // fields this class doesn't know are kept.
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
    public ActionTime redact(ActionTime value) {
      // Only the unknown fields are dropped; invite, accept and push are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
