/*
 * Wire protocol buffer message holding one repeated string field, success_keys, on tag 1, plus any
 * fields from the wire it does not recognise. Decoding collects keys into the Builder's mutable
 * list and build copies it into the message's immutable list; newBuilder goes the other way,
 * handing out a fresh mutable copy so the message itself never changes. The adapter's encodedSize
 * and encode must agree byte for byte: both cover tag 1 first and then the unknown-field bytes.
 */
package com.bytedance.lark.pb.media.v1;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class DeleteResourcesResponse extends Message<DeleteResourcesResponse, DeleteResourcesResponse.Builder> {
  public static final ProtoAdapter<DeleteResourcesResponse> ADAPTER = new ProtoAdapter_DeleteResourcesResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Keys in wire order with duplicates kept; an empty list is what an absent field decodes to,
   * since an empty repeated field writes nothing.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> success_keys;

  public DeleteResourcesResponse(List<String> success_keys) {
    this(success_keys, ByteString.EMPTY);
  }

  public DeleteResourcesResponse(List<String> success_keys, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps its own immutable copy, so later edits to the passed list, such as a
    // Builder's, do not reach it.
    this.success_keys = Internal.immutableCopyOf("success_keys", success_keys);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.success_keys = Internal.copyOf("success_keys", success_keys);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeleteResourcesResponse)) return false;
    DeleteResourcesResponse o = (DeleteResourcesResponse) other;
    return unknownFields().equals(o.unknownFields())
        && success_keys.equals(o.success_keys);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + success_keys.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field appends ", name=value"; the replace below swaps those leading two
    // characters for the class prefix, so keys ["a", "b"] print as
    // DeleteResourcesResponse{success_keys=[a, b]} and an empty list prints
    // DeleteResourcesResponse{}.
    if (!success_keys.isEmpty()) builder.append(", success_keys=").append(success_keys);
    return builder.replace(0, 2, "DeleteResourcesResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DeleteResourcesResponse, Builder> {
    public List<String> success_keys;

    public Builder() {
      // Starts empty rather than null so decode can add to it directly.
      success_keys = Internal.newMutableList();
    }

    @Override
    public DeleteResourcesResponse build() {
      return new DeleteResourcesResponse(success_keys, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_DeleteResourcesResponse extends ProtoAdapter<DeleteResourcesResponse> {
    ProtoAdapter_DeleteResourcesResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, DeleteResourcesResponse.class);
    }

    @Override
    public int encodedSize(DeleteResourcesResponse value) {
      // Each string costs a one-byte tag, a varint length and its UTF-8 bytes; ["ab"] gives 1 + 1
      // + 2 = 4 bytes.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.success_keys)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeleteResourcesResponse value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.success_keys);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeleteResourcesResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence carries one string and is appended, so order and repeats from
          // the wire are preserved.
          case 1: builder.success_keys.add(ProtoAdapter.STRING.decode(reader)); break;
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
    public DeleteResourcesResponse redact(DeleteResourcesResponse value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; success_keys survives redaction unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
