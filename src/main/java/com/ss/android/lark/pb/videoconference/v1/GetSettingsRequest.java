/*
 * Models a request that lists setting keys as a repeated string field on tag 1, with wire
 * conversion done by the Wire ADAPTER. Decoding starts from the Builder's empty list and appends
 * one key for each tag 1 occurrence. As a result, input order and duplicate keys are kept, and a
 * request with no keys decodes to an empty list rather than null. The message holds an
 * unmodifiable copy of the list and the Builder holds a mutable one, with newBuilder copying from
 * one to the other. Unknown tags are kept as raw fields through a round trip.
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

public final class GetSettingsRequest extends Message<GetSettingsRequest, GetSettingsRequest.Builder> {
  public static final ProtoAdapter<GetSettingsRequest> ADAPTER = new ProtoAdapter_GetSettingsRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> keys;

  public GetSettingsRequest(List<String> keys) {
    this(keys, ByteString.EMPTY);
  }

  public GetSettingsRequest(List<String> keys, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is stored as an unmodifiable copy, so later changes to the caller's list do not
    // reach this message.
    this.keys = Internal.immutableCopyOf("keys", keys);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // This is a mutable copy, so adding keys on the builder leaves this message's list as it was.
    builder.keys = Internal.copyOf("keys", keys);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetSettingsRequest)) return false;
    GetSettingsRequest o = (GetSettingsRequest) other;
    return unknownFields().equals(o.unknownFields())
        && keys.equals(o.keys);
  }

  @Override
  public int hashCode() {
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
    // An empty list is left out of the output. The builder then stays empty, and replace still
    // works because its end index is clipped to the length, giving "GetSettingsRequest{}".
    if (!keys.isEmpty()) builder.append(", keys=").append(keys);
    return builder.replace(0, 2, "GetSettingsRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetSettingsRequest, Builder> {
    public List<String> keys;

    public Builder() {
      // The list starts empty so that decode can add keys straight into it and build never
      // receives null.
      keys = Internal.newMutableList();
    }

    @Override
    public GetSettingsRequest build() {
      return new GetSettingsRequest(keys, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetSettingsRequest extends ProtoAdapter<GetSettingsRequest> {
    ProtoAdapter_GetSettingsRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSettingsRequest.class);
    }

    @Override
    public int encodedSize(GetSettingsRequest value) {
      // Each string goes out as its own tag 1 entry. For keys ["a", "b"], the size is two tagged
      // string entries plus the unknown bytes.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.keys)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetSettingsRequest value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.keys);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSettingsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Each tag 1 occurrence carries one key, which is appended after those already read.
          case 1: builder.keys.add(ProtoAdapter.STRING.decode(reader)); break;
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
    public GetSettingsRequest redact(GetSettingsRequest value) {
      Builder builder = value.newBuilder();
      // Keys are left as they are; redaction only removes unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
