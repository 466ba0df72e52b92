/*
 * Represents a protobuf message that declares no fields, so an instance carries only the unknown
 * fields it was decoded with. ProtoAdapter_RecordTestFinishVal stores every incoming tag raw in a
 * Builder, and create() wraps those bytes in an immutable message. encode() writes exactly those
 * bytes again, and newBuilder() copies them back out so they can be changed.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class RecordTestFinishVal extends Message<RecordTestFinishVal, RecordTestFinishVal.Builder> {
  public static final ProtoAdapter<RecordTestFinishVal> ADAPTER = new ProtoAdapter_RecordTestFinishVal();

  private static final long serialVersionUID = 0L;

  public RecordTestFinishVal() {
    this(ByteString.EMPTY);
  }

  public RecordTestFinishVal(ByteString unknownFields) {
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
    // Equality depends only on the type, so instances with different unknown fields still compare
    // equal.
    return other instanceof RecordTestFinishVal;
  }

  @Override
  public int hashCode() {
    // The hash is recomputed on every call from the unknown-field bytes; nothing is cached here.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Because nothing was appended, replace on the empty builder only adds the prefix, which gives
    // "RecordTestFinishVal{}".
    return builder.replace(0, 2, "RecordTestFinishVal{").append('}').toString();
  }

  public static final class ProtoAdapter_RecordTestFinishVal extends ProtoAdapter<RecordTestFinishVal> {
    ProtoAdapter_RecordTestFinishVal() {
      super(FieldEncoding.LENGTH_DELIMITED, RecordTestFinishVal.class);
    }

    @Override
    public int encodedSize(RecordTestFinishVal value) {
      // The encoded size equals the number of unknown-field bytes. It is zero for an instance
      // built with the no-argument constructor.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RecordTestFinishVal value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RecordTestFinishVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // The switch has only a default case, so each tag is kept as an unknown field in the
          // encoding it arrived with.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.create();
    }

    @Override
    public RecordTestFinishVal redact(RecordTestFinishVal value) {
      Builder builder = value.newBuilder();
      // Clearing the unknown fields removes all content, so the redacted result encodes to zero
      // bytes.
      builder.clearUnknownFields();
      return builder.create();
    }
  }

  public static final class Builder extends Message.Builder<RecordTestFinishVal, Builder> {
    @Override
    public RecordTestFinishVal build() {
      return create();
    }

    public RecordTestFinishVal create() {
      return new RecordTestFinishVal(super.buildUnknownFields());
    }
  }
}
