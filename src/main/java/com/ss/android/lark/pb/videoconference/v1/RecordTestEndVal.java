/*
 * Defines a protobuf message with no declared fields, so all of its content is whatever unknown
 * fields arrived on the wire. When bytes are read, ProtoAdapter_RecordTestEndVal keeps every tag
 * as a raw unknown field. When a message is written, those bytes go back out unchanged.
 * Builder.create() wraps the collected bytes in a new immutable instance.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class RecordTestEndVal extends Message<RecordTestEndVal, RecordTestEndVal.Builder> {
  public static final ProtoAdapter<RecordTestEndVal> ADAPTER = new ProtoAdapter_RecordTestEndVal();

  private static final long serialVersionUID = 0L;

  public RecordTestEndVal() {
    this(ByteString.EMPTY);
  }

  public RecordTestEndVal(ByteString unknownFields) {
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
    // Any two RecordTestEndVal instances compare equal; their unknown fields are not compared.
    return other instanceof RecordTestEndVal;
  }

  @Override
  public int hashCode() {
    // The hash is not cached: it is computed from the unknown-field bytes on each call.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The StringBuilder is empty, so replace(0, 2, ...) just inserts the prefix, and the result is
    // always "RecordTestEndVal{}".
    return builder.replace(0, 2, "RecordTestEndVal{").append('}').toString();
  }

  public static final class ProtoAdapter_RecordTestEndVal extends ProtoAdapter<RecordTestEndVal> {
    ProtoAdapter_RecordTestEndVal() {
      super(FieldEncoding.LENGTH_DELIMITED, RecordTestEndVal.class);
    }

    @Override
    public int encodedSize(RecordTestEndVal value) {
      // There are no declared fields, so the size is just the retained unknown bytes. A new
      // instance encodes to 0 bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RecordTestEndVal value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RecordTestEndVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // No tag is declared, so every tag reaches this default. It is read by its wire type and
          // kept raw.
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
    public RecordTestEndVal redact(RecordTestEndVal value) {
      Builder builder = value.newBuilder();
      // Redaction leaves an empty message, because unknown fields are all it holds.
      builder.clearUnknownFields();
      return builder.create();
    }
  }

  public static final class Builder extends Message.Builder<RecordTestEndVal, Builder> {
    @Override
    public RecordTestEndVal build() {
      return create();
    }

    public RecordTestEndVal create() {
      return new RecordTestEndVal(super.buildUnknownFields());
    }
  }
}
