/*
 * Carries a repeated list of string keys under field tag 1 as a Wire protobuf message, with a
 * Builder and a nested adapter for size, encode, decode and redact. Decode appends one string per
 * tag-1 entry to a fresh Builder, keeps unrecognised tags as unknown fields, and finishes through
 * buildRequest. The key list is held through Internal.immutableCopyOf. The newBuilder method gives
 * the Builder a list from Internal.copyOf along with the unknown fields, so changes go through a
 * Builder and a rebuild.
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
import java.util.List;

import okio.ByteString;

public final class DeleteStorageItemsRequest extends Message<DeleteStorageItemsRequest, DeleteStorageItemsRequest.Builder> {
  public static final ProtoAdapter<DeleteStorageItemsRequest> ADAPTER = new ProtoAdapter_DeleteStorageItemsRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> keys;

  public DeleteStorageItemsRequest(List<String> keys) {
    this(keys, ByteString.EMPTY);
  }

  public DeleteStorageItemsRequest(List<String> keys, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.keys = Internal.immutableCopyOf("keys", keys);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.keys = Internal.copyOf("keys", keys);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeleteStorageItemsRequest)) return false;
    DeleteStorageItemsRequest o = (DeleteStorageItemsRequest) other;
    // Two requests are equal only if their unknown bytes match and they hold the same keys in the
    // same order, since List.equals compares element by element.
    return unknownFields().equals(o.unknownFields())
        && keys.equals(o.keys);
  }

  @Override
  public int hashCode() {
    // The value is cached in the base-class hashCode field, where 0 means not yet computed. With
    // unknown-field hash u and key-list hash k, the result is u * 37 + k.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + keys.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // For example, keys ["a", "b"] build ", keys=[a, b]", and replacing the first two characters
    // gives DeleteStorageItemsRequest{keys=[a, b]}. An empty list gives
    // DeleteStorageItemsRequest{}.
    if (!keys.isEmpty()) builder.append(", keys=").append(keys);
    return builder.replace(0, 2, "DeleteStorageItemsRequest{").append('}').toString();
  }

  public static final class ProtoAdapter_DeleteStorageItemsRequest extends ProtoAdapter<DeleteStorageItemsRequest> {
    ProtoAdapter_DeleteStorageItemsRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, DeleteStorageItemsRequest.class);
    }

    @Override
    public int encodedSize(DeleteStorageItemsRequest value) {
      // Has to agree byte for byte with encode: each key is one tagged length-delimited string,
      // followed by the unknown fields. No keys and no unknown fields gives 0.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.keys)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeleteStorageItemsRequest value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.keys);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeleteStorageItemsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Each tag-1 entry adds one key in stream order, so duplicate keys in the input stay
          // duplicated in the list.
          case 1: builder.keys.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Other tags are decoded with their own wire encoding and kept, so re-encoding writes
            // them again after the keys.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // Closes the message opened by beginMessage, using the same token.
      reader.endMessage(token);
      return builder.buildRequest();
    }

    @Override
    public DeleteStorageItemsRequest redact(DeleteStorageItemsRequest value) {
      Builder builder = value.newBuilder();
      // The keys are plain strings and stay as they are; only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.buildRequest();
    }
  }

  public static final class Builder extends Message.Builder<DeleteStorageItemsRequest, Builder> {
    public List<String> keys;

    public Builder() {
      // Starts empty and mutable so that decode can append keys one at a time.
      keys = Internal.newMutableList();
    }

    @Override
    public DeleteStorageItemsRequest build() {
      return buildRequest();
    }

    public DeleteStorageItemsRequest buildRequest() {
      return new DeleteStorageItemsRequest(keys, super.buildUnknownFields());
    }
  }
}
