/*
 * Request message carrying one optional int32 count, built through its Builder and encoded by its
 * nested adapter. A null count is left out of both the size and the bytes written. The
 * constructors never apply DEFAULT_COUNT, so null and 0 stay distinct in memory, and a count of 0
 * is still written when it is set. Decoding reads tag 1 into the builder and stores any other tag
 * as an unknown field, which encode appends after count.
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

public final class PromoteContactRequest extends Message<PromoteContactRequest, PromoteContactRequest.Builder> {
  public static final ProtoAdapter<PromoteContactRequest> ADAPTER = new ProtoAdapter_PromoteContactRequest();

  private static final long serialVersionUID = 0L;

  /**
   * This is only a declared default; nothing here substitutes it for a null count.
   */
  public static final Integer DEFAULT_COUNT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer count;

  public PromoteContactRequest(Integer count) {
    this(count, ByteString.EMPTY);
  }

  public PromoteContactRequest(Integer count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.count = count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.count = count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PromoteContactRequest)) return false;
    PromoteContactRequest o = (PromoteContactRequest) other;
    // Equality also compares unknown fields byte for byte, not just count.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(count, o.count);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field once it is nonzero; a result of zero is recomputed
    // on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (count != null ? count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (count != null) builder.append(", count=").append(count);
    // With count 7 this yields "PromoteContactRequest{count=7}", and with a null count it yields
    // "PromoteContactRequest{}".
    return builder.replace(0, 2, "PromoteContactRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PromoteContactRequest, Builder> {
    public Integer count;

    public Builder() {
    }

    @Override
    public PromoteContactRequest build() {
      return new PromoteContactRequest(count, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PromoteContactRequest extends ProtoAdapter<PromoteContactRequest> {
    ProtoAdapter_PromoteContactRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, PromoteContactRequest.class);
    }

    @Override
    public int encodedSize(PromoteContactRequest value) {
      // The size is one key byte plus the varint length of the value. Count 5 takes 2 bytes and
      // 300 takes 3. A negative count is sign-extended to a 10-byte varint, so it takes 11.
      return (value.count != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PromoteContactRequest value) throws IOException {
      if (value.count != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PromoteContactRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, each one overwrites count, so the last one wins.
          case 1: builder.count = ProtoAdapter.INT32.decode(reader); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Decoding the raw value is what moves the reader past the unrecognized field.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PromoteContactRequest redact(PromoteContactRequest value) {
      // count is kept; only the unknown fields are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
