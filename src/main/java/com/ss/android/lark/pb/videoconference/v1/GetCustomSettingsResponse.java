/*
 * Wraps a list of CustomSettingItem messages as a Wire protobuf message. The list goes on the wire
 * as repeated tag 1, and CustomSettingItem.ADAPTER writes each item as a nested message. Decoding
 * reads one nested item per tag-1 record and appends it to the Builder's list. build() then passes
 * that list and the collected unknown bytes to the constructor. Unlike the string-only messages,
 * redaction reaches into every item, and the Builder has no setter, so callers fill its public
 * items list directly.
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

public final class GetCustomSettingsResponse extends Message<GetCustomSettingsResponse, GetCustomSettingsResponse.Builder> {
  public static final ProtoAdapter<GetCustomSettingsResponse> ADAPTER = new ProtoAdapter_GetCustomSettingsResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.CustomSettingItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CustomSettingItem> items;

  public GetCustomSettingsResponse(List<CustomSettingItem> items) {
    this(items, ByteString.EMPTY);
  }

  public GetCustomSettingsResponse(List<CustomSettingItem> items, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // equals, hashCode and toString call list methods on items with no null check.
    this.items = Internal.immutableCopyOf("items", items);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.items = Internal.copyOf("items", items);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetCustomSettingsResponse)) return false;
    GetCustomSettingsResponse o = (GetCustomSettingsResponse) other;
    return unknownFields().equals(o.unknownFields())
        && items.equals(o.items);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + items.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!items.isEmpty()) builder.append(", items=").append(items);
    return builder.replace(0, 2, "GetCustomSettingsResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetCustomSettingsResponse, Builder> {
    public List<CustomSettingItem> items;

    public Builder() {
      // Starts as an empty mutable list that decode and callers add to; a message built with
      // nothing added has no items and encodes to only its unknown bytes.
      items = Internal.newMutableList();
    }

    @Override
    public GetCustomSettingsResponse build() {
      return new GetCustomSettingsResponse(items, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetCustomSettingsResponse extends ProtoAdapter<GetCustomSettingsResponse> {
    ProtoAdapter_GetCustomSettingsResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetCustomSettingsResponse.class);
    }

    @Override
    public int encodedSize(GetCustomSettingsResponse value) {
      // Each item costs its tag, a length prefix and the size CustomSettingItem.ADAPTER reports
      // for it; the total must match what encode writes byte for byte.
      return CustomSettingItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetCustomSettingsResponse value) throws IOException {
      CustomSettingItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetCustomSettingsResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // CustomSettingItem.ADAPTER.decode reads the length-delimited bytes of one nested item;
          // two tag-1 records produce a two-element list in wire order.
          case 1: builder.items.add(CustomSettingItem.ADAPTER.decode(reader)); break;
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
    public GetCustomSettingsResponse redact(GetCustomSettingsResponse value) {
      Builder builder = value.newBuilder();
      // Replaces each element of the builder's list with CustomSettingItem.ADAPTER's redacted form
      // of it, so the item type's own redaction rules apply to every item before this message's
      // unknown fields are cleared.
      Internal.redactElements(builder.items, CustomSettingItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
