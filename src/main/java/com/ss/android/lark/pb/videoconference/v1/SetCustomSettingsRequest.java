/*
 * Defines a protobuf request that carries a list of CustomSettingItem messages under tag 1, using
 * Wire. Builder holds a mutable list that is filled directly when reading or replaced with
 * setItems. The message keeps its own list, and equality and hashing depend on item order. The
 * adapter encodes each item as a separate tag-1 record and hands redaction down to each item's
 * adapter.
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

public final class SetCustomSettingsRequest extends Message<SetCustomSettingsRequest, SetCustomSettingsRequest.Builder> {
  public static final ProtoAdapter<SetCustomSettingsRequest> ADAPTER = new ProtoAdapter_SetCustomSettingsRequest();

  private static final long serialVersionUID = 0L;

  /**
   * A repeated field with no default: an absent tag gives an empty list, not null.
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.android.lark.pb.videoconference.v1.CustomSettingItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CustomSettingItem> items;

  public SetCustomSettingsRequest(List<CustomSettingItem> items) {
    this(items, ByteString.EMPTY);
  }

  public SetCustomSettingsRequest(List<CustomSettingItem> items, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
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
    if (!(other instanceof SetCustomSettingsRequest)) return false;
    SetCustomSettingsRequest o = (SetCustomSettingsRequest) other;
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
    // An empty list is left out of the text, so a request with no items prints as
    // SetCustomSettingsRequest{}.
    if (!items.isEmpty()) builder.append(", items=").append(items);
    return builder.replace(0, 2, "SetCustomSettingsRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SetCustomSettingsRequest, Builder> {
    public List<CustomSettingItem> items;

    public Builder() {
      // Starts with an empty mutable list so that decode can append items without calling
      // setItems.
      this.items = Internal.newMutableList();
    }

    public Builder setItems(List<CustomSettingItem> items) {
      // Null elements are rejected here, before the list replaces the builder's current one.
      Internal.checkElementsNotNull(items);
      this.items = items;
      return this;
    }

    @Override
    public SetCustomSettingsRequest build() {
      return new SetCustomSettingsRequest(items, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SetCustomSettingsRequest extends ProtoAdapter<SetCustomSettingsRequest> {
    ProtoAdapter_SetCustomSettingsRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SetCustomSettingsRequest.class);
    }

    @Override
    public int encodedSize(SetCustomSettingsRequest value) {
      // The repeated adapter sizes each element as its own tag-1 entry, so three items cost three
      // keys, three length prefixes and their bodies.
      return CustomSettingItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetCustomSettingsRequest value) throws IOException {
      CustomSettingItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetCustomSettingsRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // Each tag-1 occurrence appends one item, which keeps the wire order. Items split across
          // non-adjacent records are still collected into the single list.
          case 1: builder.items.add(CustomSettingItem.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SetCustomSettingsRequest redact(SetCustomSettingsRequest value) {
      Builder builder = value.newBuilder();
      // Each item is passed through CustomSettingItem's own redaction, so sensitive fields inside
      // items are handled by that type.
      Internal.redactElements(builder.items, CustomSettingItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
