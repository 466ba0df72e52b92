/*
 * Carries a list of string keys as a Wire protobuf message: the keys go on the wire as repeated
 * tag 1, followed by any unknown fields it kept. Decoding appends one key to the Builder's mutable
 * list for each tag-1 record, in wire order. build() then passes that list and the collected
 * unknown bytes to the constructor. newBuilder and redact go the other way, from a message back to
 * a Builder and then to a new message.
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

public final class GetCustomSettingsRequest extends Message<GetCustomSettingsRequest, GetCustomSettingsRequest.Builder> {
  public static final ProtoAdapter<GetCustomSettingsRequest> ADAPTER = new ProtoAdapter_GetCustomSettingsRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> keys;

  public GetCustomSettingsRequest(List<String> keys) {
    this(keys, ByteString.EMPTY);
  }

  public GetCustomSettingsRequest(List<String> keys, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // equals, hashCode and toString call list methods on keys with no null check, so they work on
    // whatever Internal.immutableCopyOf returns here.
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
    if (!(other instanceof GetCustomSettingsRequest)) return false;
    GetCustomSettingsRequest o = (GetCustomSettingsRequest) other;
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
    // An empty list appends nothing, so the replace below runs on an empty buffer; StringBuilder
    // clamps the end index, which gives GetCustomSettingsRequest{}.
    if (!keys.isEmpty()) builder.append(", keys=").append(keys);
    return builder.replace(0, 2, "GetCustomSettingsRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetCustomSettingsRequest, Builder> {
    public List<String> keys;

    public Builder() {
      // Starts non-null so decode can add keys straight to the field without a setter.
      keys = Internal.newMutableList();
    }

    /**
     * After the null-element check, the builder keeps the caller's list reference itself, so later
     * changes to that list are visible here until build() runs.
     */
    public Builder setKeys(List<String> keys) {
      Internal.checkElementsNotNull(keys);
      this.keys = keys;
      return this;
    }

    @Override
    public GetCustomSettingsRequest build() {
      return new GetCustomSettingsRequest(keys, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetCustomSettingsRequest extends ProtoAdapter<GetCustomSettingsRequest> {
    ProtoAdapter_GetCustomSettingsRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetCustomSettingsRequest.class);
    }

    @Override
    public int encodedSize(GetCustomSettingsRequest value) {
      // Counts a tag plus length-prefixed bytes for each key; an empty list adds 0, and encode
      // then writes nothing for tag 1.
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.keys)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetCustomSettingsRequest value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.keys);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetCustomSettingsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record adds one key, so keys ["x", "y"] travel as two tag-1 records and
          // come back in that order.
          case 1: builder.keys.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are kept raw in their own encoding so that re-encoding writes them
            // back.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetCustomSettingsRequest redact(GetCustomSettingsRequest value) {
      // Plain strings carry no redaction marker, so only the unknown fields are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
