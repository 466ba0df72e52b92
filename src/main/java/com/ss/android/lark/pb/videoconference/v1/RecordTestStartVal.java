/*
 * Models a protobuf message with no declared fields: its only data is the unknown fields kept from
 * decoding. ProtoAdapter_RecordTestStartVal reads each tag raw into a Builder, and
 * Builder.create() turns those bytes into an immutable instance. encode() and encodedSize() work
 * only on those bytes, and newBuilder() copies them into a fresh builder.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class RecordTestStartVal extends Message<RecordTestStartVal, RecordTestStartVal.Builder> {
  public static final ProtoAdapter<RecordTestStartVal> ADAPTER = new ProtoAdapter_RecordTestStartVal();

  private static final long serialVersionUID = 0L;

  public RecordTestStartVal() {
    this(ByteString.EMPTY);
  }

  public RecordTestStartVal(ByteString unknownFields) {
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
    // Any RecordTestStartVal equals any other one; unknown fields play no part in the comparison.
    return other instanceof RecordTestStartVal;
  }

  @Override
  public int hashCode() {
    // The hash is derived from the unknown-field bytes and recomputed each time it is asked for.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Nothing is appended first, so replacing the range 0 to 2 on the empty builder yields exactly
    // "RecordTestStartVal{}".
    return builder.replace(0, 2, "RecordTestStartVal{").append('}').toString();
  }

  public static final class ProtoAdapter_RecordTestStartVal extends ProtoAdapter<RecordTestStartVal> {
    ProtoAdapter_RecordTestStartVal() {
      super(FieldEncoding.LENGTH_DELIMITED, RecordTestStartVal.class);
    }

    @Override
    public int encodedSize(RecordTestStartVal value) {
      // The size is only the retained unknown bytes; an empty instance contributes 0.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RecordTestStartVal value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RecordTestStartVal decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Each tag falls through to this default, because the message declares none. Its raw
          // value is kept so that encode() can write it back.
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
    public RecordTestStartVal redact(RecordTestStartVal value) {
      Builder builder = value.newBuilder();
      // Once the unknown fields are dropped, nothing remains, so redaction always gives an empty
      // message.
      builder.clearUnknownFields();
      return builder.create();
    }
  }

  public static final class Builder extends Message.Builder<RecordTestStartVal, Builder> {
    @Override
    public RecordTestStartVal build() {
      return create();
    }

    public RecordTestStartVal create() {
      return new RecordTestStartVal(super.buildUnknownFields());
    }
  }
}
